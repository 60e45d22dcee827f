import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.view.KeyEvent;

import com.palmlink.fish2.PortTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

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

    private final GameDriver _game = new GameDriver();

    @Test
    public void eachItemLeadsWhereTheCodeSays()
    {
        _game.toMainMenu();

        _game.tap(427, HELP_Y);
        assertEquals(IStates.STATE_HELP, _game.runUntilState(IStates.STATE_HELP, 20000));
        _game.tap(30, 450); // left soft key
        assertEquals(IStates.STATE_MENU_MAIN, _game.runUntilState(IStates.STATE_MENU_MAIN, 20000));

        _game.tap(427, ABOUT_Y);
        assertEquals(IStates.STATE_ABOUT, _game.runUntilState(IStates.STATE_ABOUT, 20000));
        _game.tap(30, 450);
        assertEquals(IStates.STATE_MENU_MAIN, _game.runUntilState(IStates.STATE_MENU_MAIN, 20000));

        // keys skip the disabled Help item: down from Play selects About; back leaves About
        _game.key(KeyEvent.KEYCODE_DPAD_DOWN);
        _game.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(IStates.STATE_ABOUT, _game.runUntilState(IStates.STATE_ABOUT, 20000));
        _game.key(KeyEvent.KEYCODE_BACK);
        assertEquals(IStates.STATE_MENU_MAIN, _game.runUntilState(IStates.STATE_MENU_MAIN, 20000));

        _game.tap(427, PLAY_Y);
        assertEquals(IStates.STATE_LEVEL_CHOOSE, _game.runUntilState(IStates.STATE_LEVEL_CHOOSE, 20000));
    }

    @Test
    public void quitQuestionNoStaysYesEnds()
    {
        _game.toMainMenu();

        _game.tap(427, EXIT_Y);
        // The frames give the quit question time to open before it is checked.
        _game.run(300);
        assertTrue(cGame.s_overlayIsActive);
        assertEquals(TEXT.MENU_EXIT_GAME_QUESTION, cGame.s_overlayID);

        _game.tap(482, 283); // no
        _game.run(300);
        assertFalse(cGame.s_overlayIsActive);
        assertEquals(IStates.STATE_MENU_MAIN, cGame.s_stateCurrent);
        assertFalse(_game.activity.isFinishing());

        _game.tap(427, EXIT_Y);
        _game.run(300);
        _game.tap(362, 283); // yes
        // Yes finishes the activity within that same tap.
        assertTrue(_game.activity.isFinishing());

        // the finished activity is destroyed: the program ends with it, as a MIDlet's does
        _game.host.pause().stop().destroy();
        // The shadow records the kill of this process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void soundSwitchSurvivesAFreshStart()
    {
        _game.toMainMenu();
        assertTrue(cGame.s_isSoundEnabled);

        // This is the sound icon in the bottom-right corner.
        _game.tap(814, 440);
        assertFalse(cGame.s_isSoundEnabled);

        // toMainMenu clears the game instance and builds a new activity, so the switch must come
        // from what was saved.
        _game.toMainMenu();
        assertFalse(cGame.s_isSoundEnabled);
    }
}
