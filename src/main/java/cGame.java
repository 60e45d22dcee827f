import javax.microedition.lcdui.Image;

public final class cGame extends GLLib implements IDefines, ILoading, IStates, ISprites, ISpriteManager, IMenus, IImages, IPathfinding, IVibration, IGameLevel, ISoundManager,DATA,LobbyObserver
{
	
	/**
	 * Search settings for a room query: where in the result list to start, how many rooms to ask
	 * for (S_SEARCH_ROOM_COUNT, 10, by default), and whether only joinable rooms are wanted.
	 */
	class FilterCondition
	{
		public int   m_iStartIndex = 0;
		public short m_iCount = S_SEARCH_ROOM_COUNT;
		public boolean m_bCheckJoinable = false;
		public LobbyQuery m_cLobbyQuery = null;

		public FilterCondition()
		{
		}
	}
	class PlayerInfo
	{
		public String    m_sName = null; 
		public String    m_sNationality = null; 
		public String    m_sPlayerParam = null; 
		public byte      m_bState = 0; 

		public PlayerInfo()
		{
		}
	}
	/**
	 * A fresh RoomInfo is already in its reset state, so a constructed room and a reused one that
	 * had Reset called on it look the same.
	 */
	class RoomInfo
	{
		public RoomInfo()
		{
			Reset();
		}

		/**
		 * Returns every field to its empty value so one RoomInfo can be reused for another room.
		 * m_iID of -1 marks a slot that holds no room, and the capacity goes back to
		 * S_MAX_PLAYER_COUNT (2).
		 */
		public void Reset()
		{
			m_bVisibility = true;
			m_bLocked = false;			
			m_iCount = S_MAX_PLAYER_COUNT;
			m_bLaunched = false;
			m_iPlayerNum = 0;
			m_iSpectatorNum = 0;
			m_iID = -1;
			m_sName = null;
			m_sNationality = null;	
			m_sGameParam = null;
		}
		
		public boolean  m_bVisibility;
		public boolean  m_bLocked;
		public boolean  m_bLaunched;
		public short    m_iCount;  // 房间可容纳人数 
		public int      m_iID;
		public int      m_iPlayerNum;
		public int      m_iSpectatorNum;
		public String   m_sName;
		public String   m_sNationality;
		public String   m_sGameParam;
	}
	/**
	 * Per-player board state: a GAME_MAX_SQUARE_COUNT by GAME_MAX_SQUARE_COUNT grid (16 x 16) of
	 * filled cells plus the square currently in play.
	 */
	class TestGame
	{
		public  String            m_sUserName = null;  
		public  GameSquare        sq = new GameSquare();
		public  boolean[][]       m_bFilledSquare = new boolean[GAME_MAX_SQUARE_COUNT][GAME_MAX_SQUARE_COUNT];
		public  byte              m_GameOverType;
		
		/**
		 * name may be null; in that case m_sUserName stays null. Otherwise a separate String is
		 * built from it.
		 */
		public TestGame(String name)
		{
		    int i, j;
		    // Java already zeroes a new boolean array, so this loop only restates that every cell
		    // starts empty.
		    for(i=0; i < GAME_MAX_SQUARE_COUNT; i++)
		    {
		        for(j=0; j < GAME_MAX_SQUARE_COUNT; j++)
		        {
		            m_bFilledSquare[i][j] = false;
		        }
		    }
		    // reset the four points of the current square
		    for(i=0; i < 4; i++)
		    {
		        sq.ps[i].x = 0;
		        sq.ps[i].y = 0;
		    }
			if (name != null)
			{
				m_sUserName = new String(name);
			}
			// 0 means the game has not ended yet.
			m_GameOverType = 0;
		}
	}
	/**
	 * Shortest speed value, in the same units as the speed settings it bounds.
	 */
	public    static final int         MINISPEED                    = (500);
	
	public    static final String      GAMEDATA_NAME                = "GAME_DATA";
	
