import javax.microedition.midlet.MIDlet;

/** Stand-in for the online client library (web services and lobby client), which cannot be had. */
public class XPlayer
{
    public XPlayer(MIDlet midlet) {
    }

    public boolean LoadServerConfig() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void sendGetServerConfig() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void handleGetServerConfig() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public String GetParam(String key) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public int getLastError() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void sendLogin(String user, String pass, String lang) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void handleLogin() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void sendRegister(String user, String pass, String email, String country, boolean flag) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void handleRegister() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public String GetRecommendedName() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void sendLogout() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void handleLogout() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public boolean isLoggedIn() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void keepAlive() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void cancel() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void sendHighscore(int score, int a, int b) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void handleHighscore() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public int getNewRankAfterScoreSending() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void sendRankGet(int a, int b, int c, int d, boolean e, int f) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void handleRankGet() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void sendRankGetAroundPlayer(int a, int b, int c, int d) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void handleRankGetAroundPlayer() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public boolean IsGetRankByCountry() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public int getLeaderboardSize() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public int getLeaderboardEntryPlayerPosition(int i) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public String getLeaderboardEntryPlayerName(int i) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public int getLeaderboardEntryPlayerScore(int i) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public String getLeaderboardEntryPlayerCountry(int i) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public int getCurrentPlayerLeaderboardPosition() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public int getCurrentPlayerLeaderboardScore() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public String getUserName() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public String getUserCountry() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public int getUserNumber() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void sendSetUserState(int state) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void handleSetUserState() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void sendGetLobbyServer() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void handleGetLobbyServer() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void SetLobbyObserver(LobbyObserver observer) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void mpHandleUpdates() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void mpSendEstablishConnection() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void mpSendLobbyLogin() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public boolean mpIsConnected() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void mpSendDisconnect() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void mpDisconnect() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void mpSendCreateLobby(String name, byte visible, byte locked, short maxCount, String gameParam, String playerParam, LobbyQuery q) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void mpSendGetLobbyList(int userNumber, int start, byte count, LobbyQuery q, byte joinableOnly) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void mpSendGetLobbyForName(String name) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void mpSendGetLobbyInfo(int id) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void mpSendJoinLobby(int id, byte userType, String playerParam) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void mpSendLeaveLobby() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void mpSendSetPlayerStatus(byte status) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void mpSendKickOut(String name) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void mpSendLaunchLobbyGame() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void mpSendAutoMatchRequest(String gameParam, String playerParam, short a, short b) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void mpSendAutoMatchCancel() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void mpSendRejoinLobby(int id) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void mpChangeToBeMaster() {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }

    public void SetConnectLevel(byte level) {
        throw new UnsupportedOperationException("Online leaderboard and multiplayer lobby against their stand-ins");
    }
}
