public final class cGame extends GLLib implements IDefines, ILoading, IStates, 
		ISprites, ISpriteManager, IMenus, IImages, IPathfinding, IVibration, 
		IGameLevel	, ISoundManager ,DATA ,LobbyObserver
{
	public static int 						m_lobbyState;
	
	public static	XPlayer					m_sXPlayer;
	public static	String					m_sPlayerParam;	
	
	private static 	long					m_lStartGameTime;
	

    private 		PlayerInfo[]			m_cPlayerList;
	
	TestGame[]                            	m_pInGame;
	TestGame								m_pInGameSelf;
	

	private 		RoomInfo				m_cCurrentRoom						= null;
	private			PlayerInfo				m_cPlayerSelf						= null;

	private 		int						m_iPlayerCount						= 0;
	private 		byte					m_eUserType							= UserType.NONE;
	private			String					m_sServerIP							= null;
	private			int						m_sServerPortTCP					= 0;
	private			int						m_sServerPortUDP					= 0;

	public 			TCP						m_tcp								= null;

	public interface DEF {
		boolean bDebug = true;

		public static final int KEY_DOWN = 2;
		public static final int KEY_LEFT = 3;
		public static final int KEY_RIGHT = 4;
		public static final int KEY_A = 5;
		public static final int KEY_0 = 6;
		public static final int KEY_1 = 7;
		public static final int KEY_2 = 8;
		public static final int KEY_3 = 9;
		public static final int KEY_4 = 10;
		public static final int KEY_5 = 11;
		public static final int KEY_6 = 12;
		public static final int KEY_7 = 13;
		public static final int KEY_8 = 14;
		public static final int KEY_9 = 15;
		public static final int KEY_B = 16;
		public static final int KEY_C = 17;
		public static final int KEY_SOFT_LEFT = 18;
		public static final int KEY_SOFT_RIGHT = 19;
		public static final int KEY_NONE = -1;
		public static final int KEY_UP = 1;

		public static final int GAMEKEY_QUEUE_SIZE = 10;

		public static final int LINE_HEIGHT = 20;
		public static final int MENU_POS_X = 120;
		public static final int MENU_POS_Y = 60;
		public static final int SCREEN_HEIGHT = 320;
		public static final int SCREEN_WIDTH = 240;
		public static final int TITLE_POS_X = 120;
		public static final int TITLE_POS_Y = 20;

	}

	
	public interface OnlineSubState{
		byte Set		= 0;
		byte Wait		= 1;
		byte Process	= 2;
		byte Display	= 3;		
		
		
	}
	
	public interface LobbySubState{
		byte Set		= 0;
		byte Wait		= 1;
		byte Process	= 2;
		byte Display	= 3;		
		
		
	}
	
	public interface LobbyState
	{
		
		int LOBBY_LOGIN_WEB 			= 0x00;
		int LOBBY_SET_STATE				= 0x01;
		int LOBBY_GET_ADDRESS			= 0x02;
		int LOBBY_LOGIN					= 0x03;
		int LOBBY_MENU					= 0x04;
		int LOBBY_CREATE				= 0x05;
		int LOBBY_LIST_BY_NAME			= 0x06;
		int LOBBY_LIST_BY_CONDITION		= 0x07;
		int LOBBY_AUTO_MATCH			= 0x08;
		int LOBBY_AUTO_MATCH_CANCEL		= 0x09;
		int LOBBY_ROOM_LIST				= 0x0A;
		int LOBBY_ROOM_INFO				= 0x0B;
		int LOBBY_JOIN					= 0x0C;
		int LOBBY_IN_ROOM				= 0x0D;
		int LOBBY_SET_GAME_PARAM		= 0x0E;
		int LOBBY_SET_PLAYER_PARAM		= 0x0F;
		int LOBBY_SET_READY				= 0x10;
		int LOBBY_KICK_OUT				= 0x11;
		int LOBBY_LEAVE					= 0x12;

		int LOBBY_GAME_LOADING			= 0x13;
		int LOBBY_GAME_INIT				= 0x14;
		int LOBBY_IN_GAME				= 0x15;
		int LOBBY_REJOIN				= 0x16;		
		int LOBBY_DISCONNECT			= 0x17;
		int LOBBY_ERROR					= 0x18;
		int LOBBY_SEARCH_MENU			= 0x19;
		int LOBBY_GET_SERVER_CONFIG		= 0x1A;
	}

	public interface UserType
	{
		byte NONE			= 0x00;
		byte HOST			= 0x01;
		byte CLIENT			= 0x02;
		byte AUTO_MATCH		= 0x03;
	}

	public interface GameMsgType
	{
		byte READY 			= 0x00;
		byte KEY			= 0x01;
		byte DIE			= 0x02;
		byte JOIN			= 0x03;
	}

	public interface GameOverType
	{
		byte NONE = 0x00;
		byte LOSE = 0x01;
		byte WIN = 0x02;
		byte QUIT = 0x03;
	}
	
	public interface OnlineState{
		
		int ONLINE_GET_SERVER_CONFIG	= 0;
		int ONLINE_LOGIN				= 1;
		int ONLINE_REGISTER				= 2;
		int ONLINE_MENU					= 3;
		int ONLINE_SEND_SCORE			= 4;
		int ONLINE_TOP_RANKING			= 5;
		int ONLINE_RANKING_AROUND		= 6;

		
	}

	class RoomInfo {
		public int    m_iID        = 0;
		public String m_sName      = null;
		public boolean m_bVisibility = false;
		public boolean m_bLocked     = false;
		public int    m_iPlayerNum = 0;
		public int    m_iSpectatorNum = 0;
		public String m_sNationality  = null;
		public short  m_iCount       = 0;
		public boolean m_bLaunched     = false;
		public String m_sGameParam = null;
		

		public RoomInfo() {
			Reset();
		}

		public void Reset() {
			m_bVisibility = true;
			m_bLocked     = false;
			m_iCount      = 2;
			m_bLaunched   = false;

			m_iPlayerNum = 0;
			m_iSpectatorNum = 0;
			m_iID = -1;
			m_sName = null;
			m_sNationality = null;
			m_sGameParam = null;
			
		}
	}

	
	public class GamePoint {
		public int x = 0;
		public int y = 0;
		public GamePoint() { x = 0; y = 0; };
	}

	public class GameSquare {
		public GamePoint ps[] = null;
		public GameSquare() { 
			ps = new GamePoint[4];
			for (int i=0;i<4;i++) {
				ps[i] = new GamePoint();
			}
		};
	}

	class FilterCondition {

		public int m_iStartIndex = 0;
		public short m_iCount = 10;
		public boolean m_bCheckJoinable = false;
		public LobbyQuery m_cLobbyQuery = null;

		public FilterCondition() {

		}
	}
	  
	 class PlayerInfo {
	 	public String m_sName        = null;
	    public String m_sNationality = null;
	    public byte m_bState         = 0;
	    public String m_sPlayerParam = null;

	 	public PlayerInfo() { ; }
	 }	
	
	class TestGame {
		public String m_sUserName		= null;
		
		public GameSquare sq			= new GameSquare();
			
		public boolean[][] m_bFilledSquare;
		public byte        m_GameOverType;

		public TestGame(String name) {
			m_bFilledSquare = new boolean[16][16];
			int x;
			int y;

			for (y=0;y<16;y++)
				for (x=0;x<16;x++)
					m_bFilledSquare[y][x] = false;

			for (y=0;y<4;y++) {
				sq.ps[y].x = 0;
				sq.ps[y].y = 0;
			}


			if (name != null)
				m_sUserName = new String(name);
			m_GameOverType  = GameOverType.NONE;
		}
	}
	@Override
	public void OnMPProcessPushMessages(DataPacket currentPacket, int messageID)
    {
    	switch(messageID)
        {		
	    	case 17:		    			
			case 18:
				if (m_iPlayerCount >= 0 && m_iPlayerCount < m_cPlayerList.length) {
					m_cPlayerList[m_iPlayerCount]       = new PlayerInfo();

					m_cPlayerList[m_iPlayerCount].m_sName        = currentPacket.getString();
					m_cPlayerList[m_iPlayerCount].m_sNationality = currentPacket.getString();
					m_cPlayerList[m_iPlayerCount].m_bState       = currentPacket.getByte();

					m_cPlayerList[m_iPlayerCount].m_sPlayerParam = currentPacket.getString();
					m_iPlayerCount++;	    			
				}
					

				break;
			case 21:
			case 32:
				String name = currentPacket.getString();
				// another name than the current room name: take over as room master
				if ((name != null) && (m_cCurrentRoom != null) && (m_cCurrentRoom.m_sName != null) && ((m_cCurrentRoom.m_sName.compareTo(name)) != 0)) {
                    m_eUserType = UserType.HOST;    
                    m_sXPlayer.mpChangeToBeMaster();
                    m_cCurrentRoom.m_sName = new String(name);
					m_cCurrentRoom.m_sNationality    = new String(m_sXPlayer.getUserCountry());
				}
				name = currentPacket.getString();
				if (name != null) {
					if (name.compareTo(m_sXPlayer.getUserName()) == 0) {
						m_sXPlayer.SetConnectLevel ((byte) 2);
	    				setLobbyState(LobbyState.LOBBY_MENU);
						break; // no need remove my account from list
					}
				}
				
				int count = m_iPlayerCount;
				if (count > 0) {
					for (int it=0;it<count;it++) {
	    				if (m_cPlayerList[it].m_sName.compareTo(name) == 0) {
	    					for (;it<(m_iPlayerCount-1);it++) {
	    						m_cPlayerList[it] = m_cPlayerList[it+1];
	    					}
	    					m_cPlayerList[it] = null;
	    					m_iPlayerCount--;
	    					break;	    					
	    				}
	    			}	    			
				}
				break;
				
			case 35:
				m_cCurrentRoom.m_sGameParam = currentPacket.getString();
				break;

			case 38:
				String username = currentPacket.getString();
				count = m_iPlayerCount;
				if (count > 0) {
					for (int it=0;it<count;it++) {
						if (m_cPlayerList[it].m_sName.compareTo(username) == 0) {
							// the other param none
							username = currentPacket.getString();
							m_cPlayerList[it].m_sPlayerParam = currentPacket.getString();
							break;
						}
					}
				}
				break;

			case 41:
				name = currentPacket.getString();				
				PlayerInfo playerInfo=null;
				
				if(m_iPlayerCount > 0)
				{	
					for (int it=0;it<m_iPlayerCount;it++){
		                 playerInfo   = m_cPlayerList[it];
	             		 if(playerInfo.m_sName.compareTo(name) == 0)
	             		 {
	             			name = currentPacket.getString(); 
	             			playerInfo.m_bState       = currentPacket.getByte();	             			            		      
	             		}
	             	}	             	
	             }
				break;

			case 47:
				name = currentPacket.getString();
				playerInfo = null;
				for (int i=0;i<m_iPlayerCount && m_cPlayerList[i] != null;i++) {
					if (m_cPlayerList[i].m_sName.compareTo(name) == 0) {
						playerInfo = m_cPlayerList[i];
						break;
					}
				}
				// unknown player and room not full: add to the list
				if (m_iPlayerCount < m_cCurrentRoom.m_iCount && m_iPlayerCount >= 0 && m_iPlayerCount < m_cPlayerList.length && playerInfo == null) {
					m_cPlayerList[m_iPlayerCount] = new PlayerInfo();
					playerInfo = m_cPlayerList[m_iPlayerCount];
					m_iPlayerCount++;
					playerInfo.m_sName = new String(name);
				}
				if (playerInfo != null) {
					playerInfo.m_sNationality = currentPacket.getString();
					playerInfo.m_bState       = currentPacket.getByte();
					playerInfo.m_sPlayerParam = currentPacket.getString();
				}
				break;

			case 50:
				m_sServerIP = currentPacket.getString();

				m_sServerPortUDP = 0;
				short tmpPort = currentPacket.getShort();
				m_sServerPortUDP |= 0x0000ffff & tmpPort;

				m_sServerPortTCP = 0;
				tmpPort = currentPacket.getShort();
				m_sServerPortTCP |= 0x0000ffff & tmpPort;

				int lobbyID = currentPacket.getInt();
				if (lobbyID == m_cCurrentRoom.m_iID) {	
					setLobbyState(LobbyState.LOBBY_GAME_INIT);
				}
				break;

			case 76:
				m_cCurrentRoom.m_iID = currentPacket.getInt();
				
				m_cPlayerList[m_iPlayerCount]       = new PlayerInfo();
				m_cPlayerList[m_iPlayerCount].m_sName        = new String(m_sXPlayer.getUserName());
				m_cPlayerList[m_iPlayerCount].m_sNationality = new String(m_sXPlayer.getUserCountry());
				m_cPlayerList[m_iPlayerCount].m_bState  = 2;
				
				if(m_sPlayerParam != null)
					m_cPlayerList[m_iPlayerCount].m_sPlayerParam  = new String(m_sPlayerParam);
				m_cPlayerSelf = m_cPlayerList[m_iPlayerCount];
				m_iPlayerCount++;					

				
				break;
				
			case 80:
				m_sXPlayer.mpDisconnect();
				break;

	        default:
	            break;
	    }
    }
	
	
	@Override
	public void OnMPRejoinLobbySuccess(DataPacket currentPacket, boolean bNeedChangeStatus) {
		m_cCurrentRoom.m_sName = currentPacket.getString();
		if (currentPacket.getByte() != 0)
			m_cCurrentRoom.m_bVisibility = true;
		else
			m_cCurrentRoom.m_bVisibility = false;

		if (currentPacket.getByte() != 0)
			m_cCurrentRoom.m_bLocked = true;
		else
			m_cCurrentRoom.m_bLocked = false;

		m_cCurrentRoom.m_iCount = currentPacket.getByte();
		m_cCurrentRoom.m_sGameParam = currentPacket.getString();

		if (currentPacket.getByte() != 0)
			m_cCurrentRoom.m_bLaunched = true;
		else
			m_cCurrentRoom.m_bLaunched = false;

		m_sServerIP = currentPacket.getString();

		m_sServerPortUDP = 0;
		short tmpPort = currentPacket.getShort();
		m_sServerPortUDP |= 0x0000ffff & tmpPort;

		m_sServerPortTCP = 0;
		tmpPort = currentPacket.getShort();
		m_sServerPortTCP |= 0x0000ffff & tmpPort;

		int playerCount = currentPacket.getInt();
		if (playerCount < 0)
			playerCount = 0;
		else if (playerCount > m_cPlayerList.length)
			playerCount = m_cPlayerList.length;
		m_iPlayerCount  = playerCount;
		for (int i=0;i<m_iPlayerCount;i++) {
			m_cPlayerList[i].m_sName  = currentPacket.getString();
			m_cPlayerList[i].m_sNationality  = currentPacket.getString();
			m_cPlayerList[i].m_bState  = currentPacket.getByte();
			m_cPlayerList[i].m_sPlayerParam  = currentPacket.getString();

			if (m_cPlayerList[i].m_sName.compareTo(m_sXPlayer.getUserName()) == 0) {
				
				m_cPlayerSelf = m_cPlayerList[i];
			}
		}

		if ((m_cCurrentRoom.m_bLaunched) && (m_lobbyState != LobbyState.LOBBY_IN_GAME)) {
			m_lStartGameTime = System.currentTimeMillis();
			setLobbyState(LobbyState.LOBBY_GAME_LOADING);
			
			if ((m_sServerIP.length() != 0) && ((m_sServerPortTCP != 0) || (m_sServerPortUDP != 0))) {
				setLobbyState(LobbyState.LOBBY_IN_GAME);
			}			
		}
		else
		{
			setLobbyState(LobbyState.LOBBY_IN_ROOM);
		}

	}
    @Override
	public void OnMPGetLobbyInfo(DataPacket currentPacket) {
		m_cCurrentRoom.m_sName = currentPacket.getString();
		m_cCurrentRoom.m_sGameParam = currentPacket.getString();

		if (currentPacket.getByte() != 0)
			m_cCurrentRoom.m_bVisibility = true;
		else
			m_cCurrentRoom.m_bVisibility = false;

		if (currentPacket.getByte() != 0)
			m_cCurrentRoom.m_bLocked = true;
		else 
			m_cCurrentRoom.m_bLocked = false;

		m_cCurrentRoom.m_iPlayerNum = currentPacket.getInt();
		m_cCurrentRoom.m_iSpectatorNum =  currentPacket.getInt();
		m_cCurrentRoom.m_sNationality =  currentPacket.getString();

		m_cCurrentRoom.m_iCount = currentPacket.getByte();
		if (currentPacket.getByte() != 0)
			m_cCurrentRoom.m_bLaunched = true;
		else 
			m_cCurrentRoom.m_bLaunched = false;

		setLobbyState(LobbyState.LOBBY_ROOM_INFO);
	}	

	@Override
	public void OnMPAutoMatchRequeset(int errType)
	{
		if(errType == 0){
	        setLobbyState(LobbyState.LOBBY_GAME_INIT);
		}
	}

	@Override
	public void OnMPAutoMatchRequesetCancel()
	{		
		setLobbyState(LobbyState.LOBBY_MENU);		
	}	
	void DoGamePlay()
	{
		if (m_tcp == null)
			return;
		
		byte[] data = m_tcp.recvPacket();
		if (data == null)
			return;
		DataPacket  packet   = new DataPacket();	
		String username;
		TestGame pInGame;
		
		packet.setMessageBody(data);
		int type = packet.getInt();

		int index;
		String gameData = packet.getString();
		int userCount;
		int i,j,k;

		switch(type) {
		case GameMsgType.KEY:
			index = 0;
			for (userCount=0;userCount<m_iPlayerCount;userCount++) {
				index++;
				int record = index;
				while (gameData.charAt(index) != '@')
					index++; //find end of user name
				int tmplen = index-record;
				byte[] tmpname = new byte[tmplen];
				System.arraycopy(gameData.getBytes(), record, tmpname, 0, tmplen);
				username = new String(tmpname);
				index++;
				pInGame = null;
				for (int it=0;it<m_iPlayerCount;it++) {
					if (username.compareTo(m_pInGame[it].m_sUserName) == 0) {
						pInGame = m_pInGame[it];
						break;
					}
				}

				if (pInGame == null) {
					break;
				}
				
				for (i=0;i<16;i++) {
					for (j=0;j<16;j++) {
						pInGame.m_bFilledSquare[i][j] = ((byte)(gameData.charAt(index++) - 48)!=0);
					}
				}
				for (k=0;k<4;k++) {
					pInGame.sq.ps[k].x = (byte)(gameData.charAt(index++) - 48);
					pInGame.sq.ps[k].y = (byte)(gameData.charAt(index++) - 48);
				}
			}
			break;
		case GameMsgType.DIE:
			index = 0;
			for (userCount=0;userCount<m_iPlayerCount;userCount++) {
				index++;
				int record = index;
				while (gameData.charAt(index) != '@')
					index++; //find end of user name
				int tmplen = index-record;
				byte[] tmpname = new byte[tmplen];
				System.arraycopy(gameData.getBytes(), record, tmpname, 0, tmplen);
				username = new String(tmpname);
				index++;
				if (username.compareTo(m_pInGameSelf.m_sUserName) == 0) {
					m_pInGameSelf.m_GameOverType = (byte)(gameData.charAt(index++) - 48);
				}
			}
			break;
		default:
			break;
		}
		
	}
	

/// --- gl callback --- ////

	@Override
	void Game_update() throws Exception {
		StateMachine_Paint();
		TouchManager.paint(g);
	}

/// --- canvas callback --- ////


	@Override
	public void Game_Run() throws Exception {

    	StateMachine_Update();

	}

	@Override
	public void hideNotify() {
		super.hideNotify();
		StopSound();
		StateMachine_SendMessage(5);
	}

	@Override
	public void showNotify() {
		super.showNotify();
		StateMachine_SendMessage(4);
	}
	
	@Override
	public void pointerPressed(int x, int y)
	{
		TouchManager.pointerPressed(x, y);
	}

	@Override
	public void pointerReleased(int x, int y)
	{
		TouchManager.pointerReleased(x, y);
	}
	
	@Override
	public void pointerDragged(int x, int y)
	{
		TouchManager.pointerDragged(x, y);
	}
	

}
