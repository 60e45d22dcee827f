// Stand-in (stubs/): the online client library, which cannot be had here. See the class comment.
import java.util.Map;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the online client library (web services and lobby client), which cannot be had.
 * It talks to the in-memory OnlineServer of this process. Web requests follow the library's
 * polling contract: sendX() starts a request and getLastError() gives -1 until handleX() takes
 * its answer (0 or the error code). Lobby answers and pushes wait in the session's inbox until
 * mpHandleUpdates() hands them, on the game thread, to the LobbyObserver as DataPackets
 * positioned at their first payload field.
 */
public class XPlayer
{
    private static Map<String, String> s_config;

    private int m_lastError = 0;
    private int m_answer = -1;
    private Map<String, String> m_configAnswer;
    private String m_user, m_country, m_recommendedName = "";
    private int m_number;
    private boolean m_loggedIn;
    private int m_newRank;
    private boolean m_byCountry;
    private OnlineServer.Row[] m_rows = new OnlineServer.Row[0];
    private OnlineServer.Row m_self;

    private LobbyObserver m_observer;
    private OnlineServer.Session m_session;
    private boolean m_connecting;

    public XPlayer(MIDlet midlet)
    {
    }

    private void answer(int status)
    {
        m_lastError = -1;
        m_answer = status;
    }

    private void take()
    {
        m_lastError = m_answer;
    }

    /** The server config is kept for the whole process once fetched. */
    public boolean LoadServerConfig()
    {
        return s_config != null;
    }

    public void sendGetServerConfig()
    {
        m_configAnswer = OnlineServer.config();
        answer(0);
    }

    public void handleGetServerConfig()
    {
        if (m_configAnswer != null)
            s_config = m_configAnswer;
        take();
    }

    public String GetParam(String key)
    {
        return s_config == null ? null : s_config.get(key);
    }

    public int getLastError()
    {
        return m_lastError;
    }

    public void sendLogin(String user, String pass, String lang)
    {
        int status = OnlineServer.login(user, pass);
        if (status == 0)
        {
            OnlineServer.Account a = OnlineServer.account(user);
            m_user = a.name;
            m_country = a.country;
            m_number = a.number;
        }
        answer(status);
    }

    public void handleLogin()
    {
        take();
        if (m_lastError == 0)
            m_loggedIn = true;
    }

    public void sendRegister(String user, String pass, String email, String country, boolean flag)
    {
        int status = OnlineServer.register(user, pass, email, country);
        if (status == 48)
            m_recommendedName = OnlineServer.recommendName(user);
        answer(status);
    }

    public void handleRegister()
    {
        take();
    }

    public String GetRecommendedName()
    {
        return m_recommendedName;
    }

    public void sendLogout()
    {
        OnlineServer.logout(m_user);
        m_loggedIn = false;
        answer(0);
    }

    public void handleLogout()
    {
        take();
    }

    public boolean isLoggedIn()
    {
        return m_loggedIn;
    }

    /** The in-memory server keeps a login without keep-alive messages. */
    public void keepAlive()
    {
    }

    public void cancel()
    {
        m_answer = -1;
    }

    public void sendHighscore(int score, int a, int board)
    {
        m_newRank = OnlineServer.sendScore(m_user, board, score);
        answer(0);
    }

    public void handleHighscore()
    {
        take();
    }

    public int getNewRankAfterScoreSending()
    {
        return m_newRank;
    }

    /** count rows of the board from start; byCountry: whether rows show their country. */
    public void sendRankGet(int a, int start, int count, int board, boolean byCountry, int f)
    {
        m_rows = OnlineServer.rankTop(board, start, count);
        m_self = OnlineServer.rankOf(m_user, board);
        m_byCountry = byCountry;
        answer(0);
    }

    public void handleRankGet()
    {
        take();
    }

    /** range is the row count above and below the player on the board. */
    public void sendRankGetAroundPlayer(int a, int range, int board, int d)
    {
        m_rows = OnlineServer.rankAround(m_user, board, range);
        m_self = OnlineServer.rankOf(m_user, board);
        m_byCountry = false;
        answer(0);
    }

    public void handleRankGetAroundPlayer()
    {
        take();
    }

    public boolean IsGetRankByCountry()
    {
        return m_byCountry;
    }

    public int getLeaderboardSize()
    {
        return m_rows.length;
    }

    public int getLeaderboardEntryPlayerPosition(int i)
    {
        return m_rows[i].pos;
    }

    public String getLeaderboardEntryPlayerName(int i)
    {
        return m_rows[i].name;
    }

    public int getLeaderboardEntryPlayerScore(int i)
    {
        return m_rows[i].score;
    }

    public String getLeaderboardEntryPlayerCountry(int i)
    {
        return m_rows[i].country;
    }

    public int getCurrentPlayerLeaderboardPosition()
    {
        return m_self == null ? 0 : m_self.pos;
    }

    public int getCurrentPlayerLeaderboardScore()
    {
        return m_self == null ? 0 : m_self.score;
    }

    public String getUserName()
    {
        return m_user;
    }

    public String getUserCountry()
    {
        return m_country;
    }

    public int getUserNumber()
    {
        return m_number;
    }

    public void sendSetUserState(int state)
    {
        answer(OnlineServer.setUserState(m_user, state));
    }

    public void handleSetUserState()
    {
        take();
    }

