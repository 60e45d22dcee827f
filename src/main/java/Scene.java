/**
 * The camera of the fishing world: the world position shown at the top-left of the screen. It is
 * the only thing that moves the tileset cameras, which cActor and Monkey read back.
 */
public class Scene
{
    Scene() {
    }

    public int mSceneX;

    public int mSceneY;

    /**
     * Moves the camera, kept inside the world layer (layer 1) so the view never leaves the map.
     */
    public void sceneSetXY(int x,int y)
    {
        int maxX = GLLibPlayer.Tileset_GetLayerWidth(1) - GLLib.GetScreenWidth();
        int maxY = GLLibPlayer.Tileset_GetLayerHeight(1) - GLLib.GetScreenHeight();
        // The upper bound is applied before the lower one. On a map smaller than the screen, max
        // is negative, and the clamp to 0 wins.
        if (x > maxX)
            x = maxX;
        if (y > maxY)
            y = maxY;
        if (x < 0)
            x = 0;
        if (y < 0)
            y = 0;
        mSceneX = x;
        mSceneY = y;
        // All three layers get the same camera, so they scroll together.
        for (int layer = 0; layer < 3; layer++)
            GLLibPlayer.Tileset_SetCamera(layer, x, y);
    }
}