	// ---------------
	public    static boolean           s_isFirstLaunch;
	public    static boolean           s_isSoundEnabled;
	public    static boolean           s_isVibrationEnabled;
	public    static boolean           s_isAccelerometerEnabled;
	public    static int               s_pfxSampleEffect            = 0;
	public    static int               s_pfxAuxState                = 0;
	public    static int               s_pfxAuxColor                = 0;
	public    static boolean           s_pfxUseAlpha                = false;
	public    static int               s_pfxP1;
	public    static int               s_pfxP2;
	public    static int               s_pfxR;
	public    static int               s_pfxG;
	public    static int               s_pfxB;
	public    static int               s_pfxT;
	public    static int               s_pfxPosX                    = 0;
	public    static int               s_pfxPosY                    = 0;
	public    static boolean           s_pfxDisable                 = false;
	public    static boolean           s_pfxIsWindowed              = false;

	
	public    static int[]             s_pfxLastMenu                = null;
	public    static GLLibPlayer       s_pfxPlayer                  = null;

	// ---------------
	public    static final int         S_MAX_PLAYER_COUNT          =  2;
	public    static final int         S_SEARCH_ROOM_COUNT         =  10;
	
	public    static final int         deltaTime                    = 60;
	public    static final int         UPDATE_DISTANCE_CONSTRAINTS_LOOP  = 15;

	
	
	public    static       long        s_fpsLastTime                = 0;
	public    static       int         s_fpsLastFPS                 = 0;
	public    static       int         s_fpsFrameCount              = 0;

	// ---------------
	// State machine
	// ---------------
	public    static       int         s_stateCurrent               = 0;
	public    static       int         s_stateNext                  = 0;
	public    static       int         s_stateLast                  = 0;
	public    static       boolean     s_stateExitCurrent           = false;
	public    static       boolean     s_stateEnterNext             = false;
	public    static       int         s_stateFrameCounter          = 0;
	public    static       int         s_stateTime                  = 0;
	/**
	 * Both sides of the TestGame grid, so each board has 16 * 16 = 256 cells; with
	 * GAME_SQUARE_SIZE 10 a full side spans 160 units.
	 */
	public    static final int         GAME_MAX_SQUARE_COUNT  			    = 16;
	public    static final int         GAME_SQUARE_SIZE              = 10;
	// ---------------
	public    static final int         SOUND_TEST_SFX_START_INDEX   = 9;

	static final int textBGHeight = 370;

	static final boolean debug_useCheat = true;
	static boolean OpenCheatInSplash = false;
    
	private static final String     RMS_NAME                     = "PALMLINK_FISH";
	
	// ---------------
	// Language
	// ---------------
	public     static       int     s_gameLanguage          = 0;
	
	/**
	 * Holds a single entry, so only index 0 is valid; s_gameLanguage must stay 0 when used as an
	 * index here.
	 */
	public     static final int[] LANGUAGE_MAPPING           = {8};

	// ---------------
	// Sprite Loading
	// ---------------
	public     static ASprite[]       s_gameSprites;
	static       short[]         s_sprRequestStatus    = null;
	static       short[]         s_sprPaletteRequests  = null;
	
	public     static ASprite[]       s_gameTileSprites;
	public 	   static Image[]         s_gameImages;
	public     static ASprite[]       s_gameFishSprites;

	static    Image                  newMapPng;
	static    Image                  aBlackImg;

	
	//Menu
	public     static int[]           s_menuRef;

	static       int             s_menuState;
	public     static int             s_menuNumItems;
	public     static int             s_menuMaxItemsShown;
	public     static int             s_menuTransition;
	public     static int             s_menuSelection;
	public     static int             s_menuSubState;
	public     static int             s_menuStartIndex;
	public     static boolean         s_menuDragging;
	static       int             s_menuStateTimer              = 0;
	public     static int             s_menuGeneric;
	public     static boolean         s_refreshAll;
	
	// ---------------
	// Strings
	// ---------------
	public     static short[]         s_genericStringFormat;
	public     static short[]         s_LevelStringFormat;

	public     static String          s_genericStringBuffer;
	public     static String          s_LevelStringBuffer;
	public     static String          s_overlayMessage;

