import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The engine under cGame: one game frame per paint (update, then paint), keys latched between
 * frames, drawing helpers on the static g, resource packs, memory accessors, math, text and saved
 * records. Everything the game calls is static except Init, Pause and Resume.
 */
public abstract class GLLib extends Canvas
{
	//--- Frame ---

	/** The current frame's Graphics. */
	public static Graphics g;

	/** Milliseconds since the previous frame. */
	public static int s_game_frameDT;

	/** Raised after an interruption (pause, resume) so the next painted frame redraws all. */
	public static boolean s_game_interruptNotify;

	public static MIDlet s_application;

	public static GLLib s_gllib_instance;

	private static Display s_game_display;
	private static long s_game_lastFrameTime;
	/**
	 * -1 means no custom sleep time.
	 */
	private static int s_game_customSleepTime = -1;
	private static boolean s_game_isPaused;
	private static boolean s_game_isQuitting;

	//--- Keys ---

	/** Raw key codes and the game keys they map to, in parallel. */
	private static int[] s_keys_raw = new int[32];
	private static int[] s_keys_game = new int[32];
	private static int s_keys_count;

	/** Bit k stands for game key k. Accumulated since the last frame by the key events. */
	private static int s_keys_pressedAcc;
	private static int s_keys_releasedAcc;
	private static int s_keys_down;

	/** The edges and held keys of the current frame. */
	private static int s_keys_pressed;
	private static int s_keys_released;
	private static int s_keys_held;

	//--- Drawing ---

	private static int s_alphaRect_color;

	//--- Packs ---

	private static byte[] s_pack_data;
	private static int s_pack_count;

	/** The media types of pack "/0", one per sound: entry i is the MIME type of sound i. */
	public static String[] s_pack_mimeTypes;

	//--- Math ---

	/** Cosine of 256 angle units per turn and square roots of 0..255, both in math_fixedPointBase. */
	private static int[] s_math_cosTable;
	private static int[] s_math_sqrtTable;

	//--- Text ---

	private static String s_text_encoding = "UTF-8";
	private static String[] s_text_strings;

	/** The placeholder in a text that StringFormat replaces. */
	private static final String s_text_formatToken = "%s";

	/** Language codes in the order of GLLang. */
	private static final String[] s_text_languageCodes = {"EN", "DE", "FR", "IT", "ES", "BR", "PT", "JP", "CN", "KR", "RU", "TR", "PL", "CZ", "NL"};

	static
	{
		// Game keys are bit positions in 32-bit masks, so they must lie in 1..31; 0 means "not
		// mapped". The table holds at most 32 raw codes.
		Game_KeySetKeyCode(false, GLLibConfig.keycodeUp, cGame.DEF.KEY_UP);
		Game_KeySetKeyCode(false, GLLibConfig.keycodeDown, cGame.DEF.KEY_DOWN);
		Game_KeySetKeyCode(false, GLLibConfig.keycodeLeft, cGame.DEF.KEY_LEFT);
		Game_KeySetKeyCode(false, GLLibConfig.keycodeRight, cGame.DEF.KEY_RIGHT);
		Game_KeySetKeyCode(false, GLLibConfig.keycodeFire, cGame.DEF.KEY_A);
		for (int i = 0; i < 10; i++)
		{
			// The digit characters map to KEY_0..KEY_9, which must be consecutive.
			Game_KeySetKeyCode(false, '0' + i, cGame.DEF.KEY_0 + i);
		}
		Game_KeySetKeyCode(false, '*', cGame.DEF.KEY_B);
		Game_KeySetKeyCode(false, '#', cGame.DEF.KEY_C);
		Game_KeySetKeyCode(false, GLLibConfig.keycodeLeftSoftkey, cGame.DEF.KEY_SOFT_LEFT);
		Game_KeySetKeyCode(false, GLLibConfig.keycodeRightSoftkey, cGame.DEF.KEY_SOFT_RIGHT);
	}

