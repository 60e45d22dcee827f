/*
 * Drives the game's static cGame, ASprite and GLLibPlayer code under Robolectric and checks what
 * reaches the recording Graphics, the GL10 calls and SoundPool. Most tests read a frame's recorded
 * render calls back through reflection: calls() fetches Graphics' private call array, callCount()
 * bounds it, and strings() keeps only the type-15 entries as text, x, y and an RGB colour. The
 * helpers build game state by running the same loading steps the game runs, so the tests depend on
 * static cGame fields such as s_gameSprites and s_gameLanguage that those steps fill. Each drawing
 * test calls Graphics.beginFrame before drawing and reads the recorded calls afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.palmlink.fish2.AndroidActivityNimbus;
import com.palmlink.fish2.PortTestRunner;
import com.palmlink.fish2.StubGL10;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.lcdui.GLRenderer;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Sprites, fonts, animations and sound through the game's code: the boot's sprite and sound
 * requests, text with palette escapes and wrapped pages as Graphics records them, a one-shot
 * animation, and PlaySound reaching SoundPool.
 */
@RunWith(PortTestRunner.class)
public class SpritesFontsSoundTest
{
    /**
     * Expected text colours as 0xRRGGBB, indexed by font palette: the tests compare entry 0 with
     * text drawn in palette 0 and entry 2 with text after a \2 escape.
     */
    private static final int[] BITMAP_COLOR = { 0xfffeca, 0x5d503d, 0x00f0ff };

    @Test
    public void bootServesEverySpriteAndSoundRequestThenShowsTheSplash() throws Exception
    {
        // the strings of a frame are read at its first GL call, before the renderer drops them
        final GL10 stub = new StubGL10();
        // Holds at most one snapshot per frame, the strings read at the frame's first GL call; the
        // loop clears it before each frame.
        final List<List<String[]>> drawn = new ArrayList<List<String[]>>();
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, new InvocationHandler()
        {
            public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
            {
                // Only the first GL call of a frame takes the snapshot, because the list is
                // non-empty from then until the loop clears it.
                if (drawn.isEmpty())
                    drawn.add(strings());
                // Every call still goes to StubGL10, so the renderer gets the stub's return
                // values.
                return m.invoke(stub, args);
            }
        });
        // Resets the static game instance before the activity is built, since static fields
        // outlive a single test.
        TestApp.s_gameInstance = null;
        AndroidActivityNimbus activity = Robolectric.buildActivity(AndroidActivityNimbus.class).setup().get();
        activity.onSurfaceCreated(gl, null);
        activity.onSurfaceChanged(gl, 854, 480);

        List<Integer> states = new ArrayList<Integer>();
        List<String[]> tipPage = null;
        // Runs frames until the game reaches the splash state; the 20-second wall-clock limit lets
        // a stuck boot fail at the assertion below instead of hanging.
        for (long end = System.currentTimeMillis() + 20000; cGame.s_stateCurrent != IStates.STATE_SPLASH && System.currentTimeMillis() < end; )
        {
            drawn.clear();
            activity.onDrawFrame(gl);
            // Idling the main looper runs what the frame posted to the UI thread before the state
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            // A state is added only when it differs from the last one, so states is the sequence
            // of distinct states entered.
            if (states.isEmpty() || states.get(states.size() - 1) != cGame.s_stateCurrent)
                states.add(cGame.s_stateCurrent);
            // The tip page is captured once, from the first loading frame past step 5.
            if (tipPage == null && cGame.s_stateCurrent == IStates.STATE_LOADING && cGame.s_loadingCurrentStep > 5)
                tipPage = drawn.get(0);
        }
        assertEquals(IStates.STATE_SPLASH, cGame.s_stateCurrent);
        // The logo state must be present and come before loading; the first check rules out the -1
        // that indexOf returns for an absent state.
        assertTrue(states.toString(), states.indexOf(IStates.STATE_PALMLINK_LOGO) >= 0 && states.indexOf(IStates.STATE_PALMLINK_LOGO) < states.indexOf(IStates.STATE_LOADING));