	public     static int             s_genericCounter;
	public     static int             s_genericTimer;

	// ---------------
	// Loading
	// ---------------
	public     static int[]           s_loadingType;
	public     static int             s_loadingLevel                = 0;              
	public     static long            s_loadingStart;
	public     static int             s_loadingCurrentMultiStep     = 0;           
	public     static int             s_loadingCurrentStep          = 0;        
	public     static int             s_loadingTotalMultiSteps      = 0;  
	public     static int             s_loadingTotalSteps           = 0;       
	public     static boolean         s_loadingIsStarted            = false;
	public     static boolean         s_loadingIsFinished           = false;
	public     static boolean         s_loadingIsMultiStep          = false;
	public     static String          s_loadingMessage              = "";
	
	public     static int             s_loadingNextState            = 0;
	
	static       GLLibPlayer     loadingBarPlayer;
	
	static       boolean         is_showIGMHelp                = false;

	static int                     textPressX;
	static int                     textPressY;
	static int                     textPressTime;
	static int                     textMoveDes;
	static int                     textReleasY;
	static int                     textPreDragX;
	static int                     textPreDragY;
	static final int               textDefaultY = 70;
	
    public static int s_softkeyLeft = -1;
	public static int s_softkeyRight = -1;
	public static boolean s_softkeyDrawBar = false;
	
	//----------music-----------
	public     static GLLibMidiSpectrumAnalyzer s_midiAnalyzer;
	
	  static final boolean debug_displayCheat = false;
	  public         static boolean cheatUnlocked = false;
	  
	  static final boolean debugScore = false;
	  
	  public static boolean s_cheatIsInvincible;
	  public static int     s_cheatInvincibleCount;
	  public static int     s_cheatUnlockCount;
	  
	  //sound
	  static       byte[]           s_sndRequestStatus;
	  public     static			  boolean      s_skipSoundQuestion = false;
	  
	  public     static final int[]             LOADING_TYPE_NONE             = null;
	  /**
	   * Read in groups of four values; the layout of each group is set by the loading code that
	   * walks these tables. Entries must stay a multiple of four long.
	   */
	  public     static final int[]             LOADING_TYPE_SYSTEM           = {  30,   1,   31,  32,
																				 0,    35,  38,  37,
																				 109,  112, 111, 0,
																				 33,   36,  40,  7,
																				 41,   0,   150, 6,
																				 140,  0,   154, 44,
																				 140,  0,   39,  141 };
	  
	  
	  public     static final int[]             LOADING_TYPE_GAMEPLAY         = {  48,   22,  21,  20,
			  																	 23,   43,  7,   42,
																				 0,    8,   52,  0,
																				 45,   6,   140, 0,
																				 152,  6,   140, 0,
																				 153,  44,  140, 0,
																				 250,  49,  9,   140,
																				 0,    2,   46,  0 };
	  
	  
	  /**
	   * Same four-value grouping as the loading tables, used to release resources.
	   */
	  public     static final int[]             UNLOADING_GENERIC            = {   22,   21,  20,  23,
			  																	 150,  6,   140, 0,
																				 154,  44,  140, 0,
																				 40,   7,   41,  0 };
	                                                                         
	  public     static String           s_loadingTitle               = "";// string with loading logs/info
	  public     static String           s_loadingHeader              = "";
	  
	  private    static final int[]             bitmapColor                         = { 0x00fffeca,0x005d503d,0x0000f0ff,0x00de2233,0x00000000, 0xffffff, 0x57824a, 0x0000ffff, 0x00ff2478 };
	  
	  public static final int[] MENU_MAIN_DEF = { 42,           	0x80000033, 
																				53,        		55                   };

	  public static final int[] MENU_INGAME_DEF={60,   50, 
    											 0x80000033,        55};

