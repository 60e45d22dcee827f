// Stand-in (stubs/): the lobby's game server. See the class comment.
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the lobby's game server. It plays the lobby's small falling-block test game with
 * the members of each launched room (OnlineServer.launch / auto-match) over TCP, in the DataPacket
 * frames cGame's DoGamePlay reads (u16 length, 01 02, i32 type, payload). It listens on the
 * loopback interface, on the port the system property "xplayer.gameserver.port" names (unset or 0:
 * a free port picked by the system); the lobby hands the address to the clients.
 * Client to server: READY (0) {name}; KEY (1) {name, i32 key: 1 left, 2 right, 3 rotate}.
 * Server to client: KEY (1) {one entry per room member: '#', name, '@', 256 cells '0'/'1' row by
 * row, 4 x (column, row) of the falling piece as '0'+n}, after every change; DIE (2) {one entry
 * per room member: '#', name, '@', its result '0'+t: 1 lose, 2 win, 3 game over}.
 * A game starts when every player is READY (or 10 s after the launch); pieces fall a row every
 * 250 ms; a blocked new piece or a closed connection loses. The game ends when the room's game
 * parameter in seconds has passed, when one player is left of several, or when none is left;
 * the best player (still in, then most rows cleared, then fewest cells filled) wins, a tie for
 * best is game over for those. All state is guarded by OnlineServer's lock.
 */
final class GameServer implements Runnable
{
    private static final int READY = 0, KEY = 1, DIE = 2;
    private static final int SIZE = 16, TICK_MS = 250, WAIT_MS = 10000;
    // spawn cells (column, row) of the pieces, used in turn
    private static final int[][] SHAPES = { {6,0, 7,0, 8,0, 9,0}, {7,0, 8,0, 7,1, 8,1}, {6,0, 7,0, 8,0, 7,1}, {6,0, 7,0, 8,0, 6,1} };

    private static ServerSocket s_listener;
    private static final List<GameServer> s_games = new ArrayList<GameServer>();

    private final OnlineServer.Room m_room;
    private final String[] m_names;
    private final boolean[] m_isPlayer;
    private final Socket[] m_conns;
    private final boolean[][][] m_boards;
    private final int[][] m_pieces;
    private final int[] m_nextShape, m_lines;
    private final boolean[] m_lost;
    private boolean m_started, m_over;

    private GameServer(OnlineServer.Room room)
    {
        int n = room.members.size();
        m_room = room;
        m_names = new String[n];
        m_isPlayer = new boolean[n];
        m_conns = new Socket[n];
        m_boards = new boolean[n][SIZE][SIZE];
        m_pieces = new int[n][8];
        m_nextShape = new int[n];
        m_lines = new int[n];
        m_lost = new boolean[n];
        for (int i = 0; i < n; i++)
        {
            m_names[i] = room.members.get(i).account.name;
            m_isPlayer[i] = room.members.get(i).state != 4;
        }
    }

