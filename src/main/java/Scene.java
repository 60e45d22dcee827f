public class Scene
{
    Scene() {
    }

    public int mSceneX;

    public int mSceneY;

    public void sceneSetXY(int x,int y) {
        throw new UnsupportedOperationException("Fishing: tilesets, camera, fixed point, schools and the 15 levels");
    }
}
