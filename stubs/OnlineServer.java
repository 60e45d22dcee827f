// Stand-in (stubs/): the online library's web and lobby servers. See the class comment.
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the online library's servers: its web service (accounts, server config, scores and
 * rankings) and its lobby server (rooms, auto-match). One in-memory server for the whole process,
 * so every XPlayer in the JVM sees the same accounts, scores and rooms. Web calls answer with a
 * status (0 or an error code); lobby calls answer a Session's inbox with DataPacket frames read
 * back by XPlayer.mpHandleUpdates: a reply is i32 type, i32 status, payload; a push is i32 id,
 * payload. The launched games run on GameServer.
 */
final class OnlineServer
{
    // lobby reply types (ours); push ids are the ones cGame reads
    static final int LOGIN = 101, CREATE = 102, LIST = 103, INFO = 105, JOIN = 106, LEAVE = 107,
        SET_STATUS = 108, KICK = 109, LAUNCH = 110, AUTO_MATCH = 111, AUTO_MATCH_CANCEL = 112,
        REJOIN = 113, DISCONNECT = 114;

    // error codes: web 48 name taken, 49 wrong password, 67 unknown user; lobby 1 no such room,
    // 2 room full, locked or launched, 3 not the host, 4 not logged in
    static final class Account
    {
        String name, pass, email, country;
        int number;
        int userState;
        boolean loggedIn;
    }

    static final class Row
    {
        int pos, score;
        String name, country;
    }

    static final class Session
    {
        final ConcurrentLinkedQueue<byte[]> inbox = new ConcurrentLinkedQueue<byte[]>();
        Account account;
        Room room;
        byte state;
        String param;
        String matchParam;
        boolean closed;
    }

    static final class Room
    {
        int id;
        String name, country, gameParam;
        byte visible, locked, max;
        String[] slots;
        boolean launched;
        Session host;
        final List<Session> members = new ArrayList<Session>();
    }

    private static final Map<String, Account> s_accounts = new LinkedHashMap<String, Account>();
    private static final Map<Integer, Map<String, Integer>> s_scores = new HashMap<Integer, Map<String, Integer>>();
    private static final Map<Integer, Room> s_rooms = new LinkedHashMap<Integer, Room>();
    private static final List<Session> s_matchQueue = new ArrayList<Session>();
    private static int s_nextRoomId = 1;

    // ---------------------------------------------------------------- web service

    /** The server config: one game parameter (the timer), of type 1. */
    static synchronized Map<String, String> config()
    {
        Map<String, String> cfg = new HashMap<String, String>();
        cfg.put("GameParamCount", "1");
        cfg.put("GameParamType", "1");
        return cfg;
    }

    static synchronized int login(String user, String pass)
    {
        Account a = user == null ? null : s_accounts.get(user);
        if (a == null)
            return 67;
        if (!a.pass.equals(pass))
            return 49;
        a.loggedIn = true;
        return 0;
    }

    static synchronized Account account(String user)
    {
        return s_accounts.get(user);
    }

    static synchronized void logout(String user)
    {
        Account a = s_accounts.get(user);
        if (a != null)
            a.loggedIn = false;
    }

    static synchronized int register(String user, String pass, String email, String country)
    {
        if (user == null || pass == null)
            return 49;
        if (s_accounts.containsKey(user))
            return 48;
        Account a = new Account();
        a.name = user;
        a.pass = pass;
        a.email = email;
        a.country = (country == null) ? "XX" : country;
        a.number = s_accounts.size() + 1;
        s_accounts.put(user, a);
        return 0;
    }

    /** The first free name made of the taken one and a number. */
    static synchronized String recommendName(String user)
    {
        int n = 1;
        while (s_accounts.containsKey(user + n))
            n++;
        return user + n;
    }

    static synchronized int setUserState(String user, int state)
    {
        Account a = s_accounts.get(user);
        if (a == null || !a.loggedIn)
            return 4;
        a.userState = state;
        return 0;
    }