        // steps 140 and 141 served every request
        assertEquals(0, cGame.SpriteManager_GetNumRequests());
        assertEquals(0, cGame.SoundManager_GetNumRequests());
        assertNotNull(cGame.s_gameSprites[DATA.SPRITES_SHUI_PAO]);
        assertNotNull(cGame.s_gameFishSprites[0]);
        assertNotNull(cGame.s_gameFishSprites[1]);
        // Sound ids 0 to 12 must all be loaded after the boot.
        for (int i = 0; i < 13; i++)
            assertTrue("sound " + i, GLLibPlayer.Snd_IsLoaded(i));

        // the loading page: the tip header, an empty line, the tip, centred in the big font
        String[] title = tipPage.get(0), tip = tipPage.get(1);
        assertEquals(cGame.GetString(TEXT.MENU_NOTE), title[0]);
        assertTrue(tip[0], tip[0].length() > 0 && cGame.s_genericStringBuffer.endsWith(tip[0]));
        int pitch = cGame.s_gameSprites[ISprites.SPR_FONT_BIG].GetLineHeight() + 1;
        // The tip sits two line pitches below the title, one for the title line and one for the
        // empty line: a line height of 20 gives a pitch of 21 and a 42-pixel gap.
        assertEquals(2 * pitch, Integer.parseInt(tip[2]) - Integer.parseInt(title[2]));