	protected GLLib(Object app, Object display)
	{
		s_application = (MIDlet)app;
		s_game_display = (Display)display;
		s_gllib_instance = this;
	}

	abstract void Game_update() throws Exception;

	abstract void Game_Run() throws Exception;

	//--------------------------------------------------------------------------------------------
	// Lifecycle and frame
	//--------------------------------------------------------------------------------------------

	public void Init()
	{
		s_game_isPaused = false;
		Display.getDisplay(s_application).setCurrent(this);
	}

	public void Pause()
	{
		s_game_isPaused = true;
		s_game_interruptNotify = true;
	}

	public void Resume()
	{
		s_game_isPaused = false;
		s_game_interruptNotify = true;
		// A zero time makes the first frame after resuming use the nominal frame time instead of
		// the whole length of the pause.
		s_game_lastFrameTime = 0;
	}

	public static void Quit()
	{
		// destroyApp calls Quit again once notifyDestroyed has finished the activity.
		if (s_game_isQuitting)
			return;
		s_game_isQuitting = true;
		s_game_isPaused = true;
		s_application.notifyDestroyed();
	}

	public void hideNotify()
	{
		s_game_interruptNotify = true;
	}

	public void showNotify()
	{
		s_game_interruptNotify = true;
		s_game_lastFrameTime = 0;
	}

	/** ms > 0 sleeps that long after each frame; -1 goes back to the FPSLimiter rate. */
	public static void SetCustomSleepTime(int ms)
	{
		s_game_customSleepTime = ms;
	}

	/**
	 * One whole game frame: frame time, latched keys, Game_Run (update), then Game_update (paint)
	 * on the given Graphics, then a sleep that holds the frame rate.
	 */
	protected void paint(Graphics graphics)
	{
		long frameStart = System.currentTimeMillis();
		// For example, FPSLimiter = 20 gives 50 ms per frame (integer division).
		int frameTime = 1000 / GLLibConfig.FPSLimiter;

		if (!s_game_isPaused)
		{
			if (s_game_lastFrameTime == 0)
				s_game_frameDT = frameTime;
			else
				s_game_frameDT = (int)(frameStart - s_game_lastFrameTime);
			s_game_lastFrameTime = frameStart;

			// Keys are latched before Game_Run so that one frame sees one consistent key state.
			Keys_Latch();
			try
			{
				Game_Run();
			}
			catch (Exception e)
			{
				// An exception is only logged; the frame carries on and the next paint runs
				// normally.
				e.printStackTrace();
				Dbg("Exception in Game_Run: " + e);
			}
			// Edges are cleared before Game_update, so WasKeyPressed and WasAnyKeyReleased report
			// nothing during painting.
			s_keys_pressed = 0;
			s_keys_released = 0;

			// g belongs to this paint call; the static drawing and clip helpers are only usable
			// inside Game_update.
			g = graphics;
			try
			{
				Game_update();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Dbg("Exception in Game_update: " + e);
			}
			// Cleared only after a full painted frame, so that frame can redraw everything.
			s_game_interruptNotify = false;
		}

		int sleep;
		// A custom sleep time replaces the limiter whatever the frame cost; a paused game still
		// sleeps each paint.
		if (GLLibConfig.allowCustomSleepTime && s_game_customSleepTime > 0)
			sleep = s_game_customSleepTime;
		else
			sleep = frameTime - (int)(System.currentTimeMillis() - frameStart);
		if (sleep > 0)
		{
			try
			{
				Thread.sleep(sleep);
			}
			catch (InterruptedException e)
			{
				// The interrupt flag is set again so code further up still sees it.
				Thread.currentThread().interrupt();
			}
		}
	}

	//--------------------------------------------------------------------------------------------
	// Keys
	//--------------------------------------------------------------------------------------------