    private static void listen()
    {
        if (s_listener != null)
            return;
        try
        {
            s_listener = new ServerSocket(Integer.getInteger("xplayer.gameserver.port", 0), 50, InetAddress.getLoopbackAddress());
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
        Thread t = new Thread(GameServer::accept, "GameServer");
        t.setDaemon(true);
        t.start();
    }

    static String host()
    {
        synchronized (OnlineServer.class)
        {
            listen();
            return s_listener.getInetAddress().getHostAddress();
        }
    }

    static int port()
    {
        synchronized (OnlineServer.class)
        {
            listen();
            return s_listener.getLocalPort();
        }
    }

    /** Starts the game of a launched room. */
    static void start(OnlineServer.Room room)
    {
        synchronized (OnlineServer.class)
        {
            listen();
            GameServer game = new GameServer(room);
            s_games.add(game);
            Thread t = new Thread(game, "GameServer room " + room.id);
            t.setDaemon(true);
            t.start();
        }
    }

    private static void accept()
    {
        while (true)
        {
            final Socket s;
            try
            {
                s = s_listener.accept();
            }
            catch (IOException e)
            {
                return;
            }
            Thread t = new Thread(() -> serve(s), "GameServer client");
            t.setDaemon(true);
            t.start();
        }
    }

    /** Reads one client's frames: READY binds it to its game, KEY moves its piece. */
    private static void serve(Socket s)
    {
        GameServer game = null;
        int who = -1;
        try
        {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true)
            {
                byte[] frame = new byte[in.readUnsignedShort()];
                in.readFully(frame);
                DataPacket p = new DataPacket();
                p.setMessageBody(Arrays.copyOfRange(frame, 2, frame.length));
                int type = p.getInt();
                String name = p.getString();
                synchronized (OnlineServer.class)
                {
                    if (type == READY && game == null)
                    {
                        for (GameServer g : s_games)
                            for (int i = 0; i < g.m_names.length; i++)
                                if (g.m_names[i].equals(name) && g.m_conns[i] == null && !g.m_over)
                                {
                                    game = g;
                                    who = i;
                                }
                        if (game == null)
                            break;
                        game.m_conns[who] = s;
                        OnlineServer.class.notifyAll();
                    }
                    else if (type == KEY && game != null)
                        game.move(who, p.getInt());
                }
            }
        }
        catch (IOException e)
        {
            // connection closed
        }
        synchronized (OnlineServer.class)
        {
            if (game != null && !game.m_over)
            {
                game.m_conns[who] = null;
                if (game.m_isPlayer[who])
                    game.m_lost[who] = true;
                if (game.m_started)
                    game.checkEnd();
                OnlineServer.class.notifyAll();
            }
        }
        close(s);
    }

    private static void close(Socket s)
    {
        try
        {
            s.close();
        }
        catch (IOException e)
        {
            // already closed
        }
    }

    private boolean allReady()
    {
        for (int i = 0; i < m_names.length; i++)
            if (m_isPlayer[i] && !m_lost[i] && m_conns[i] == null)
                return false;
        return true;
    }

    public void run()
    {
        synchronized (OnlineServer.class)
        {
            try
            {
                long now = System.currentTimeMillis(), deadline = now + WAIT_MS;
                while (!allReady() && now < deadline)
                {
                    OnlineServer.class.wait(deadline - now);
                    now = System.currentTimeMillis();
                }
                for (int i = 0; i < m_names.length; i++)
                    if (m_isPlayer[i] && m_conns[i] == null)
                        m_lost[i] = true;
                    else if (m_isPlayer[i])
                        spawn(i);
                m_started = true;
                broadcast();
                checkEnd();
                int seconds;
                try
                {
                    seconds = Integer.parseInt(m_room.gameParam);
                }
                catch (NumberFormatException e)
                {
                    seconds = 5;
                }
                long end = now + 1000L * seconds, next = now + TICK_MS;
                while (!m_over)
                {
                    now = System.currentTimeMillis();
                    if (now >= end)
                        finish();
                    else if (now < next)
                        OnlineServer.class.wait(Math.min(next, end) - now);
                    else
                    {
                        next += TICK_MS;
                        step();
                    }
                }
            }
            catch (InterruptedException e)
            {
                finish();
            }
        }
    }

    private boolean fits(int i, int[] cells)
    {
        for (int k = 0; k < 8; k += 2)
            if (cells[k] < 0 || cells[k] >= SIZE || cells[k + 1] < 0 || cells[k + 1] >= SIZE || m_boards[i][cells[k + 1]][cells[k]])
                return false;
        return true;
    }

    private void spawn(int i)
    {
        m_pieces[i] = SHAPES[m_nextShape[i]++ % SHAPES.length].clone();
        if (!fits(i, m_pieces[i]))
            m_lost[i] = true;
    }

