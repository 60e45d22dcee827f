/*
 * Runs one game session from a script. main passes its arguments through system properties and
 * runs the nested Session as a JUnit test, because only the test runner sets up Robolectric's
 * sandbox for the game. Session.run copies the saved private files into the app's data directory
 * and builds the activity. It then turns each script line into frames, touches, keys or lifecycle
 * calls. Each frame raises a flag that makes the GL proxy record that frame's text calls at its
 * first GL call, and these are printed after each line. At the end, data files are copied back to
 * storage, and saved files the game deleted are removed from it.
 */
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.palmlink.fish2.AndroidActivityNimbus;
import com.palmlink.fish2.PortTestRunner;
import com.palmlink.fish2.StubGL10;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.lcdui.Graphics;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test): does the host's part for the game under Robolectric. It builds
 * the activity, gives it the GL10 stand-in at 854x480, runs frames and feeds it a session script,
 * one command a line:
 *
 *   wait MS                  run frames for MS milliseconds
 *   tap X Y                  touch down on one frame, up on the next (854x480 coordinates)
 *   drag X1 Y1 X2 Y2 MS      touch down, move over MS milliseconds, up
 *   key NAME                 an Android key (KeyEvent.KEYCODE_NAME: BACK, MENU, DPAD_UP, 5, ...)
 *   pause / resume           the activity's onPause / onResume
 *
 * It prints each state change of cGame, what the game logs, and after each line the strings drawn
 * on the last frame with their positions.
 *
 * Usage: Start STORAGE_DIR [SCRIPT]. STORAGE_DIR keeps the app's private files between runs; the
 * script is read from standard input when no file is named.
 */
public class Start
{
    public static void main(String[] args)
    {
        // One or two arguments are accepted; exit code 2 marks bad usage, apart from the 0 or 1
        // that ends a run.
        if (args.length < 1 || args.length > 2)
        {
            System.out.println("usage: Start STORAGE_DIR [SCRIPT]");
            System.exit(2);
        }

        // The session runs in Robolectric's class loader: it reads its arguments from properties.
        System.setProperty("start.storage", args[0]);

        if (args.length > 1)
        {
            System.setProperty("start.script", args[1]);
        }

        // runClasses runs Session under its @RunWith runner and returns once the test has ended.
        Result result = JUnitCore.runClasses(Session.class);

        for (Failure failure : result.getFailures())
        {
            System.out.println(failure.getTrace());
        }

        // The GLSurfaceView's thread never ends by itself.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(PortTestRunner.class)
    @Config(qualifiers = "w854dp-h480dp-land-mdpi")
    public static class Session
    {
        /**
         * Kept so that pause and resume go through Robolectric's lifecycle rather than calling the
         * activity directly.
         */
        private ActivityController<AndroidActivityNimbus> _controller;
        private AndroidActivityNimbus _activity;
        private GL10 _gl;
        /**
         * The last state printed, so frame() reports each change once.
         */
        private int _state;
        /**
         * Set before each frame and cleared by the proxy at its first GL call, so each frame's
         * strings are read once.
         */
        private boolean _snapshotPending;
        /**
         * The text of the last frame that made a GL call, printed after each script line.
         */
        private final ArrayList<String> _strings = new ArrayList<String>();
        /**
         * Time of the last ACTION_DOWN; every event of one gesture carries it as its down time.
         */
        private long _downTime;

        @Test
        public void run() throws Exception
        {
            File storage = new File(System.getProperty("start.storage"));
            String scriptName = System.getProperty("start.script");
            File data = RuntimeEnvironment.getApplication().getDataDir();
            storage.mkdirs();
            ArrayList<String> stored = new ArrayList<String>();
            // Restores the saved private files into the data directory and lists their paths, so
            // the end of the run can tell which ones the game removed.
            copy(storage, data, "", stored);

            BufferedReader script = new BufferedReader(scriptName == null ? new InputStreamReader(System.in) : new FileReader(scriptName));

            try
            {
                start();
                String line;

                // Reading stops once the game finishes its activity, and the rest of the script is
                // left unread.
                while ((line = script.readLine()) != null && !_activity.isFinishing())
                {
                    line = line.trim();

                    if (line.length() == 0 || line.startsWith("#"))
                    {
                        continue;
                    }

                    System.out.println("> " + line);
                    // Splitting on runs of whitespace allows any spacing between the arguments.
                    command(line.split("\\s+"));

                    // Commands that draw no frame, such as pause and resume, print the previous
                    // frame's strings again.
                    for (String s : _strings)
                    {
                        System.out.println("  " + s);
                    }
                }

                if (_activity.isFinishing())
                {
                    System.out.println("the game has ended");
                }
            }
            finally
            {
                script.close();

                // A saved file that is no longer in data was deleted by the game; copying back
                // alone would leave it in storage, so it is deleted there too.
                for (String path : stored)
                {
                    if (!new File(data, path).exists())
                    {
                        new File(storage, path).delete();
                    }
                }

                // The copy back runs in finally, so the files are saved even when a command
                // throws.
                copy(data, storage, "", new ArrayList<String>());
            }
        }

        private void start()
        {
            final GL10 stub = new StubGL10();

            // Reads the strings of each frame at its first GL call, before the renderer drops them.
            _gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
                {
                    if (_snapshotPending)
                    {
                        _snapshotPending = false;
                        snapshotStrings();
                    }

                    try
                    {
                        return method.invoke(stub, args);
                    }
                    catch (InvocationTargetException e)
                    {
                        // Rethrows the stub's own exception instead of the reflection wrapper, so
                        // a failure shows the GL call's real error.
                        throw e.getCause();
                    }
                }
            });

            // setup() takes the activity through create, start and resume.
            _controller = Robolectric.buildActivity(AndroidActivityNimbus.class).setup();
            _activity = _controller.get();
            _activity.onSurfaceCreated(_gl, null);
            _activity.onSurfaceChanged(_gl, 854, 480);
            _state = cGame.s_stateCurrent;
            System.out.println("state " + _state);
        }