	/** Adds (or replaces) the game key a raw key code stands for. */
	public static void Game_KeySetKeyCode(boolean flag, int keyCode, int gameKey)
	{
		// A code that is already mapped is overwritten, so codes never repeat in the table.
		for (int i = 0; i < s_keys_count; i++)
		{
			if (s_keys_raw[i] == keyCode)
			{
				s_keys_game[i] = gameKey;
				return;
			}
		}
		s_keys_raw[s_keys_count] = keyCode;
		s_keys_game[s_keys_count] = gameKey;
		s_keys_count++;
	}

	private static int Keys_GetGameKey(int keyCode)
	{
		for (int i = 0; i < s_keys_count; i++)
		{
			if (s_keys_raw[i] == keyCode)
				return s_keys_game[i];
		}
		// 0 means unmapped, and such events are ignored by keyPressed and keyReleased.
		return 0;
	}

	public void keyPressed(int keyCode)
	{
		int key = Keys_GetGameKey(keyCode);
		if (key == 0)
			return;
		s_keys_pressedAcc |= 1 << key;
		s_keys_down |= 1 << key;
	}

	public void keyReleased(int keyCode)
	{
		int key = Keys_GetGameKey(keyCode);
		if (key == 0)
			return;
		s_keys_releasedAcc |= 1 << key;
		s_keys_down &= ~(1 << key);
	}

	/** Takes the key events since the last frame as this frame's edges. */
	private static void Keys_Latch()
	{
		s_keys_pressed = s_keys_pressedAcc;
		s_keys_released = s_keys_releasedAcc;
		// A key pressed and released between two frames still counts as held in this one.
		s_keys_held = s_keys_down | s_keys_pressedAcc;
		s_keys_pressedAcc = 0;
		s_keys_releasedAcc = 0;
	}

	/** The lowest game key in the mask, or -1 for none (CheatUnlockUpdate tests -1 as "no key"). */
	private static int Keys_First(int mask)
	{
		// Starts at 1 because bit 0 is never set.
		for (int k = 1; k < 32; k++)
		{
			if ((mask & (1 << k)) != 0)
				return k;
		}
		return cGame.DEF.KEY_NONE;
	}

	public static int WasAnyKeyPressed()
	{
		// When several keys were pressed, the lowest game key is reported.
		return Keys_First(s_keys_pressed);
	}

	public static int WasAnyKeyReleased()
	{
		return Keys_First(s_keys_released);
	}

	public static boolean WasKeyPressed(int gameKey)
	{
		return (s_keys_pressed & (1 << gameKey)) != 0;
	}

	public static int IsAnyKeyDown()
	{
		return Keys_First(s_keys_held);
	}

	public static boolean IsKeyDown(int gameKey)
	{
		return (s_keys_held & (1 << gameKey)) != 0;
	}

	public static void ResetKey()
	{
		s_keys_pressedAcc = 0;
		s_keys_releasedAcc = 0;
		// Keys held right now also count as up until they are pressed again.
		s_keys_down = 0;
		s_keys_pressed = 0;
		s_keys_released = 0;
		s_keys_held = 0;
	}

	//--------------------------------------------------------------------------------------------
	// Screen and clip
	//--------------------------------------------------------------------------------------------

	public static int GetScreenWidth()
	{
		return GLLibConfig.screenWidth;
	}

	public static int GetScreenHeight()
	{
		return GLLibConfig.screenHeight;
	}

	/** The activity scales touches to the logical screen, so the real size is the same. */
	public static int GetRealWidth()
	{
		return GLLibConfig.screenWidth;
	}

	public static int GetRealHeight()
	{
		return GLLibConfig.screenHeight;
	}

	public static void SetClip(int x, int y, int w, int h)
	{
		g.setClip(x, y, w, h);
	}

	public static int GetClipX()
	{
		return g.getClipX();
	}

	public static int GetClipY()
	{
		return g.getClipY();
	}