	  public int[][] FONT_TEST_COLORS = 
	  	{										
				{0xff555555, 0xffaaaaaa},// off top  //text top color//text bottom color
				{0xff000000, 0xff555555}, // off bottom//text top color//text bottom color
				{0xffCCCCCC, 0xffffffff}, // on top//text top color//text bottom color
				{0xffd19853, 0xffe1d0bc}, // on bottom//text top color//text bottom color
		    	
		   };
	  public 	String m_fontTestString;
	  public    int[][] m_fontTestItems;
	  public    int m_fontTestCurrentIndex;
	  public    int m_fontTestPackOffset;
	  public    int m_fontTestAreaW;
	  public    int m_fontTestAreaH;

	  static short[][][] m_gameData            = null;
	  static short[][][] m_gameDataClean       = null;
	  static ASprite[]   m_spritesGUI          = null;
	  static ASprite     m_spriteLoadingBar    = null;
	  static short[][]   m_currentMenuData     = null;
	  static short[][]   m_currentMenuItemsTemplateData = null;
	  static GLLibPlayer[] m_currentMenuAnims  = null;
	 
	  /**
	   * Fixed sizes: at most 9 remembered menu indices and a menu stack up to 20 deep; indexing
	   * past these throws.
	   */
	  public static int[]       s_menuLastIndex       = new int[9];
      public static int[]       s_menuCurrent         = new int[20];

	  static int s_menuItemActivated            = -1;

	  static int s_menuCurrentLayerID           = -1;
	  static int s_menuCurrentLayerElementIdx   = -1;
	  static int s_menuItemsTemplateCurrentLayerID = -1;
	  static int s_menuItemsTemplateStartLayerIdx  = -1;
	  static int s_menuItemsTemplateNum            = -1;
	  
    /**
     * Key sequences checked for the cheats; s_cheatUnlockCount and s_cheatInvincibleCount
     * presumably track how far into each sequence the player has typed, and a count reaching the
     * array length completes it.
     */
    public static final int[]   CHEAT_UNLOCK_CODE   = {8,  14, 13, 14, 9,  9  };
    public static final int[]   CHEAT_INVINCIBLE_CODE   = {12, 8,  10, 10, 8  }; 

    // ---------------
    // Script
    // ---------------
    static byte[]   s_scriptActions;
    static int      s_scriptActionsLeft;
    static long[]   s_scriptActionsStack;
    static int      s_scriptCurrentAction;
    static int      s_scriptCurrentEvent;
    static int[]    s_scriptEvents;
    static byte[]   s_scriptEventsNumActions;
    static int      s_scriptStackPointer;
    static int      s_scriptNumEvents       = 0;
    static int      s_scriptActionsDataSize = 0;

	  	public    static       boolean         s_overlayIsActive    = false;
	  	public    static       boolean         s_overlayEventOccured= false;
	  	public    static       int             s_overlayID;
	  	public    static       boolean         s_overlayAllowBack   = false;
	  	public    static       int             s_overlayType;

  	public static int s_palBlendSampleStatic = 0;
  	
  	public    static       boolean         s_isGamePaused       = false;
  	public    static       int             s_overlaySafeChoice  = 0;
  	public    static       int             s_overlayStatus      = 0; 
  	public    static       int             s_overlayTextHeight  = 0; 

	//-------- FISH
	public static int mAchievement[]; 
	public static int mScoreTotol;
	public static int mWeightTotol;
	public static int mStarTotol;
	
	public static int mLevleWeight[];//The weight record of every level
	public static int mWeightRecord[];
	public static int mLevleScore[];//The score record of every level
	public static int mScoreRecord[];
	public static int mStarRecord[];
	public static int mOtherRecord[];
	public static boolean s_Level_unlock[];
	public static World mGameWorld = null;
	public static cActor s_playerCar; 
	
	static int s_gameLevel_state;
	static cActor[] s_gameLevel_triggers = null;
	static cActor[] s_gameLevel_objects  = null;
	
	// 附加效果专用缓冲区
	public static int[] frameBufPress = null;
	public static int[] frameBufReleas = null;
	public static int[] frameBufThird = null;

	public static int  Layer_offsetX ;
	public static int  Layer_offsetY ;
	
	private static int  scoreAllInLevel ;
	private static int  starInLevel ;
	static int  onBoatFishes = 0;