        private void command(String[] c)
        {
            // A command is matched by its name and its argument count; anything else is reported
            // and the script goes on.
            if (c[0].equals("wait") && c.length == 2)
            {
                runFor(Integer.parseInt(c[1]));
            }
            else if (c[0].equals("tap") && c.length == 3)
            {
                int x = Integer.parseInt(c[1]);
                int y = Integer.parseInt(c[2]);
                // Down and up are given on separate frames, so at least one frame runs between
                // them.
                touch(MotionEvent.ACTION_DOWN, x, y);
                frame();
                touch(MotionEvent.ACTION_UP, x, y);
                frame();
            }
            else if (c[0].equals("drag") && c.length == 6)
            {
                int x1 = Integer.parseInt(c[1]);
                int y1 = Integer.parseInt(c[2]);
                int x2 = Integer.parseInt(c[3]);
                int y2 = Integer.parseInt(c[4]);
                int ms = Integer.parseInt(c[5]);
                touch(MotionEvent.ACTION_DOWN, x1, y1);
                frame();
                long start = System.currentTimeMillis();
                long t;

                while ((t = System.currentTimeMillis() - start) < ms)
                {
                    // Moves are interpolated linearly by elapsed time: from x 100 to 300 over 1000
                    // ms, the touch is at 150 when t = 250.
                    touch(MotionEvent.ACTION_MOVE, x1 + (int) ((x2 - x1) * t / ms), y1 + (int) ((y2 - y1) * t / ms));
                    frame();
                }

                // A last move lands exactly on the end point, because the loop stops before t
                // reaches ms.
                touch(MotionEvent.ACTION_MOVE, x2, y2);
                frame();
                touch(MotionEvent.ACTION_UP, x2, y2);
                frame();
            }
            else if (c[0].equals("key") && c.length == 2)
            {
                // The name is looked up as a KeyEvent constant: BACK gives KEYCODE_BACK.
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + c[1]);

                if (code == KeyEvent.KEYCODE_UNKNOWN)
                {
                    System.out.println("unknown key " + c[1]);
                    return;
                }

                _activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                frame();
                _activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                frame();
            }
            else if (c[0].equals("pause") && c.length == 1)
            {
                _controller.pause();
            }
            else if (c[0].equals("resume") && c.length == 1)
            {
                _controller.resume();
            }
            else
            {
                System.out.println("unknown command");
            }
        }

        private void runFor(long ms)
        {
            long end = System.currentTimeMillis() + ms;

            // A do-while runs at least one frame even for "wait 0", and stops early when the game
            // finishes.
            do
            {
                frame();
            }
            while (System.currentTimeMillis() < end && !_activity.isFinishing());
        }

        private void frame()
        {
            _snapshotPending = true;
            _activity.onDrawFrame(_gl);
            // Runs what the frame posted to the main thread before the state is compared.
            shadowOf(Looper.getMainLooper()).idle();

            if (cGame.s_stateCurrent != _state)
            {
                System.out.println("state " + _state + " -> " + cGame.s_stateCurrent);
                _state = cGame.s_stateCurrent;
            }
        }

        /** A touch at (x,y) on the 854x480 screen, given to the activity in its view's coordinates. */
        private void touch(int action, int x, int y)
        {
            View view = _activity.findViewById(android.R.id.content);
            long now = SystemClock.uptimeMillis();

            if (action == MotionEvent.ACTION_DOWN)
            {
                _downTime = now;
            }

            // Scales from the script's 854x480 space to the view's size: on a view 1708 wide, x
            // 427 becomes 854.
            MotionEvent event = MotionEvent.obtain(_downTime, now, action, x * view.getWidth() / 854f, y * view.getHeight() / 480f, 0);
            _activity.dispatchTouchEvent(event);
            event.recycle();
        }

        /** The text calls (type 15) recorded for the frame about to be drawn. */
        private void snapshotStrings()
        {
            try
            {
                Method calls = Graphics.class.getDeclaredMethod("getRenderCalls");
                Method count = Graphics.class.getDeclaredMethod("getRenderCallCount");
                calls.setAccessible(true);
                count.setAccessible(true);
                Object[] list = (Object[]) calls.invoke(null);
                int n = (Integer) count.invoke(null);
                _strings.clear();

                for (int i = 0; i < n; i++)
                {
                    if (field(list[i], "callType") == 15)
                    {
                        Field string = list[i].getClass().getDeclaredField("string");
                        string.setAccessible(true);
                        String s = (String) string.get(list[i]);
                        int offset = field(list[i], "src_x");
                        // src_x and src_width select the drawn part of the string; end is clamped
                        // to the string's length so substring never runs past it.
                        int end = Math.min(s.length(), offset + field(list[i], "src_width"));
                        _strings.add("\"" + s.substring(offset, end) + "\" at " + field(list[i], "x1") + "," + field(list[i], "y1"));
                    }
                }
            }
            catch (ReflectiveOperationException e)
            {
                throw new RuntimeException(e);
            }
        }

        private static int field(Object call, String name) throws ReflectiveOperationException
        {
            Field f = call.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.getInt(call);
        }

        /** Copies the tree from into to, except caches, noting each file's path. */
        private static void copy(File from, File to, String path, ArrayList<String> copied) throws Exception
        {
            // listFiles returns null for a missing directory, for example empty storage on a first
            // run, and then nothing is copied.
            File[] files = new File(from, path).listFiles();

            if (files == null)
            {
                return;
            }

            for (File f : files)
            {
                // Paths are relative to the root being copied and begin with "/", for example
                // "/files/a".
                String p = path + "/" + f.getName();

                if (f.isDirectory())
                {
                    // Directories whose names end in "cache" are skipped together with their
                    // contents.
                    if (!f.getName().endsWith("cache"))
                    {
                        new File(to, p).mkdirs();
                        copy(from, to, p, copied);
                    }
                }
                else
                {
                    // Existing files are overwritten, so the copy always reflects the source.
                    Files.copy(f.toPath(), new File(to, p).toPath(), StandardCopyOption.REPLACE_EXISTING);
                    copied.add(p);
                }
            }
        }
    }
}