    /** Keeps the best score of each player on the board and returns the player's rank. */
    static synchronized int sendScore(String user, int board, int score)
    {
        Map<String, Integer> scores = s_scores.get(board);
        if (scores == null)
            s_scores.put(board, scores = new HashMap<String, Integer>());
        Integer best = scores.get(user);
        if (best == null || best < score)
            scores.put(user, score);
        return rankOf(user, board).pos;
    }

    /** The board's rows, best first (equal scores by name), positions from 1. */
    private static Row[] ranking(int board)
    {
        Map<String, Integer> scores = s_scores.get(board);
        if (scores == null)
            return new Row[0];
        Row[] rows = new Row[scores.size()];
        int i = 0;
        for (Map.Entry<String, Integer> e : scores.entrySet())
        {
            Row r = rows[i++] = new Row();
            r.name = e.getKey();
            r.score = e.getValue();
            r.country = s_accounts.get(r.name).country;
        }
        Arrays.sort(rows, (a, b) -> a.score != b.score ? b.score - a.score : a.name.compareTo(b.name));
        for (i = 0; i < rows.length; i++)
            rows[i].pos = i + 1;
        return rows;
    }

    static synchronized Row rankOf(String user, int board)
    {
        for (Row r : ranking(board))
            if (r.name.equals(user))
                return r;
        return null;
    }

    static synchronized Row[] rankTop(int board, int start, int count)
    {
        Row[] rows = ranking(board);
        start = Math.min(Math.max(start, 0), rows.length);
        return Arrays.copyOfRange(rows, start, Math.min(rows.length, start + count));
    }

    /** Up to range rows above and below the player's own row. */
    static synchronized Row[] rankAround(String user, int board, int range)
    {
        Row[] rows = ranking(board);
        Row self = rankOf(user, board);
        if (self == null)
            return new Row[0];
        return Arrays.copyOfRange(rows, Math.max(0, self.pos - 1 - range), Math.min(rows.length, self.pos + range));
    }

    // ---------------------------------------------------------------- lobby

    static Session connect()
    {
        return new Session();
    }

    private static DataPacket reply(int type)
    {
        DataPacket p = new DataPacket();
        p.addInt(type);
        p.addInt(0);
        return p;
    }

    private static DataPacket push(int id)
    {
        DataPacket p = new DataPacket();
        p.addInt(id);
        return p;
    }

    private static void send(Session s, DataPacket p)
    {
        p.packMessage();
        byte[] b = p.getMessageBody();
        s.inbox.add(Arrays.copyOfRange(b, 2, b.length));
    }

    private static void error(Session s, int type, int code)
    {
        DataPacket p = new DataPacket();
        p.addInt(type);
        p.addInt(code);
        send(s, p);
    }

    private static void addMember(DataPacket p, Session m)
    {
        p.addString(m.account.name);
        p.addString(m.account.country);
        p.addByte(m.state);
        p.addString(m.param);
    }

    private static void addMembers(DataPacket p, Room r)
    {
        p.addInt(r.members.size());
        for (Session m : r.members)
            addMember(p, m);
    }

    private static int count(Room r, boolean spectators)
    {
        int n = 0;
        for (Session m : r.members)
            if ((m.state == 4) == spectators)
                n++;
        return n;
    }

    private static Room newRoom(Session host, String name, byte visible, byte locked, byte max, String gameParam, String query)
    {
        Room r = new Room();
        r.id = s_nextRoomId++;
        r.name = name;
        r.country = host.account.country;
        r.gameParam = gameParam;
        r.visible = visible;
        r.locked = locked;
        r.max = max;
        r.slots = new String[Integer.parseInt(config().get("GameParamCount"))];
        // records after the count byte: index, type, u16 length, value
        byte[] q = query == null ? new byte[0] : query.getBytes();
        for (int i = 1; i + 4 <= q.length; )
        {
            int len = ((q[i + 2] & 0xFF) << 8) | (q[i + 3] & 0xFF);
            if (q[i] >= 0 && q[i] < r.slots.length)
                r.slots[q[i]] = new String(q, i + 4, len);
            i += 4 + len;
        }
        r.host = host;
        s_rooms.put(r.id, r);
        return r;
    }

