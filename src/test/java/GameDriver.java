import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.palmlink.fish2.AndroidActivityNimbus;
import com.palmlink.fish2.StubGL10;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the program for the tests as the host and a user would: the activity with the GL
 * stand-in at 854x480, one game frame per onDrawFrame, touches and keys through the activity.
 */
final class GameDriver
{
    private final GL10 _gl = new StubGL10();
    ActivityController<AndroidActivityNimbus> host;
    AndroidActivityNimbus activity;
    private long _down;

    /** Starts the program as a new process would, up to the splash (5). */
    void start()
    {
        // no game instance yet, and the physics clock (static) at zero like a new game's time
        TestApp.s_gameInstance = null;
        cGame.smLastPhysicsUpdate = 0;
        host = Robolectric.buildActivity(AndroidActivityNimbus.class).setup();
        activity = host.get();
        activity.onSurfaceCreated(_gl, null);
        activity.onSurfaceChanged(_gl, 854, 480);
        assertEquals(IStates.STATE_SPLASH, runUntilState(IStates.STATE_SPLASH, 20000));
    }

    /** Starts the program and goes past the splash to the main menu (6), its buttons in. */
    void toMainMenu()
    {
        start();
        tap(427, 240);
        assertEquals(IStates.STATE_MENU_MAIN, runUntilState(IStates.STATE_MENU_MAIN, 2000));
        run(600);
    }

    void frame()
    {
        activity.onDrawFrame(_gl);
        // The main looper is idled so that tasks posted during the frame, such as finish, run
        // before the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void run(long ms)
    {
        // The limit is wall-clock time, not a frame count, and frames run as fast as the machine
        // allows.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; )
            frame();
    }

    int runUntilState(int state, long ms)
    {
        for (long end = System.currentTimeMillis() + ms; cGame.s_stateCurrent != state && System.currentTimeMillis() < end; )
            frame();
        // The state reached is returned rather than asserted, so the caller's assertEquals shows
        // where a timeout left the game.
        return cGame.s_stateCurrent;
    }

    /** A finger down on one frame and up on the next, at (x,y) of the 854x480 screen. */
    void tap(int x, int y)
    {
        down(x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    void down(int x, int y)
    {
        // The down time is kept so the later MOVE and UP events carry the same gesture start.
        _down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    void touch(int action, int x, int y)
    {
        View view = activity.findViewById(android.R.id.content);
        // Points on the 854x480 screen are scaled to the view's actual size.
        MotionEvent e = MotionEvent.obtain(_down, SystemClock.uptimeMillis(), action, x * view.getWidth() / 854f, y * view.getHeight() / 480f, 0);
        activity.dispatchTouchEvent(e);
        // The event is not used after dispatch, so it goes back to MotionEvent's pool.
        e.recycle();
    }

    void key(int code)
    {
        // Down and up each get their own frame.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        frame();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        frame();
    }
}
