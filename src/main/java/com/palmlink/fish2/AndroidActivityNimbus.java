package com.palmlink.fish2;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.GLRenderer;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The Android start of the MIDlet. It renders through a GLSurfaceView whose renderer it is: every
 * onDrawFrame runs one game frame (GLLib's paint: update, then drawing recorded by Graphics) and
 * replays it with GLRenderer. All game code runs serialised with the frames: touches and keys are
 * queued and delivered at the start of the next frame, pause and resume under the frame lock.
 */
public class AndroidActivityNimbus extends Activity implements GLSurfaceView.Renderer
{
    /** 1 while the game is loading, in the level intro or fishing; 0 otherwise (written by cGame). */
    public static volatile int gameState;

    /** The logical screen (GLLibConfig.screenWidth/Height): the surface size touches are scaled to. */
    static final int		SCREEN_WIDTH = 854;
    static final int		SCREEN_HEIGHT = 480;

    private static final int EVENT_PRESSED = 0;
    private static final int EVENT_RELEASED = 1;
    private static final int EVENT_DRAGGED = 2;
    private static final int EVENT_KEY_PRESSED = 3;
    private static final int EVENT_KEY_RELEASED = 4;

    private GLSurfaceView		_view;
    private GLRenderer			_renderer;
    private final Graphics		_graphics = new Graphics();
    private MIDlet				_midlet;

    private int					_width;
    private int					_height;

    /** Held while game code runs. */
    private final Object		_frameLock = new Object();
    /** Queued input: {kind, x or key code, y}. */
    private final ArrayList<int[]> _events = new ArrayList<int[]>();

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The context must be set before anything uses it. Snd_LoadSound writes to its cache
        // directory.
        MIDlet.setContext(this);
        // Images queue their uploads with the renderer, so it must exist before the first one.
        _renderer = new GLRenderer();

        _view = new GLSurfaceView(this);
        // Asks GL to keep the context, and with it the uploaded textures, while paused.
        _view.setPreserveEGLContextOnPause(true);
        // The surface buffer is fixed at the logical screen size and scaled by the system to the
        // view.
        _view.getHolder().setFixedSize(SCREEN_WIDTH, SCREEN_HEIGHT);
        _view.setRenderer(this);
        setContentView(_view);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
    }

    /** Sets up GL; the first time it also starts the MIDlet, since the game needs the screen size. */
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        synchronized (_frameLock)
        {
            // This can run again on a surface change. Only the first call creates and starts the
            // MIDlet.
            _renderer.initGL(gl, width, height);
            _width = width;
            _height = height;

            if (_midlet == null)
            {
                try
                {
                    // TestApp is in the unnamed package, which cannot be imported.
                    _midlet = (MIDlet) Class.forName("TestApp").getDeclaredConstructor().newInstance();
                }
                catch (ReflectiveOperationException e)
                {
                    throw new RuntimeException(e);
                }

                _midlet.startApp();
            }
        }
    }

    public void onDrawFrame(GL10 gl)
    {
        synchronized (_frameLock)
        {
            // Input is delivered before paint, so this frame's update sees it.
            deliverEvents();

            Graphics.beginFrame(_width, _height);
            Display.callPaint(_graphics);

            _renderer.drawFrame();
            GLRenderer.deleteFontTextures(gl);
        }
    }

    private void deliverEvents()
    {
        int[][] events;

        synchronized (_events)
        {
            // The queue is copied and cleared under its own lock, then dispatched outside it. The
            // UI thread can keep queueing while game code runs.
            events = _events.toArray(new int[_events.size()][]);
            _events.clear();
        }

        for (int i = 0; i < events.length; i++)
        {
            int[] e = events[i];

            switch (e[0])
            {
                case EVENT_PRESSED:
                    Display.callPointerPressed(e[1], e[2]);
                    break;

                case EVENT_RELEASED:
                    Display.callPointerReleased(e[1], e[2]);
                    break;

                case EVENT_DRAGGED:
                    Display.callPointerDragged(e[1], e[2]);
                    break;

                case EVENT_KEY_PRESSED:
                    Display.callKeyPressed(e[1]);
                    break;

                case EVENT_KEY_RELEASED:
                    Display.callKeyReleased(e[1]);
                    break;
            }
        }
    }

    /**
     * Called on the UI thread. Only the event list is locked, never the frame lock.
     */
    private void queueEvent(int kind, int a, int b)
    {
        synchronized (_events)
        {
            _events.add(new int[] { kind, a, b });
        }
    }

    /** The first pointer, scaled from the view to the logical screen. */
    public boolean onTouchEvent(MotionEvent event)
    {
        // Only the first pointer is scaled. For example, on a 1708-pixel-wide view a touch at x =
        // 854 becomes 427.
        int x = Math.round(event.getX() * SCREEN_WIDTH / _view.getWidth());
        int y = Math.round(event.getY() * SCREEN_HEIGHT / _view.getHeight());

        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                queueEvent(EVENT_PRESSED, x, y);
                return true;

            case MotionEvent.ACTION_MOVE:
                queueEvent(EVENT_DRAGGED, x, y);
                return true;

            case MotionEvent.ACTION_UP:
            // A cancel counts as a release so the game never sees a press that does not end.
            case MotionEvent.ACTION_CANCEL:
                queueEvent(EVENT_RELEASED, x, y);
                return true;
        }

        // Other actions, such as extra pointers, go to the default handling.
        return super.onTouchEvent(event);
    }

    /** The MIDP key code of an Android key (GLLibConfig's device codes), 0 if the game has none. */
    private static int midpKeyCode(int keyCode)
    {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
        {
            // Digit keys map to their characters. For example, KEYCODE_5 gives '5'.
            return '0' + keyCode - KeyEvent.KEYCODE_0;
        }

        switch (keyCode)
        {
            // Returning a nonzero code consumes the key. Back therefore goes to the game and never
            // closes the activity by itself.
            case KeyEvent.KEYCODE_DPAD_UP:		return -1;
            case KeyEvent.KEYCODE_DPAD_DOWN:	return -2;
            case KeyEvent.KEYCODE_DPAD_LEFT:	return -3;
            case KeyEvent.KEYCODE_DPAD_RIGHT:	return -4;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:		return -5;
            case KeyEvent.KEYCODE_MENU:			return -6;
            case KeyEvent.KEYCODE_BACK:			return -7;
            case KeyEvent.KEYCODE_STAR:			return '*';
            case KeyEvent.KEYCODE_POUND:		return '#';
        }

        // 0 means no game key, so onKeyDown and onKeyUp leave the key to the system, such as
        // volume keys.
        return 0;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        int code = midpKeyCode(keyCode);

        if (code == 0)
        {
            return super.onKeyDown(keyCode, event);
        }

        // Auto-repeats are ignored, so a held key gives one press and one release.
        if (event.getRepeatCount() == 0)
        {
            queueEvent(EVENT_KEY_PRESSED, code, 0);
        }

        return true;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        int code = midpKeyCode(keyCode);

        if (code == 0)
        {
            return super.onKeyUp(keyCode, event);
        }

        queueEvent(EVENT_KEY_RELEASED, code, 0);
        return true;
    }

    /** Pauses the game at once (no frame runs while the surface is paused), then the surface. */
    protected void onPause()
    {
        super.onPause();

        // The game is paused under the frame lock, so no frame is mid-run. This happens before the
        // surface stops drawing.
        synchronized (_frameLock)
        {
            if (_midlet != null)
            {
                Display.callHideNotify();
                _midlet.pauseApp();
            }
        }

        _view.onPause();
    }

    protected void onResume()
    {
        super.onResume();
        _view.onResume();

        synchronized (_frameLock)
        {
            if (_midlet != null)
            {
                // TestApp's later startApp calls only resume the game.
                _midlet.startApp();
                Display.callShowNotify();
            }
        }
    }

    protected void onDestroy()
    {
        synchronized (_frameLock)
        {
            if (_midlet != null)
            {
                _midlet.destroyApp(true);
            }
        }

        super.onDestroy();

        // As on MIDP, the ended application's program ends: the next start is a new process.
        if (isFinishing() && _midlet != null && _midlet.isDestroyed())
        {
            Process.killProcess(Process.myPid());
        }
    }
}