    private static void enter(Session s, Room r, byte state, String param)
    {
        s.room = r;
        s.state = state;
        s.param = param;
        r.members.add(s);
    }

    static synchronized void lobbyLogin(Session s, String user)
    {
        Account a = s_accounts.get(user);
        if (a == null || !a.loggedIn)
        {
            error(s, LOGIN, 4);
            return;
        }
        s.account = a;
        send(s, reply(LOGIN));
    }

    static synchronized void create(Session s, String name, byte visible, byte locked, short max, String gameParam, String playerParam, String query)
    {
        if (s.account == null)
        {
            error(s, CREATE, 4);
            return;
        }
        leaveRoom(s);
        Room r = newRoom(s, name, visible, locked, (byte) max, gameParam, query);
        enter(s, r, (byte) 2, playerParam);
        DataPacket p = reply(CREATE);
        p.addInt(r.id);
        send(s, p);
    }

    private static boolean joinable(Room r)
    {
        return r.locked == 0 && !r.launched && r.members.size() < r.max;
    }

    private static boolean matches(String value, int cmp, String cond)
    {
        if (value == null)
            return false;
        int c;
        try
        {
            c = Integer.compare(Integer.parseInt(value), Integer.parseInt(cond));
        }
        catch (NumberFormatException e)
        {
            c = value.compareTo(cond);
        }
        switch (cmp)
        {
            case LobbyQuery.CompareType.CMP_CONTAIN: return value.indexOf(cond) >= 0;
            case LobbyQuery.CompareType.CMP_EQUAL: return c == 0;
            case LobbyQuery.CompareType.CMP_NOT_EQUAL: return c != 0;
            case LobbyQuery.CompareType.CMP_LESS_THAN: return c < 0;
            case LobbyQuery.CompareType.CMP_NO_MORE_THAN: return c <= 0;
            case LobbyQuery.CompareType.CMP_MORE_THAN: return c > 0;
            case LobbyQuery.CompareType.CMP_NO_LESS_THAN: return c >= 0;
        }
        return false;
    }

    /** Lists the visible rooms that meet every condition record of the packed query. */
    static synchronized void list(Session s, int start, byte count, String query, byte joinableOnly)
    {
        byte[] q = query == null ? new byte[0] : query.getBytes();
        List<Room> found = new ArrayList<Room>();
        for (Room r : s_rooms.values())
        {
            boolean ok = r.visible != 0 && (joinableOnly == 0 || joinable(r));
            for (int i = 1; ok && i + 4 <= q.length; )
            {
                int len = ((q[i + 2] & 0xFF) << 8) | (q[i + 3] & 0xFF);
                ok = q[i] >= 0 && q[i] < r.slots.length && matches(r.slots[q[i]], q[i + 1], new String(q, i + 4, len));
                i += 4 + len;
            }
            if (ok)
                found.add(r);
        }
        sendList(s, found, start, count);
    }

    /** Lists the visible rooms whose name contains the text (all of them for none). */
    static synchronized void listByName(Session s, String name)
    {
        List<Room> found = new ArrayList<Room>();
        for (Room r : s_rooms.values())
            if (r.visible != 0 && (name == null || r.name.indexOf(name) >= 0))
                found.add(r);
        sendList(s, found, 0, (byte) 10);
    }

