import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.palmlink.fish2.PortTestRunner;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The online leaderboard (state 35) and the multiplayer lobby (state 36), entered from the main menu
 * with SwitchState as its items do and driven by keys through the Display bridge, against the
 * stand-in servers in stubs/. The other player is a second XPlayer in this JVM.
 */
@RunWith(PortTestRunner.class)
public class OnlineTest
{
    /**
     * These are raw key codes as the Display bridge passes them to GLLib.
     */
    private static final int LEFT_SOFT = GLLibConfig.keycodeLeftSoftkey;
    private static final int RIGHT_SOFT = GLLibConfig.keycodeRightSoftkey;
    private static final int FIRE = GLLibConfig.keycodeFire;
    private static final int DOWN = GLLibConfig.keycodeDown;
    private static final int UP = GLLibConfig.keycodeUp;

    private final GameDriver m_game = new GameDriver();
    private final Graphics m_graphics = new Graphics();

    @Before
    public void startGame() throws Exception
    {
        // the program started as the host starts it, up to the main menu; the text input's mode
        // and cursor are statics that outlive a game (the score screen leaves digit mode on)
        m_game.toMainMenu();
        set("numericInput", false);
        set("m_selectItem", 0);
    }

    /** One frame as the activity runs it: GLLib's paint through the Display bridge. */
    private void frame()
    {
        // beginFrame starts a new record of draw calls, which calls() and drawn() read.
        Graphics.beginFrame(854, 480);
        Display.callPaint(m_graphics);
    }

    private void press(int keyCode)
    {
        // Press and release both happen before one frame, so both edges land in that frame.
        Display.callKeyPressed(keyCode);
        Display.callKeyReleased(keyCode);
        frame();
    }

    /** Multi-tap digits: in text mode "2" is A, "3" D, "4" G, "5" J, "7" P, "8" T, "1" '_'. */
    private void type(String keys)
    {
        for (char c : keys.toCharArray())
            press(c);
    }

