import javax.microedition.lcdui.Graphics;

public final class cGame extends GLLib
implements IDefines, ILoading, IStates, ISprites, ISpriteManager, IMenus, IImages, IPathfinding, IVibration, IGameLevel, ISoundManager, DATA, LobbyObserver
{			
	public static int		m_lobbySubState;						//Lobby sub states;

	public static XPlayer	m_sXPlayer;								//Lobby Client object;
	private static final String[] s_inputLogin;	//Text will propmp input;

	public static final String [] TESTGAME_GAMEPARAM_TIMER;	//Game param;
	public static String	m_sGameTimerParam;						//Selected timer game param;
	private static int	m_timerIndex		 					=0;						//Timer;

	private String			inputUserName 							= "guest";	//Input user name;
	private String			inputUserPassword 						= "<password>";	//Input user password;
	private RoomInfo		m_cCurrentRoom							= null;							//Room info;
	private PlayerInfo		m_cPlayerSelf							= null;							//Player self;
	private PlayerInfo		[]m_cPlayerList;														//Player list in the room;
	private int				m_iPlayerCount							= 0;							//Play count;
	private byte			m_eUserType								= 0;							//UserType;
	private int				m_selectedIndex							= 0;							//Selected item
	private static int		m_selectItem							= 0;							//Selected item
	private int				m_iPlayerKickOutIndex					= -1;							//Kick out player index;
	private int				m_lobbyMenuItem 						= 0;							//Selected item on lobby page;
	private String			s_lobbyMenu[] 							= {
																		"Create",	//< tao room phong cho;
																		"Join",
																		"Auto Match",
																		"Exit" };				//Menu items;
	private String			s_lobbySearchMenu[] 					= {
																		"By Condition",
																		"By Name" };			//search items;
	private FilterCondition	m_cFilterCondition;														//Filter condition;
	private String			m_sQueryName = null;													//Query name;
	private int				m_errorCode;															//Last error code;

	private void  UpdateLobbyGetServConfig()
	{
		// Sub-states follow one pattern across these handlers: 0 sends a request, 1 polls each
		// frame until the reply arrives, 2 routes on the result. An error code of 0 means success,
		// and any other code leads to lobby state 24.
		switch (m_lobbySubState)
		{
		case 0:
			// When a stored server config loads, no request is sent. The handler goes straight to
			// sub-state 2 with the error code forced to 0.
			if (m_sXPlayer.LoadServerConfig())
			{
				m_errorCode = 0;
				setLobbySubState(2);
			}
			else
			{
				m_sXPlayer.sendGetServerConfig();
				setLobbySubState(1);
			} 
			break;
		case 1:
			m_sXPlayer.handleGetServerConfig();

			m_errorCode = m_sXPlayer.getLastError();
			// A last error of -1 means the reply has not arrived yet, so the handler stays in this
			// sub-state and polls again next frame.
			if (m_errorCode != -1)
				setLobbySubState(2);
			break;
		case 2:
			if (m_errorCode == 0)
				setLobbyState(0);
			else
			{
				// TODO: Not connect to server;
				setLobbyState(24);
			}
			break;
		}
	}

	/**
	 * Show LoginWeb;
	 */
	private void PaintLobbyLoginWeb (Graphics g)
	{
		g.setColor(0xFFFFFF);
		g.drawString("---- Login ----", 120, 20, Graphics.TOP | Graphics.HCENTER);

		for (int i = 0; i < s_inputLogin.length; i++)
		{
			if (m_selectItem == i) {
				g.setColor(0x00FF00);
				g.drawString(">", 20, 140 + i * 30, Graphics.BOTTOM | Graphics.RIGHT);
			}
			g.drawString(s_inputLogin[i], 120, 140 + i * 30, Graphics.BOTTOM| Graphics.RIGHT);
			g.setColor(0xFFFFFF);
		}
		g.drawString(inputUserName, 120, 140, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString(inputUserPassword, 120, 170, Graphics.BOTTOM| Graphics.LEFT);
		DrawSoftKey(g, null, "Ok", "Back");
	}

	/**
	 * Update login web
	 */
	private void UpdateLobbyLoginWeb ()
	{
		switch (m_lobbySubState)
		{
		case 0:
			// Sub-state 3 is the text-entry loop. The request sub-states 1 and 2 are entered only
			// after Ok is pressed.
			initInput();
			setLobbySubState(3);
			break;
		case 1:
			m_sXPlayer.handleLogin();

			m_errorCode = m_sXPlayer.getLastError();
			if (m_errorCode != -1) {
				setLobbySubState(2);
			}
			break;
		case 2:
			if (m_errorCode == 0) {
				setLobbyState(1);
			}
			else {
				setLobbyState(24);
			}
			break;
		case 3:
			String ret = input(GLLibConfig.xplayer_MAX_USERNAME_PASSWORD_LEN);
			if (ret != null) 
			{
				// A non-null input result replaces the field that has focus: 0 is the user name
				// and 1 is the password.
				if (m_selectItem == 0) inputUserName = ret;
				else {
					inputUserPassword = ret;
				}
			}

			if (IsKeyPressed(2)) {
				// Only two fields exist, so down wraps 1 to 0. Input is restarted so the new
				// field's typing does not continue the old buffer.
				m_selectItem = (m_selectItem + 1) % 2;
				initInput();
			}
			else if (IsKeyPressed(1)) {
				initInput();
				// Up wraps 0 to 1, which mirrors the down key.
				m_selectItem = (m_selectItem - 1 >= 0? m_selectItem - 1 : 1);
			}
			else if (IsKeyPressed(5))
			{
				// Focus is reset to the name field before sending, so the form starts there if it
				// is shown again.
				m_selectItem = 0;
				setLobbySubState(1);
				m_sXPlayer.sendLogin(inputUserName, inputUserPassword,"EN");
			}
			else if (IsKeyPressed(19)){
				SwitchState(6);
			}
			break;
		}
	}

	private void UpdateLobbySetState() 
	{
		switch (m_lobbySubState)
		{
		case 0:
			// Send the user state to the server
			m_sXPlayer.sendSetUserState(3);
			setLobbySubState(1);
			break;
		case 1:
			m_sXPlayer.handleSetUserState();

			m_errorCode = m_sXPlayer.getLastError();
			if (m_errorCode != -1)
				setLobbySubState(2);
			break;
		case 2:
			if (m_errorCode == 0)
				setLobbyState(2);
			else
			{
				// TODO: Not connect to server;
				setLobbyState(24);
			}
			break;

		}
	}

	private void UpdateLobbyGetAddress()
	{
		switch (m_lobbySubState)
		{
		case 0:
			// Request the lobby server address
			m_sXPlayer.sendGetLobbyServer();
			setLobbySubState(1);
			break;
		case 1:
			m_sXPlayer.handleGetLobbyServer();

			m_errorCode = m_sXPlayer.getLastError();
			if (m_errorCode != -1)
				setLobbySubState(2);
			break;
		case 2:
			if (m_errorCode == 0)
			{
				// The observer is registered only after the lobby address is known, just before
				// moving on to lobby state 3.
				m_sXPlayer.SetLobbyObserver(this);
				setLobbyState(3);
			}
			else
				setLobbyState(24);
			break;
		}
	}

	private void UpdateLobbyLogin()
	{
		switch (m_lobbySubState)
		{
		case 0:
			// The connection request is sent once, and the move to sub-state 1 stops it from being
			// resent every frame.
			m_sXPlayer.mpSendEstablishConnection();
			setLobbySubState(1);
			break;
		}
	}

	private void UpdateLobbyCreate()
	{
		switch (m_lobbySubState)
		{
		case 0:
			setLobbySubState(3);
			break;
		case 3:
			if (IsKeyPressed(5))
			{
				if (m_selectedIndex == 0)
				{
					// Max count steps downward and wraps below 1 back to 2, so it cycles 2, 1, 2.
					m_cCurrentRoom.m_iCount--;
					if (m_cCurrentRoom.m_iCount < 1)
					{
						m_cCurrentRoom.m_iCount = 2;
					}
				}
				else if (1 == m_selectedIndex)
				{
					m_cCurrentRoom.m_bVisibility = !m_cCurrentRoom.m_bVisibility;
				}
				else if (2 == m_selectedIndex)
				{
					m_cCurrentRoom.m_bLocked = !m_cCurrentRoom.m_bLocked;
				}
				else if (3 == m_selectedIndex)
				{
					m_timerIndex++;
					// The timer index cycles through the three TESTGAME_GAMEPARAM_TIMER entries:
					// 0, 1, 2, 0.
					if (m_timerIndex > 3 - 1)
						m_timerIndex = 0;
					m_sGameTimerParam  = new String(TESTGAME_GAMEPARAM_TIMER[m_timerIndex]);
				}
			}
			else if (IsKeyPressed(19))
			{
				String playerParam = null;
				if (m_cPlayerSelf != null)
				{
					playerParam = m_cPlayerSelf.m_sPlayerParam;
				}
				m_cCurrentRoom.m_sGameParam = m_sGameTimerParam;
				m_selectedIndex = 0;
				// GameParamCount must be a decimal integer, or Integer.parseInt throws
				// NumberFormatException.
				int pCount  = Integer.parseInt( m_sXPlayer.GetParam("GameParamCount"));
				String pParam = m_sXPlayer.GetParam("GameParamType");
				LobbyQuery pLobbyQuery =  new LobbyQuery(pCount, pParam); 
				// Parameter slot 0 carries the selected timer value, the same string stored as the
				// room's game param.
				pLobbyQuery.SetParameterValue(0, m_sGameTimerParam);

				// Sub-state 1 is set before the request is sent, so the key branch does not run
				// again while waiting for the reply.
				setLobbySubState(1);
				// The room is named after the current user name.
				m_cCurrentRoom.m_sName = new String(m_sXPlayer.getUserName());
				m_sXPlayer.mpSendCreateLobby(m_cCurrentRoom.m_sName, (m_cCurrentRoom.m_bVisibility ? (byte) 1 : (byte) 0), 
						(m_cCurrentRoom.m_bLocked ? (byte) 1 : (byte) 0), m_cCurrentRoom.m_iCount, m_cCurrentRoom.m_sGameParam, playerParam, pLobbyQuery);
			}
			else if (IsKeyPressed(18)) // Left key, menu;
			{
				m_selectedIndex = 0;
				setLobbyState(4);
			}
			else if (IsKeyPressed(1))
			{
				// Selection is clamped to 0..3, matching the four editable rows: count,
				// visibility, lock and timer.
				m_selectedIndex = (m_selectedIndex - 1 > 0 ? m_selectedIndex - 1 : 0);
			}
			else if (IsKeyPressed(2))
			{
				m_selectedIndex = (m_selectedIndex + 1 < 4 ? m_selectedIndex + 1 : 3);
			}
			break;
		}
	}

	public void PaintLobbyCreate (Graphics g)
	{
		g.drawString("--- Create Room ---", 120, 20, Graphics.BOTTOM| Graphics.HCENTER);
		int x = 120;
		int y = 60;
		g.drawString("Press select to change value" , x, y, Graphics.BOTTOM| Graphics.HCENTER);

		y += 40;
		g.drawString("--- Lobby Parameter ---", x, y, Graphics.BOTTOM| Graphics.HCENTER);
		y += 20;

		// Rows 0 to 2 sit at y 120, 140 and 160. The timer row sits below the extra 40-pixel gap
		// and header, so index 3 maps to 120 + 5*20 = 220.
		if (m_selectedIndex < 3)
			g.drawString(">", 20, 120 + m_selectedIndex * 20, Graphics.BOTTOM| Graphics.LEFT);
		else
			g.drawString(">", 20, 120 + (m_selectedIndex+2) * 20, Graphics.BOTTOM| Graphics.LEFT);
		g.drawString("Max Count:" + (int) m_cCurrentRoom.m_iCount, x, y,  Graphics.BOTTOM| Graphics.HCENTER);

		y += 20;
		g.drawString("Visibility:" + (m_cCurrentRoom.m_bVisibility ? "Yes" : "No"), x, y,  Graphics.BOTTOM| Graphics.HCENTER);

		y += 20;
		g.drawString("Lock:" + (m_cCurrentRoom.m_bLocked ? "Yes" : "No"), x, y,  Graphics.BOTTOM| Graphics.HCENTER);

		y += 40;
		g.drawString("--- Game Parameter ---", x, y, Graphics.BOTTOM| Graphics.HCENTER);
		y += 20;
		g.drawString("Timer:" + m_sGameTimerParam, x, y, Graphics.BOTTOM| Graphics.HCENTER);

		DrawSoftKey(g, "Leave", "Select", "Create");
	}

	private void UpdateLobbyInRoom ()
	{
		switch (m_lobbySubState) 
		{
		case 0:
			setLobbySubState(3);
			break;
		case 3:
			if (IsKeyPressed(5)) {// Set is ready
				m_selectedIndex = 0;
				m_sXPlayer.mpSendSetPlayerStatus((byte) 3);
			}
			else if (IsKeyPressed(11)) // Kick out the selected player
			{
				// Only user type 1 can kick, start, or move the selection.
				if (m_eUserType == 1) {
					// Index 0 is never sent for a kick. The selection is reset whether or not a
					// kick was sent.
					if (m_selectedIndex > 0) {
						m_iPlayerKickOutIndex	= m_selectedIndex;
						m_sXPlayer.mpSendKickOut(m_cPlayerList[m_iPlayerKickOutIndex].m_sName);
					}
					m_selectedIndex			= 0;
				}
			}
			else if (IsKeyPressed(19)) // Right key, start game;
			{
				if (m_eUserType == 1) {
					m_selectedIndex = 0;
					m_sXPlayer.mpSendLaunchLobbyGame();
				}
			}
			else if (IsKeyPressed(18)) // Left key, leave;
			{
				m_selectedIndex = 0;
				m_sXPlayer.mpSendLeaveLobby();
			}
			else if (IsKeyPressed(1)) 
			{
				if (m_eUserType == 1) {
					// The host's selection is kept at 1 or above, so list entry 0 is never
					// targeted. For example, with 2 players the selection stays at 1.
					m_selectedIndex = (m_selectedIndex - 1 > 1 ? m_selectedIndex - 1 : 1);
				}
			}
			else if (IsKeyPressed(2)) 
			{
				if (m_eUserType == 1) {
					// The upper clamp is the last player index, m_iPlayerCount - 1.
					m_selectedIndex = (m_selectedIndex + 1 >=  (m_iPlayerCount - 1) ?	(m_iPlayerCount - 1) : m_selectedIndex + 1);
				}
			}
			break;
		}
	}

	public void PaintLobbyInRoom(Graphics  g)
	{
		g.drawString("--- Game Lobby ---", 120, 20, Graphics.BOTTOM| Graphics.HCENTER);
		int x = 20;
		int y = 60;
		g.drawString("Lobby Name: " + m_cCurrentRoom.m_sName, x, y,  Graphics.BOTTOM| Graphics.LEFT);
		y += 20;
		g.drawString("My Name: " + m_cPlayerSelf.m_sName, x, y,  Graphics.BOTTOM| Graphics.LEFT);

		y += 40;		

		if (m_eUserType == 1)
		{
			g.drawString("Press 5 to KICK", 120, 280,  Graphics.BOTTOM| Graphics.HCENTER);
			DrawSoftKey(g, "Leave", "Ready", "Start");
		}
		else if (m_eUserType == 2)
		{
			// Player state 4 is shown as a spectator, and spectators get no Ready key.
			if (m_cPlayerSelf.m_bState != 4)
				DrawSoftKey(g, "Leave", "Ready", null);
			else
				DrawSoftKey(g, "Leave", null, null);
		}

		// The soft keys are already drawn at this point. The player table is drawn only for 1 or 2
		// players.
		if (m_iPlayerCount > 2 || m_iPlayerCount <= 0)
			return;

		// Show player list.
		g.drawString("Index", x, y,  Graphics.BOTTOM| Graphics.LEFT);

		x += 30;
		g.drawString("Name", x, y,  Graphics.BOTTOM| Graphics.LEFT);

		x += 40;
		g.drawString("Nation", x, y,  Graphics.BOTTOM| Graphics.LEFT);			

		x += 40;
		g.drawString("Role", x, y,  Graphics.BOTTOM| Graphics.LEFT);

		x += 50;
		g.drawString("Status", x, y,  Graphics.BOTTOM| Graphics.LEFT);

		y += 20;
		for (int i = 0; i < m_iPlayerCount; i++) 
		{
			x = 20;
			PlayerInfo player = m_cPlayerList[i];
			if (m_eUserType == 1) 
			{
				// The cursor marks only the host's chosen row, and row 0 never gets a marker.
				if (m_selectedIndex > 0 && m_selectedIndex == i)
					g.drawString(">", 10, y, Graphics.BOTTOM| Graphics.LEFT);
			}
			g.drawString("" + i, x, y, Graphics.BOTTOM| Graphics.LEFT);
			String m_sName = player.m_sName;

			x += 30;
			g.drawString(m_sName , x, y,  Graphics.BOTTOM| Graphics.LEFT);

			String m_sNationality = player.m_sNationality;
			x += 40;
			g.drawString(m_sNationality, x, y,  Graphics.BOTTOM| Graphics.LEFT);

			if (2 == player.m_bState)
			{
				x += 40;
				g.drawString("Player", x, y,  Graphics.BOTTOM| Graphics.LEFT);
				x += 50;
				g.drawString("Unready", x, y,  Graphics.BOTTOM| Graphics.LEFT);
			}
			else if (3 == player.m_bState)
			{
				x += 40;
				g.drawString("Player", x, y,  Graphics.BOTTOM| Graphics.LEFT);
				x += 50;
				g.drawString("Ready", x, y,  Graphics.BOTTOM| Graphics.LEFT);
			}
			else if (4 == player.m_bState)
			{
				x += 40;
				g.drawString("Spectator", x, y,  Graphics.BOTTOM| Graphics.LEFT);
				x += 50;
				g.drawString("Online", x, y,  Graphics.BOTTOM| Graphics.LEFT);
			}
			else if (5 == player.m_bState)
			{
				x += 40;
				g.drawString("Player", x, y,  Graphics.BOTTOM| Graphics.LEFT);
				x += 50;
				g.drawString("Offline", x, y, Graphics.BOTTOM| Graphics.LEFT);
			}
			else if (6 == player.m_bState)
			{
				x += 40;
				g.drawString("Spectator", x, y,  Graphics.BOTTOM| Graphics.LEFT);
				x += 50;
				g.drawString("Offline", x, y, Graphics.BOTTOM| Graphics.LEFT);
			}
			y += 20;
		}
	}


	public void PaintLobbyMenu(Graphics g)
	{
		g.drawString("--- Lobby Menu ---", 120, 20, Graphics.BOTTOM| Graphics.HCENTER);
		for (int i = 0; i < s_lobbyMenu.length; i++)
		{
			g.setColor(0xFFFFFF);

			if (i == m_lobbyMenuItem)
			{
				g.setColor(0x00FF00);
				g.drawString(">", 20, 60 + i * 20, Graphics.BOTTOM| Graphics.LEFT);
			}

			g.drawString(s_lobbyMenu[i], 120, 60 + i * 20, Graphics.BOTTOM| Graphics.HCENTER);
		}
	}
	
	public void UpdateLobbyMenu()
	{
		if (m_lobbySubState == 0)
		{
			m_lobbyMenuItem = 0;
			setLobbySubState(3);
		}
		// Sub-state 0 only resets the cursor and does not return, so key presses in the same frame
		// are still processed.
		if(IsKeyPressed(1))	m_lobbyMenuItem = (m_lobbyMenuItem-1 > 0 ? m_lobbyMenuItem - 1 : 0);
		else if(IsKeyPressed(2))	m_lobbyMenuItem = (m_lobbyMenuItem + 1 < s_lobbyMenu.length ? m_lobbyMenuItem + 1 : s_lobbyMenu.length - 1);
		else if(IsKeyPressed(5) || IsKeyPressed(18))
		{
			switch(m_lobbyMenuItem)
			{
			case 0: 	setLobbyState(5); 		break;
			case 1:		setLobbyState(25);  	break;
			case 2:	 	setLobbyState(8);		break;
			// Exit sends a disconnect request and leaves the lobby state unchanged here.
			case 3:		m_sXPlayer.mpSendDisconnect();					break;
			}
		}
	}
	
	
	public void PaintLobbySearchMenu(Graphics g)
	{
		g.drawString("--- Search Lobby ---", 120, 20, Graphics.BOTTOM| Graphics.HCENTER);
		
		for(int i=0; i < s_lobbySearchMenu.length; i++)
		{
			g.setColor(0xFFFFFF);
			
			if (i == m_lobbyMenuItem) 
			{
				g.setColor(0x00FF00);
				g.drawString(">", 20, 60 + i * 20, Graphics.BOTTOM| Graphics.LEFT);
			}
			g.drawString(s_lobbySearchMenu[i], 120, 60 + i * 20, Graphics.BOTTOM| Graphics.HCENTER);
		}
	}
	
	public void UpdateLobbySearchMenu()
	{
		if (m_lobbySubState == 0)
		{
			m_lobbyMenuItem = 0;
			setLobbySubState(3);
		}
		else if (IsKeyPressed(1))	m_lobbyMenuItem = (m_lobbyMenuItem - 1 > 0 ? m_lobbyMenuItem - 1 : 0);
		else if (IsKeyPressed(2))m_lobbyMenuItem = (m_lobbyMenuItem + 1 < s_lobbySearchMenu.length ? m_lobbyMenuItem + 1 : s_lobbySearchMenu.length - 1);
		else if(IsKeyPressed(5) || IsKeyPressed(18))
		{
			switch(m_lobbyMenuItem)
			{
			case 0: 	setLobbyState(7);	break;
			case 1:		setLobbyState(6);	break;
			}
		}
	}
	
	class FilterCondition
	{
		public int	m_iStartIndex			= 0;
		public short m_iCount				= 10;
		public boolean m_bCheckJoinable		= false;
		public LobbyQuery m_cLobbyQuery		= null;

		public FilterCondition()
		{
		}
	}

	class PlayerInfo
	{
		public String m_sName				= null;
		public String m_sNationality		= null;
		public String m_sPlayerParam		= null;
		public byte m_bState				= 0;

		public PlayerInfo()
		{
		}
	}


	public void PaintLobbySearchByCondition (Graphics g)
	{
		g.drawString("--- Search Lobby ---", 120, 20,
				Graphics.BOTTOM| Graphics.HCENTER);

		int x = 40;
		int y = 60;
		y += 20;
		g.drawString("Condition Filter", 120, y, Graphics.BOTTOM
				| Graphics.HCENTER);

		y += 40;
		// The cursor rows line up with the three fields drawn at y 120, 140 and 160.
		g.drawString(">", 20, 120 + m_selectedIndex * 20, Graphics.BOTTOM
				| Graphics.LEFT);
		g.drawString("Start index: " + m_cFilterCondition.m_iStartIndex, x, y,
				Graphics.BOTTOM | Graphics.LEFT);

		y += 20;
		g.drawString("Count: " + (int) m_cFilterCondition.m_iCount, x, y,
				Graphics.BOTTOM | Graphics.LEFT);
		y += 20;
		g.drawString("Timer: " + m_sGameTimerParam, x, y, Graphics.BOTTOM
				| Graphics.LEFT);

		g.drawString("Press 'Select' to change value.", 120, 280,
				Graphics.BOTTOM | Graphics.HCENTER);

		DrawSoftKey(g, "Leave", "Select", "Start");
	}


	public void UpdateLobbySearchByCondition()
	{
		if (m_lobbySubState == 0)
		{
			//Reset input;
			m_selectedIndex = 0;
			// Entering the screen starts from a fresh filter with start index 0, count 10 and
			// joinable checking off.
			m_cFilterCondition = new FilterCondition();
			setLobbySubState(3);
		}
		else if (IsKeyPressed(1)) 
		{
			m_selectedIndex = (m_selectedIndex - 1 > 0 ? m_selectedIndex - 1 : 0);
		}
		else if (IsKeyPressed(2)) 
		{
			m_selectedIndex = (m_selectedIndex + 1 < 3 ? m_selectedIndex + 1 : 2);
		}
		else if (IsKeyPressed(5)) 
		{
			if (m_selectedIndex == 0) 
			{
				// The start index steps by 10 and wraps past 100 to 0: 0, 10, ..., 100, 0.
				m_cFilterCondition.m_iStartIndex = m_cFilterCondition.m_iStartIndex + 10;
				if (m_cFilterCondition.m_iStartIndex > 100)
					m_cFilterCondition.m_iStartIndex = 0;
			}
			else if (m_selectedIndex == 1)
			{
				// Count steps down from 10 to 1, then wraps back to 10. That keeps it inside the
				// byte cast used when sending.
				m_cFilterCondition.m_iCount--;
				if (m_cFilterCondition.m_iCount < 1)
					m_cFilterCondition.m_iCount = 10;
			}
			else if (m_selectedIndex == 2)
			{
				m_timerIndex++;
				if (m_timerIndex > 3 - 1)
					m_timerIndex = 0;
				m_sGameTimerParam = TESTGAME_GAMEPARAM_TIMER[m_timerIndex];
			}
		}
		else if (IsKeyPressed(18))
		{
			setLobbyState(4);	
		}
		else if (IsKeyPressed(19))
		{
			int pCount  = Integer.parseInt( m_sXPlayer.GetParam("GameParamCount"));
			String pParam = m_sXPlayer.GetParam("GameParamType");
			m_cFilterCondition.m_cLobbyQuery =  new LobbyQuery(pCount, pParam);
			// The query matches parameter slot 0 against the chosen timer, which is the slot
			// filled when a room is created.
			m_cFilterCondition.m_cLobbyQuery.AddQueryCondition(0, (byte) 2, m_sGameTimerParam);
			m_sXPlayer.mpSendGetLobbyList(m_sXPlayer.getUserNumber(), m_cFilterCondition.m_iStartIndex, (byte)m_cFilterCondition.m_iCount,
					m_cFilterCondition.m_cLobbyQuery, (m_cFilterCondition.m_bCheckJoinable ? (byte) 1 : (byte) 0));
			// Sub-state 1 stops the request from being resent while waiting for the list.
			this.setLobbySubState(1);
		}
	}

	public void PaintLobbySearchByName (Graphics g) {
		g.drawString("--- Search Lobby ---", 120, 20,
				Graphics.BOTTOM| Graphics.HCENTER);

		final int x	= 40;
		int y		= 60;
		y += 20;
		g.drawString("Condition Filter", 120, y, Graphics.BOTTOM | Graphics.HCENTER);
		y += 40;
		g.drawString(">", 20, y, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("Name: " + m_sQueryName, x, y, Graphics.BOTTOM | Graphics.LEFT);
		DrawSoftKey(g, "Leave", null, "Start");
	}

	public void UpdateLobbySearchByName () {
		if (m_lobbySubState == 0) {
			initInput();
			setLobbySubState(3);
		} else if (m_lobbySubState == 3) {
			String ret = input(GLLibConfig.xplayer_MAX_USERNAME_PASSWORD_LEN);
			// A null input result leaves the previous query name in place. The query name is null
			// until something has been typed.
			if (ret != null)
				m_sQueryName = ret;
			if (IsKeyPressed(18)) {
				setLobbyState(4);				
			} else if (IsKeyPressed(19)) {
				m_sXPlayer.mpSendGetLobbyForName(m_sQueryName);
				setLobbySubState(1);
			}
		}
	}
}