    private static void sendList(Session s, List<Room> rooms, int start, int count)
    {
        if (s.account == null)
        {
            error(s, LIST, 4);
            return;
        }
        List<Room> page = rooms.subList(Math.min(Math.max(start, 0), rooms.size()), rooms.size());
        page = page.subList(0, Math.min(page.size(), Math.min(count, 10)));
        DataPacket p = reply(LIST);
        p.addInt(page.size());
        for (Room r : page)
        {
            p.addInt(r.id);
            p.addString(r.name);
            p.addString(r.country);
            p.addByte(r.max);
            p.addByte((byte) (r.launched ? 1 : 0));
            p.addByte(r.visible);
            p.addByte(r.locked);
            p.addInt(count(r, false));
            p.addInt(count(r, true));
        }
        send(s, p);
    }

    static synchronized void info(Session s, int id)
    {
        Room r = s_rooms.get(id);
        if (r == null)
        {
            error(s, INFO, 1);
            return;
        }
        DataPacket p = reply(INFO);
        p.addString(r.name);
        p.addString(r.gameParam);
        p.addByte(r.visible);
        p.addByte(r.locked);
        p.addInt(count(r, false));
        p.addInt(count(r, true));
        p.addString(r.country);
        p.addByte(r.max);
        p.addByte((byte) (r.launched ? 1 : 0));
        send(s, p);
    }

    /** userType 2 joins as a player, 4 as a spectator; the others get push 17 or 18. */
    static synchronized void join(Session s, int id, byte userType, String playerParam)
    {
        Room r = s_rooms.get(id);
        if (s.account == null)
            error(s, JOIN, 4);
        else if (r == null)
            error(s, JOIN, 1);
        else if (!joinable(r))
            error(s, JOIN, 2);
        else
        {
            leaveRoom(s);
            enter(s, r, userType, playerParam);
            for (Session m : r.members)
            {
                if (m != s)
                {
                    DataPacket p = push(userType == 4 ? 18 : 17);
                    addMember(p, s);
                    send(m, p);
                }
            }
            DataPacket p = reply(JOIN);
            addMembers(p, r);
            send(s, p);
        }
    }

    /**
     * Takes the session out of its room and tells the rest (push 21). When the host leaves, the
     * first one left becomes host and the room takes their name; the new host learns it from the
     * room name in its push. An empty room is closed.
     */
    private static void leaveRoom(Session s)
    {
        Room r = s.room;
        if (r == null)
            return;
        s.room = null;
        r.members.remove(s);
        String oldName = r.name;
        if (r.host == s && !r.members.isEmpty())
        {
            r.host = r.members.get(0);
            r.name = r.host.account.name;
            r.country = r.host.account.country;
        }
        for (Session m : r.members)
        {
            DataPacket p = push(21);
            p.addString(m == r.host ? r.name : oldName);
            p.addString(s.account.name);
            send(m, p);
        }
        if (r.members.isEmpty())
            s_rooms.remove(r.id);
    }

    static synchronized void leave(Session s)
    {
        if (s.room == null)
        {
            error(s, LEAVE, 1);
            return;
        }
        leaveRoom(s);
        send(s, reply(LEAVE));
    }

    /** The new status goes to the others as push 41 {name, name, status}. */
    static synchronized void setStatus(Session s, byte status)
    {
        if (s.room == null)
        {
            error(s, SET_STATUS, 1);
            return;
        }
        s.state = status;
        for (Session m : s.room.members)
        {
            if (m != s)
            {
                DataPacket p = push(41);
                p.addString(s.account.name);
                p.addString(s.account.name);
                p.addByte(status);
                send(m, p);
            }
        }
        send(s, reply(SET_STATUS));
    }

    /** Host only; the kicked one and the other guests get push 32 {room, kicked}. */
    static synchronized void kick(Session s, String name)
    {
        Room r = s.room;
        if (r == null || r.host != s)
        {
            error(s, KICK, 3);
            return;
        }
        Session out = null;
        for (Session m : r.members)
            if (m != s && m.account.name.equals(name))
                out = m;
        if (out == null)
        {
            error(s, KICK, 1);
            return;
        }
        for (Session m : r.members)
        {
            if (m != s)
            {
                DataPacket p = push(32);
                p.addString(r.name);
                p.addString(name);
                send(m, p);
            }
        }
        r.members.remove(out);
        out.room = null;
        send(s, reply(KICK));
    }

