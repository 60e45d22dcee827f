import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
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
 * The main menu driven through the activity as a user would: touches and keys on the 854x480
 * screen, one game frame per onDrawFrame. Button centres come from the GUI layers (layer 2: items
 * at y 136, 212, 288, 364 around x 427), the quit question's yes/no zones and the sound icon as
 * cGame places them.
 */
@RunWith(PortTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class MenusTest
{
    private static final int PLAY_Y = 136, HELP_Y = 212, ABOUT_Y = 288, EXIT_Y = 364;

    private final GL10 _gl = new StubGL10();
    private AndroidActivityNimbus _activity;

    @Test
    public void eachItemLeadsWhereTheCodeSays()
    {
        startToMainMenu();

        tap(427, HELP_Y);
        assertEquals(103, runUntilState(103));
        tap(30, 450); // left soft key
        assertEquals(6, runUntilState(6));

        tap(427, ABOUT_Y);
        assertEquals(15, runUntilState(15));
        tap(30, 450);
        assertEquals(6, runUntilState(6));

        // keys skip the disabled Help item: down from Play selects About; back leaves About
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(15, runUntilState(15));
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(6, runUntilState(6));

        tap(427, PLAY_Y);
        assertEquals(7, runUntilState(7));
    }

    @Test
    public void quitQuestionNoStaysYesEnds()
    {
        startToMainMenu();

        tap(427, EXIT_Y);
        run(300);
        assertTrue(cGame.s_overlayIsActive);
        assertEquals(38, cGame.s_overlayID);

        tap(482, 283); // no
        run(300);
        assertFalse(cGame.s_overlayIsActive);
        assertEquals(6, cGame.s_stateCurrent);
        assertFalse(_activity.isFinishing());

        tap(427, EXIT_Y);
        run(300);
        tap(362, 283); // yes
        assertTrue(_activity.isFinishing());
    }

    @Test
    public void soundSwitchSurvivesAFreshStart()
    {
        startToMainMenu();
        assertTrue(cGame.s_isSoundEnabled);

        tap(814, 440);
        assertFalse(cGame.s_isSoundEnabled);

        startToMainMenu();
        assertFalse(cGame.s_isSoundEnabled);
    }

    @Test
    public void gameplayLayersUseOnlyTheGameplaySprites() throws Exception
    {
        // in gameplay only GUI sprites 3 and 4 are loaded
        cGame.Loading_LoadStep(40);
        cGame.Loading_LoadStep(43);

        assertEquals(206, cGame.m_gameData[10][0][0]);
        assertEquals(10, cGame.m_gameData[11].length);
        assertEquals(11, cGame.m_gameData[12].length);
        for (int layer : new int[] { 8, 11, 12 })
            for (short[] element : cGame.m_gameData[layer])
                assertTrue(element[5] == 3 || element[5] == 4);
    }

    /** Starts the program as a new process would (no game instance yet) and goes past the splash. */
    private void startToMainMenu()
    {
        TestApp.s_gameInstance = null;
        _activity = Robolectric.buildActivity(AndroidActivityNimbus.class).setup().get();
        _activity.onSurfaceCreated(_gl, null);
        _activity.onSurfaceChanged(_gl, 854, 480);
        assertEquals(5, runUntilState(5));
        tap(427, 240);
        assertEquals(6, runUntilState(6));
        run(600); // the buttons fly in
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

    private int runUntilState(int state)
    {
        for (long end = System.currentTimeMillis() + 20000; cGame.s_stateCurrent != state && System.currentTimeMillis() < end; )
            frame();
        return cGame.s_stateCurrent;
    }

    /** A finger down on one frame and up on the next, at (x,y) of the 854x480 screen. */
    private void tap(int x, int y)
    {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(down, MotionEvent.ACTION_UP, x, y);
        frame();
    }

    private void touch(long down, int action, int x, int y)
    {
        View view = _activity.findViewById(android.R.id.content);
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x * view.getWidth() / 854f, y * view.getHeight() / 480f, 0);
        _activity.dispatchTouchEvent(e);
        e.recycle();
    }

    private void key(int code)
    {
        _activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        frame();
        _activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        frame();
    }
}
