/**
 * A school of fish spawned in a rectangle (level template 54). Its actor's data holds
 * {layerId, x, y, species, width, height, amount, state}.
 */
public class SpawnRect
{
    SpawnRect() {
    }

    /**
     * Reads the rectangle, the species, the school size and the state from the template actor;
     * World then fills mFishesOfRect with the indices of the school's fish.
     */
    public void load()
    {
        m_x = mActor.m_x;
        m_y = mActor.m_y;
        mSpecie = mActor.m_data[IGameLevel.k_param_spawn_type];
        mWidth = mActor.m_data[IGameLevel.k_param_spawn_width];
        mHeight = mActor.m_data[IGameLevel.k_param_spawn_height];
        mAmount = mActor.m_data[IGameLevel.k_param_spawn_amount];
        mState = mActor.m_data[IGameLevel.k_param_spawn_state];
        // Starting from the loaded state means logicUpdate does nothing until the script changes
        // mState.
        mAppliedState = mState;
        // Sized by the school size. The entries are indices into World.mFishesOfStage.
        mFishesOfRect = new int[mAmount];
    }

    /**
     * A school state changed by the level script (ChangeSchoolState) is passed on once to every
     * living fish of the school.
     */
    public void logicUpdate()
    {
        // A school with species -1 is skipped, and its state change is never marked as applied.
        if (mState == mAppliedState || mSpecie == -1)
            return;
        mAppliedState = mState;
        for (int i = 0; i < mAmount; i++)
        {
            Fish fish = World.mFishesOfStage[mFishesOfRect[i]];
            // Fish in a dead state are left as they are.
            if (Fish.mIsAlive[fish.mState])
                fish.changeState(mState);
        }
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

    private int mAppliedState;
}