        // the splash draws its touch prompt in palette 0
        drawn.clear();
        activity.onDrawFrame(gl);
        boolean prompt = false;
        for (String[] s : drawn.get(0))
            prompt |= s[0].equals(cGame.GetString(TEXT.MENU_TOUCH_SCREEN)) && Integer.parseInt(s[3]) == BITMAP_COLOR[0];
        assertTrue(prompt);
    }

    @Test
    public void paletteEscapeSwitchesTheTextColour() throws Exception
    {
        ASprite font = loadFonts();
        Graphics g = new Graphics();
        Graphics.beginFrame(854, 480);
        // The draw starts in palette 0, so the first segment must come out in BITMAP_COLOR[0].
        font.SetCurrentPalette(0);
        // as the level intro builds it: the level number in palette 2, then back to palette 1
        font.DrawString(g, cGame.GetString(TEXT.MENU_HOOKINIT_SHOWLEVEL) + "\\2" + 3 + "\\1", 427, 295, Graphics.VCENTER | Graphics.HCENTER);

        List<String[]> s = strings();
        // The escapes split the string into one draw call per colour and are not drawn themselves.
        assertEquals(2, s.size());
        assertEquals(cGame.GetString(TEXT.MENU_HOOKINIT_SHOWLEVEL), s.get(0)[0]);
        assertEquals("3", s.get(1)[0]);
        assertEquals(BITMAP_COLOR[0], Integer.parseInt(s.get(0)[3]));
        assertEquals(BITMAP_COLOR[2], Integer.parseInt(s.get(1)[3]));
        font.UpdateStringSize(cGame.GetString(TEXT.MENU_HOOKINIT_SHOWLEVEL));
        // UpdateStringSize leaves its result in static state, so each width is read right after
        // its own call.
        int w0 = ASprite.GetCurrentStringWidth();
        font.UpdateStringSize("3");
        int x0 = Integer.parseInt(s.get(0)[1]);
        // With HCENTER both segments together are centred on 427: widths 80 and 10 put the first
        // segment at 427 - 45 = 382.
        assertEquals(427 - (w0 + ASprite.GetCurrentStringWidth()) / 2, x0);
        // The second segment starts where the first ends, which shows the escapes take no width.
        assertEquals(x0 + w0, Integer.parseInt(s.get(1)[1]));
    }

    @Test
    public void wrappedPageKeepsEveryCharacterWithinTheWidth() throws Exception
    {
        ASprite font = loadFonts();
        String help = cGame.GetString(TEXT.MENU_HELP_CONTENT);
        // The first entry is the line count, followed by two entries per line, as the length check
        // below requires.
        short[] wrap = font.WraptextB(help, 560, 350);
        // More than three lines shows the help text really wraps at width 560.
        assertTrue(wrap[0] > 3);
        assertEquals(1 + wrap[0] * 2, wrap.length);

        Graphics g = new Graphics();
        Graphics.beginFrame(854, 480);
        font.DrawPageB(g, help, wrap, 427, 60, 0, 999, Graphics.TOP | Graphics.HCENTER);

        StringBuilder drawn = new StringBuilder();
        for (String[] s : strings())
        {
            font.UpdateStringSize(s[0]);
            // Each drawn line is measured again with the same font, and none may be wider than the
            // 560 wrap width.
            assertTrue(s[0], ASprite.GetCurrentStringWidth() <= 560);
            drawn.append(s[0]);
        }
        // Spaces and newlines are removed on both sides because wrapping may drop or move them,
        // while any lost or repeated character still fails the comparison.
        assertEquals(help.replace("\n", "").replace(" ", ""), drawn.toString().replace(" ", ""));
    }

    @Test
    public void aFrameOfMoreStringsThanFontTextureSlotsIsDrawn()
    {
        // A one-element array lets the anonymous subclass count into a local.
        final int[] draws = new int[1];
        GLRenderer renderer = new GLRenderer();
        renderer.initGL(new StubGL10()
        {
            public void glDrawElements(int mode, int count, int type, Buffer indices)
            {
                draws[0]++;
            }
        }, 854, 480);
        Graphics g = new Graphics();
        Graphics.beginFrame(854, 480);
        // 65 strings are meant to exceed the renderer's font texture slots, as the test name says.
        for (int i = 0; i < 65; i++)
            g.drawString("a", 0, i, Graphics.TOP | Graphics.LEFT);
        renderer.drawFrame();
        // One glDrawElements per string shows that no string was dropped once the slots ran out.
        assertEquals(65, draws[0]);
    }

    @Test
    public void animationPlayedTwiceEndsAndIsNoLongerDrawn() throws Exception
    {
        GLLibPlayer player = bubblesPlayer();
        // Animation 0 is set to play twice; the -1 used below keeps it running without end.
        player.SetAnim(0, 2);
        GLLib.g = new Graphics();
        int loop = 0;
        // loop is the length of one pass in Update's time units, 120 per frame: 5 frames give 600.
        for (int i = 0; i < player.GetNbFrame(); i++)
            loop += 40 * 3;

        // One unit before the end of the second pass, the animation is still running and sits on
        // its last frame.
        player.Update(2 * loop - 1);
        assertFalse(player.IsAnimOver());
        assertEquals(player.GetNbFrame() - 1, player.GetFrame());
        // The last unit ends the second pass.
        player.Update(1);
        assertTrue(player.IsAnimOver());
        Graphics.beginFrame(854, 480);
        player.Render();
        assertEquals(1, callCount()); // the frame's clip only

        player.SetAnim(0, -1);
        // With -1, even ten passes do not end the animation.
        player.Update(10 * loop);
        assertFalse(player.IsAnimOver());
    }

    @Test
    public void aTurnedPlayerDrawsItsModulesTurnedAboutItsPosition() throws Exception
    {
        GLLibPlayer player = bubblesPlayer();
        player.SetAnim(0, -1);
        player.SetAngle(64); // a quarter turn, clockwise on screen
        GLLib.g = new Graphics();
        Graphics.beginFrame(854, 480);
        player.Render();

        // Index 1 is the first module drawn; index 0 is the frame's clip, the single call the
        // animation test sees.
        Object call = calls()[1];
        Class<?> c = call.getClass();
        assertEquals(16, field(c, "callType").getInt(call));
        // the renderer turns positive values counter-clockwise, in half the unit
        assertEquals(-128, field(c, "rotation").getInt(call));
        // The turned module is still placed at the player's position (100,300), the centre of the
        // turn.
        assertEquals(100, field(c, "x1").getInt(call));
        assertEquals(300, field(c, "y1").getInt(call));
    }

    @Test
    public void playSoundReachesSoundPoolOnlyWhenSoundIsOn() throws Exception
    {
        // The sound steps need an Android context; the cache directory read below comes from it.
        MIDlet.setContext(RuntimeEnvironment.getApplication());
        cGame.SoundManager_Init();
        cGame.Loading_LoadStep(ILoading.LOADING_SYSTEM_SOUNDS);
        cGame.s_loadingIsMultiStep = false;
        // The execute step keeps s_loadingIsMultiStep set while it has more to do, so it repeats
        // until the flag clears.
        do
            cGame.Loading_LoadStep(ILoading.LOADING_EXECUTE_SOUND_REQUESTS);
        while (cGame.s_loadingIsMultiStep);

        ShadowSoundPool pool = shadowOf(GLLibPlayer.s_snd_pool);
        // Sound files are looked up as sndN.wav in the cache directory.
        File cache = MIDlet.getContext().getCacheDir();
        cGame.s_isSoundEnabled = true;
        cGame.PlayMusic(0, true);
        cGame.PlaySound(12);
        // Music with looping on reaches SoundPool with loop -1, a single sound with loop 0.
        assertEquals(-1, pool.getPathPlaybacks(new File(cache, "snd0.wav").getPath()).get(0).loop);
        assertEquals(0, pool.getPathPlaybacks(new File(cache, "snd12.wav").getPath()).get(0).loop);

        cGame.s_isSoundEnabled = false;
        cGame.PlaySound(3);
        // With sound off the request must not reach the pool at all.
        assertFalse(pool.wasPathPlayed(new File(cache, "snd3.wav").getPath()));
    }

    /** A player at (100,300) of the bubbles sprite, loaded as the sprite manager loads it. */
    private static GLLibPlayer bubblesPlayer()
    {
        // The sprite is read while pack /8 is open, as the sprite manager reads it.
        GLLib.Pack_Open("/8");
        ASprite bubbles = cGame.LoadSprite(DATA.SPRITES_SHUI_PAO, 1, true, true);
        GLLib.Pack_Close();
        return new GLLibPlayer(bubbles, 100, 300);
    }

    /** Loads the fonts as the system loading does (text, font pack, fonts, char map). */
    private static ASprite loadFonts() throws Exception
    {
        MIDlet.setContext(RuntimeEnvironment.getApplication());
        // The language is set before the text step reads its strings.
        cGame.s_gameLanguage = GLLang.CN;
        cGame.s_gameSprites = new ASprite[ISprites.SPR_NUM];
        // The steps run in the system loading's order: the pack opened first, text before fonts,
        // fonts before the char map, the pack closed last.
        for (int step : new int[] { ILoading.LOADING_SYSTEM_COMMON_TEXT, ILoading.LOADING_PACK_OPEN_FONT, ILoading.LOADING_SYSTEM_FONTS, ILoading.LOADING_SYSTEM_CHARMAP, ILoading.LOADING_PACK_CLOSE })
            cGame.Loading_LoadStep(step);
        return cGame.s_gameSprites[ISprites.SPR_FONT_BIG];
    }

    private static int callCount() throws Exception
    {
        // Graphics exposes its recorded calls only through private static methods, so these
        // helpers call them by reflection.
        Method m = Graphics.class.getDeclaredMethod("getRenderCallCount");
        m.setAccessible(true);
        return (Integer) m.invoke(null);
    }

    /** This frame's recorded calls. */
    private static Object[] calls() throws Exception
    {
        Method m = Graphics.class.getDeclaredMethod("getRenderCalls");
        m.setAccessible(true);
        return (Object[]) m.invoke(null);
    }

    /** The strings of this frame's type-15 calls: text, x, y, colour as 0xRRGGBB. */
    private static List<String[]> strings() throws Exception
    {
        Object[] calls = calls();
        // Fields are looked up on the array's element type, so this also works when the frame has
        // no calls.
        Class<?> c = calls.getClass().getComponentType();
        Field type = field(c, "callType"), string = field(c, "string"), x = field(c, "x1"), y = field(c, "y1"), color = field(c, "color1");
        List<String[]> r = new ArrayList<String[]>();
        // Only the first callCount() entries belong to this frame, so the loop stops there instead
        // of at the array's length.
        for (int i = 0; i < callCount(); i++)
        {
            if (type.getInt(calls[i]) != 15)
                continue;
            int abgr = color.getInt(calls[i]);
            // The colour is stored with red in the low byte; swapping the low and third bytes and
            // dropping alpha gives 0xRRGGBB, so 0xFF3D505D becomes 0x5D503D.
            int rgb = ((abgr & 0xFF) << 16) | (abgr & 0xFF00) | ((abgr >> 16) & 0xFF);
            r.add(new String[] { (String) string.get(calls[i]), "" + x.getInt(calls[i]), "" + y.getInt(calls[i]), "" + rgb });
        }
        return r;
    }

    private static Field field(Class<?> c, String name) throws Exception
    {
        // getDeclaredField sees only fields declared on that class, not inherited ones.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
