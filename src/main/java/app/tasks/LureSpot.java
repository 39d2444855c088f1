/*
 * Parses a lure configuration string into an NPC id, a rectangular area and start and end points
 * that share one plane. It answers whether a tile is inside the area and how far a tile is from
 * the start point.
 */
package app.tasks;

import java.util.Arrays;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

/**
 * What and where to lure: the NPC id, the area lurable NPCs are taken from, and the two points run
 * between. As a config value: "npcId;x,y,width,height;startX,startY;endX,endY;plane".
 */
public class LureSpot {

    @Getter
    private final int npcId;
    private final int[] area;
    @Getter
    private final WorldPoint startPoint;
    @Getter
    private final WorldPoint endPoint;

    public LureSpot(String value) {
        // Parts are indexed 0 npcId, 1 area, 2 start, 3 end, 4 plane. A string with fewer than
        // five parts throws ArrayIndexOutOfBoundsException, and a non-number throws
        // NumberFormatException.
        String[] parts = value.split(";");
        int plane = Integer.parseInt(parts[4].trim());
        int[] start = ints(parts[2]);
        int[] end = ints(parts[3]);
        this.npcId = Integer.parseInt(parts[0].trim());
        // Holds x, y, width and height in that order. Nothing here checks that there are four
        // numbers, so a short area fails later in isInArea.
        this.area = ints(parts[1]);
        this.startPoint = new WorldPoint(start[0], start[1], plane);
        this.endPoint = new WorldPoint(end[0], end[1], plane);
    }

    public boolean isInArea(WorldPoint point) {
        // The area is half-open: x from area[0] up to but excluding area[0]+area[2]. For example,
        // 3200,3200,10,5 covers x 3200 to 3209 and y 3200 to 3204 on the start point's plane.
        return point.getPlane() == startPoint.getPlane()
                && point.getX() >= area[0] && point.getX() < area[0] + area[2]
                && point.getY() >= area[1] && point.getY() < area[1] + area[3];
    }

    /** Tiles from the start point, where the player stands to receive the lured NPCs. */
    public int distanceTo(WorldPoint point) {
        return startPoint.distanceTo(point);
    }

    private static int[] ints(String csv) {
        // Splits on commas and trims each number, so "3200, 3201" parses the same as "3200,3201".
        return Arrays.stream(csv.split(",")).mapToInt(s -> Integer.parseInt(s.trim())).toArray();
    }
}
