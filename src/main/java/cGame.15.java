import javax.microedition.lcdui.Graphics;

public final class cGame extends GLLib implements IDefines, ILoading,
        IStates, ISprites, ISpriteManager, IMenus, IImages, IPathfinding,
        IVibration, IGameLevel, ISoundManager, DATA, LobbyObserver {

    public static int m_lobbyErrorCode;
    public static int m_lobbyState;
    public static int m_lobbySubState;
    public static XPlayer m_sXPlayer;

    public static final String TESTGAME_GAMEPARAM_TIMER[];
    // current value of timer
    public static String m_sGameTimerParam;
    public static String m_sPlayerParam;
    public static int m_sNumberGameParam;
    private static int m_timerIndex;

    private RoomInfo m_cRoom[];
    private RoomInfo m_cCurrentRoom = null;
    private int m_iRoomCount = 0;

    private PlayerInfo m_cPlayerList[];
    private PlayerInfo m_cPlayerSelf = null;
    private int m_iPlayerCount = 0;
    private byte m_eUserType = 0;

    private int m_selectedIndex = 0;
    private int m_iPlayerKickOutIndex = -1;

    private String m_sServerIP = null;
    private int m_sServerPortTCP = 0;

    public TCP m_tcp = null;
    // test game in lobby
    TestGame m_pInGame[];
    TestGame m_pInGameSelf;

    class PlayerInfo {
        public String m_sName = null;
        public String m_sNationality = null;
        public String m_sPlayerParam = null;
        public byte m_bState = 0;

        public PlayerInfo() {
        }
    }

    class RoomInfo {
        public int m_iID;
        public boolean m_bVisibility;
        public boolean m_bLocked;
        public short m_iCount;
        public String m_sName;
        public String m_sNationality;
        public boolean m_bLaunched;
        public int m_iPlayerNum;
        public int m_iSpectatorNum;
        public String m_sGameParam;

        public RoomInfo() {
            this.Reset();
        }

        public void Reset() {
            m_bVisibility = true;
            m_bLocked = false;
            m_iCount = 2;
            m_bLaunched = false;
            m_iPlayerNum = 0;
            m_iSpectatorNum = 0;
            m_iID = -1;
            m_sName = null;
            m_sNationality = null;
            m_sGameParam = null;
        }
    }

    class TestGame {
        public String m_sUserName = null;
        public GameSquare sq = new GameSquare(); // store the current square
        public boolean m_bFilledSquare[][] = new boolean[16][16];
        // type of game over:
        // 0 - game in progress
        // 1 - you lose
        // 2 - you win
        // 3 - game over
        public byte m_GameOverType;

        public TestGame(String name) {
            for (int i = 0; i < 16; i++) {
                for (int j = 0; j < 16; j++) {
                    m_bFilledSquare[i][j] = false;
                }
            }

            for (int i = 0; i < 4; i++) {
                sq.ps[i].x = 0;
                sq.ps[i].y = 0;
            }
            if (name != null) {
                m_sUserName = new String(name);
            }
            m_GameOverType = 0;
        }
    }

    public void PaintLobbyRoomList(Graphics g) {
        g.drawString("--- Lobby Room List ---", 120, 20, Graphics.HCENTER
                | Graphics.BOTTOM);

        int x = 20;
        int y = 60;

        if (m_iRoomCount > 0) {
            // header
            g.drawString("Index", x, y, Graphics.LEFT | Graphics.BOTTOM);
            x += 40;
            g.drawString("Lobby", x, y, Graphics.LEFT | Graphics.BOTTOM);
            x += 40;
            g.drawString("Country", x, y, Graphics.LEFT | Graphics.BOTTOM);
            x += 40;
            g.drawString("Count", x, y, Graphics.LEFT | Graphics.BOTTOM);
            x += 40;
            g.drawString("Status", x, y, Graphics.LEFT | Graphics.BOTTOM);
            y += 20;

            for (int i = 0; i < m_iRoomCount; i++) {
                x = 20;
                if (i == m_selectedIndex) {
                    g.drawString(">", 10, y, Graphics.LEFT | Graphics.BOTTOM);
                }
                g.drawString("" + (i + 1), x, y, Graphics.LEFT | Graphics.BOTTOM);

                String s = m_cRoom[i].m_sName;
                x += 40;
                g.drawString(s, x, y, Graphics.LEFT | Graphics.BOTTOM);

                s = m_cRoom[i].m_sNationality;
                x += 40;
                g.drawString(s, x, y, Graphics.LEFT | Graphics.BOTTOM);

                s = m_cRoom[i].m_iCount + "";
                x += 40;
                g.drawString(s, x, y, Graphics.LEFT | Graphics.BOTTOM);

                s = (m_cRoom[i].m_bLaunched ? "Launched" : "Unaunched");
                x += 40;
                g.drawString(s, x, y, Graphics.LEFT | Graphics.BOTTOM);

                y += 20;
            }

            DrawSoftKey(g, "Leave", null, "Select");
        } else {
            g.drawString("These is no lobby created ...", 120, 160,
                    Graphics.HCENTER | Graphics.BOTTOM);
            DrawSoftKey(g, "Leave", null, null);
        }
    }

    public void UpdateLobbyRoomList() {
        if (m_lobbySubState == 0) {
            m_selectedIndex = 0;
            setLobbySubState(3);
        } else if (m_lobbySubState == 3) {
            if (IsKeyPressed(18)) {
                setLobbyState(4);
            } else if (IsKeyPressed(19) && m_iRoomCount > 0) {
                m_cCurrentRoom = m_cRoom[m_selectedIndex];
                m_sXPlayer.mpSendGetLobbyInfo(m_cCurrentRoom.m_iID);

                setLobbySubState(1);
            } else if (IsKeyPressed(1)) {
                m_selectedIndex--;
                if (m_selectedIndex < 0) {
                    m_selectedIndex = 0;
                }
            } else if (IsKeyPressed(2)) {
                m_selectedIndex++;
                if (m_selectedIndex >= m_iRoomCount) {
                    m_selectedIndex = m_iRoomCount - 1;
                }
            }
        }
    }

    public void PaintLobbyRoomInfo(Graphics g) {
        g.drawString("--- Lobby Room Info ---", 120, 20, Graphics.HCENTER
                | Graphics.BOTTOM);

        int x = 40;
        int y = 60;
        g.drawString("Lobby name: " + m_cCurrentRoom.m_sName, x, y,
                Graphics.LEFT | Graphics.BOTTOM);
        y += 20;
        g.drawString("Game param: " + m_cCurrentRoom.m_sGameParam, x, y,
                Graphics.LEFT | Graphics.BOTTOM);
        y += 20;
        g.drawString("Visibility: "
                + (m_cCurrentRoom.m_bVisibility ? "YES" : "NO"), x, y,
                Graphics.LEFT | Graphics.BOTTOM);
        y += 20;
        g.drawString("Locked: " + (m_cCurrentRoom.m_bLocked ? "YES" : "NO"), x,
                y, Graphics.LEFT | Graphics.BOTTOM);
        y += 20;
        g.drawString("Player Number: " + m_cCurrentRoom.m_iPlayerNum, x, y,
                Graphics.LEFT | Graphics.BOTTOM);
        y += 20;
        g.drawString("Spectator Numumber: " + m_cCurrentRoom.m_iSpectatorNum, x,
                y, Graphics.LEFT | Graphics.BOTTOM);

        // choose join type
        y += 40;
        g.drawString("Join As: ", 120, y, Graphics.HCENTER | Graphics.BOTTOM);
        y += 20;
        g.drawString(">", 20, 220 + (m_selectedIndex * 20), Graphics.LEFT
                | Graphics.BOTTOM);
        g.drawString("Spectator", x, y, Graphics.LEFT | Graphics.BOTTOM);
        y += 20;
        g.drawString("Player", x, y, Graphics.LEFT | Graphics.BOTTOM);

        DrawSoftKey(g, "Leave", null, "Join");
    }

    public void UpdateLobbyRoomInfo() {
        if (m_lobbySubState == 0) {
            setLobbySubState(3);
        } else if (m_lobbySubState == 3) {
            if (IsKeyPressed(18)) {
                setLobbyState(10);
            } else if (IsKeyPressed(19)) {
                byte userType;

                if (m_selectedIndex == 0) {
                    userType = 4;
                } else {
                    userType = 2;
                }
                m_sXPlayer.mpSendJoinLobby(m_cCurrentRoom.m_iID, userType, null);

                setLobbySubState(1);
            } else if (IsKeyPressed(1)) {
                m_selectedIndex--;
                if (m_selectedIndex < 0) {
                    m_selectedIndex = 0;
                }
            } else if (IsKeyPressed(2)) {
                m_selectedIndex++;
                if (m_selectedIndex > 1) {
                    m_selectedIndex = 1;
                }
            }
        }
    }

    // ----------------- AUTO MATCH -----------------
    public void PaintLobbyAutoMatch(Graphics g) {
        g.drawString("--- Auto Match ---", 120, 20, Graphics.HCENTER
                | Graphics.BOTTOM);
        int x = 40;
        int y = 60;
        g.drawString("--- Lobby Parameter ---", 120, y, Graphics.HCENTER
                | Graphics.BOTTOM);
        y += 20;
        if (m_selectedIndex > (m_sNumberGameParam - 1)) {
            g.drawString(">", 20, 80 + ((m_selectedIndex + 2) * 20),
                    Graphics.LEFT | Graphics.BOTTOM);
        } else {
            g.drawString(">", 20, 80 + (m_selectedIndex * 20), Graphics.LEFT
                    | Graphics.BOTTOM);
        }
        g.drawString("Timer: " + m_sGameTimerParam, x, y,
                Graphics.LEFT | Graphics.BOTTOM);
        y += 40;
        g.drawString("--- Player Parameter ---", 120, y, Graphics.HCENTER
                | Graphics.BOTTOM);
        y += 20;
        g.drawString("Player: " + m_sPlayerParam, x, y, Graphics.LEFT
                | Graphics.BOTTOM);
        y += 20;
        g.drawString("Press 'Select' to change value.", 120, 280,
                Graphics.HCENTER | Graphics.BOTTOM);
        DrawSoftKey(g, "Leave", null, "Join");

    }

    public void UpdateLobbyAutoMatch() {
        if (m_lobbySubState == 0) {
            if (m_cCurrentRoom == null) {
                m_cCurrentRoom = new RoomInfo();
            }
            m_timerIndex = 0;
            m_selectedIndex = 0;
            m_sPlayerParam = "0";
            m_sGameTimerParam = "5";
            setLobbySubState(3);
        } else if (m_lobbySubState == 1) {
            if (m_lobbyState == 8) {
                m_sXPlayer.mpSendAutoMatchCancel();
            }
        } else if (m_lobbySubState == 3) {
            if (IsKeyPressed(18)) {
                setLobbyState(4);
            } else if (IsKeyPressed(19)) {
                m_cCurrentRoom.m_sGameParam = new String(m_sGameTimerParam);
                m_sXPlayer.mpSendAutoMatchRequest(m_cCurrentRoom.m_sGameParam,
                        m_sPlayerParam, (short) 10, (short) 3);
                setLobbySubState(1);
            } else if (IsKeyPressed(1)) {
                m_selectedIndex--;
                if (m_selectedIndex < 0) {
                    m_selectedIndex = 0;
                }
            } else if (IsKeyPressed(2)) {
                m_selectedIndex++;
                if (m_selectedIndex > 1) {
                    m_selectedIndex = 1;
                }
            } else if (IsKeyPressed(5)) {
                if (m_selectedIndex == 0) {
                    m_timerIndex++;
                    if (m_timerIndex > 2) {
                        m_timerIndex = 0;
                    }
                    m_sGameTimerParam = TESTGAME_GAMEPARAM_TIMER[m_timerIndex];
                }
            }
        }
    }

    public void PaintLobbyGameInit(Graphics g) {
        g.drawString("--- Game Init ---", 120, 20, Graphics.HCENTER
                | Graphics.BOTTOM);
        g.drawString("Are you ready?", 120, 160, Graphics.HCENTER
                | Graphics.BOTTOM);
        DrawSoftKey(g, "Leave", null, "Ready");
    }

    public void UpdateLobbyGameInit() {
        if (m_lobbySubState == 0) {
            // connect tcp
            m_tcp = new TCP("socket://" + m_sServerIP + ":" + m_sServerPortTCP);
            m_tcp.connect();

            int playerSize = m_cCurrentRoom.m_iCount;
            m_pInGame = new TestGame[playerSize];

            for (int i = 0; i < playerSize; i++) {
                if (i < m_iPlayerCount) {
                    m_pInGame[i] = new TestGame(m_cPlayerList[i].m_sName);
                    if (m_cPlayerList[i].m_sName
                            .compareTo(m_cPlayerSelf.m_sName) == 0) {
                        m_pInGameSelf = m_pInGame[i];
                    }
                } else {
                    m_pInGame[i] = null;
                }
            }
            setLobbySubState(3);
        } else if (m_lobbySubState == 3) {
            if (IsKeyPressed(18)) {
                m_sXPlayer.mpSendLeaveLobby();

                setLobbySubState(1);
            } else if (IsKeyPressed(19)) {
                DataPacket pk = new DataPacket();
                pk.InitMessage(0);
                pk.addString(m_cPlayerSelf.m_sName);
                pk.packMessage();
                m_tcp.sendPacket(pk.getMessageBody());

                setLobbyState(21);
            }
        }
    }

    public void PaintLobbyInGame(Graphics g) {
        int gapY, gapX, w, h, squareSize, numPlayer;

        gapY = gapX = 0;

        if (m_pInGameSelf == null)
            return;
        DrawSoftKey(g, "Quit", null, null);

        if (m_pInGameSelf.m_GameOverType == 1) {
            g.drawString("--- You lose! ---", 120, 160, Graphics.HCENTER
                    | Graphics.BOTTOM);
        } else if (m_pInGameSelf.m_GameOverType == 2) {
            g.drawString("--- You win! ---", 120, 160, Graphics.HCENTER
                    | Graphics.BOTTOM);
        } else if (m_pInGameSelf.m_GameOverType == 3) {
            g.drawString("--- Game over! ---", 120, 160, Graphics.HCENTER
                    | Graphics.BOTTOM);
        } else {
            // paint matrix of game
            g.drawRect(10, gapY, 160, 160);
            g.drawRect(10, 160 + 10, 128, 128);
            for (int i = 0; i < m_iPlayerCount; i++) {
                TestGame t = m_pInGame[i];

                if (t.m_sUserName.compareTo(m_pInGameSelf.m_sUserName) == 0) {
                    numPlayer = 0;
                    squareSize = 10;
                } else {
                    numPlayer = 1;
                    squareSize = 8;
                }
                gapX = 10;
                gapY = 0;
                w = h = squareSize;

                for (int x = 0; x < 16; x++) {
                    for (int y = 0; y < 16; y++) {
                        if (t.m_bFilledSquare[x][y]) {
                            g.fillRect(gapX, gapY + numPlayer * 170, w, h);
                        }
                        gapX += squareSize;
                    }
                    gapX = 10;
                    gapY += squareSize;
                }

                gapX = gapY = 0;
                for (int j = 0; j < 4; j++) {
                    gapX = t.sq.ps[j].x * squareSize + 10;
                    gapY = t.sq.ps[j].y * squareSize + 0 + numPlayer * 170;
                    g.fillRect(gapX, gapY, w, h);
                }
            }
        }
    }

    public void UpdateLobbyInGame() {
        if (m_lobbySubState == 0) {
            setLobbySubState(3);
        } else if (m_lobbySubState == 3) {
            if (m_pInGameSelf == null)
                return;
            // once the game is over, only rejoining the lobby is possible
            if (m_pInGameSelf.m_GameOverType != 0) {
                if (IsKeyPressed(18)) {
                    m_sXPlayer.mpSendRejoinLobby(0);
                }
                return;
            }
            if (IsKeyPressed(18)) {
                m_tcp.disconnect();
                m_tcp = null;

                // exit game
                m_pInGameSelf.m_GameOverType = 1;
            } else if (IsKeyPressed(3)) {
                DataPacket pk = new DataPacket();
                pk.InitMessage(1);
                pk.addString(m_cPlayerSelf.m_sName);
                pk.addInt(1);
                pk.packMessage();
                m_tcp.sendPacket(pk.getMessageBody());
            } else if (IsKeyPressed(4)) {
                DataPacket pk = new DataPacket();
                pk.InitMessage(1);
                pk.addString(m_cPlayerSelf.m_sName);
                pk.addInt(2);
                pk.packMessage();
                m_tcp.sendPacket(pk.getMessageBody());
            } else if (IsKeyPressed(1)) {
                DataPacket pk = new DataPacket();
                pk.InitMessage(1);
                pk.addString(m_cPlayerSelf.m_sName);
                pk.addInt(3);
                pk.packMessage();
                m_tcp.sendPacket(pk.getMessageBody());
            }
        }
    }

    // ---------- Lobby observer ------------------------------------
    @Override
    public void OnMPError(int error) {
        m_lobbyErrorCode = error;
        setLobbyState(24);
    }

    @Override
    public void OnMPEstablishConnectionSuccess() {
        m_sXPlayer.mpSendLobbyLogin();
    }

    @Override
    public void OnMPDisconnectSuccess() {
        if (m_sXPlayer.isLoggedIn()) {
            m_sXPlayer.sendLogout();
        }
        SwitchState(6);
    }

    @Override
    public void OnMPLoginSuccess(DataPacket currentPacket) {
        // init utils
        m_cCurrentRoom = new RoomInfo();
        m_cPlayerList = new PlayerInfo[2]; // maximum of player in lobby

        setLobbyState(4);
        setLobbySubState(3);
    }

    @Override
    public void OnMPCreateLobbySuccess(DataPacket currentPacket) {
        m_eUserType = 1;
        m_iPlayerCount = 0;

        if (m_cPlayerSelf == null) {
            m_cPlayerSelf = new PlayerInfo();
        }
        m_cPlayerSelf.m_sName = m_sXPlayer.getUserName();
        m_cPlayerSelf.m_sNationality = m_sXPlayer.getUserCountry();
        m_cPlayerSelf.m_bState = 2;
        m_cPlayerList[0] = m_cPlayerSelf;

        m_cCurrentRoom.m_iID = currentPacket.getInt();
        m_iPlayerCount++;

        setLobbyState(13);
    }

    @Override
    public void OnMPListLobbySuccess(DataPacket currentPacket) {

        // get lobby count, then each lobby's info
        m_iRoomCount = currentPacket.getInt();
        if (m_iRoomCount > 0) {
            m_cRoom = new RoomInfo[m_iRoomCount];

            for (int i = 0; i < m_iRoomCount; i++) {
                // get lobby info
                m_cRoom[i] = new RoomInfo();
                m_cRoom[i].m_iID = currentPacket.getInt();

                m_cRoom[i].m_sName = currentPacket.getString();
                m_cRoom[i].m_sNationality = currentPacket.getString();
                m_cRoom[i].m_iCount = currentPacket.getByte();
                m_cRoom[i].m_bLaunched = currentPacket.getByte() != 0;

                m_cRoom[i].m_bVisibility = currentPacket.getByte() != 0;
                m_cRoom[i].m_bLocked = currentPacket.getByte() != 0;
                m_cRoom[i].m_iPlayerNum = currentPacket.getInt();
                m_cRoom[i].m_iSpectatorNum = currentPacket.getInt();
            }
        }
        setLobbyState(10);
    }

    @Override
    public void OnMPJoinLobbySuccess(DataPacket currentPacket) {
        m_eUserType = 2;
        m_iPlayerCount = currentPacket.getInt();
        if (m_iPlayerCount < 0) {
            m_iPlayerCount = 0;
        } else if (m_iPlayerCount > m_cPlayerList.length) {
            m_iPlayerCount = m_cPlayerList.length;
        }

        if (m_iPlayerCount > 0) {
            for (int i = 0; i < m_iPlayerCount; i++) {
                m_cPlayerList[i] = new PlayerInfo();
                m_cPlayerList[i].m_sName = currentPacket.getString();
                m_cPlayerList[i].m_sNationality = currentPacket.getString();
                m_cPlayerList[i].m_bState = currentPacket.getByte();
                m_cPlayerList[i].m_sPlayerParam = currentPacket.getString();

                if (m_cPlayerList[i].m_sName.compareTo(m_sXPlayer
                        .getUserName()) == 0) {
                    m_cPlayerSelf = m_cPlayerList[i];
                }
            }
        }

        setLobbyState(13);
    }

    @Override
    public void OnMPLeaveLobbySuccess() {

        if (m_tcp != null) {
            m_tcp.disconnect();
        }
        setLobbyState(4);
    }

    @Override
    public void OnMPKickOutPlayerSuccess() {
        while (m_iPlayerKickOutIndex < (m_iPlayerCount - 1)) {
            m_cPlayerList[m_iPlayerKickOutIndex] = m_cPlayerList[m_iPlayerKickOutIndex + 1];
            m_iPlayerKickOutIndex++;
        }
        m_cPlayerList[m_iPlayerKickOutIndex] = null;
        m_iPlayerCount--;
        m_iPlayerKickOutIndex = -1;
    }

    @Override
    public void OnMPStartGameSuccess(DataPacket currentPacket) {
    }

    @Override
    public void OnMPSetParamSuccess(int result) {
        switch (result) {
        case 40:
            m_cPlayerSelf.m_bState = 3;
            break;
        default:
            break;
        }
    }
}
