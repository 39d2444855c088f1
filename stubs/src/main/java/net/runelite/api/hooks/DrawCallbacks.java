/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.hooks;

import net.runelite.api.Projection;
import net.runelite.api.Renderable;
import net.runelite.api.Scene;
import net.runelite.api.SceneTileModel;
import net.runelite.api.SceneTilePaint;
import net.runelite.api.Texture;

public interface DrawCallbacks {
    void draw(Projection projection, Scene scene, Renderable renderable, int orientation, int x, int y, int z, long hash);

    void drawScene(double cameraX, double cameraY, double cameraZ, double cameraPitch, double cameraYaw, int plane);

    void animate(Texture texture, int diff);

    void loadScene(Scene scene);

    void swapScene(Scene scene);

    void draw(int overlayColor);

    void drawScenePaint(Scene scene, SceneTilePaint paint, int plane, int tileX, int tileY);

    void drawSceneTileModel(Scene scene, SceneTileModel model, int tileX, int tileY);

    void postDrawScene();
}
