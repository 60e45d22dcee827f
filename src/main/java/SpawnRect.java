public class SpawnRect
{
    SpawnRect() {
    }

    public void load() {
        throw new UnsupportedOperationException("Fishing: tilesets, camera, fixed point, schools and the 15 levels");
    }

    public void logicUpdate() {
        throw new UnsupportedOperationException("Fishing: tilesets, camera, fixed point, schools and the 15 levels");
    }

    public cActor mActor;

    public int mAmount;

    public int[] mFishesOfRect;

    public int mHeight;

    public int mSpecie;

    public int mState;

    public int mWidth;

    public int m_x;

    public int m_y;
}
