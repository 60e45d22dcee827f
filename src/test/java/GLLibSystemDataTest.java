/*
 * Runs cGame's loading steps for the common text and for reading the saved records, each test
 * starting with both record files deleted and language and sound set as the init state sets them.
 * One test looks strings up by id; the other checks that with nothing saved the defaults load and
 * both records get written.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.microedition.midlet.MIDlet;

import com.palmlink.fish2.PortTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The system loading's text and settings steps, run through cGame's own loading code on the
 * generated packs.
 */
@RunWith(PortTestRunner.class)
public class GLLibSystemDataTest
{
	@Before
	public void setUp()
	{
		// The context must be set first, since the files directory is reached through MIDlet.
		MIDlet.setContext(RuntimeEnvironment.getApplication());
		new File(MIDlet.getContext().getFilesDir(), "PALMLINK_FISH").delete();
		new File(MIDlet.getContext().getFilesDir(), "GAME_DATA").delete();
		// as STATE_INIT sets them
		cGame.s_gameLanguage = GLLang.CN;
		cGame.s_isSoundEnabled = true;
	}

	@Test
	public void textStepLoadsTheChineseStringsById() throws Exception
	{
		cGame.Loading_LoadStep(ILoading.LOADING_SYSTEM_COMMON_TEXT);

		assertEquals("点击屏幕开始", cGame.GetString(TEXT.MENU_TOUCH_SCREEN));
		assertEquals("小提示", cGame.GetString(TEXT.MENU_NOTE));
		assertTrue(cGame.GetString(TEXT.MENU_LEVEL_STR1).startsWith("第一关"));
		assertTrue(cGame.GetString(TEXT.MENU_LEVEL_STR15).startsWith("第十五关"));
		// An id with no text gives an empty string.
		assertEquals("", cGame.GetString(42));
		assertTrue(GLLib.StringFormat(cGame.GetString(TEXT.MENU_ABOUT_CONTENT), "1.0.0").contains("版本 1.0.0"));
	}

	@Test
	public void firstStartWithNothingSavedGetsTheDefaults() throws Exception
	{
		// Set false first, so the assertion proves the RMS step sets it.
		cGame.s_isFirstLaunch = false;
		cGame.Loading_LoadStep(ILoading.LOADING_READ_RMS);
		cGame.RMS_gameData_Load();

		assertTrue(cGame.s_isFirstLaunch);
		assertTrue(cGame.s_isSoundEnabled);
		assertTrue(cGame.s_Level_unlock[0]);
		assertFalse(cGame.s_Level_unlock[1]);
		assertArrayEquals(new int[15], cGame.mScoreRecord);
		assertArrayEquals(new int[15], cGame.mStarRecord);
		// both records now exist
		assertEquals(6, GLLib.Rms_Read("PALMLINK_FISH").length);
		assertEquals(315, GLLib.Rms_Read("GAME_DATA").length);
	}
}
