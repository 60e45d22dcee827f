import javax.microedition.lcdui.Graphics;

public final class cGame extends GLLib implements IDefines, ILoading, IStates, ISprites,ISpriteManager, IMenus, IImages, IPathfinding, IVibration,
							IGameLevel, ISoundManager, DATA, LobbyObserver 
{
	
	/**
	 * Online
	 */

	private static final String s_onlineMenu[]; 
	private static final String s_inputRegister[];
	private static final int c_numInputLogin = 2;
	private static final String s_inputLogin[];
	
	private static final int c_numRankerDisplay = 10;
	
	private static final int c_online_state_getServConfig =	0;	
	private static final int c_online_state_login =			1;	
	private static final int c_online_state_register =		2;	
	private static final int c_online_state_menu =			3;
	private static final int c_online_state_sendscore =		4;
	private static final int c_online_state_ranking =		5;
	private static final int c_online_state_ranking_around=	6;
	
	// substates: 0 = start, 1 = waiting for the server, 2 = result, 3 = user input
	private       static int 							online_substate = 		0;
	private       static int 							online_state =			c_online_state_getServConfig;
	private       static int 							m_selectItem =			0;
	private       static int							m_frame = 				0;
	
	private int m_errorCode;
		
	/**
	 * Online
	 */
	
	public static boolean m_isLobbyDrawSetState = false;
	public static int m_lobbyState = 0;
	public static int m_lobbySubState = 0;
	public static XPlayer m_sXPlayer;
	
	public static int m_lobbyErrorCode = 0;
	
	private void PaintOnlineWaiting(Graphics g) {
		m_frame ++;
		g.setColor(0xffffff);
		g.drawString("---- Processing ----", 120, 20, Graphics.TOP | Graphics.HCENTER);
		
		switch(online_state) {
		
		default:
			String tmp = "Please wait";
			// The dot count cycles 0..14, advancing one dot every two frames. A frame count of 31
			// gives 15 % 15, so 0 dots.
			for(int i = 0; i < m_frame/2 % 15; i ++)
				tmp += ".";
			g.drawString(tmp, 60, 160, Graphics.BOTTOM | Graphics.LEFT);
			break;
			
		}
	}
	
	private void PaintOnlineMenu(Graphics g) {
		g.drawString("---- Onine Menu ----", 120, 20, Graphics.TOP | Graphics.HCENTER);
		DrawSoftKey(g, null, "Select", "Exit");
		
		for(int i = 0; i < s_onlineMenu.length; i ++) {
			g.setColor(0xffffff);
			if(i == m_selectItem) {
				g.setColor(0x00ff00);
				g.drawString(">", 20, i * 20 + 60, Graphics.BOTTOM | Graphics.LEFT);
			}
			g.drawString(s_onlineMenu[i], 120, i * 20 + 60, Graphics.BOTTOM | Graphics.HCENTER);
		}
		
		g.setColor(0xffffff);
	}
	
	
	private String inputUserName = "GUEST";
	private String inputUserPassword = "GUEST";
	private String inputUserNationality = "VN";
	private String inputUserEmail = "user@mail.example";
	
	private void PaintOnlineRegister(Graphics g) {
		g.drawString("---- Register ----", 120, 20, Graphics.TOP | Graphics.HCENTER);
		DrawSoftKey(g, null, "Ok", "Exit");
		
		for(int i = 0; i < s_inputRegister.length; i ++) {
			g.setColor(0xffffff);
			if(m_selectItem == i) {
				g.setColor(0x00ff00);
				g.drawString(">", 20, i * 20 + 60, Graphics.BOTTOM | Graphics.LEFT);
			}
			g.drawString(s_inputRegister[i], 90, i * 20 + 60, Graphics.BOTTOM | Graphics.RIGHT);
		}
		
		g.setColor(0xffffff);
		g.drawString(inputUserName, 100, 60, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString(inputUserPassword, 100, 80, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString(inputUserNationality, 100, 100, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString(inputUserEmail, 100, 120, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("0", 100, 140, Graphics.BOTTOM | Graphics.LEFT);
	}
	
	private void PaintOnlineLogin(Graphics g) {
		g.drawString("---- Login ----", 120, 20, Graphics.TOP | Graphics.HCENTER);
		DrawSoftKey(g, "Register", "Ok", "Back");
		
		for(int i = 0; i < s_inputLogin.length; i ++) {
			if(m_selectItem == i) {
				g.setColor(0x00ff00);
				g.drawString(">", 20, i * 30 + 140, Graphics.BOTTOM | Graphics.RIGHT);
			}
			g.drawString(s_inputLogin[i], 120, i * 30 + 140, Graphics.BOTTOM | Graphics.RIGHT);
			g.setColor(0xffffff);
		}
		
		g.drawString(inputUserName, 120, 140, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString(inputUserPassword, 120, 170, Graphics.BOTTOM | Graphics.LEFT);
		
	}
	
	private int m_hiscore = 500;
	private int m_curRank = 0;
	public boolean m_bIsDrawSetState = false;
	public void PaintOnlineSendScore(Graphics g) {
		g.drawString("--- Send High Score ---", 120, 20, Graphics.TOP | Graphics.HCENTER);
		DrawSoftKey(g, null, "Send", "Back");
		String tmp = "Enter hiscore: " + m_hiscore;
		g.drawString(tmp, 120, 160, Graphics.TOP | Graphics.HCENTER);
		
		// The ranking line is hidden while m_bIsDrawSetState is set.
		if(m_bIsDrawSetState == false)
		{
			tmp = "Your Current Ranking: " + m_curRank;  
			g.drawString(tmp, 120, 280, Graphics.TOP | Graphics.HCENTER);
		}
	}
	
	public void PaintOnlineRanking(Graphics g) {
		g.drawString("------ Top Ranking ------", 120, 20, Graphics.TOP | Graphics.HCENTER);
		DrawSoftKey(g, null, null, "Back");
		
		int x = 40;
		int y = 60;

		g.drawString("Rank", x, y, Graphics.TOP | Graphics.LEFT);
		x += 40;
		g.drawString("Name", x, y, Graphics.TOP | Graphics.LEFT);
		x += 40;
		g.drawString("Score", x, y, Graphics.TOP | Graphics.LEFT);
		if (m_sXPlayer.IsGetRankByCountry()) {
			x += 40;
			g.drawString("Country", x, y, Graphics.TOP | Graphics.LEFT);
		}

		int count = m_sXPlayer.getLeaderboardSize();
		for (int i = 0; i < count; i++) {
			x = 40;
			// Each row moves down by the current font height under the header at y 60.
			y += g.getFont().getHeight();
			int val = m_sXPlayer.getLeaderboardEntryPlayerPosition(i);
			g.drawString(val + "", x, y, Graphics.TOP | Graphics.LEFT);
			String strVal = m_sXPlayer.getLeaderboardEntryPlayerName(i);
			x += 40;
			g.drawString(strVal, x, y, Graphics.TOP | Graphics.LEFT);
			strVal = m_sXPlayer.getLeaderboardEntryPlayerScore(i) + "";
			x += 40;
			g.drawString(strVal, x, y, Graphics.TOP | Graphics.LEFT);
			if(m_sXPlayer.IsGetRankByCountry())
			{
				strVal = m_sXPlayer.getLeaderboardEntryPlayerCountry(i);
				x += 40;
				g.drawString(strVal, x, y, Graphics.TOP | Graphics.LEFT);
			}

		}
		String tmp = "My Rank: " + m_sXPlayer.getCurrentPlayerLeaderboardPosition() + " - My Score: " + m_sXPlayer.getCurrentPlayerLeaderboardScore();
		g.drawString(tmp, 120, 280, Graphics.TOP | Graphics.HCENTER);
	}
	
	public void PaintOnlineRankingAround(Graphics g) {
		g.drawString("------ Ranking Around ------", 120, 20, Graphics.TOP | Graphics.HCENTER);
		DrawSoftKey(g, null, null, "Back");
		
		int x = 50;
		int y = 60;
		
		g.drawString("Rank", x, y, Graphics.TOP | Graphics.LEFT);
		g.drawString("Name", 100,  y, Graphics.TOP | Graphics.LEFT);
		g.drawString("Score", 150,  y, Graphics.TOP | Graphics.LEFT);

		int count = m_sXPlayer.getLeaderboardSize();
        for (int i = 0; i < count; i++)
        {
            // The player's own row is drawn in red by exact name match. Other rows are drawn in
            // white.
            if (m_sXPlayer.getLeaderboardEntryPlayerName(i).compareTo(m_sXPlayer.getUserName()) == 0) {
            	g.setColor(0xff0000);
            } else {
            	g.setColor(0xffffff);
            }

            y += g.getFont().getHeight();
            g.drawString(m_sXPlayer.getLeaderboardEntryPlayerPosition(i) + "", x, y, Graphics.TOP | Graphics.LEFT);
            g.drawString(m_sXPlayer.getLeaderboardEntryPlayerName(i), 100,  y, Graphics.TOP | Graphics.LEFT);
            g.drawString(m_sXPlayer.getLeaderboardEntryPlayerScore(i) + "", 150,  y, Graphics.TOP | Graphics.LEFT);
        }
	}
	
	private void UpdateOnline() {
		if (m_sXPlayer.isLoggedIn())
			m_sXPlayer.keepAlive();
		// A non-zero error shown in substate 2 takes over every screen until the user acts on it.
		// Error code 0 lets the state's own substate 2 handling run.
		if(online_substate == 2 && m_errorCode != 0)
			UpdateOnlineError();
		else {
			switch(online_state) {
			
			case c_online_state_getServConfig:
				UpdateOnlineGetServConfig();
				break;
				
			case c_online_state_login:
				UpdateOnlineLogin();
				break;
				
			case c_online_state_register:
				UpdateOnlineRegister();
				break;
			
			case c_online_state_menu:
				UpdateOnlineMenu();
				break;
				
			case c_online_state_sendscore:
				UpdateOnlineSendScore();
				break;
				
			case c_online_state_ranking:
				UpdateOnlineRanking();
				break;
				
			case c_online_state_ranking_around:
				UpdateOnlineRankingAround();
				break;
			}
		}
	}
	
	private void UpdateOnlineError() {
		
		switch(online_state) {
		
		case c_online_state_login:
			// Error 67 during login switches to the register screen instead of waiting for a key.
			if(m_errorCode == 67) {
				setOnlineState(c_online_state_register);
			}
			break;
		
		}
		
		// Key 19 leaves the error: it returns to the menu if a session exists, otherwise it goes
		// to state 6.
		if(IsKeyPressed(19)) {
			if (m_sXPlayer.isLoggedIn())
				setOnlineState(c_online_state_menu);
			else{
				ResetKey();
				SwitchState(6);
			}
		}
			
	}
	
	private void UpdateOnlineGetServConfig() {
		switch(online_substate) {
		
		case 0:
			// A stored server config skips the network request and goes straight to the result
			// with no error.
			if (m_sXPlayer.LoadServerConfig()) {
				m_errorCode = 0;
				setOnlineSubState(2);
			}else{
				m_sXPlayer.sendGetServerConfig();
				setOnlineSubState(1);
				
			}
			break;
			
		case 1:
			m_sXPlayer.handleGetServerConfig();

			m_errorCode = m_sXPlayer.getLastError();
			// getLastError returns -1 while the request is still pending, so polling continues
			// until it returns another value.
			if(m_errorCode != -1)
				setOnlineSubState(2);
			break;
			
		case 2:
			if(m_errorCode == 0)
				setOnlineState(c_online_state_login);
			break;
			
		}
	}
	
	private void UpdateOnlineMenu() {
		switch(online_substate) {
		case 0:
			setOnlineSubState(3);
			break;
			
		case 1:
			m_sXPlayer.handleLogout();
			m_errorCode = m_sXPlayer.getLastError();
			if (m_errorCode != -1)
				setOnlineSubState(2);
			break;
			
		case 2:
			SwitchState(6);
			break;
			
		case 3:
			if(IsKeyPressed(2)) {
				m_selectItem = (m_selectItem + 1) % s_onlineMenu.length;
			}
			else if(IsKeyPressed(1)) {
				// Wraps from the first item to the last. The down key wraps the other way by
				// modulo.
				m_selectItem = (m_selectItem - 1) < 0 ? s_onlineMenu.length - 1 : m_selectItem - 1;
			}
			else if(IsKeyPressed(19)) {
				// The substate is set before the request is sent, so the next tick polls
				// handleLogout.
				setOnlineSubState(1);
				m_sXPlayer.sendLogout();
			}
			else if(IsKeyPressed(5)) {
				switch(m_selectItem) {
				
				case 0:
					setOnlineState(c_online_state_sendscore);
					break;
					
				case 1:
					setOnlineState(c_online_state_ranking);
					break;
				case 2:
					setOnlineState(c_online_state_ranking_around);
					break;
					
				}
			}
			break;
		}
	}
	
	private void UpdateOnlineLogin() {
		
		switch(online_substate) {
		
		case 0:
			initInput();
			setOnlineSubState(3);
			break;
			
		case 1:
			
			m_sXPlayer.handleLogin();		
			m_errorCode = m_sXPlayer.getLastError();
			if (m_errorCode != -1)
				setOnlineSubState(2);
			break;
			
		case 2:
			setOnlineState(c_online_state_menu);
			break;
			
		case 3:
			// The edit goes to the field at m_selectItem and replaces it on every tick where
			// input() returns text.
			String ret = input(GLLibConfig.xplayer_MAX_USERNAME_PASSWORD_LEN);
			if(ret != null) {
				if(m_selectItem == 0) {
					inputUserName = ret;
				}
				else {
					inputUserPassword = ret;
				}
			}
			if(IsKeyPressed(2)) {
				// Moving between fields calls initInput, so the next field starts from an empty
				// buffer and is overwritten only once typing begins.
				m_selectItem = (m_selectItem + 1) % c_numInputLogin;
				initInput();
			}
			else if(IsKeyPressed(1)) {
				initInput();
				m_selectItem = (m_selectItem - 1) >= 0 ? m_selectItem - 1 : c_numInputLogin - 1;
			}
			else if(IsKeyPressed(5)) {
				setOnlineSubState(1);
				m_selectItem = 0;
			
				// m_selectItem is reset so the register screen, if reached by error 67, starts at
				// the first field.
				m_sXPlayer.sendLogin( inputUserName, inputUserPassword, "EN");
				
			}
			else if(IsKeyPressed(19)) {
				ResetKey();
				SwitchState(6);
			}
			else if(IsKeyPressed(18)) {
				setOnlineState(c_online_state_register);
			}
			break;
		}
	}
	
	private void UpdateOnlineRegister() {
		switch(online_substate) {
		
		case 0:
			initInput();
			setOnlineSubState(3);
			break;
			
		case 1:
			m_sXPlayer.handleRegister();
			m_errorCode = m_sXPlayer.getLastError();
			if (m_errorCode != -1)
				setOnlineSubState(2);
			break;
			
		// A successful registration immediately sends a login with the same credentials and enters
		// the login wait substate directly, skipping the input step.
		case 2:
			setOnlineState(c_online_state_login);
			setOnlineSubState(1);
			
			m_sXPlayer.sendLogin(inputUserName, inputUserPassword, "EN");
			break;
			
		case 3:
			String ret = input(64);
			if(ret != null) {
				if(m_selectItem == 0) {
					inputUserName = ret;
				}
				else if(m_selectItem == 1) {
					inputUserPassword = ret;
				}
				else if(m_selectItem == 2) {
					inputUserNationality = ret;
				}
				else if(m_selectItem == 3) {
					inputUserEmail = ret;
				}
			}
			if(IsKeyPressed(2)) {
				// The count of 4 must match the four editable register fields shown. The fifth row
				// in s_inputRegister is display only.
				m_selectItem = (m_selectItem + 1) % 4;
				initInput();
			}
			else if(IsKeyPressed(1)) {
				initInput();
				m_selectItem = (m_selectItem - 1) >= 0 ? m_selectItem - 1 : 3;
			}
			else if(IsKeyPressed(5)) {
				setOnlineSubState(1);
				m_sXPlayer.sendRegister(inputUserName, inputUserPassword, inputUserEmail, inputUserNationality, false);
			}
			else if(IsKeyPressed(19)) {
				setOnlineState(c_online_state_login);
			}
			break;
			
		}
	}
	
	public void UpdateOnlineSendScore() {
		switch(online_substate) {
		
		case 0:
			// num switches input() to digit mode for the score entry. It is static and is not
			// cleared by initInput, so it stays on when leaving this screen.
			num = true;
			initInput();
			setOnlineSubState(3);
			break;
			
		case 1:
			m_sXPlayer.handleHighscore();
			m_errorCode = m_sXPlayer.getLastError();
			if (m_errorCode != -1) {
				m_curRank = m_sXPlayer.getNewRankAfterScoreSending();
				setOnlineSubState(2);
			
				// The cancel check only runs once the request has already produced a result.
				if(IsKeyPressed(19)) {
					setOnlineState(c_online_state_menu);
					m_sXPlayer.cancel();
				}
			}
			break;
			
		case 2:
			setOnlineSubState(3);
			break;
			
		case 3:
			String ret = input(6);
			if(ret != null) {
				try {
					// A partially typed non-number keeps the last valid score.
					m_hiscore = Integer.parseInt(ret);
				} catch (NumberFormatException e) {
					// keep the previous score while the text is not a number
				}
			}
			if(IsKeyPressed(5)) {
				setOnlineSubState(1);
				
				// The score shown on screen is the value sent, whether or not the text is still
				// being edited.
				m_sXPlayer.sendHighscore(m_hiscore, 0, 1);
				
			}
			else if(IsKeyPressed(19)) {
				m_curRank = 0;
				setOnlineState(c_online_state_menu);
			}
			break;
			
		}
	}
	
	public void UpdateOnlineRanking() 
	{
		   switch(online_substate)
	       {
	           case 0:
	        	   	   
	        	   // Requests c_numRankerDisplay entries, 10, starting from the top.
	        	   m_sXPlayer.sendRankGet(0, 0, c_numRankerDisplay, 1, true, 0);

		
		               setOnlineSubState(1);	
	               break;

	           case 1:
	                   m_sXPlayer.handleRankGet();
	                   m_errorCode = m_sXPlayer.getLastError();
	                   if (m_errorCode != -1)
	                       setOnlineSubState(2);
	               break;

	           case 2:
	               setOnlineSubState(3);
	               break;

	           case 3:
	               if (IsKeyPressed(19))
	                  	 setOnlineState(c_online_state_menu);
	     
	               break;
	       }
	}
	public void UpdateOnlineRankingAround() {
		 switch(online_substate)
	       {
	           case 0:
	        	   // Half of c_numRankerDisplay, 5, is passed as the range around the player.
	        	   m_sXPlayer.sendRankGetAroundPlayer(0, c_numRankerDisplay/2, 1, 0);
		           setOnlineSubState(1);	
	               break;

	           case 1:
	                   m_sXPlayer.handleRankGetAroundPlayer();
	                   m_errorCode = m_sXPlayer.getLastError();
	                   if (m_errorCode != -1)
	                       setOnlineSubState(2);
	               break;

	           case 2:
	               setOnlineSubState(3);
	               break;

	           case 3:
	               if (IsKeyPressed(19)) { 
	                  	 setOnlineState(c_online_state_menu);
	               }
	               break;
	       }
	}
	
	
	/*
	 * 
	 * Input control
	 */
	
	private static int m_keycode;
	StringBuffer inputString = null;
	int lastKey = 0;
	int Index = 0;
	long lastPressTime = 0;
	char curInputChar = '\0';
	boolean confirm = false;
    private static boolean num;
    
    // characters for the keys 0..9
    static final char[][] keymap;
	/**
	 * Multi-tap text entry driven by m_keycode, which is read once per tick and cleared here.
	 * Number keys arrive as codes 6..15 and index keymap rows 0..9. Pressing the same key again
	 * cycles the pending character, while a different key commits the pending one first. The
	 * pending character is also committed after 1000 ms without a press. Returns null until the
	 * first number key creates the buffer, otherwise the buffer text plus the pending character.
	 */
	public String input(int MAX_LENGTH){
		if (m_keycode != 0){
			// number keys
			if(m_keycode >= 6 && m_keycode <= 15){
				if(inputString == null){
					inputString = new StringBuffer();
				}
				lastPressTime = System.currentTimeMillis();
				// Only text mode cycles, and key code 6 never cycles: every press of it starts a
				// fresh character.
				if (lastKey == m_keycode && !num && m_keycode != 6){
					// Wraps the index within the row, so a row of 4 characters pressed five times
					// lands back on index 0.
					Index = (++Index)%keymap[m_keycode - 6].length;
					confirm = false;
				}
				else {
					// In digit mode the last entry of each row is taken, so rows should end with
					// their digit.
					if(!num)
						Index = 0;
					else
						Index = keymap[m_keycode - 6].length - 1;
					// lastKey is 0 when nothing is pending, so there is no character to commit
					// before starting the new one.
					if (lastKey != 0){
						confirm = true;
						// Characters beyond MAX_LENGTH are dropped silently rather than replacing
						// earlier text.
						if (inputString.length() < MAX_LENGTH)
							inputString.append(curInputChar);
					}else
						confirm = false;
				}
				curInputChar = keymap[m_keycode - 6][Index];
				lastKey = m_keycode;
			}
			// delete
			else if (m_keycode == 17){
				// The first press of delete cancels a pending character. Only a press with nothing
				// pending removes a committed one.
				if(lastPressTime != 0){
					lastPressTime = 0;
					lastKey = 0;
					confirm = false;
					curInputChar = '\0';
				}
				else if (inputString != null && inputString.length() != 0)
					inputString.deleteCharAt(inputString.length() - 1);
			}
			// toggles digit input
			else if (m_keycode == 16)
				num = !num;
			m_keycode = 0;
		}
		// The timeout is measured from the last number key press. inputString cannot be null here,
		// because lastPressTime is only set after the buffer exists.
		if (lastPressTime != 0 && (System.currentTimeMillis() - lastPressTime) > 1000){
			if (inputString.length() < MAX_LENGTH)
				inputString.append(curInputChar);
			lastPressTime = 0;
			lastKey = 0;
			confirm = false;
			curInputChar = '\0';
		}
		String retString;
		if (inputString == null)
			retString = null;
		else if (curInputChar == '\0')
			retString = inputString.toString();
		else 
			if(inputString.length() < MAX_LENGTH){
				// The pending character is appended only to build the returned string and is
				// removed again, so the buffer holds just committed text.
				retString = inputString.append(curInputChar).toString();
				inputString.deleteCharAt(inputString.length()-1);
			}
			else 
				retString = inputString.toString();
		return retString;
	}
	
	/**
	 * Clears the buffer to null, so input() returns null until a key is typed. Callers keep their
	 * previous field value in that case.
	 */
	private void initInput() {
		lastPressTime = 0;
		lastKey = 0;
		confirm = false;
		curInputChar = '\0';
		inputString = null;
	}
	
	/*
	 * End input control
	 */
	
	public void game_handleMessage_STATE_MULTIPLAYER(int message) throws Exception{		
	 	/*
		 * 
		 * Loading state
		 */ 	
		if(message==0){ 			
			Softkeys_Init(-1, -1, false);
			// khoi tao doi tuong xplayer 
			m_sXPlayer = new XPlayer(TestApp.s_cMIDletInstance);			
			setLobbyState(26);
		 }
		 /*
		  * 
		  * Process state
		  */
		if(message==1){
			// The key code is captured before the lobby update so input() sees it during this
			// tick.
			m_keycode = WasAnyKeyPressed();
			 UpdateLobby();
		 } 
		  
		 /*
		  * 
		  *  Draw state
		  */
		 if(message==2){			
			 PaintLobby(g);
		 } 
	}
	
	/**
	 * Re-entering the current state does nothing. A real change resets the substate, the menu
	 * cursor and text entry.
	 */
	private void setLobbyState(int state) {
		if (m_lobbyState != state)
		{
			m_lobbyState = state;
			m_lobbySubState = 0;
			m_selectItem = 0;
			initInput();

		}
	}
	
	private void setLobbySubState(int substate) {
		// The set-state draw flag is raised only on the direct move from start (0) to input (3).
		// Any other substate change clears it.
		if(m_lobbySubState == 0 && substate == 3)
			m_isLobbyDrawSetState = true;
		else
			m_isLobbyDrawSetState = false;
		
		m_lobbySubState = substate;
		
	}
	
	/*        ------------------- */
    //      | updateLobby methods|
    //        -------------------
    private void UpdateLobby()
    {
        switch (m_lobbyState)
        {
        	case 0:
                UpdateLobbyLoginWeb();
                break;
            case 3:
                UpdateLobbyLogin();
                break;
            case 4:
                UpdateLobbyMenu();
                break;
            case 2:
                UpdateLobbyGetAddress();
                break;
            case 1:
                UpdateLobbySetState();
                break;
            case 26:
                UpdateLobbyGetServConfig();
                break;
            case 24:
                UpdateLobbyError();
                break;
            case 8:
                UpdateLobbyAutoMatch();
                break;
            
            case 5:
                UpdateLobbyCreate();
                break;
            case 10:
                UpdateLobbyRoomList();
                break;
            case 11:
                UpdateLobbyRoomInfo();
                break;
            case 6:
                UpdateLobbySearchByName();
                break;
            case 7:
                UpdateLobbySearchByCondition();
                break;
            case 25:
                UpdateLobbySearchMenu();
                break;
            case 20:
                UpdateLobbyGameInit();
                break;
            case 21:
                UpdateLobbyInGame();
                break;
            case 13:
                UpdateLobbyInRoom();
                break;
        }
        
        // phai xu ly du lieu nhan ve do cac trang thai yeu cau
        if (m_sXPlayer.isLoggedIn())
        	m_sXPlayer.keepAlive();
        m_sXPlayer.mpHandleUpdates();

        // tick the game
        DoGamePlay();
    }
    
    // ham ve cua lobby
    private void PaintLobby(Graphics g)
    {
    	g.setColor(0x00000);
    	SetClip(0, 0, 240, 320);
        FillRect(0, 0, 240, 320);
        g.setColor(0xffffff);
        // Waiting substate 1 and states 1, 2 and 3 always show the waiting screen. Other states
        // draw only in input substate 3, and all other substates show just the cleared background.
        if (m_lobbySubState == 1 || m_lobbyState == 1
				|| m_lobbyState == 2 ||  m_lobbyState == 3)
        {
             PaintLobbyWaiting(g);
        }
        else if ( m_lobbySubState == 3)
        {
	        switch (m_lobbyState)
	        {
	        	case 0:
	        		PaintLobbyLoginWeb(g);
                    break;
                
	        	case 4:
	                PaintLobbyMenu(g);
	                break;
	            case 24:
	                PaintLobbyError(g);
	                break;
	            case 25:
	                PaintLobbySearchMenu(g);
	                break;
	            case 5:
	                PaintLobbyCreate(g);
	                break;
	            case 8:
	                PaintLobbyAutoMatch(g);
	                break;
	            case 11:
	                PaintLobbyRoomInfo(g);
	                break;
	            case 10:
	                PaintLobbyRoomList(g);
	                break;
	            case 6:
	                PaintLobbySearchByName(g);
	                break;
	            case 7:
	                PaintLobbySearchByCondition(g);
	                break;
	            case 20:
	                PaintLobbyGameInit(g);
	                break;
	            case 21:
	                PaintLobbyInGame(g);
	                break;
	            case 13:
	                PaintLobbyInRoom(g);
	                break;
	        }
        }
    }

	private void PaintLobbyWaiting(Graphics g)
	{
		m_frame ++;
		g.setColor(0xffffff);
		g.drawString("---- Processing ----", 120, 20, Graphics.TOP | Graphics.HCENTER);
		String tmp = "Please wait ";
		for(int i = 0; i < m_frame/2 % 15; i ++)
			tmp += ".";
		g.drawString(tmp, 60, 160, Graphics.BOTTOM | Graphics.LEFT);
		// auto match shows a cancel soft key while waiting
		if (m_lobbyState == 8)
			DrawSoftKey(g, "Cancel", null, null);
	}

	private void PaintLobbyError(Graphics g)
	{
		g.setColor(0xffffff);
		g.drawString("---- Lobby Error ----", 120, 20, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Lobby Error occurred.", 120, 150, Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("Error code: " + m_lobbyErrorCode, 120, 170, Graphics.BOTTOM | Graphics.HCENTER);
		DrawSoftKey(g, null, null, "Back");
	}

	private void UpdateLobbyError() {
		if (m_lobbySubState == 0) 
			setLobbySubState(3);
		else if (m_lobbySubState == 3) 
			if (IsKeyPressed(19) && m_sXPlayer.mpIsConnected()) 
				m_sXPlayer.mpSendDisconnect();
	}

}
