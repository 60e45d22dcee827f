/**
 * Callbacks for multiplayer lobby outcomes: connection, login, parameter setting, lobby list,
 * create, join and leave, game start, auto-match, kick, rejoin and push messages. Several pass the
 * server's DataPacket response, and OnMPError carries an int error code.
 */
public interface LobbyObserver
{
	public void OnMPEstablishConnectionSuccess();
	public void OnMPDisconnectSuccess();
	public void OnMPError(int errCode);
	
	public void OnMPLoginSuccess(DataPacket response);
	public void OnMPSetParamSuccess(int paramIndex);
	
	public void OnMPListLobbySuccess(DataPacket response);
	public void OnMPCreateLobbySuccess(DataPacket response);
	public void OnMPJoinLobbySuccess(DataPacket response);
	public void OnMPLeaveLobbySuccess();
	public void OnMPStartGameSuccess(DataPacket response);
	
	/**
	 * Auto-match gets an error type rather than a packet.
	 */
	public void OnMPAutoMatchRequeset(int errType);
	public void OnMPAutoMatchRequesetCancel();
	
	public void OnMPGetLobbyInfo(DataPacket response);
	public void OnMPKickOutPlayerSuccess();
	/**
	 * Rejoin also reports whether the player is host.
	 */
	public void OnMPRejoinLobbySuccess(DataPacket response, boolean isHost);
	
	public void OnMPProcessPushMessages(DataPacket response, int typeId);
}
