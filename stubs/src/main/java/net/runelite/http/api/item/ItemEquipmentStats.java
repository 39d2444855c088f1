/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.http.api.item;

public class ItemEquipmentStats {
    private final int dstab;
    private final int dmagic;
    private final int drange;

    /** The defence bonuses against stab, magic and ranged. */
    public ItemEquipmentStats(int dstab, int dmagic, int drange) {
        this.dstab = dstab;
        this.dmagic = dmagic;
        this.drange = drange;
    }

    public int getDstab() {
        return dstab;
    }

    public int getDmagic() {
        return dmagic;
    }

    public int getDrange() {
        return drange;
    }
}
