import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.palmlink.fish2.PortTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The screens around a level, driven through the activity as a user would: level select (7), the
 * pause menu (11), the score screen (102), the saved progress and the hidden cheats. Positions come
 * from the GUI layers: level n's button (layer 4), the pause menu's rows (layer 10: x 75, y 105,
 * 195, 285, 375; resume tab 175,235), the score buttons (layer 12: y 390, x 277, 427, 577), the
 * yes/no zones of the question (362,283 and 482,283) and the pause icon (World.touch_init).
 */
@RunWith(PortTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class AroundLevelTest
{
    /**
     * Pause menu rows. These must move with layer 10 if it changes.
     */
    private static final int ROW_X = 75, RESTART_Y = 105, CHOOSE_Y = 195, HELP_Y = 285, SOUND_Y = 375;
    private static final int SCORE_Y = 390, SCORE_CHOOSE_X = 277, REPLAY_X = 427, NEXT_X = 577;

    private final GameDriver _game = new GameDriver();

    /**
     * The cheat flags are static in cGame and would carry over into the next test if left on.
     */
    @After
    public void cheatsOff()
    {
        cGame.OpenCheatInSplash = false;
        cGame.cheatUnlocked = false;
        cGame.s_cheatIsInvincible = false;
    }

    @Test
    public void levelSelectOpensOnlyUnlockedLevelsAndBackLeads()
    {
        toLevelSelect();
        // A fresh game opens only level 1 and has no stars.
        assertTrue(cGame.s_Level_unlock[0]);
        assertFalse(cGame.s_Level_unlock[1]);
        assertEquals(0, cGame.mStarTotal);
        _game.tap(levelX(2), levelY(2)); // locked
        _game.run(600);
        assertEquals(IStates.STATE_LEVEL_CHOOSE, cGame.s_stateCurrent);
        _game.tap(30, 450); // the back soft key
        assertEquals(IStates.STATE_MENU_MAIN, _game.runUntilState(IStates.STATE_MENU_MAIN, 2000));
    }

    @Test
    public void pauseMenuHelpSoundResumeRestartAndBackToLevelSelect()
    {
        toFishing(0);
        pause();
        // keys skip the help item (disabled bit in MENU_INGAME_DEF)
        ArrayList<Integer> seen = new ArrayList<Integer>();
        // Four downs are enough to pass every row of the menu.
        for (int i = 0; i < 4; i++)
        {
            _game.key(KeyEvent.KEYCODE_DPAD_DOWN);
            seen.add(cGame.s_menuSelection);
        }
        assertFalse(seen.contains(2));
        _game.tap(ROW_X, HELP_Y);
        assertTrue(cGame.is_showIGMHelp);
        _game.tap(ROW_X, HELP_Y);
        assertFalse(cGame.is_showIGMHelp);
        _game.tap(ROW_X, SOUND_Y);
        assertFalse(cGame.s_isSoundEnabled);
        _game.tap(ROW_X, SOUND_Y);
        assertTrue(cGame.s_isSoundEnabled);
        _game.tap(175, 235); // the resume tab: the panel slides out
        assertEquals(IStates.STATE_DIAOYU, _game.runUntilState(IStates.STATE_DIAOYU, 3000));
        pause();
        // Back closes the pause menu, the same as the resume tab.
        _game.key(KeyEvent.KEYCODE_BACK);
        assertEquals(IStates.STATE_DIAOYU, _game.runUntilState(IStates.STATE_DIAOYU, 3000));

        pause();
        _game.tap(ROW_X, RESTART_Y);
        assertEquals(IStates.STATE_HOOKINIT, _game.runUntilState(IStates.STATE_HOOKINIT, 3000));
        // A tap at the screen centre moves from HOOKINIT to fishing (STATE_DIAOYU).
        _game.tap(427, 240);
        assertEquals(IStates.STATE_DIAOYU, _game.runUntilState(IStates.STATE_DIAOYU, 2000));
        _game.run(300);

        pause();
        _game.tap(ROW_X, CHOOSE_Y);
        _game.run(300);
        assertTrue(cGame.s_overlayIsActive);
        assertEquals(113, cGame.s_overlayID);
        _game.tap(482, 283); // no
        _game.run(300);
        assertFalse(cGame.s_overlayIsActive);
        assertEquals(IStates.STATE_MENU_INGAME, cGame.s_stateCurrent);
        _game.tap(ROW_X, CHOOSE_Y);
        _game.run(300);
        _game.tap(362, 283); // yes
        // Yes passes through a loading screen on the way to level select.
        assertEquals(IStates.STATE_LOADING, _game.runUntilState(IStates.STATE_LOADING, 2000));
        assertEquals(IStates.STATE_LEVEL_CHOOSE, _game.runUntilState(IStates.STATE_LEVEL_CHOOSE, 10000));
    }

    @Test
    public void scoreScreenKeepsTheBestAndItsButtonsLeadOn() throws Exception
    {
        toFishing(0);
        // The recorded best is checked to exceed the 5000 catch score, so scoreAllInLevel adds
        // more than the catch.
        win(5000);
        assertTrue(cGame.s_Level_unlock[1]);
        int best = cGame.mScoreRecord[0];
        assertEquals(privateInt("scoreAllInLevel"), best);
        assertTrue(best > 5000);
        assertEquals(2, cGame.mStarRecord[0]);

        _game.tap(REPLAY_X, SCORE_Y);
        assertEquals(IStates.STATE_HOOKINIT, _game.runUntilState(IStates.STATE_HOOKINIT, 3000));
        _game.tap(427, 240);
        assertEquals(IStates.STATE_DIAOYU, _game.runUntilState(IStates.STATE_DIAOYU, 2000));
        _game.run(300);
        // A replay with a lower score must not replace the best score or the stars.
        win(0);
        assertEquals(best, cGame.mScoreRecord[0]);
        assertEquals(2, cGame.mStarRecord[0]);

        _game.tap(NEXT_X, SCORE_Y);
        assertEquals(IStates.STATE_LOADING, _game.runUntilState(IStates.STATE_LOADING, 2000));
        // Loading level 2 can take long, hence the 20 s bound.
        assertEquals(IStates.STATE_HOOKINIT, _game.runUntilState(IStates.STATE_HOOKINIT, 20000));
        assertEquals(1, World.smCurrentLevel);
        _game.tap(427, 240);
        assertEquals(IStates.STATE_DIAOYU, _game.runUntilState(IStates.STATE_DIAOYU, 2000));
        _game.run(300);
        // Forces a loss the same way win() forces a win.
        World.gamefail = true;
        assertEquals(IStates.STATE_SHOWSCORE, _game.runUntilState(IStates.STATE_SHOWSCORE, 2000));
        _game.run(300);
        assertFalse(cGame.s_Level_unlock[2]); // a loss opens nothing
        _game.tap(NEXT_X, SCORE_Y); // closed: level 3 is locked
        _game.run(300);
        assertEquals(IStates.STATE_SHOWSCORE, cGame.s_stateCurrent);
        _game.tap(SCORE_CHOOSE_X, SCORE_Y);
        assertEquals(IStates.STATE_LEVEL_CHOOSE, _game.runUntilState(IStates.STATE_LEVEL_CHOOSE, 10000));
    }

    @Test
    public void aWinAndTheTutorialMarkSurviveAFreshStart()
    {
        // finishTutorial is static. Clearing it makes the first cast run as it would on a first
        // launch.
        cGame.finishTutorial[0] = false; // as in a new process
        toFishing(0);
        // the first cast marks the first tutorial step and saves it
        for (long end = System.currentTimeMillis() + 3000; World.mMonkeys[0].mHookState != Monkey.HOOK_STATE_WAITING_NEXT_THROW && System.currentTimeMillis() < end; )
            _game.frame();
        // The cast gesture: a drag up and to the right in four steps one frame apart, then a
        // release.
        _game.down(120, 200);
        for (int i = 1; i <= 4; i++)
        {
            _game.frame();
            _game.touch(MotionEvent.ACTION_MOVE, 120 + i * 45, 200 - i * 25);
        }
        _game.frame();
        _game.touch(MotionEvent.ACTION_UP, 300, 100);
        for (long end = System.currentTimeMillis() + 3000; !cGame.finishTutorial[0] && System.currentTimeMillis() < end; )
            _game.frame();
        assertTrue(cGame.finishTutorial[0]);
        win(5000);
        int score = cGame.mScoreRecord[0], weight = cGame.mWeightRecord[0];

        // Cleared again, so the later true can only come from the saved progress read on the way
        // to level select.
        cGame.finishTutorial[0] = false;
        toLevelSelect();
        assertTrue(cGame.finishTutorial[0]);
        assertTrue(cGame.s_Level_unlock[1]);
        assertFalse(cGame.s_Level_unlock[2]);
        assertEquals(score, cGame.mScoreRecord[0]);
        assertEquals(weight, cGame.mWeightRecord[0]);
        assertEquals(2, cGame.mStarRecord[0]);
        // With one level won, the totals equal that level's records.
        assertEquals(score, cGame.mScoreTotal);
        assertEquals(2, cGame.mStarTotal);
        // Level 2 is now open and goes straight to loading.
        _game.tap(levelX(2), levelY(2));
        assertEquals(IStates.STATE_LOADING, _game.runUntilState(IStates.STATE_LOADING, 2000));
    }

    @Test
    public void cheatsUnlockEveryLevelAndTheLastWinEndsInAbout()
    {
        _game.start();
        // armed on the splash: press top-left, release bottom-right
        _game.down(30, 30);
        _game.frame();
        _game.touch(MotionEvent.ACTION_MOVE, 820, 450);
        _game.frame();
        _game.touch(MotionEvent.ACTION_UP, 820, 450);
        assertEquals(IStates.STATE_MENU_MAIN, _game.runUntilState(IStates.STATE_MENU_MAIN, 2000));
        assertTrue(cGame.OpenCheatInSplash);
        _game.run(600);
        // The hidden top-left spot on the main menu, which works once the cheat was armed on the
        // splash.
        _game.tap(30, 25);
        _game.run(300);
        assertTrue(cGame.cheatUnlocked);
        assertTrue(cGame.s_overlayIsActive);
        _game.tap(427, 20); // any touch closes the message
        _game.run(300);
        assertFalse(cGame.s_overlayIsActive);
        // 14 taps are enough to open every level.
        for (int i = 0; i < 14; i++)
            _game.tap(90, 25);
        for (boolean open : cGame.s_Level_unlock)
            assertTrue(open);
        // the "invincible" key sequence 6 2 4 4 2
        for (int code : new int[] { KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_2 })
            _game.key(code);
        assertTrue(cGame.s_cheatIsInvincible);
        _game.run(300);
        assertTrue(cGame.s_overlayIsActive);
        _game.tap(427, 20);
        _game.run(600);

        // The main menu's entry to level select, the same tap as in toLevelSelect.
        _game.tap(427, 136);
        assertEquals(IStates.STATE_LEVEL_CHOOSE, _game.runUntilState(IStates.STATE_LEVEL_CHOOSE, 2000));
        _game.run(600);
        _game.tap(levelX(15), levelY(15));
        assertEquals(IStates.STATE_HOOKINIT, _game.runUntilState(IStates.STATE_HOOKINIT, 20000));
        _game.tap(427, 240);
        assertEquals(IStates.STATE_DIAOYU, _game.runUntilState(IStates.STATE_DIAOYU, 2000));
        _game.run(300);
        _game.tap(779, 30); // the cheat's instant win
        assertEquals(IStates.STATE_SHOWSCORE, _game.runUntilState(IStates.STATE_SHOWSCORE, 2000));
        assertTrue(World.gameWin);
        _game.run(300);
        _game.tap(NEXT_X, SCORE_Y);
        // After the last level, next leads to the about screen instead of another level.
        assertEquals(IStates.STATE_ABOUT, _game.runUntilState(IStates.STATE_ABOUT, 10000));
    }

    @Test
    public void starsComeFromTheLevelsTwoThresholds() throws Exception
    {
        _game.start();
        Method refresh = cGame.class.getDeclaredMethod("refreshScoreRecords", int.class);
        refresh.setAccessible(true);
        // Scores on each side of the two thresholds, 8500 and 11000; a score equal to a threshold
        // still gets the lower star count. The final low score checks that the record keeps its
        // best.
        int[] scores = { 8500, 8501, 11000, 11001, 100 };
        int[] stars = { 1, 2, 2, 3, 1 };
        for (int i = 0; i < scores.length; i++)
        {
            privateField("scoreAllInLevel").setInt(null, scores[i]);
            refresh.invoke(TestApp.s_gameInstance, 0);
            assertEquals(stars[i], privateInt("starInLevel"));
        }
        // The records keep the highest stars and score over all runs, not those of the last run.
        assertEquals(3, cGame.mStarRecord[0]);
        assertEquals(11001, cGame.mScoreRecord[0]);
    }

    private static Field privateField(String name) throws Exception
    {
        Field f = cGame.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static int privateInt(String name) throws Exception
    {
        return privateField(name).getInt(null);
    }

    private static int levelX(int n)
    {
        // Five buttons per row, 112 px apart and centred on x 427: level 1 is at 203, level 5 at
        // 651.
        return 427 + ((n - 1) % 5 - 2) * 112;
    }

    private static int levelY(int n)
    {
        // Rows are 116 px apart from y 120: level 6 is at 236, level 15 at 352.
        return 120 + (n - 1) / 5 * 116;
    }

    /** The world's own win check, with a catch score: one fish on the boat wins level 1. */
    private void win(int score)
    {
        cGame.mLevelScore[0] = score;
        World.gameWin = true;
        assertEquals(IStates.STATE_SHOWSCORE, _game.runUntilState(IStates.STATE_SHOWSCORE, 2000));
        _game.run(300);
    }

    private void pause()
    {
        _game.tap(20, 400);
        assertEquals(IStates.STATE_MENU_INGAME, _game.runUntilState(IStates.STATE_MENU_INGAME, 2000));
        // The wait lets the menu settle before its rows are tapped.
        _game.run(600);
    }

    private void toLevelSelect()
    {
        _game.toMainMenu();
        _game.tap(427, 136);
        assertEquals(IStates.STATE_LEVEL_CHOOSE, _game.runUntilState(IStates.STATE_LEVEL_CHOOSE, 2000));
        _game.run(600);
    }

    private void toFishing(int level)
    {
        toLevelSelect();
        // level is 0-based here, while levelX and levelY take 1-based level numbers.
        _game.tap(levelX(level + 1), levelY(level + 1));
        assertEquals(IStates.STATE_HOOKINIT, _game.runUntilState(IStates.STATE_HOOKINIT, 20000));
        _game.run(300);
        _game.tap(427, 240);
        assertEquals(IStates.STATE_DIAOYU, _game.runUntilState(IStates.STATE_DIAOYU, 2000));
        _game.run(300);
    }

}