    /** Push 50 {game server host, u16 udp port, u16 tcp port, lobby id}. */
    private static void sendGameAddress(Room r)
    {
        for (Session m : r.members)
        {
            DataPacket p = push(50);
            p.addString(GameServer.host());
            p.addShort((short) 0);
            p.addShort((short) GameServer.port());
            p.addInt(r.id);
            send(m, p);
        }
    }

    /** Host only: starts the room's game on the game server and sends every member its address. */
    static synchronized void launch(Session s)
    {
        Room r = s.room;
        if (r == null || r.host != s)
        {
            error(s, LAUNCH, 3);
            return;
        }
        if (r.launched)
        {
            error(s, LAUNCH, 2);
            return;
        }
        r.launched = true;
        GameServer.start(r);
        send(s, reply(LAUNCH));
        sendGameAddress(r);
    }

    /**
     * Queues the session by game parameter. The second one with the same parameter gets a room
     * with the first: each learns the room (push 76), the other member (push 47) and the game
     * server (push 50), then gets the reply. A waiting session gets no reply.
     */
    static synchronized void autoMatch(Session s, String gameParam, String playerParam)
    {
        if (s.account == null)
        {
            error(s, AUTO_MATCH, 4);
            return;
        }
        leaveRoom(s);
        Session other = null;
        for (Session m : s_matchQueue)
            if (m.matchParam.equals(gameParam))
                other = m;
        if (other == null)
        {
            s.matchParam = gameParam;
            s.param = playerParam;
            s_matchQueue.add(s);
            return;
        }
        s_matchQueue.remove(other);
        Room r = newRoom(other, other.account.name, (byte) 1, (byte) 0, (byte) 2, gameParam, null);
        enter(other, r, (byte) 2, other.param);
        enter(s, r, (byte) 2, playerParam);
        r.launched = true;
        GameServer.start(r);
        for (Session m : r.members)
        {
            DataPacket p = push(76);
            p.addInt(r.id);
            send(m, p);
            p = push(47);
            addMember(p, m == s ? other : s);
            send(m, p);
        }
        sendGameAddress(r);
        for (Session m : r.members)
            send(m, reply(AUTO_MATCH));
    }

    static synchronized void autoMatchCancel(Session s)
    {
        if (s_matchQueue.remove(s))
            send(s, reply(AUTO_MATCH_CANCEL));
    }

    /** Back in the room after a game: {isHost, name, visible, locked, max, game param, launched, game server, members}. */
    static synchronized void rejoin(Session s)
    {
        Room r = s.room;
        if (r == null)
        {
            error(s, REJOIN, 1);
            return;
        }
        DataPacket p = reply(REJOIN);
        p.addByte((byte) (r.host == s ? 1 : 0));
        p.addString(r.name);
        p.addByte(r.visible);
        p.addByte(r.locked);
        p.addByte(r.max);
        p.addString(r.gameParam);
        p.addByte((byte) (r.launched ? 1 : 0));
        p.addString(GameServer.host());
        p.addShort((short) 0);
        p.addShort((short) GameServer.port());
        addMembers(p, r);
        send(s, p);
    }

    /** Called by GameServer when a room's game has ended: players are back to "not ready". */
    static synchronized void gameOver(Room r)
    {
        r.launched = false;
        for (Session m : r.members)
            if (m.state != 4)
                m.state = 2;
    }

    static synchronized void disconnect(Session s)
    {
        if (s.closed)
            return;
        s_matchQueue.remove(s);
        leaveRoom(s);
        s.closed = true;
        send(s, reply(DISCONNECT));
    }
}
