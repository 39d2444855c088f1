package app.tasks;

import gg.normetro.basics.combat.AgroReset.ResetPlugin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Perspective;
import net.runelite.api.Player;
import net.runelite.api.Point;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.api.entities.Players;

public class PathOverlay extends Overlay
{
    private final HashMap<WorldPoint, Integer> distances = new HashMap<>();
    private List<WorldPoint> pathTiles;

    private final ResetPlugin resetPlugin;
    private final Client client;

    @Inject
    public PathOverlay(ResetPlugin resetPlugin, Client client)
    {
        setLayer(OverlayLayer.ABOVE_SCENE);
        setPosition(OverlayPosition.DYNAMIC);
        this.resetPlugin = resetPlugin;
        this.client = client;
    }

    public void scanDistances()
    {
        distances.clear();

        final WorldPoint playerLocation = Players.getLocal().getWorldLocation();

        for (int dx = -12; dx < 12; dx++)
        {
            for (int dy = -12; dy < 12; dy++)
            {
                WorldPoint loc = playerLocation.dx(dx).dy(dy);

                int dist = playerLocation.distanceToPath(client, loc);
                if (dist < 0)
                {
                    continue;
                }

                // Unreachable tiles are skipped
                if (dist == Integer.MAX_VALUE)
                {
                    continue;
                }

                distances.put(loc, dist);
            }
        }
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        if (!resetPlugin.isStarted()) return null;

        OverlayUtil.renderTextLocation(graphics, new Point(50, 70), resetPlugin.getEndTime().toString() + "", Color.RED);

        return null;
    }

    private static void drawPolygon(Graphics2D graphics, Polygon poly)
    {
        OverlayUtil.renderPolygon(graphics, poly, ColorScheme.BRAND_YELLOW_TRANSPARENT);
    }

    private Polygon getTilePolygon(LocalPoint localPoint)
    {
        return Perspective.getCanvasTilePoly(client, localPoint);
    }

    @Subscribe
    public void onGameTick(GameTick event)
    {
        if (!resetPlugin.isResetting())
        {
            pathTiles = null;
            return;
        }

        if (pathTiles != null) return;

        Player local = Players.getLocal();
        WorldPoint resetTile = resetPlugin.getResetTile();

        if (resetTile == null) return;

        pathTiles = local.getWorldLocation().pathTo(client, resetTile);
    }

    private LocalPoint toLocalPoint(WorldPoint worldPoint)
    {
        return LocalPoint.fromWorld(client, worldPoint);
    }
}