    /** The lobby server is the in-memory one; this only checks the login. */
    public void sendGetLobbyServer()
    {
        OnlineServer.Account a = m_user == null ? null : OnlineServer.account(m_user);
        answer(a != null && a.loggedIn ? 0 : 4);
    }

    public void handleGetLobbyServer()
    {
        take();
    }

    public void SetLobbyObserver(LobbyObserver observer)
    {
        m_observer = observer;
    }

    /**
     * Delivers the connection, then every waiting answer and push: a push by its id, an answer by
     * its status (an error code goes to OnMPError). A failing callback does not hold up the rest.
     */
    public void mpHandleUpdates()
    {
        if (m_observer == null || m_session == null)
            return;
        if (m_connecting)
        {
            m_connecting = false;
            m_observer.OnMPEstablishConnectionSuccess();
        }
        OnlineServer.Session session = m_session;
        byte[] body;
        while ((body = session.inbox.poll()) != null)
        {
            try
            {
                dispatch(body);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void dispatch(byte[] body)
    {
        DataPacket p = new DataPacket();
        p.setMessageBody(body);
        int type = p.getInt();
        if (type < OnlineServer.LOGIN)
        {
            m_observer.OnMPProcessPushMessages(p, type);
            return;
        }
        int status = p.getInt();
        if (status != 0)
        {
            m_observer.OnMPError(status);
            return;
        }
        switch (type)
        {
            case OnlineServer.LOGIN:             m_observer.OnMPLoginSuccess(p);                         break;
            case OnlineServer.CREATE:            m_observer.OnMPCreateLobbySuccess(p);                   break;
            case OnlineServer.LIST:              m_observer.OnMPListLobbySuccess(p);                     break;
            case OnlineServer.INFO:              m_observer.OnMPGetLobbyInfo(p);                         break;
            case OnlineServer.JOIN:              m_observer.OnMPJoinLobbySuccess(p);                     break;
            case OnlineServer.LEAVE:             m_observer.OnMPLeaveLobbySuccess();                     break;
            case OnlineServer.SET_STATUS:        m_observer.OnMPSetParamSuccess(40);                     break;
            case OnlineServer.KICK:              m_observer.OnMPKickOutPlayerSuccess();                  break;
            case OnlineServer.LAUNCH:            m_observer.OnMPStartGameSuccess(p);                     break;
            case OnlineServer.AUTO_MATCH:        m_observer.OnMPAutoMatchRequeset(0);                    break;
            case OnlineServer.AUTO_MATCH_CANCEL: m_observer.OnMPAutoMatchRequesetCancel();               break;
            case OnlineServer.REJOIN:            m_observer.OnMPRejoinLobbySuccess(p, p.getByte() != 0); break;
            case OnlineServer.DISCONNECT:
                m_session = null;
                m_observer.OnMPDisconnectSuccess();
                break;
        }
    }

    public void mpSendEstablishConnection()
    {
        m_session = OnlineServer.connect();
        m_connecting = true;
    }

    public void mpSendLobbyLogin()
    {
        OnlineServer.lobbyLogin(m_session, m_user);
    }

    public boolean mpIsConnected()
    {
        return m_session != null && !m_session.closed;
    }

    public void mpSendDisconnect()
    {
        OnlineServer.disconnect(m_session);
    }

    public void mpDisconnect()
    {
        OnlineServer.disconnect(m_session);
    }

    public void mpSendCreateLobby(String name, byte visible, byte locked, short maxCount, String gameParam, String playerParam, LobbyQuery q)
    {
        OnlineServer.create(m_session, name, visible, locked, maxCount, gameParam, playerParam, q == null ? null : q.PackParameter());
    }

    public void mpSendGetLobbyList(int userNumber, int start, byte count, LobbyQuery q, byte joinableOnly)
    {
        OnlineServer.list(m_session, start, count, q == null ? null : q.PackParameter(), joinableOnly);
    }

    public void mpSendGetLobbyForName(String name)
    {
        OnlineServer.listByName(m_session, name);
    }

    public void mpSendGetLobbyInfo(int id)
    {
        OnlineServer.info(m_session, id);
    }

    public void mpSendJoinLobby(int id, byte userType, String playerParam)
    {
        OnlineServer.join(m_session, id, userType, playerParam);
    }

    public void mpSendLeaveLobby()
    {
        OnlineServer.leave(m_session);
    }

    public void mpSendSetPlayerStatus(byte status)
    {
        OnlineServer.setStatus(m_session, status);
    }

    public void mpSendKickOut(String name)
    {
        OnlineServer.kick(m_session, name);
    }

    public void mpSendLaunchLobbyGame()
    {
        OnlineServer.launch(m_session);
    }

    public void mpSendAutoMatchRequest(String gameParam, String playerParam, short a, short b)
    {
        OnlineServer.autoMatch(m_session, gameParam, playerParam);
    }

    public void mpSendAutoMatchCancel()
    {
        OnlineServer.autoMatchCancel(m_session);
    }

    public void mpSendRejoinLobby(int id)
    {
        OnlineServer.rejoin(m_session);
    }

    /** The server has already made this client the host (OnlineServer.leaveRoom). */
    public void mpChangeToBeMaster()
    {
    }

    /** The server has already taken this client out of its room. */
    public void SetConnectLevel(byte level)
    {
    }
}
