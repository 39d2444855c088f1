/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.events;

public class VarbitChanged {

    private final int varpId;
    private final int value;

    public VarbitChanged(int varpId, int value) {
        this.varpId = varpId;
        this.value = value;
    }

    public int getVarpId() {
        return varpId;
    }

    /** The changed varp's id, under its older name. */
    public int getIndex() {
        return varpId;
    }

    public int getValue() {
        return value;
    }
}