	public static int GetClipWidth()
	{
		return g.getClipWidth();
	}

	public static int GetClipHeight()
	{
		return g.getClipHeight();
	}

	//--------------------------------------------------------------------------------------------
	// Drawing helpers on g
	//--------------------------------------------------------------------------------------------

	/** The alpha byte is dropped (MIDP setColor). */
	public static void SetColor(int argb)
	{
		g.setColor(argb);
	}

	public static void FillRect(int x, int y, int w, int h)
	{
		g.fillRect(x, y, w, h);
	}

	public static void DrawRect(int x, int y, int w, int h)
	{
		g.drawRect(x, y, w, h);
	}

	public static void DrawLine(int x1, int y1, int x2, int y2)
	{
		g.drawLine(x1, y1, x2, y2);
	}

	public static void FillTriangle(int x1, int y1, int x2, int y2, int x3, int y3)
	{
		g.fillTriangle(x1, y1, x2, y2, x3, y3);
	}

	/**
	 * Opaque gradient. direction is the anchor edge that gets color1 (BOTTOM 32, TOP 16, RIGHT 8,
	 * LEFT 4); color0 is at the opposite edge.
	 */
	public static void DrawGradientRect(int x, int y, int w, int h, int color0, int color1, int direction)
	{
		// Alpha is forced to 0xFF on both colours.
		DrawAlphaGradientRect(x, y, w, h, color0 | 0xFF000000, color1 | 0xFF000000, direction);
	}

	/** As DrawGradientRect, with the alpha of both colours kept. */
	public static void DrawAlphaGradientRect(int x, int y, int w, int h, int argb0, int argb1, int direction)
	{
		// Any direction other than BOTTOM, TOP or RIGHT is treated as LEFT.
		if (direction == Graphics.BOTTOM)
			g.fillGradient(x, y, w, h, argb0, argb1, true);
		else if (direction == Graphics.TOP)
			g.fillGradient(x, y, w, h, argb1, argb0, true);
		else if (direction == Graphics.RIGHT)
			g.fillGradient(x, y, w, h, argb0, argb1, false);
		else
			g.fillGradient(x, y, w, h, argb1, argb0, false);
	}

	public static void AlphaRect_SetColor(int argb)
	{
		s_alphaRect_color = argb;
	}

	/** Fills the rectangle blended with the AlphaRect colour; the current colour is kept. */
	public static void AlphaRect_Draw(Graphics gr, int x, int y, int w, int h)
	{
		int color = gr.getColor();
		gr.setARGBColor(s_alphaRect_color);
		gr.fillRect(x, y, w, h);
		gr.setColor(color);
	}

	/** A pixel effect for the following draws: every GLLibConfig.pfx_* switch is off here. */
	public static void PFX_EnableEffect(int effectId)
	{
	}

	public static void Vibrate(int durationMs)
	{
		s_game_display.vibrate(durationMs);
	}

	public static void Dbg(String msg)
	{
		System.out.println("[Dbg] " + msg);
	}

	//--------------------------------------------------------------------------------------------
	// Packs: the classpath resource "/N" is a u16 entry count, count+1 u32 offsets counted from
	// the end of the offset table, then the entries (big-endian).
	//--------------------------------------------------------------------------------------------

