package app.tasks;

import net.runelite.api.Projection;
import net.runelite.api.Renderable;
import net.runelite.api.Scene;
import net.runelite.api.SceneTileModel;
import net.runelite.api.SceneTilePaint;
import net.runelite.api.Texture;
import net.runelite.api.hooks.DrawCallbacks;

public class NoOpDrawCallbacks implements DrawCallbacks {
	@Override public void draw(Projection projection, Scene scene, Renderable renderable, int orientation, int x, int y, int z, long hash) {}
	@Override public void drawScene(double cameraX, double cameraY, double cameraZ, double cameraPitch, double cameraYaw, int plane) {}
	@Override public void animate(Texture texture, int diff) {}
	@Override public void loadScene(Scene scene) {}
	@Override public void swapScene(Scene scene) {}
	@Override public void draw(int overlayColor) {}
	@Override public void drawScenePaint(Scene scene, SceneTilePaint paint, int plane, int tileX, int tileY) {}
	@Override public void drawSceneTileModel(Scene scene, SceneTileModel model, int tileX, int tileY) {}
	@Override public void postDrawScene() {}
}
