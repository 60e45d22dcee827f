import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The game channel's socket client. connect() returns at once: a background thread opens the
 * socket, then writes the queued frames in order, while a second one reads incoming frames into a
 * queue that recvPacket() polls without blocking.
 */
public class TCP
{
    private final String m_host;
    private final int m_port;
    private final LinkedBlockingQueue<byte[]> m_out = new LinkedBlockingQueue<byte[]>();
    private final ConcurrentLinkedQueue<byte[]> m_in = new ConcurrentLinkedQueue<byte[]>();
    private volatile Socket m_socket;
    private volatile boolean m_closed;
    private Thread m_writer;

    /**
     * url is "socket://host:port"; nothing is opened here.
     */
    public TCP(String url)
    {
        String address = url.substring(url.indexOf("//") + 2);
        int colon = address.lastIndexOf(':');
        m_host = address.substring(0, colon);
        m_port = Integer.parseInt(address.substring(colon + 1));
    }

    public void connect()
    {
        // The socket is opened on this thread, so connect never blocks the caller.
        m_writer = new Thread(new Runnable()
        {
            public void run()
            {
                write();
            }
        }, "TCP " + m_host + ":" + m_port);
        // Daemon threads do not keep the process alive.
        m_writer.setDaemon(true);
        m_writer.start();
    }

    private void write()
    {
        try
        {
            Socket socket = new Socket(m_host, m_port);
            m_socket = socket;
            // The socket is published before this check. A disconnect during the open then either
            // closes it itself or is caught here.
            if (m_closed)
            {
                socket.close();
                return;
            }
            // The reader starts only now, because read() uses m_socket.
            Thread reader = new Thread(new Runnable()
            {
                public void run()
                {
                    read();
                }
            }, "TCP reader " + m_host + ":" + m_port);
            reader.setDaemon(true);
            reader.start();
            OutputStream out = socket.getOutputStream();
            while (!m_closed)
            {
                // take() blocks until a frame is queued. disconnect() interrupts it to end the
                // writer.
                out.write(m_out.take());
                out.flush();
            }
        }
        catch (IOException e)
        {
            // no connection or the server closed it; frames already read stay readable
        }
        catch (InterruptedException e)
        {
            // disconnect() stops the writer
        }
    }

    /** Each frame is u16 length, 01 02, i32 type, payload; the queue gets type and payload. */
    private void read()
    {
        try
        {
            DataInputStream in = new DataInputStream(m_socket.getInputStream());
            while (!m_closed)
            {
                // The length counts the bytes after the prefix. The two marker bytes are dropped,
                // so a length of 10 queues 8 bytes.
                byte[] frame = new byte[in.readUnsignedShort()];
                in.readFully(frame);
                byte[] body = new byte[frame.length - 2];
                System.arraycopy(frame, 2, body, 0, body.length);
                m_in.add(body);
            }
        }
        catch (IOException e)
        {
            // closed by the server or by disconnect(); frames already read stay readable
        }
    }

    /**
     * frame is a packed DataPacket body (length prefix included), written as it is; frames sent
     * before the connection is up wait in order.
     */
    public void sendPacket(byte[] frame)
    {
        // After disconnect() frames are dropped instead of queued.
        if (!m_closed)
            m_out.add(frame);
    }

    /** The next received frame from its type on, or null when none has arrived. */
    public byte[] recvPacket()
    {
        // After disconnect() this returns null even if frames had arrived.
        return m_closed ? null : m_in.poll();
    }

    public void disconnect()
    {
        if (m_closed)
            return;
        m_closed = true;
        // Pending frames in both directions are discarded.
        m_in.clear();
        m_out.clear();
        if (m_writer != null)
            m_writer.interrupt();
        Socket socket = m_socket;
        if (socket != null)
        {
            try
            {
                // Closing the socket makes the reader's blocked read throw, which ends it.
                socket.close();
            }
            catch (IOException e)
            {
                // already closed
            }
        }
    }
}