	// 记录上一次的结果
	static int Win_LevelType      =  0;
	static int Win_fishType1      =  0;
	static int Win_fishType2      =  0;
	static int Win_fishNumb1      =  0;
	static int Win_fishNumb2      =  0;
	static int Win_fishOnboatNumb =  0;
	static int Win_onBoatFishWeight=  0;

	static int Fails_LevelType        =  0;
	static int Fails_fishType         =  0;
	static int Fails_fishesNumb       =  0;
	
	private static int buttom_width ;
	private static int buttom_height;
	private static int pag_offsetX[];
	private static int bottom_offsetX;
	private static int bottom_offsetY;
	public    static boolean     mGameStarts                           =   false;
	
	static int  onBoatFishesNumb1;
	static int  onBoatFishesNumb2;
	static int  onBoatFishesWeight;
	static int  fishesRemain;
	static int  frameCount;

	private static boolean displayImage1;
	private static boolean displayImage2;
	private static int     rnd;
	private static int     m_keycode;
	
	static boolean useButtonExit = true;

    	  private static boolean is_sprite_request[];
    	  private static boolean is_spriteFish_request[];
    	  
    	  private static int spritePalette_flag[];
    	  private static int spriteFish_flag[];
  	
  	/**
  	 * Physics step interval, compared against smLastPhysicsUpdate so physics updates at a fixed
  	 * rate apart from the frame rate.
  	 */
  	static int smPhysicsUpdateFreq = 50 ;
  	static int smLastPhysicsUpdate = 0 ;
  	
  	static int scrollingSpeed = 0;
  	static int scrollSpeedSave = 0;
  	static int MAXOFFSETY = 1200 ;
  	
  	/**
  	 * One flag per tutorial, both false until that tutorial is completed.
  	 */
  	public static final boolean  finishTutorial[] = new boolean[2];

	public static int currentPag = 0;//bottom frame
	private static boolean onlyOnePag = true; 

    static     cActor        s_fishLevel_sky       = null;
    static     cActor        s_fishLevel_wap       = null;
    static     cActor        s_fishLevel_maintimer = null;
    static     cActor        s_fishLevel_wave      = null;
    static     SpawnRect     s_fishLevel_spawnrects[] = null;
    static     cActor        s_fishLevel_animobj[]    = null;
    static     cActor        s_fishLevel_fishalone[]  = null;
    static     cActor        s_camera              = null;
    static     cActor        s_mainCharacter       = null;
	    
    static private int showUpdataBaite;
    static private int showUpdataLineLen;
    static private int showUpdataStrength;

    // ---------------
    // Lobby
    // ---------------
    public static XPlayer m_sXPlayer;
    public static boolean m_isLobbyDrawSetState;
    public static int     m_lobbyErrorCode;
    public static int     m_lobbyState;
    public static int     m_lobbySubState;

    private static final String s_inputLogin[] = {"Username: ", "Password: " };
    private static final String s_inputRegister[] = {"Username: ", "Password: ", "Nationality: ", "Email: ", "Receive Email:"};
    
    private static final String s_onlineMenu[] = {"Send Score", "Top Ranking", "Ranking Around"};
    private static boolean num = false;
    private static int online_substate = 0;
    
    private static int online_state = 0;
    
    private static int m_selectItem = 0;
    private static int m_frame = 0;

    // characters cycled through by repeated presses of each numeric key
    static final char keymap[][]= 
    {
        {'0'},
        {'_','.','@', '1'},
        {'A','B','C', 'a','b','c', '2'},
        {'D','E','F', 'd','e','f', '3'},
        {'G','H','I', 'g','h','i', '4'},
        {'J','K','L', 'j','k','l', '5'},
        {'M','N','O', 'm','n','o', '6'},
        {'P','Q','R','S', 'p','q','r','s', '7'},
        {'T','U','V', 't','u','v', '8'},
        {'W','X','Y','Z', 'w','x','y','z', '9'},
        };
    /////////////////////////////////gameparam///////////////////////////////////////////////
    public static final String[] TESTGAME_GAMEPARAM_TIMER = {"5", "10", "15"};
    
