/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui.overlay;

@javax.inject.Singleton
public class OverlayManager {
    private final java.util.List<Overlay> overlays = new java.util.concurrent.CopyOnWriteArrayList<>();

    public boolean add(Overlay overlay) {
        return !overlays.contains(overlay) && overlays.add(overlay);
    }

    public boolean remove(Overlay overlay) {
        return overlays.remove(overlay);
    }

    public java.util.List<Overlay> getOverlays() {
        return overlays;
    }
}
