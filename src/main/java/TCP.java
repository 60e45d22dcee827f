/** The game channel's socket client. */
public class TCP
{
    public TCP(String url) {
    }

    public void connect() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void sendPacket(byte[] frame) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public byte[] recvPacket() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void disconnect() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }
}
