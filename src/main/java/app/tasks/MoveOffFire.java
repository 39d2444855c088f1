package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.cerberus.SquireCerberusConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.runelite.api.Client;
import net.runelite.api.Deque;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Moving off fire", priority = 8, register = true, blocking = true)
public class MoveOffFire extends Task {
    private final SquireCerberusConfig config;

    private final PrayerFlicker state;

    private final Client client;

    @Inject
    private MoveOffFire(
            PrayerFlicker state,
            Client client,
            SquireCerberusConfig config
    ) {
        this.state = state;
        this.client = client;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (isNull(state.getTarget()) || isNull(state.getTarget().getNpc()))
            return false;

        WorldPoint local = Players.getLocal().getWorldLocation();
        List<Projectile> projectiles = Projectiles.getAll(constants[2]);
        Deque<GraphicsObject> graphics = client.getGraphicsObjects();

        // tiles hit by the tracked projectiles and graphics objects
        List<WorldPoint> fires = new ArrayList<>();

        projectiles.forEach(p -> fires.add(WorldPoint.fromLocal(client, p.getTarget())));

        for (GraphicsObject graphic : graphics) {
            if (!intNotEquals(graphic.getId(), constants[3]) || intEquals(graphic.getId(), constants[2]))
                fires.add(WorldPoint.fromLocal(client, graphic.getLocation()));
        }
        if (isNonZero(fires.stream().noneMatch(fire -> isLessOrEqual(fire.distanceTo(local), constants[1])) ? 1 : 0)) {
            return false;
        }

        // closest tile bordering the target's area that is clear of the fire tiles
        WorldArea area = state.getTarget().getNpc().getWorldArea();
        WorldPoint tile = area.toWorldPointList().stream().flatMap(w -> Stream.of(
                        w.dy(constants[1]), w.dy(-constants[1]),
                        w.dx(constants[1]), w.dx(-constants[1])
                ))
                .filter(p -> isZero(area.contains(p) ? 1 : 0))
                .filter(p -> fires.stream().noneMatch(f -> isLessOrEqual(f.distanceTo(p), constants[1])))
                .min(Comparator.comparingDouble(w -> w.distanceTo2DHypotenuse(local)))
                .orElse(null);

        if (isNull(tile))
            return false;

        if (isZero(Players.getLocal().isMoving() ? 1 : 0))
            Movement.setDestination(tile);

        sleep(constants[4]);

        return true;
    }

    static {
        initConstants();
    }

    private static int[] constants;

    private static void initConstants() {
        constants = new int[8];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 1247;
        constants[3] = 1246;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = -1;
        constants[7] = 2;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isZero(int value) {
        int zero = constants[0];
        return (value ^ zero) == 0;
    }

    private static boolean isNonZero(int value) {
        return !isZero(value);
    }

    private static boolean isLessOrEqual(int left, int right) {
        return left <= right;
    }

    private static boolean intNotEquals(int left, int right) {
        return !intEquals(left, right);
    }

    private static boolean intEquals(int left, int right) {
        return left == right;
    }
}
