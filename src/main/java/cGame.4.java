public final class cGame extends GLLib
implements IDefines, ILoading, IStates, ISprites, ISpriteManager, IMenus, IImages, IPathfinding, IVibration, IGameLevel, ISoundManager, DATA, LobbyObserver
{
	// Set when no saved settings were found
	public static boolean          s_isFirstLaunch = false;

	public static boolean s_isSoundEnabled;
	public static boolean s_isVibrationEnabled;
	public static boolean s_isAccelerometerEnabled = false;
	public static boolean s_overlayIsActive = false;
	public static boolean s_overlayEventOccured = false;
	public static boolean s_overlayAllowBack = false;
	public static int     s_overlayType = 0;
	public static int     s_overlayTextHeight = 0;
	public static int     s_overlayID = 0;
	public static int     s_overlayStatus = 0;
	public static String  s_overlayMessage;
	public static boolean s_refreshAll = false;
	public static int     s_overlaySafeChoice = 0;
	public static int[]   s_menuCurrent = null;
	public static int[]   s_menuRef = null;
	public static int  	  s_menuNumItems = 0;
	public static int  	  s_menuStartIndex = 0;
	public static int  	  s_menuSelection = 0;
	public static int  	  s_menuMaxItemsShown = 0;
	public static int  	  s_menuGeneric = 0;
	public static int     s_gameLanguage = 0;
	public static String  s_genericStringBuffer;
	public static int     s_genericCounter = 0;
	public static int     s_genericTimer = 0;
	public static int     s_menuTransition = 0; 
	public static final int LOADING_TYPE_NONE[] = null;
	public static int[] s_loadingType = LOADING_TYPE_NONE;
	public static final int LANGUAGE_MAPPING[];
	public static ASprite s_gameSprites[] = null;
	public  static int s_softkeyLeft = -1;
	public  static int s_softkeyRight = -1;
	public  static boolean s_softkeyDrawBar = false;
	public static int    s_loadingNextState;
	public static int[] mScoreRecord;
	public static int[] mWeightRecord;
	public static int[] mStarRecord;
	public static int[] mAchievement;
	public static int[] mOtherRecord;
	public static boolean s_Level_unlock[];
	public static final boolean finishTutorial[];

	static ASprite[] m_spritesGUI;
	static boolean        useButtonExit = false;
	/**
	 * 更新菜单和窗口信息
	 * @return true when the window open or close animation has just finished
	 */
	public static boolean Menu_WindowUpdate(boolean p_changeState)
	{
		// A transition requested while no animation runs starts a closing animation, counting the
		// timer down.
		if (s_menuTransition != 0 && s_genericCounter == 0)
		{
			s_genericCounter = -1;
		}

		// Positive counter means opening: the timer grows by the frame time until it clamps at 300
		// ms.
		if (s_genericCounter > 0)
		{
			s_genericTimer += s_game_frameDT;
			s_refreshAll  = true;
			if (s_genericTimer > 300)
			{
				s_genericTimer = 300;
				s_genericCounter = 0;

				return true;
			}
		}
		else if (s_genericCounter < 0)
		{
			s_genericTimer -= s_game_frameDT;
			s_refreshAll  = true;
			if (s_genericTimer <= 0)
			{
				s_genericTimer = 0;
				s_genericCounter = 0;
				
				if (p_changeState)
				{
					// Transition 4 goes to s_loadingNextState, 1 goes to state 4, 2 and 3 show or
					// hide the overlay and reopen the window by setting the counter to 1.
					if (s_menuTransition == 4)
					{
						SwitchState(s_loadingNextState);
					}
					else if (s_menuTransition == 1)
					{
						SwitchState(4);
					}
					else if (s_menuTransition == 2)
					{
						s_overlayIsActive = true;
						s_genericCounter = 1;
					}
					else if (s_menuTransition == 3)
					{
						s_overlayIsActive = false;
						s_genericCounter = 1;
					}
				}
				// Cleared so the same transition is not applied again on the next frame.
				s_menuTransition = 0;

				return true;
			}
		}
		return false;
	}
	/**
	 * Updates current menu 
	 */
	static boolean Menu_UpdateStateTransition(int activeMenu, int transactionMenu) 
	{
		// LOADING_TYPE_NONE is null, so this path stores no loading type.
		return Menu_UpdateStateTransition(  activeMenu,  transactionMenu, LOADING_TYPE_NONE);
	}
	/**
	 * Updates current menu 
	 * @param loadingType 
	 */
	static boolean Menu_UpdateStateTransition(int activeMenu, int transactionMenu, int[] loadingType) 
	{
		boolean stateChanged = false;
		s_loadingType = loadingType;
		s_loadingNextState = transactionMenu;	
		s_menuTransition = activeMenu;
		
		// 2 and 3 toggle the overlay even when no next state is given, for example -1.
		if ((s_menuTransition != 0 && s_loadingNextState >= 0)|| s_menuTransition==2  || s_menuTransition==3)
		{
		
			if (activeMenu == 4)
			{
				SwitchState(s_loadingNextState);
				// Cleared so the already-applied target is not reused by a later window close.
				s_loadingNextState = -1;
				stateChanged = true;
			}
			else if (activeMenu == 1)
			{
				SwitchState(4);
				stateChanged = true;
			
			}
			else if (s_menuTransition == 2)
			{
				s_overlayIsActive = true;
				s_genericCounter = 1;
			}
			else if(s_menuTransition == 3)
			{
				s_overlayIsActive = false;
				s_genericCounter = 1;
			}
		}
		s_menuTransition = 0;
		return stateChanged;
	}


	public static void Menu_WindowPaint(int p_windowColor, int p_borderColor)
	{
		// The window width scales with the animation timer, for example 150 ms on a 240-pixel
		// screen gives 120 pixels, clipped about the centre.
		int windowWidth = GetScreenWidth() * s_genericTimer / 300;

		SetClip((GetScreenWidth() - windowWidth) >> 1, 0, windowWidth, GetScreenHeight());
		AlphaRect_SetColor(p_windowColor);
		AlphaRect_Draw(g, MENU_WINDOW_X, MENU_WINDOW_Y, MENU_BOX_WIDTH, MENU_BOX_HEIGHT);
		AlphaRect_Draw(g, MENU_WINDOW_X, MENU_TITLE_WINDOW_Y, MENU_BOX_WIDTH,	20);
		SetColor(p_borderColor);
		DrawRect(MENU_WINDOW_X, MENU_WINDOW_Y, MENU_BOX_WIDTH, MENU_BOX_HEIGHT);
		DrawRect(MENU_WINDOW_X, MENU_TITLE_WINDOW_Y, MENU_BOX_WIDTH, 20);
		
	}
	public static void Menu_Paint(int p_offsetY)
	{
		// The visible count is capped by s_menuMaxItemsShown and the list starts half of it, times
		// 10, above p_offsetY.
		int numItemsScrolling = (s_menuNumItems < s_menuMaxItemsShown) ? s_menuNumItems : s_menuMaxItemsShown;
		numItemsScrolling--;
		int currItemY = p_offsetY - (numItemsScrolling * 10);
		SetColor(-1);
		
		DrawMenuTriangle(GetScreenWidth() >> 1, currItemY - 16, 0, 5);
		int numItems = (s_menuNumItems < s_menuMaxItemsShown) ? s_menuNumItems : s_menuMaxItemsShown;
		for (int i = 0; i < numItems; i++)
		{
			// The modulo wraps the visible list around to the start; s_menuNumItems must not be 0
			// here.
			int currentIndex = (s_menuStartIndex + i) % s_menuNumItems;
			if(currentIndex>=0)
			{
				String menuItemString;
				if(s_menuRef != null)
				{
					// The mask strips the top bits that flag headline entries, leaving the string
					// id.
					menuItemString = GetString((s_menuCurrent[currentIndex] & 0xfffffff));
				}
				else
				{
					menuItemString = GetString(s_menuGeneric) + " " + (currentIndex + 1);
				}
				s_gameSprites[26].UpdateStringSize(menuItemString.toUpperCase());
				ASprite.GetCurrentStringWidth();
				int currentItemHeight = ASprite.GetCurrentStringHeight();
				// The top bit marks a headline entry
				if((s_menuCurrent[currentIndex] & 0x80000000) == 0x80000000)
				{
					s_gameSprites[26].SetCurrentPalette(2);
				}
				else
				{
					if (s_menuStartIndex + i == s_menuSelection)
					{
						int currentPalette = 0;
						s_gameSprites[26].SetCurrentPalette(currentPalette);
						/*** MENU SELECTOR ***/
						Menu_SelectorPaint(g, MENU_WINDOW_X + 1,
								currItemY - (currentItemHeight >> 1), MENU_BOX_WIDTH, currentItemHeight);
					}
					else
					{
						s_gameSprites[26].SetCurrentPalette(1);
					}
				}
				s_gameSprites[26].DrawString(g, menuItemString.toUpperCase(), GetScreenWidth() >> 1, currItemY, 
						3);
			}
			// The row pitch is 21 pixels, so the trailing subtraction puts the down arrow under
			// the last drawn row.
			currItemY += 21;
		}
		currItemY -= 21;
		SetColor(-1);
		DrawMenuTriangle(GetScreenWidth() >> 1, currItemY + 16, 1, 5);
	}
	public static void Overlay_Message(int p_stringID)
	{
		s_overlayType = 0;
		s_overlayID = p_stringID;
		s_overlayMessage = GetString(p_stringID);
		s_overlayTextHeight = ASprite.GetCurrentStringHeight();
		s_refreshAll  = true;
	}

	public static void Overlay_Message(String p_string)
	{
		s_overlayType = 0;
		s_overlayID = -1;
		s_overlayMessage = p_string;
		
		s_overlayTextHeight = ASprite.GetCurrentStringHeight();
		s_refreshAll  = true;
	}

	public static void Overlay_Confirm(int p_stringID, int p_defaultSelection, boolean p_allowBack)
	{
		s_overlayType = 1;
		s_overlayAllowBack = p_allowBack;
		s_overlayID = p_stringID;
		s_overlayMessage = GetString(p_stringID);
		s_overlayStatus = p_defaultSelection;
		s_overlaySafeChoice = p_defaultSelection;
		s_overlayTextHeight = ASprite.GetCurrentStringHeight();
		s_refreshAll  = true;
	}

	private void OverlayUpdate()
	{
		// The left soft key confirms with status 1 and the right soft key declines with status 2;
		// both close the overlay.
		if (TouchManager.getSoftKeyState(true) == 1) 
		{
			s_menuTransition = 3;
			s_overlayEventOccured = true;
			s_overlayStatus = 1;
			s_overlayIsActive = false;
			TouchManager.initSoftKeyArea(-1,-1);
		}
		else if (TouchManager.getSoftKeyState(false) == 1)
		{
			s_menuTransition = 3;
			s_overlayEventOccured = true;
			s_overlayStatus = 2;
			s_overlayIsActive = false;
			// Overlay 38 restores different soft keys depending on whether the exit button is in
			// use.
			if (s_overlayID == 38)
			{
				if (useButtonExit) 
				{
					Softkeys_Init(-1, -1,false);
				}
				else 
				{
					Softkeys_Init(2, -1,false);
				}
			}
			else
			{
				TouchManager.initSoftKeyArea(-1,-1);
			}
		}
		// A plain message overlay closes on any touch.
		if(s_overlayType==0&&(TouchManager.ifPressed()))
		{
			s_menuTransition = 3;
			s_overlayEventOccured = true;
			s_overlayStatus = 2;
			s_overlayIsActive = false;
		}
	}
	public static void Overlay_Update()
	{
		int key = WasAnyKeyReleased();
		if (s_overlayType == 1)
		{
			if (key == 2 || key == 14 || key == 1 || key == 8) 
			{
				// With two choices, any direction key flips between 0 and 1.
				s_overlayStatus = ((s_overlayStatus + 1) % 2);
				s_refreshAll = true;
			}
		}

		if (key == 18 || key == 5 || key == 11) 
		{
			s_menuTransition = 3;
			s_overlayEventOccured = true;
		}
		
		if (s_overlayType == 1 && s_overlayAllowBack) 
		{
			// Back counts as declining, status 2, only when the confirm overlay allows it.
			if (key == 19)
			{
				s_overlayEventOccured = true;
				s_menuTransition = 3;
				s_overlayStatus = 2;
			}
		}
		Menu_WindowUpdate(true);
	}

	private void OverlayPaint()
	{
		if (s_overlayID == 38) 
		{
			m_spritesGUI[1].PaintFrame(g, 62,
					GetScreenWidth() >> 1, GetScreenHeight() >> 1, 0);
		}
		if (s_overlayID == 113) 
		{
			m_spritesGUI[3].PaintFrame(g, 11,
					GetScreenWidth() >> 1, GetScreenHeight() >> 1, 0);
		}
		if (s_overlayID == -1 && s_overlayType==0) 
		{
			s_gameSprites[26].DrawString(g, s_overlayMessage,GetScreenWidth() >> 1, 
					GetScreenHeight() >> 1 ,3);
		}
	}

	public static void Overlay_Paint()
	{
		int windowWidth = GetScreenWidth() * s_genericTimer / 300;
		SetClip((GetScreenWidth() - windowWidth) >> 1, 0, windowWidth, GetScreenHeight());

		int startY = OVERLAY_BOX_CENTER_Y , boxH = s_overlayTextHeight + 32;
		if (s_overlayType == 0)
		{
			// Message type
			AlphaRect_SetColor(-2147483393);
			AlphaRect_Draw(g, OVERLAY_BOX_WINDOW_X, OVERLAY_BOX_CENTER_Y - (boxH >> 1),
					OVERLAY_BOX_WIDTH, boxH);

			SetColor(-1);
			DrawRect(OVERLAY_BOX_WINDOW_X, OVERLAY_BOX_CENTER_Y - (boxH >> 1),
					OVERLAY_BOX_WIDTH, boxH);
			
			s_gameSprites[26].DrawPage(g,s_genericStringBuffer,
					GetScreenWidth() >> 1, startY,  3);
		}
		else if (s_overlayType == 1)
		{
			// Confirmation type
			int v = 74;
			boxH += v;
			AlphaRect_SetColor(-2147483393);
			AlphaRect_Draw(g, OVERLAY_BOX_WINDOW_X, OVERLAY_BOX_CENTER_Y - (boxH >> 1), 
					OVERLAY_BOX_WIDTH, boxH);

			SetColor(-1);
			DrawRect(OVERLAY_BOX_WINDOW_X, OVERLAY_BOX_CENTER_Y - (boxH >> 1),
					OVERLAY_BOX_WIDTH, boxH);
			
			// The text is centred 16 pixels below the box top, and the choices follow 16+21 pixels
			// after it.
			startY = startY - (boxH >> 1) + 16 + (s_overlayTextHeight >> 1);
			s_gameSprites[26].DrawPage(g,s_genericStringBuffer,
					GetScreenWidth() >> 1, startY, 3);
			startY +=  (s_overlayTextHeight >> 1) + 16 + 21;
			int arrowOffset = 16;
			SetColor(-1);
			DrawMenuTriangle(GetScreenWidth() >> 1, startY - arrowOffset, 0, 5);
			s_gameSprites[26].UpdateStringSize(GetString(6));
			int currentItemHeight = ASprite.GetCurrentStringHeight();
			if (s_overlayStatus != 2) 
			{
				Menu_SelectorPaint(g, OVERLAY_BOX_WINDOW_X + 1,
						startY - (currentItemHeight >> 1) + ((s_overlayStatus == 1) ? 0 : 21),
						OVERLAY_BOX_WIDTH - 1, currentItemHeight);
			}
			s_gameSprites[26].SetCurrentPalette(s_overlayStatus == 1 ? 0 : 1);
			
			s_gameSprites[26].DrawString(g, GetString(6),GetScreenWidth() >> 1, 
					startY,3);
			startY += 21;
			
			s_gameSprites[26].SetCurrentPalette(s_overlayStatus != 0?1:0);
			s_gameSprites[26].DrawString(g, GetString(7),GetScreenWidth() >> 1, 
					startY, 3);
			SetColor(-1);
			DrawMenuTriangle(GetScreenWidth() >> 1, startY + arrowOffset, 1, 5);
		}
	}

	public static void Overlay_PaintSoftkeys() {
		// Overlay soft keys are painted temporarily and the previous soft keys are put back
		// afterwards.
		int tmp_l = s_softkeyLeft, tmp_r = s_softkeyRight;
		boolean tmp_bar = s_softkeyDrawBar;

		if (s_overlayType == 1) {
			if (s_overlayAllowBack) {
				Softkeys_Init(2, 0, true);

			} else
				Softkeys_Init(-1, 0, true);

		} else
			Softkeys_Init(-1, 1, true);

		Softkeys_Paint();
		Softkeys_Init(tmp_l, tmp_r, tmp_bar);

	}
	public static final String GetString(int index) 
	{
		return Text_GetString(index);
	}

	public static final String FormatNumber(int number)
	{
		return Text_FormatNumber(number,s_gameLanguage);
	}
	// RMS Save
	private static void RMS_Init() {
		RMS_Save();
	}

	private static void RMS_Save() {
		// Byte layout: 0 is the format marker 1, 1 language, 2 sound flag, 3 master volume, 4
		// vibration flag, 5 unwritten.
		byte[] data = new byte[6];
		data[0] = 1;
		data[1] = (byte)s_gameLanguage;
		data[2] = (byte) ((s_isSoundEnabled) ? 1 : 0);
		data[3] = (byte)GLLibPlayer.s_snd_masterVolume;
		data[4] = (byte) ((s_isVibrationEnabled)? 1 : 0);
		Rms_Write("PALMLINK_FISH", data);
	}

	private static void RMS_Load() {
		byte[] data = null;
		try {
			data = Rms_Read("PALMLINK_FISH");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A settings record needs at least 6 bytes with a leading 1; anything else counts as a
		// first launch and is rewritten with the current in-memory settings.
		if (data != null && data.length >= 6 && data[0] == 1) {

			s_gameLanguage = data[1];
			s_isSoundEnabled = (data[2] == 1);
			s_isVibrationEnabled = (data[4] == 1);
			// Index 5 is read here, but RMS_Save never writes it, so it stays 0 and a saved file
			// always loads with the accelerometer off.
			s_isAccelerometerEnabled = (data[5] == 1);

			// This overrides the language just read from data[1], so the stored language never
			// takes effect on load.
			s_gameLanguage = LANGUAGE_MAPPING[0];
			try {
				GLLibPlayer.Snd_SetMasterVolume(data[3]);
			} catch (Exception e) {
			}
		} else {
			s_isFirstLaunch = true;
			RMS_Init();

		}
	}

	private static void RMS_Reset() {
		RMS_Save();
	}

	public static void RMS_gameData_Save() {
		// Layout: 15 unlock flags, then five blocks of 15 ints
		byte[] data = new byte[315];
		int pos=0;
		// The loops stop on the byte position, not the index, so every record array must hold at
		// least 15 entries or this throws.
		for (int i = 0; pos < 15; i++) {
			pos = writeBoolean(data, pos, s_Level_unlock[i]);
		}
		for (int i = 0; pos < 75; i++) {
			pos = writeInt(data, pos, mScoreRecord[i]);
		}
		for (int i = 0; pos < 135; i++) {
			pos = writeInt(data, pos, mWeightRecord[i]);
		}
		for (int i = 0; pos < 195; i++) {
			pos = writeInt(data, pos, mStarRecord[i]);
		}
		for (int i = 0; pos < 255; i++) {
			pos = writeInt(data, pos, mAchievement[i]);
		}
		for (int i = 0; pos < 315; i++) {
			pos = writeInt(data, pos, mOtherRecord[i]);
		}
		Rms_Write("GAME_DATA", data);
	}

	public static void RMS_gameData_Load() {
		byte[] data = null;
		try {
			data = Rms_Read("GAME_DATA");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A record shorter than 315 bytes is discarded and replaced by fresh defaults, so changing
		// the layout size resets every player's progress.
		if (data != null && data.length >= 315) {
			// Fresh arrays are allocated before reading so a load never mixes in values from a
			// previous session.
			RMS_gameDate_Init();
			int pos = 0;
			// Reads advance pos by hand, 1 per boolean and 4 per int, matching writeBoolean and
			// writeInt in the save routine.
			for (int i = 0; pos < 15; pos ++,i++) {
				s_Level_unlock[i] = readBoolean(data, pos);
			}
			for (int i = 0; pos < 75; pos += 4 ,i++) {
				mScoreRecord[i] = readInt(data, pos);
			}
			for (int i = 0; pos < 135; pos += 4 ,i++) {
				mWeightRecord[i] = readInt(data, pos);
			}
			for (int i = 0; pos < 195; pos += 4 ,i++) {
				mStarRecord[i] = readInt(data, pos);
			}
			for (int i = 0; pos < 255 ; pos += 4 ,i++) {
				mAchievement[i] = readInt(data, pos);
			}
			for (int i = 0; pos < 315; pos += 4 ,i++) {
				mOtherRecord[i] = readInt(data, pos);
			}
			// The tutorial flags live in mOtherRecord slots 3 and 4, so they are restored only
			// after that block is read.
			Tutorial_Load();
		} else {
			RMS_gameDate_Init();
			RMS_gameData_Save();
		}
	}
	private static void RMS_gameDate_Init()
	{
		// Only the first level starts unlocked; every record starts at 0.
		s_Level_unlock = new boolean[15];
		s_Level_unlock[0]=true;
		mScoreRecord = new int[15];
		mWeightRecord = new int[15];
		mStarRecord = new int[15];
		mAchievement = new int[15];
		mOtherRecord = new int[15];
	}
	public static void Tutorial_Save()
	{
		// Tutorial state is kept in mOtherRecord[3] and [4] as 1 or 0 so it travels with the game
		// data record.
		mOtherRecord[3] = (finishTutorial[0])?1:0;
		mOtherRecord[4] = (finishTutorial[1])?1:0;
		RMS_gameData_Save();
	}
	public static void Tutorial_Load()
	{
		finishTutorial[0] = mOtherRecord[3]==1;
		finishTutorial[1] = mOtherRecord[4]==1;
	}

	static final int write16Bits(byte data[], int pos, int value)
	{
		// Little-endian, low byte first, unlike writeChar and writeInt.
		data[pos++] = (byte) (value		 	& 0xFF);
		data[pos++] = (byte) ((value >> 8) 	& 0xFF);
		return pos;
	}

	static final int write32Bits(byte data[], int pos, int value)
	{
		data[pos++] = (byte) (value		 	& 0xFF);
		value = (value >> 8);
		data[pos++] = (byte) (value		 	& 0xFF);
		value = (value >> 8);
		data[pos++] = (byte) (value		 	& 0xFF);
		value = (value >> 8);
		data[pos++] = (byte) (value		 	& 0xFF);
		return pos;
	}

	static final boolean readBoolean(byte data[], int pos)
	{
		return (data[pos++] != 0);
	}

	static final byte readByte(byte data[], int pos)
	{
		return (data[pos++]);
	}

	static final char readChar(byte data[], int pos)
	{
		return (char) (data[pos++] << 8 | data[pos++] & 0xFF);
	}

	static final int readInt(byte data[], int pos)
	{
		// Big-endian: the first byte keeps its sign and the rest are masked, e.g. bytes 0x00 0x00
		// 0x01 0x2C give 300. This pairs with writeInt, not with write32Bits, which is
		// little-endian.
		return (data[pos++] << 24 )| ((data[pos++] &0xFF) << 16 )
				| ((data[pos++]& 0xFF) << 8 )| ((data[pos++] & 0xFF));
	}

	static final long readLong(byte data[], int pos)
	{
		return ((long) data[pos++] << 56) | (((long) data[pos++] & 0xFF) << 48)
				| (((long) data[pos++] & 0xFF) << 40)
				| (((long) data[pos++] & 0xFF) << 32)
				| (((long) data[pos++] & 0xFF) << 24)
				| (((long) data[pos++] & 0xFF) << 16)
				| (((long) data[pos++] & 0xFF) << 8)
				| (((long) data[pos++] & 0xFF));
	}

	static final short readShort(byte data[], int pos)
	{
		return (short) (data[pos++] << 8 | data[pos++] & 0xFF);
	}

	static final int readUnsignedByte(byte data[], int pos)
	{
		return (int) (data[pos++] & 0xFF);
	}

	static final int readUnsignedShort(byte data[], int pos)
	{
		return (int)(data[pos++] & 0xFF) << 8 | data[pos++] & 0xFF;
	}

	static final int writeBoolean(byte data[], int pos, boolean v)
	{
		data[pos++] = (byte)(v? 1 : 0);
		return pos;
	}

	static final int writeByte(byte data[], int pos, int v)
	{
		data[pos++] = (byte)v;
		return pos;
	}

	static final int writeChar(byte data[], int pos, char v)
	{
		data[pos++] = (byte) (v>>8);
		data[pos++] = (byte) v;
		return pos;
	}

	static final int writeInt(byte data[], int pos, int v)
	{
		data[pos++] = (byte) (v>>24);
		data[pos++] = (byte) (v>>16);
		data[pos++] = (byte) (v>>8);
		data[pos++] = (byte) v;
		return pos;
	}

}
