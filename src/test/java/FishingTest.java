import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.palmlink.fish2.AndroidActivityNimbus;
import com.palmlink.fish2.PortTestRunner;
import com.palmlink.fish2.StubGL10;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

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

    private final GL10 _gl = new StubGL10();
    private AndroidActivityNimbus _activity;
    private long _down;

    @Test
    public void anUnlockedLevelLoadsAndItsIntroWaitsForATap()
    {
        startLevel1();
        run(1000);
        assertEquals(100, cGame.s_stateCurrent);
        // the world as level 1 describes it: six fish, 90 s, the boat at the anchor
        assertEquals(6, World.mFishesCount);
        assertEquals(90000, World.levelTotalTime);
        assertEquals(2048, GLLibPlayer.Tileset_GetLayerWidth(1));
        tap(427, 240);
        assertEquals(101, runUntilState(101, 2000));
        run(300);
        assertEquals(Monkey.HOOK_STATE_WAITING_NEXT_THROW, World.mMonkeys[0].mHookState);
    }

    @Test
    public void aCastAndTheReelLandAFishScoreItAndWinTheLevel()
    {
        startFishing();
        long end = System.currentTimeMillis() + 80000;
        while (cGame.s_stateCurrent == 101 && System.currentTimeMillis() < end)
        {
            if (World.mMonkeys[0].mHookState == Monkey.HOOK_STATE_WAITING_NEXT_THROW)
            {
                cast();
                run(8000); // the hook sinks
            }
            tap(REEL_X, REEL_Y);
            run(150);
        }
        assertEquals(102, cGame.s_stateCurrent);
        assertTrue(World.gameWin);
        assertEquals(1, cGame.onBoatFishes);
        assertTrue(cGame.mLevleScore[0] > 0);
        assertTrue(cGame.mLevleWeight[0] > 0);
        assertTrue(World.remainTime < World.levelTotalTime);
    }

    @Test
    public void runningOutOfTimeFailsTheLevel()
    {
        startFishing();
        World.currenPassTime = World.levelTotalTime - 500;
        assertEquals(102, runUntilState(102, 3000));
        assertTrue(World.gamefail);
        assertFalse(World.gameWin);
        assertEquals(0, World.remainTime);
    }

    /** From a fresh start through the splash, the main menu's Play and level 1's button. */
    private void startLevel1()
    {
        // a fresh process: no game instance, and the physics clock (static) at zero like the new
        // instance's game time
        TestApp.s_gameInstance = null;
        cGame.smLastPhysicsUpdate = 0;
        _activity = Robolectric.buildActivity(AndroidActivityNimbus.class).setup().get();
        _activity.onSurfaceCreated(_gl, null);
        _activity.onSurfaceChanged(_gl, 854, 480);
        assertEquals(5, runUntilState(5, 20000));
        tap(427, 240);
        assertEquals(6, runUntilState(6, 2000));
        run(600);
        tap(427, 136);
        assertEquals(7, runUntilState(7, 2000));
        run(600);
        tap(LEVEL1_X, LEVEL1_Y);
        assertEquals(4, runUntilState(4, 2000));
        assertEquals(100, runUntilState(100, 20000));
    }

    private void startFishing()
    {
        startLevel1();
        run(300);
        tap(427, 240);
        assertEquals(101, runUntilState(101, 2000));
        run(300);
    }

    /** Hold the boat and swipe up to the right. */
    private void cast()
    {
        down(BOAT_X, BOAT_Y);
        for (int i = 1; i <= 4; i++)
        {
            frame();
            touch(MotionEvent.ACTION_MOVE, BOAT_X + i * 45, BOAT_Y - i * 25);
        }
        frame();
        touch(MotionEvent.ACTION_UP, BOAT_X + 180, BOAT_Y - 100);
        frame();
    }

    private void frame()
    {
        _activity.onDrawFrame(_gl);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void run(long ms)
    {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; )
            frame();
    }

    private int runUntilState(int state, long ms)
    {
        for (long end = System.currentTimeMillis() + ms; cGame.s_stateCurrent != state && System.currentTimeMillis() < end; )
            frame();
        return cGame.s_stateCurrent;
    }

    private void tap(int x, int y)
    {
        down(x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    private void down(int x, int y)
    {
        _down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    private void touch(int action, int x, int y)
    {
        View view = _activity.findViewById(android.R.id.content);
        MotionEvent e = MotionEvent.obtain(_down, SystemClock.uptimeMillis(), action, x * view.getWidth() / 854f, y * view.getHeight() / 480f, 0);
        _activity.dispatchTouchEvent(e);
        e.recycle();
    }
}
