import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.palmlink.fish2.PortTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * Level 1 played through the activity as a user would, one game frame per onDrawFrame: the level
 * select loads it (4), its intro (100) waits for a tap, then fishing (101) until the score state
 * (102). Level 1 (tools/GenLevels): one fish on the boat wins, 90 s to do it.
 */
@RunWith(PortTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class FishingTest
{
    /** Level 1's button (GUI layer 4), the boat and the reel button (World.touch_init). */
    private static final int LEVEL1_X = 203, LEVEL1_Y = 120, BOAT_X = 120, BOAT_Y = 200, REEL_X = 770, REEL_Y = 400;

    private final GameDriver _game = new GameDriver();

    @Test
    public void anUnlockedLevelLoadsAndItsIntroWaitsForATap()
    {
        startLevel1();
        // Without a tap the intro must still be in state 100 after a full second of frames.
        _game.run(1000);
        assertEquals(IStates.STATE_HOOKINIT, cGame.s_stateCurrent);
        // the world as level 1 describes it: six fish, 90 s, the boat at the anchor
        assertEquals(6, World.mFishesCount);
        assertEquals(90000, World.levelTotalTime);
        assertEquals(2048, GLLibPlayer.Tileset_GetLayerWidth(1));
        _game.tap(427, 240);
        assertEquals(IStates.STATE_DIAOYU, _game.runUntilState(IStates.STATE_DIAOYU, 2000));
        _game.run(300);
        assertEquals(Monkey.HOOK_STATE_WAITING_NEXT_THROW, World.mMonkeys[0].mHookState);
    }

    @Test
    public void aCastAndTheReelLandAFishScoreItAndWinTheLevel()
    {
        startFishing();
        // The 80 s wall-clock cap stops the loop if the state never leaves fishing, so the asserts
        // below fail instead of the test hanging.
        long end = System.currentTimeMillis() + 80000;
        while (cGame.s_stateCurrent == IStates.STATE_DIAOYU && System.currentTimeMillis() < end)
        {
            // A new cast starts only once the hook is waiting again. Every other pass of the loop
            // just taps the reel.
            if (World.mMonkeys[0].mHookState == Monkey.HOOK_STATE_WAITING_NEXT_THROW)
            {
                cast();
                _game.run(8000); // the hook sinks
            }
            // The reel is tapped about every 150 ms for as long as the level is in fishing.
            _game.tap(REEL_X, REEL_Y);
            _game.run(150);
        }
        assertEquals(IStates.STATE_SHOWSCORE, cGame.s_stateCurrent);
        assertTrue(World.gameWin);
        assertEquals(1, cGame.onBoatFishes);
        assertTrue(cGame.mLevelScore[0] > 0);
        assertTrue(cGame.mLevelWeight[0] > 0);
        // A remaining time below the total shows that the level clock ran during the catch.
        assertTrue(World.remainTime < World.levelTotalTime);
    }

    @Test
    public void runningOutOfTimeFailsTheLevel()
    {
        startFishing();
        // Starting 500 ms short of the 90 s limit lets the level run out of time well within the 3
        // s allowed below.
        World.currentPassTime = World.levelTotalTime - 500;
        assertEquals(IStates.STATE_SHOWSCORE, _game.runUntilState(IStates.STATE_SHOWSCORE, 3000));
        assertTrue(World.gamefail);
        assertFalse(World.gameWin);
        // The remaining time stops at 0 and does not go negative.
        assertEquals(0, World.remainTime);
    }

    @Test
    public void aFishOnItsPathSwimsOnAfterARespawnAWrapOrWithAPathOfNoLength()
    {
        startFishing();
        Fish fish = World.mFishesOfStage[2];
        // a respawn (state 11) brings it home, then it swims on at its own speed
        fish.changeState(IFishStates.FISH_STATE_WAITING_RESPAWN);
        // The loop is capped at 1000 updates of 50 ms, or 50 s of game time, so a respawn that
        // never finishes cannot hang the test.
        for (int i = 0; i < 1000 && fish.mState != IFishStates.FISH_STATE_SWIMMING_ALONE; i++)
            swim(fish, 1);
        swim(fish, 2);
        assertSwims(fish);
        // no speed and no cruising: it wraps at the end of its path and swims on
        int x = fish.mWorldPosX, y = fish.mWorldPosY;
        fish.mSpeed = Fish.VALUE_SPEED_NONE;
        fish.mIsCruise = Fish.VALUE_ENABLED_FALSE;
        // The fish gets a horizontal path 200 px long, centred where it stands.
        fish.setSwimLimits(x - 100, y, x + 100, y);
        // 100 updates of 50 ms give 5 s of game time on that path.
        swim(fish, 100);
        assertSwims(fish);
        assertTrue(fish.mWorldPosX >= x - 100 && fish.mWorldPosX <= x + 100);
        // no speed and a path of no length: it stays where it is
        fish.setSwimLimits(x, y, x, y);
        swim(fish, 2);
        assertEquals(x, fish.mWorldPosX);
    }

    @Test
    public void theLongestLineRunsOutToThirtySegments()
    {
        startFishing();
        // init() runs again so the world takes up the changed record.
        cGame.mOtherRecord[2] = 2; // the 2200 line, won with level 10
        cGame.mGameWorld.init();
        Monkey monkey = World.mMonkeys[0];
        // Forty calls is more than the 30 segments expected, so the count is seen to stop at 30.
        for (int i = 0; i < 40; i++)
            monkey.setRopeLength(FP.toFP(MyConst.smRods[2][MyConst.ROD_LENGTH]));
        assertEquals(30, monkey.mRopeActiveSegments);
    }

    @Test
    public void aLoneFishOfNoSpecieAndASkyGradientLoadUpdateAndDraw()
    {
        startFishing();
        // the first lone fish of level 1 with specie -1, as the level loader leaves it
        cGame.s_fishLevel_fishalone[0].m_data[4] = -1;
        cGame.s_fishLevel_fishalone[0].m_data[13] = -1;
        // The level is loaded again so it reads the changed entry. One fewer fish results, so the
        // fish of no specie is left out.
        cGame.mGameWorld.loadLevel();
        cGame.mGameWorld.init();
        assertEquals(5, World.mFishesCount);
        cGame.mGameWorld.fishesOfStageLogicUpdate(50);
        // a sky gradient (56): layer, x, y, width, height, direction, two colours (A, R, G, B)
        cActor.Create(IActorType.FISHLEVEL_SKY, new int[] {0, 0, 0, 854, 200, 0, 255, 40, 80, 200, 255, 200, 230, 255});
        // The test passes if loading, updating and drawing throw nothing.
        cActor.ActorLists_DrawAll();
    }

    @Test
    public void theArctangentOfAVerticalDirectionIsTheSteepestEntry()
    {
        Trigonometry.init();
        // An x of 0 must give the steepest entry, 63, rather than throw.
        assertEquals(63, Trigonometry.trigon_atan(100, 0));
    }

    /** Logic updates of 50 ms with the hook far away. */
    private static void swim(Fish fish, int updates)
    {
        // The same one-element arrays are passed in several argument places.
        int[] far = {-10000};
        boolean[] no = {false};
        for (int i = 0; i < updates; i++)
            fish.logicUpdate(50, far, far, no, new boolean[] {true}, no, no, far, far);
    }

    private static void assertSwims(Fish fish)
    {
        int x = fish.mWorldPosX;
        swim(fish, 10);
        // Ten updates are 500 ms of game time, and any movement counts.
        assertTrue(fish.mWorldPosX != x);
    }

    /** From a fresh start through the splash, the main menu's Play and level 1's button. */
    private void startLevel1()
    {
        _game.toMainMenu();
        _game.tap(427, 136);
        assertEquals(IStates.STATE_LEVEL_CHOOSE, _game.runUntilState(IStates.STATE_LEVEL_CHOOSE, 2000));
        _game.run(600);
        _game.tap(LEVEL1_X, LEVEL1_Y);
        assertEquals(IStates.STATE_LOADING, _game.runUntilState(IStates.STATE_LOADING, 2000));
        assertEquals(IStates.STATE_HOOKINIT, _game.runUntilState(IStates.STATE_HOOKINIT, 20000));
    }

    private void startFishing()
    {
        startLevel1();
        _game.run(300);
        _game.tap(427, 240);
        assertEquals(IStates.STATE_DIAOYU, _game.runUntilState(IStates.STATE_DIAOYU, 2000));
        _game.run(300);
    }

    /** Hold the boat and swipe up to the right. */
    private void cast()
    {
        _game.down(BOAT_X, BOAT_Y);
        // The finger moves four times by (45,-25), then lifts at (180,-100) from the boat, with a
        // frame between events so each one is seen on its own.
        for (int i = 1; i <= 4; i++)
        {
            _game.frame();
            _game.touch(MotionEvent.ACTION_MOVE, BOAT_X + i * 45, BOAT_Y - i * 25);
        }
        _game.frame();
        _game.touch(MotionEvent.ACTION_UP, BOAT_X + 180, BOAT_Y - 100);
        _game.frame();
    }

}