    private void until(Callable<Boolean> done) throws Exception
    {
        // Every wait is capped at 15 s and fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!done.call())
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            frame();
        }
    }

    private static Object get(Object o, String name) throws Exception
    {
        // A null object stands for cGame's field on the running game instance.
        Field f = (o == null ? cGame.class : o.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o == null ? TestApp.s_gameInstance : o);
    }

    private static void set(String name, Object value) throws Exception
    {
        Field f = cGame.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(TestApp.s_gameInstance, value);
    }

    interface Steps
    {
        void run() throws Exception;
    }

    /** No game code throws in the steps (GLLib, the state machine and XPlayer log what they catch). */
    private static void noException(Steps steps) throws Exception
    {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Auto-flush keeps every line, and stderr goes to the same log.
        System.setOut(new PrintStream(log, true, "UTF-8"));
        System.setErr(System.out);
        try
        {
            steps.run();
        }
        finally
        {
            // The streams are restored even when a step fails.
            System.setOut(out);
            System.setErr(err);
        }
        // The log is the failure message, so a failure prints what was caught.
        assertFalse(log.toString("UTF-8"), log.toString("UTF-8").contains("Exception"));
    }

    /**
     * key leads back to the main menu (6): it draws its four items' buttons (centred at x 427, y
     * 136, 212, 288 and 364), and no game code throws on the way.
     */
    private void backToMainMenu(int key) throws Exception
    {
        noException(() -> {
            press(key);
            until(() -> cGame.s_stateCurrent == IStates.STATE_MENU_MAIN && drawnAt(427, 136) && drawnAt(427, 212) && drawnAt(427, 288) && drawnAt(427, 364));
        });
    }

    private static boolean online(int state) throws Exception
    {
        // The Display substate means the screen is shown and not still in transition.
        return (Integer) get(null, "online_state") == state && (Integer) get(null, "online_substate") == cGame.OnlineSubState.Display;
    }

    private static boolean lobby(int state)
    {
        return cGame.m_lobbyState == state && cGame.m_lobbySubState == cGame.LobbySubState.Display;
    }

    /** The calls of a type (15 string, 10 image) that the last frame recorded. */
    private static List<Object> calls(int type) throws Exception
    {
        Method calls = Graphics.class.getDeclaredMethod("getRenderCalls");
        Method count = Graphics.class.getDeclaredMethod("getRenderCallCount");
        calls.setAccessible(true);
        count.setAccessible(true);
        Object[] list = (Object[]) calls.invoke(null);
        List<Object> found = new ArrayList<Object>();
        for (int i = 0; i < (Integer) count.invoke(null); i++)
            if ((Integer) get(list[i], "callType") == type)
                found.add(list[i]);
        return found;
    }

    /** The strings the last frame drew, each followed by '|'. */
    private static String drawn() throws Exception
    {
        StringBuilder sb = new StringBuilder("|");
        for (Object call : calls(15))
            sb.append(get(call, "string")).append('|');
        return sb.toString();
    }

    /** Whether the last frame drew an image region centred on (x,y). */
    private static boolean drawnAt(int x, int y) throws Exception
    {
        // The centre is x1 plus half the source width, by integer division.
        for (Object call : calls(10))
            if ((Integer) get(call, "x1") + (Integer) get(call, "src_width") / 2 == x && (Integer) get(call, "y1") + (Integer) get(call, "src_height") / 2 == y)
                return true;
        return false;
    }

    @Test
    public void packetReusedAfterItsBodyWritesTheSameFrame()
    {
        DataPacket p = new DataPacket();
        byte[][] frames = new byte[2][];
        for (int i = 0; i < 2; i++)
        {
            // InitMessage must reset the reused packet, or the second body would differ from the
            // first.
            p.InitMessage(0);
            p.addString("BOB");
            p.packMessage();
            frames[i] = p.getMessageBody();
        }
        assertArrayEquals(frames[0], frames[1]);
    }

    /** Only the set slots are counted, and a value's length is its encoded length. */
    @Test
    public void queryPacksItsSetSlotsWhole() throws Exception
    {
        // Two of the three slots are set, so the packed count is 2. Lengths are default-charset
        // byte lengths, for example 6 and 3 in UTF-8.
        LobbyQuery q = new LobbyQuery(3, "1:1:1");
        q.SetParameterValue(0, "\u4e2d\u6587");
        q.AddQueryCondition(2, LobbyQuery.CompareType.CMP_EQUAL, "\u6587");
        byte[] a = "\u4e2d\u6587".getBytes(), b = "\u6587".getBytes();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        packed.write(new byte[] {2, 0, 1, 0, (byte) a.length});
        packed.write(a);
        packed.write(new byte[] {2, 2, 0, (byte) b.length});
        packed.write(b);
        assertEquals(new String(packed.toByteArray()), q.PackParameter());
    }

    @Test
    public void leaderboardRegisterScoreRankingsAndWrongPassword() throws Exception
    {
        XPlayer carol = new XPlayer(TestApp.s_cMIDletInstance);
        // CAROL's 900 is recorded first, so AD's score must rank behind it.
        carol.sendRegister("CAROL", "pw", "carol@mail.example", "FR", false);
        carol.sendLogin("CAROL", "pw", "EN");
        carol.sendHighscore(900, 0, 1);

        cGame.SwitchState(IStates.STATE_ONLINE);
        until(() -> online(cGame.OnlineState.ONLINE_LOGIN));
        press(LEFT_SOFT);
        until(() -> online(cGame.OnlineState.ONLINE_REGISTER));
        // Multi-tap "23" gives the name "AD".
        type("23");
        press(FIRE);
        until(() -> online(cGame.OnlineState.ONLINE_MENU));
        assertEquals("AD", cGame.m_sXPlayer.getUserName());

        press(FIRE);
        until(() -> online(cGame.OnlineState.ONLINE_SEND_SCORE));
        // The score field takes digits, so "700" is the score itself.
        type("700");
        press(FIRE);
        // 700 ranks second behind CAROL's 900.
        until(() -> online(cGame.OnlineState.ONLINE_SEND_SCORE) && drawn().contains("|Your Current Ranking: 2|"));

        press(RIGHT_SOFT);
        until(() -> online(cGame.OnlineState.ONLINE_MENU));
        press(DOWN);
        press(FIRE);
        until(() -> online(cGame.OnlineState.ONLINE_TOP_RANKING));
        assertTrue(drawn(), drawn().contains("|1|CAROL|900|FR|2|AD|700|VN|My Rank: 2 - My Score: 700|"));

        press(RIGHT_SOFT);
        until(() -> online(cGame.OnlineState.ONLINE_MENU));
        press(DOWN);
        press(FIRE);
        until(() -> online(cGame.OnlineState.ONLINE_RANKING_AROUND));
        assertTrue(drawn(), drawn().contains("|1|CAROL|900|2|AD|700|"));

        press(RIGHT_SOFT);
        until(() -> online(cGame.OnlineState.ONLINE_MENU));
        backToMainMenu(RIGHT_SOFT);

        cGame.SwitchState(IStates.STATE_ONLINE);
        until(() -> online(cGame.OnlineState.ONLINE_LOGIN));
        press(DOWN); // to the password field (the cursor is still on the menu's third item)
        // In text mode "1" is '_', so the password is wrong.
        type("1");
        press(FIRE);
        until(() -> drawn().contains("|ERROR: Invalid username or password!|"));
        backToMainMenu(RIGHT_SOFT);
    }

    /** The other lobby client: answers the connection with the lobby login and keeps what the tests read. */
    static class Client implements LobbyObserver
    {
        final XPlayer x = new XPlayer(TestApp.s_cMIDletInstance);
        int room = -1, port;
        String host;

        /**
         * The lobby login is sent only once the connection has succeeded.
         */
        public void OnMPEstablishConnectionSuccess() { x.mpSendLobbyLogin(); }
        public void OnMPDisconnectSuccess() {}
        public void OnMPError(int errCode) {}
        public void OnMPLoginSuccess(DataPacket response) {}
        public void OnMPSetParamSuccess(int paramIndex) {}
        /**
         * The first int is the lobby count. A room id is read only when there is at least one
         * lobby.
         */
        public void OnMPListLobbySuccess(DataPacket p) { if (p.getInt() > 0) room = p.getInt(); }
        public void OnMPCreateLobbySuccess(DataPacket response) {}
        public void OnMPJoinLobbySuccess(DataPacket response) {}
        public void OnMPLeaveLobbySuccess() {}
        public void OnMPStartGameSuccess(DataPacket response) {}
        public void OnMPAutoMatchRequeset(int errType) {}
        public void OnMPAutoMatchRequesetCancel() {}
        public void OnMPGetLobbyInfo(DataPacket response) {}
        public void OnMPKickOutPlayerSuccess() {}
        public void OnMPRejoinLobbySuccess(DataPacket response, boolean isHost) {}

        public void OnMPProcessPushMessages(DataPacket p, int typeId)
        {
            if (typeId == 50)
            {
                host = p.getString();
                p.getShort();
                // The port is read as unsigned, so a value such as 0xC350 gives 50000 and not a
                // negative number.
                port = p.getShort() & 0xFFFF;
            }
        }

        /** Connects to the game server and sends READY. */
        TCP ready()
        {
            // The connection string is a socket URL built from the pushed host and port.
            TCP game = new TCP("socket://" + host + ":" + port);
            game.connect();
            DataPacket ready = new DataPacket();
            ready.InitMessage(cGame.GameMsgType.READY);
            ready.addString(x.getUserName());
            ready.packMessage();
            game.sendPacket(ready.getMessageBody());
            return game;
        }

        Client(String name)
        {
            x.sendRegister(name, "pw", name + "@mail.example", "FR", false);
            x.sendLogin(name, "pw", "EN");
            // The login is handled before the observer is set. mpHandleUpdates then delivers the
            // connection success, which sends the lobby login.
            x.handleLogin();
            x.SetLobbyObserver(this);
            x.mpSendEstablishConnection();
            x.mpHandleUpdates();
        }
    }

    /** Logs the lobby in as GJ (password PT), on the login screen state 36 starts with. */
    private void lobbyLogin(String password) throws Exception
    {
        XPlayer account = new XPlayer(TestApp.s_cMIDletInstance);
        // The account is registered so the typed "45" (GJ) and "78" (PT) can log in.
        account.sendRegister("GJ", "PT", "gj@mail.example", "VN", false);
        cGame.SwitchState(IStates.STATE_MULTIPLAYER);
        until(() -> lobby(cGame.LobbyState.LOBBY_LOGIN_WEB));
        type("45");
        press(DOWN);
        type(password);
        press(FIRE);
    }

    @Test
    public void lobbyRoomAndGame() throws Exception
    {
        lobbyLogin("78");
        until(() -> cGame.m_lobbyState == cGame.LobbyState.LOBBY_MENU);

        // auto-match waits until its Cancel key
        press(DOWN);
        press(DOWN);
        press(FIRE);
        until(() -> lobby(cGame.LobbyState.LOBBY_AUTO_MATCH));
        press(RIGHT_SOFT);
        // Five frames after the right soft key the game is still auto-matching.
        for (int i = 0; i < 5; i++)
            frame();
        assertEquals(cGame.LobbyState.LOBBY_AUTO_MATCH, cGame.m_lobbyState);
        // The left soft key is Cancel here.
        press(LEFT_SOFT);
        until(() -> lobby(cGame.LobbyState.LOBBY_MENU));

        press(FIRE);
        until(() -> lobby(cGame.LobbyState.LOBBY_CREATE));
        press(RIGHT_SOFT);
        until(() -> lobby(cGame.LobbyState.LOBBY_IN_ROOM));
        // the host alone: up, then the kick key, kicks no one
        noException(() -> {
            press(UP);
            // '5' is the kick key, pressed with only the host in the room.
            press('5');
        });

        Client bob = new Client("BOB");
        bob.x.mpSendGetLobbyForName("GJ");
        bob.x.mpHandleUpdates();
        // BOB joins by the room id he found under GJ's name.
        bob.x.mpSendJoinLobby(bob.room, cGame.UserType.CLIENT, null);
        // FIRE readies GJ, then BOB's status is set. Both must show Ready before the start.
        press(FIRE);
        bob.x.mpSendSetPlayerStatus((byte) 3);
        until(() -> drawn().contains("|GJ|VN|Player|Ready|") && drawn().contains("|BOB|FR|Player|Ready|"));

        press(RIGHT_SOFT);
        until(() -> lobby(cGame.LobbyState.LOBBY_GAME_INIT));
        // BOB receives the push carrying the game server's host and port before he connects.
        bob.x.mpHandleUpdates();
        TCP game = bob.ready();
        press(RIGHT_SOFT);
        // This is checked right after one press, so the game starts within that frame.
        assertEquals(cGame.LobbyState.LOBBY_IN_GAME, cGame.m_lobbyState);
        // neither player moves: both boards fill alike, a tie, which is game over for both
        until(() -> drawn().contains("|--- Game over! ---|"));

        press(LEFT_SOFT);
        until(() -> lobby(cGame.LobbyState.LOBBY_IN_ROOM));
        // After the game both players are back to Unready.
        assertTrue(drawn(), drawn().contains("|GJ|VN|Player|Unready|") && drawn().contains("|BOB|FR|Player|Unready|"));
        game.disconnect();
    }

    /** Out of a room with BOB, GJ is matched with BOB, who waited first: GJ is second in the game's lists. */
    @Test
    public void autoMatchAfterARoomPlaysToGameOver() throws Exception
    {
        lobbyLogin("78");
        until(() -> cGame.m_lobbyState == cGame.LobbyState.LOBBY_MENU);
        press(FIRE);
        until(() -> lobby(cGame.LobbyState.LOBBY_CREATE));
        press(RIGHT_SOFT);
        until(() -> lobby(cGame.LobbyState.LOBBY_IN_ROOM));
        Client bob = new Client("BOB");
        // The room id is taken from the game's current room.
        bob.x.mpSendJoinLobby((Integer) get(get(null, "m_cCurrentRoom"), "m_iID"), cGame.UserType.CLIENT, null);
        until(() -> drawn().contains("|BOB|FR|Player|Unready|"));
        press(LEFT_SOFT);
        until(() -> lobby(cGame.LobbyState.LOBBY_MENU));

        // BOB asks for a match first, so he is the one waiting when GJ asks.
        bob.x.mpSendAutoMatchRequest("5", "0", (short) 10, (short) 3);
        press(DOWN);
        press(DOWN);
        press(FIRE);
        until(() -> lobby(cGame.LobbyState.LOBBY_AUTO_MATCH));
        noException(() -> {
            press(RIGHT_SOFT);
            until(() -> lobby(cGame.LobbyState.LOBBY_GAME_INIT));
        });
        bob.x.mpHandleUpdates();
        TCP game = bob.ready();
        press(RIGHT_SOFT);
        until(() -> drawn().contains("|--- Game over! ---|"));
        game.disconnect();
    }

    @Test
    public void lobbyWrongPasswordErrorLeadsBackToTheMainMenu() throws Exception
    {
        lobbyLogin("1");
        // Both the error state and its message must appear.
        until(() -> cGame.m_lobbyState == cGame.LobbyState.LOBBY_ERROR && drawn().contains("|Lobby Error occurred.|"));
        backToMainMenu(RIGHT_SOFT);
    }
}
