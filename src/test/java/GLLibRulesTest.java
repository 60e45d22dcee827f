/*
 * Exercises GLLib's statics through a minimal subclass whose Game_Run copies the key queries into
 * static fields, so a test can see what one frame's game logic observed after frame() drives
 * paint. The tests cover key edges latched between frames, raw codes mapped to game keys, pack
 * entries and arrays, inclusive rectangle tests and signed big-endian shorts.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** GLLib's own rules: keys latched between frames, pack entries, rectangles, big-endian shorts. */
public class GLLibRulesTest
{
	/** What Game_Run saw of the keys in the last frame. */
	static int pressed, released, down;
	/**
	 * Overwritten on every frame, so each assertion reads only the frame just run.
	 */
	static boolean fireDown;

	static final class Game extends GLLib
	{
		Game()
		{
			super(null, null);
		}

		/**
		 * Edges are read here because, as the first test asserts, they are already cleared once
		 * Game_Run returns.
		 */
		void Game_Run()
		{
			pressed = WasAnyKeyPressed();
			released = WasAnyKeyReleased();
			down = IsAnyKeyDown();
			fireDown = IsKeyDown(cGame.DEF.KEY_A);
		}

		void Game_update()
		{
		}

		void frame()
		{
			// A null Graphics is enough, as these tests check only what Game_Run recorded.
			paint(null);
		}
	}

	@Test
	public void keyEdgesLastOneFrameAndHeldKeysStayDown()
	{
		Game game = new Game();
		// Key state is static, so it is reset to keep presses from earlier tests out of this one.
		GLLib.ResetKey();

		game.keyPressed(GLLibConfig.keycodeFire);
		game.frame();
		assertEquals(cGame.DEF.KEY_A, pressed);
		assertTrue(fireDown);
		assertTrue(GLLib.IsKeyDown(cGame.DEF.KEY_A));
		// The held state survives Game_Run, while the press edge has already been cleared.
		assertFalse("edges are cleared after Game_Run", GLLib.WasKeyPressed(cGame.DEF.KEY_A));

		game.frame();
		assertEquals(cGame.DEF.KEY_NONE, pressed);
		assertEquals(cGame.DEF.KEY_A, down);

		game.keyReleased(GLLibConfig.keycodeFire);
		game.frame();
		assertEquals(cGame.DEF.KEY_A, released);
		assertEquals(cGame.DEF.KEY_NONE, down);

		// pressed and released between two frames: both edges, held in that frame only
		game.keyPressed('7');
		// Press and release before any frame: the frame still sees both edges and the key as down
		// once.
		game.keyReleased('7');
		game.frame();
		assertEquals(cGame.DEF.KEY_7, pressed);
		assertEquals(cGame.DEF.KEY_7, released);
		assertEquals(cGame.DEF.KEY_7, down);
		game.frame();
		assertEquals(cGame.DEF.KEY_NONE, down);
	}

	@Test
	public void addedRawCodesMapToGameKeysAndUnknownCodesAreIgnored()
	{
		Game game = new Game();
		GLLib.ResetKey();
		// Raw code 23 now maps to KEY_5.
		GLLib.Game_KeySetKeyCode(false, 23, cGame.DEF.KEY_5);

		game.keyPressed(23);
		// 9999 has no mapping, so pressed stays KEY_5 alone.
		game.keyPressed(9999);
		game.frame();
		assertEquals(cGame.DEF.KEY_5, pressed);

		// ResetKey drops held keys, so the next frame sees nothing down without any release.
		GLLib.ResetKey();
		game.frame();
		assertEquals(cGame.DEF.KEY_NONE, down);
	}

	@Test
	public void packEntriesAndArraysComeBackWithTheirLengthAndType()
	{
		GLLib.Pack_Open("/1");
		assertEquals(384, GLLib.Pack_ReadData(2).length);
		int[] cos = (int[])GLLib.Pack_ReadArray(0);
		GLLib.Pack_Close();
		GLLib.Pack_Close();

		assertEquals(256, cos.length);
		// The table holds 256 steps per turn, scaled by 256: index 64, a quarter turn, gives 0,
		// and index 128, a half turn, gives -256.
		assertEquals(256, cos[0]);
		assertEquals(0, cos[64]);
		assertEquals(-256, cos[128]);
	}

	@Test(expected = RuntimeException.class)
	public void openingAMissingPackFails()
	{
		GLLib.Pack_Open("/no-such-pack");
	}

	@Test
	public void rectanglesIntersectWhenTheyOverlapOrTouch()
	{
		assertTrue(GLLib.Math_RectIntersect(0, 0, 10, 10, 5, 5, 20, 20));
		// Edges touching at x 10 count as an overlap, while a gap starting at 11 does not, so the
		// bounds are inclusive.
		assertTrue(GLLib.Math_RectIntersect(0, 0, 10, 10, 10, 0, 20, 10));
		assertFalse(GLLib.Math_RectIntersect(0, 0, 10, 10, 11, 0, 20, 10));
		assertFalse(GLLib.Math_RectIntersect(0, 0, 854, 480, -40, 100, -1, 140));
		assertTrue(GLLib.Math_RectIntersect(new int[] {0, 0, 10, 10}, new int[] {-5, -5, 0, 0}));
		assertFalse(GLLib.Math_RectIntersect(new int[] {0, 0, 10, 10}, new int[] {0, 11, 10, 20}));
	}

	@Test
	public void shortsAreBigEndianAndSigned()
	{
		byte[] data = new byte[3];
		GLLib.Mem_SetShort(data, 1, (short)-2);
		// -2 is 0xFFFE, stored high byte first from offset 1, leaving offset 0 at zero;
		// Mem_GetByte reads 0xFF back as signed -1.
		assertArrayEquals(new byte[] {0, (byte)0xFF, (byte)0xFE}, data);
		assertEquals(-2, GLLib.Mem_GetShort(data, 1));
		assertEquals(-1, GLLib.Mem_GetByte(data, 1));
	}
}