	public static void Pack_Open(String packName)
	{
		// Only one pack is open at a time: opening a pack replaces the previous data, and the
		// loaders below close it when done.
		InputStream in = GLLib.class.getResourceAsStream(packName);
		if (in == null)
			throw new RuntimeException("Pack not found: " + packName);
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0)
			{
				out.write(buffer, 0, n);
			}
			s_pack_data = out.toByteArray();
			// Signed read, masked to 0..65535.
			s_pack_count = Mem_GetShort(s_pack_data, 0) & 0xFFFF;
		}
		catch (IOException e)
		{
			throw new RuntimeException("Pack not readable: " + packName, e);
		}
		finally
		{
			try
			{
				in.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	public static void Pack_Close()
	{
		s_pack_data = null;
		s_pack_count = 0;
	}

	private static int Pack_GetOffset(int index)
	{
		// For example, with 3 entries the offsets take bytes 2..17 and offset 0 means byte 18. The
		// count + 1 offsets let entry i end where entry i + 1 starts.
		return 2 + (s_pack_count + 1) * 4 + Mem_GetInt(s_pack_data, 2 + index * 4);
	}

	/** Entry index of the open pack, as a new array of the entry's length. */
	public static byte[] Pack_ReadData(int index)
	{
		if (index < 0 || index >= s_pack_count)
			throw new ArrayIndexOutOfBoundsException("Pack entry " + index + " of " + s_pack_count);
		int start = Pack_GetOffset(index);
		int end = Pack_GetOffset(index + 1);
		// A new array, so the entry stays usable after Pack_Close.
		byte[] data = new byte[end - start];
		System.arraycopy(s_pack_data, start, data, 0, data.length);
		return data;
	}

	/** An entry of a type byte (0 int, 1 short, 2 byte), a u16 length and the elements. */
	public static Object Pack_ReadArray(int index)
	{
		byte[] data = Pack_ReadData(index);
		// Any type other than 0 or 1 is read as bytes.
		int type = data[0];
		int length = Mem_GetShort(data, 1) & 0xFFFF;
		if (type == DATA.ARRAY_INT)
		{
			int[] array = new int[length];
			for (int i = 0; i < length; i++)
			{
				array[i] = Mem_GetInt(data, 3 + i * 4);
			}
			return array;
		}
		if (type == DATA.ARRAY_SHORT)
		{
			short[] array = new short[length];
			for (int i = 0; i < length; i++)
			{
				array[i] = Mem_GetShort(data, 3 + i * 2);
			}
			return array;
		}
		byte[] array = new byte[length];
		System.arraycopy(data, 3, array, 0, length);
		return array;
	}

	/** Loads the sounds' MIME types: each entry of the pack is one type, in UTF-8. */
	public static void Pack_LoadMIME(String packName) throws Exception
	{
		Pack_Open(packName);
		s_pack_mimeTypes = new String[s_pack_count];
		for (int i = 0; i < s_pack_mimeTypes.length; i++)
		{
			s_pack_mimeTypes[i] = new String(Pack_ReadData(i), "UTF-8");
		}
		Pack_Close();
	}

	//--------------------------------------------------------------------------------------------
	// Memory (big-endian)
	//--------------------------------------------------------------------------------------------

	public static byte Mem_GetByte(byte[] data, int offset)
	{
		return data[offset];
	}

	public static short Mem_GetShort(byte[] data, int offset)
	{
		// Signed result; callers mask with 0xFFFF for counts and lengths.
		return (short)(((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
	}

	public static void Mem_SetShort(byte[] data, int offset, short value)
	{
		data[offset] = (byte)(value >> 8);
		data[offset + 1] = (byte)value;
	}

	private static int Mem_GetInt(byte[] data, int offset)
	{
		return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16)
			| ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
	}

	//--------------------------------------------------------------------------------------------
	// Math
	//--------------------------------------------------------------------------------------------

	/** Reads the cosine and square-root tables (Pack_ReadArray entries) of the math pack. */
	public static void Math_Init(String packName, int cosIndex, int sqrtIndex) throws Exception
	{
		Pack_Open(packName);
		// The casts fail unless both entries have type 0 (int).
		s_math_cosTable = (int[])Pack_ReadArray(cosIndex);
		s_math_sqrtTable = (int[])Pack_ReadArray(sqrtIndex);
		Pack_Close();
	}

	public static int Math_IntToFixedPoint(int v)
	{
		return v << GLLibConfig.math_fixedPointBase;
	}

	public static int Math_FixedPointToInt(int fp)
	{
		return fp >> GLLibConfig.math_fixedPointBase;
	}

	/** Rectangles as (left, top, right, bottom); touching edges count as overlapping. */
	public static boolean Math_RectIntersect(int ax0, int ay0, int ax1, int ay1, int bx0, int by0, int bx1, int by1)
	{
		// Inclusive on all sides: (0,0,5,5) and (5,0,9,5) share the edge x = 5 and intersect.
		return ax0 <= bx1 && bx0 <= ax1 && ay0 <= by1 && by0 <= ay1;
	}

	/** Rectangles as {xMin, yMin, xMax, yMax}. */
	public static boolean Math_RectIntersect(int[] a, int[] b)
	{
		return Math_RectIntersect(a[0], a[1], a[2], a[3], b[0], b[1], b[2], b[3]);
	}

	//--------------------------------------------------------------------------------------------
	// Text: a text entry is a u16 string count, then each string as a u16 byte length and its
	// bytes in the text encoding.
	//--------------------------------------------------------------------------------------------

	public static void Text_SetEncoding(String enc)
	{
		s_text_encoding = enc;
	}

	/** Replaces the current strings with entry index of the text pack. */
	public static void Text_LoadTextFromPack(String packName, int index) throws Exception
	{
		Pack_Open(packName);
		byte[] data = Pack_ReadData(index);
		Pack_Close();

		int count = Mem_GetShort(data, 0) & 0xFFFF;
		String[] strings = new String[count];
		int offset = 2;
		for (int i = 0; i < count; i++)
		{
			int length = Mem_GetShort(data, offset) & 0xFFFF;
			// The length is in bytes of the encoding, not in characters.
			strings[i] = new String(data, offset + 2, length, s_text_encoding);
			offset += 2 + length;
		}
		// Set only after every string has been decoded, so a failure keeps the previous strings.
		s_text_strings = strings;
	}

	public static String Text_GetString(int id)
	{
		return s_text_strings[id];
	}

	public static String Text_GetLanguageAsString(int lang)
	{
		return s_text_languageCodes[lang];
	}

	public static String Text_FormatNumber(int number, int lang)
	{
		return Integer.toString(number);
	}

	/** The template with its "%s" replaced by arg. */
	public static String StringFormat(String template, String arg)
	{
		// Only the first "%s" is replaced; without one the template comes back unchanged.
		int at = template.indexOf(s_text_formatToken);
		if (at < 0)
			return template;
		return template.substring(0, at) + arg + template.substring(at + s_text_formatToken.length());
	}

	//--------------------------------------------------------------------------------------------
	// Records: one file per record store in the app's private storage
	//--------------------------------------------------------------------------------------------

	private static File Rms_GetFile(String recordStoreName)
	{
		return new File(MIDlet.getContext().getFilesDir(), recordStoreName);
	}

	/** The saved bytes, or null when nothing is saved. */
	public static byte[] Rms_Read(String recordStoreName) throws Exception
	{
		File file = Rms_GetFile(recordStoreName);
		if (!file.exists())
			return null;
		// Reads until the array is full or the stream ends; a short read leaves zeros at the tail.
		byte[] data = new byte[(int)file.length()];
		FileInputStream in = new FileInputStream(file);
		try
		{
			int read = 0;
			while (read < data.length)
			{
				int n = in.read(data, read, data.length - read);
				if (n < 0)
					break;
				read += n;
			}
		}
		finally
		{
			in.close();
		}
		return data;
	}

	public static void Rms_Write(String recordStoreName, byte[] data)
	{
		try
		{
			// The file is truncated, so each write replaces the whole record. Failures are logged,
			// never thrown.
			FileOutputStream out = new FileOutputStream(Rms_GetFile(recordStoreName));
			try
			{
				out.write(data);
			}
			finally
			{
				out.close();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			Dbg("Rms_Write " + recordStoreName + ": " + e);
		}
	}
}
