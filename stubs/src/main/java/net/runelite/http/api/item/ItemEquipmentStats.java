/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.http.api.item;

public class ItemEquipmentStats {

    private int dstab;
    private int dmagic;
    private int drange;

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