    /**
     * Defaults to the first timer option, "5".
     */
    public static String m_sGameTimerParam = TESTGAME_GAMEPARAM_TIMER[ 0 ];
    public static String m_sPlayerParam = null;
    
    public static int    m_sNumberGameParam = 1;
    private static long   m_lStartGameTime = 0;
    private static int    m_timerIndex = 0;

    static final int IGMHELP_TEXT_W = 340;
    static final int IGMHELP_TEXT_H = 370;

    private FilterCondition m_cFilterCondition;
    private PlayerInfo[]    m_cPlayerList;
    private RoomInfo[]      m_cRoom;
    private int             m_errorCode;

    private RoomInfo m_cCurrentRoom = null;
    private int       m_iRoomCount = 0;
    private PlayerInfo m_cPlayerSelf = null;
    private int       m_iPlayerCount = 0;
    private byte      m_eUserType = 0;
    private int m_selectedIndex = 0; 
    private int m_iPlayerKickOutIndex = -1 ; 
    private String m_gameServerAddr ; 	
	private int[][] menuFishs;
	TestGame                m_pInGame[];
	TestGame                m_pInGameSelf;
	private static final int menuFishsNum = 8;
	private static final int menuPlantsNum = 2;
	GLLibPlayer[] menuFishsPlayer;
	GLLibPlayer[] menuPlantsPlayer;
	GLLibPlayer[] menuShuiPaoPlayer;
    boolean param1 = false;
	int smGameTime = 0;

	private String inputUserName = "TESTER";
	private String inputUserPassword = "YOUR_PASSWORD";
	private String inputUserNationality = "VN";
	private String inputUserEmail = "user@mail.example";
	private String recommendedName = "";
	private int m_hiscore = 500;
	private int m_curRank = 0;
	private String m_userName = null;
	private int m_userState = 2;
	public boolean m_bIsDrawSetState = false;

	// text input state
	StringBuffer inputString = null;
	int lastKey = 0;
	int Index = 0;
	long lastPressTime = 0;
	char curInputChar = '\0';
	boolean confirm = false;

	private int m_lobbyMenuItem = 0;
	/**
	 * Order matters: m_lobbyMenuItem indexes this array, so entries must stay in step with the
	 * code that handles each selection.
	 */
	private String[] s_lobbyMenu = {"Create", "Join", "Auto Match", "Exit"};
	private String[] s_lobbySearchMenu = {"By Condition", "By Name"};
	private String m_sServerIP = null;
	private int m_sServerPortTCP = 0;
	private int m_sServerPortUDP = 0;
	private String m_sQueryName = null;
	public TCP m_tcp = null;

	  public static boolean s_UseGfxTextItem = false;

	/**
	 * Puts the machine directly into state 1 with s_stateEnterNext already true, so the first
	 * update runs the enter step of state 1 without an exit step for any earlier state. Last and
	 * next are -1 to mark that no state has been left or requested yet.
	 */
	public static void StateMachine_Init()
	{
		s_stateCurrent      = 1;
		s_stateLast         = -1;
		s_stateNext         = -1;
		s_stateExitCurrent  = false;
		// Set true here while s_stateExitCurrent stays false, so the first pass enters state 1
		// instead of trying to leave one.
		s_stateEnterNext    = true;
		s_stateFrameCounter = 0;
		s_stateTime         = 0;
	}

	/**
	 * Requests a state change rather than performing it: only the target and the exit flag are
	 * recorded here, so the current state keeps running until the state machine loop sees
	 * s_stateExitCurrent. Calling this twice before that point leaves only the last p_stateID in
	 * s_stateNext.
	 */
	public static void SwitchState(int p_stateID)
	{
		// Touch areas are cleared at request time, before the current state exits, so areas
		// registered by the outgoing state stop reacting at once; the next state has to register
		// its own areas again.
		TouchManager.clearAllAreas();
		s_stateNext = p_stateID;
		s_stateExitCurrent = true;
	}

}