    /** Every piece falls a row; a landed one is merged, full rows are cleared and a new one comes. */
    private void step()
    {
        for (int i = 0; i < m_names.length; i++)
        {
            if (!m_isPlayer[i] || m_lost[i])
                continue;
            int[] down = m_pieces[i].clone();
            for (int k = 1; k < 8; k += 2)
                down[k]++;
            if (fits(i, down))
            {
                m_pieces[i] = down;
                continue;
            }
            boolean[][] b = m_boards[i];
            for (int k = 0; k < 8; k += 2)
                b[m_pieces[i][k + 1]][m_pieces[i][k]] = true;
            for (int row = SIZE - 1; row >= 0; row--)
            {
                boolean full = true;
                for (int col = 0; col < SIZE; col++)
                    full &= b[row][col];
                if (full)
                {
                    System.arraycopy(b, 0, b, 1, row);
                    b[0] = new boolean[SIZE];
                    m_lines[i]++;
                    row++;
                }
            }
            spawn(i);
        }
        broadcast();
        checkEnd();
    }

    /** key 1 moves left, 2 right, 3 turns the piece about its second cell. */
    private void move(int i, int key)
    {
        if (!m_started || m_over || !m_isPlayer[i] || m_lost[i])
            return;
        int[] p = m_pieces[i].clone();
        for (int k = 0; k < 8; k += 2)
        {
            int x = p[k], y = p[k + 1];
            if (key == 1 || key == 2)
                p[k] = x + (key == 1 ? -1 : 1);
            else if (key == 3)
            {
                p[k] = m_pieces[i][2] - (y - m_pieces[i][3]);
                p[k + 1] = m_pieces[i][3] + (x - m_pieces[i][2]);
            }
        }
        if (fits(i, p))
        {
            m_pieces[i] = p;
            broadcast();
        }
    }

    private void checkEnd()
    {
        int players = 0, in = 0;
        for (int i = 0; i < m_names.length; i++)
        {
            if (m_isPlayer[i])
            {
                players++;
                if (!m_lost[i])
                    in++;
            }
        }
        if (!m_over && (players > 1 ? in <= 1 : in == 0))
            finish();
    }

    private int filled(int i)
    {
        int n = 0;
        for (boolean[] row : m_boards[i])
            for (boolean c : row)
                n += c ? 1 : 0;
        return n;
    }

    /** Orders players: still in first, then more rows cleared, then fewer cells filled. */
    private int compare(int a, int b)
    {
        if (m_lost[a] != m_lost[b])
            return m_lost[a] ? -1 : 1;
        if (m_lines[a] != m_lines[b])
            return m_lines[a] - m_lines[b];
        return filled(b) - filled(a);
    }

    private void finish()
    {
        m_over = true;
        int best = -1, tied = 0;
        for (int i = 0; i < m_names.length; i++)
        {
            if (!m_isPlayer[i])
                continue;
            int c = best < 0 ? 1 : compare(i, best);
            if (c > 0)
            {
                best = i;
                tied = 1;
            }
            else if (c == 0)
                tied++;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < m_names.length; i++)
        {
            int result = !m_isPlayer[i] ? 3 : compare(i, best) < 0 ? 1 : tied > 1 ? 3 : 2;
            sb.append('#').append(m_names[i]).append('@').append((char) ('0' + result));
        }
        for (int r = 0; r < m_names.length; r++)
            send(r, DIE, sb.toString());
        for (int i = 0; i < m_names.length; i++)
            if (m_conns[i] != null)
                close(m_conns[i]);
        s_games.remove(this);
        OnlineServer.gameOver(m_room);
    }

    private void broadcast()
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < m_names.length; i++)
        {
            sb.append('#').append(m_names[i]).append('@');
            for (int row = 0; row < SIZE; row++)
                for (int col = 0; col < SIZE; col++)
                    sb.append(m_boards[i][row][col] ? '1' : '0');
            for (int k = 0; k < 8; k++)
                sb.append((char) ('0' + m_pieces[i][k]));
        }
        for (int i = 0; i < m_names.length; i++)
            send(i, KEY, sb.toString());
    }

    private void send(int i, int type, String data)
    {
        if (m_conns[i] == null)
            return;
        DataPacket p = new DataPacket();
        p.InitMessage(type);
        p.addString(data);
        p.packMessage();
        try
        {
            m_conns[i].getOutputStream().write(p.getMessageBody());
        }
        catch (IOException e)
        {
            // the client's reader sees the closed connection
        }
    }
}
