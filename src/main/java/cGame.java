import javax.microedition.lcdui.Image;
import com.palmlink.fish2.AndroidActivityNimbus;
import javax.microedition.lcdui.Graphics;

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
			m_GameOverType = GameOverType.NONE;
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
	public     static final int[] LANGUAGE_MAPPING           = {GLLang.CN};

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
	static int                     textMoveDist;
	static int                     textReleaseY;
	static int                     textPreDragX;
	static int                     textPreDragY;
	static final int               textDefaultY = 70;
	
    public static int s_softkeyLeft = SOFTKEY_NONE;
	public static int s_softkeyRight = SOFTKEY_NONE;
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
	  public     static final int[]             LOADING_TYPE_SYSTEM           = {  LOADING_SYSTEM_COMMON_TEXT,   LOADING_PACK_OPEN_FONT,   LOADING_SYSTEM_FONTS,  LOADING_SYSTEM_CHARMAP,
																				 LOADING_PACK_CLOSE,    LOADING_SYSTEM_READ_JAD_PARAMS,  LOADING_READ_RMS,  LOADING_MATH_TABLES,
																				 LOADING_PACK_OPEN_ART_FONT,  LOADING_ART_FONTS, LOADING_ART_CHARMAP, LOADING_PACK_CLOSE,
																				 LOADING_SYSTEM_SPLASH_IMAGE,   LOADING_SYSTEM_CHOOSE_NEXT_STATE,  LOADING_SYSTEM_MENUS,  LOADING_PACK_OPEN_GUI,
																				 LOADING_GUI_SPRITES,   LOADING_PACK_CLOSE,   LOADING_MENUBG_SPRITES, LOADING_PACK_OPEN_SPRITES,
																				 LOADING_EXECUTE_SPRITE_REQUESTS,  LOADING_PACK_CLOSE,   LOADING_MENUBG_FISHSPRITES, LOADING_PACK_OPEN_FISHSPRITES,
																				 LOADING_EXECUTE_SPRITE_REQUESTS,  LOADING_PACK_CLOSE,   LOADING_SYSTEM_SOUNDS,  LOADING_EXECUTE_SOUND_REQUESTS };
	  
	  
	  public     static final int[]             LOADING_TYPE_GAMEPLAY         = {  LOADING_GAMEPLAY_MENUS,   UNLOADING_RELEASE_ACTORS,  UNLOADING_RELEASE_TILESETS,  UNLOADING_RELEASE_NON_SYSTEM_SPRITES,
			  																	 UNLOADING_MENU_SPRITES,   LOADING_SYSTEM_IGM,  LOADING_PACK_OPEN_GUI,   LOADING_GUI_IGM_SPRITES,
																				 LOADING_PACK_CLOSE,    LOADING_PACK_OPEN_FISHTEST,   LOADING_CHECK_FISH_ANIMOBJ,  LOADING_PACK_CLOSE,
																				 LOADING_GAMEPLAY_SPRITES,   LOADING_PACK_OPEN_SPRITES,   LOADING_EXECUTE_SPRITE_REQUESTS, LOADING_PACK_CLOSE,
																				 LOADING_SPECIFIC_SPRITES,  LOADING_PACK_OPEN_SPRITES,   LOADING_EXECUTE_SPRITE_REQUESTS, LOADING_PACK_CLOSE,
																				 LOADING_GAMEPLAY_FISHSPRITES,  LOADING_PACK_OPEN_FISHSPRITES,  LOADING_EXECUTE_SPRITE_REQUESTS, LOADING_PACK_CLOSE,
																				 LOADING_CATCH_FISHFRAMES,  LOADING_TILESET_SPRITES,  LOADING_PACK_OPEN_TILESPRITES,   LOADING_EXECUTE_SPRITE_REQUESTS,
																				 LOADING_PACK_CLOSE,    LOADING_PACK_OPEN_MAP,   LOADING_GAMEPLAY_TILESETS,  LOADING_PACK_CLOSE };
	  
	  
	  /**
	   * Same four-value grouping as the loading tables, used to release resources.
	   */
	  public     static final int[]             UNLOADING_GENERIC            = {   UNLOADING_RELEASE_ACTORS,   UNLOADING_RELEASE_TILESETS,  UNLOADING_RELEASE_NON_SYSTEM_SPRITES,  UNLOADING_MENU_SPRITES,
			  																	 LOADING_MENUBG_SPRITES,  LOADING_PACK_OPEN_SPRITES,   LOADING_EXECUTE_SPRITE_REQUESTS, LOADING_PACK_CLOSE,
																				 LOADING_MENUBG_FISHSPRITES,  LOADING_PACK_OPEN_FISHSPRITES,  LOADING_EXECUTE_SPRITE_REQUESTS, LOADING_PACK_CLOSE,
																				 LOADING_SYSTEM_MENUS,   LOADING_PACK_OPEN_GUI,   LOADING_GUI_SPRITES,  LOADING_PACK_CLOSE };
	                                                                         
	  public     static String           s_loadingTitle               = "";// string with loading logs/info
	  public     static String           s_loadingHeader              = "";
	  
	  private    static final int[]             bitmapColor                         = { 0x00fffeca,0x005d503d,0x0000f0ff,0x00de2233,0x00000000, 0xffffff, 0x57824a, 0x0000ffff, 0x00ff2478 };
	  
	  public static final int[] MENU_MAIN_DEF = { TEXT.MENU_START_GAME,           	MENU_DISABLED | TEXT.MENU_HELP, 
																				TEXT.MENU_ABOUT,        		TEXT.MENU_EXIT                   };

	  public static final int[] MENU_INGAME_DEF={TEXT.MENU_RESUME,   TEXT.MENU_OPTIONS, 
    											 MENU_DISABLED | TEXT.MENU_HELP,        TEXT.MENU_EXIT};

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
	public static int mScoreTotal;
	public static int mWeightTotal;
	public static int mStarTotal;
	
	public static int mLevelWeight[];//The weight record of every level
	public static int mWeightRecord[];
	public static int mLevelScore[];//The score record of every level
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
	public static int[] frameBufRelease = null;
	public static int[] frameBufLocked = null;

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
	private static int     m_gameKey;
	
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
  	static int maxOffsetY = 1200 ;
  	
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
	    
    static private int showUpdateBaite;
    static private int showUpdateLineLen;
    static private int showUpdateStrength;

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
    private static boolean numericInput = false;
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
    
    public static int    m_iGameParamCount = 1;
    private static long   m_lStartGameTime = 0;
    private static int    m_timerIndex = 0;

    static final int IGMHELP_TEXT_W = 340;
    static final int IGMHELP_TEXT_H = 370;

    private FilterCondition m_cFilterCondition;
    private PlayerInfo[]    m_cPlayerList;
    private RoomInfo[]      m_cRoomList;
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
    boolean cheatPressedInSplash = false;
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
	int charIndex = 0;
	long lastPressTime = 0;
	char curInputChar = '\0';
	boolean confirm = false;

	private int m_lobbyMenuItem = 0;
	/**
	 * Order matters: m_lobbyMenuItem indexes this array, so entries must stay in step with the
	 * code that handles each selection.
	 */
	private String[] m_lobbyMenu = {"Create", "Join", "Auto Match", "Exit"};
	private String[] m_lobbySearchMenu = {"By Condition", "By Name"};
	private String m_sServerIP = null;
	private int m_iServerPortTCP = 0;
	private int m_iServerPortUDP = 0;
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
		s_stateCurrent      = STATE_INIT;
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


public void StateMachine_SendMessage(int p_messageID)
{
	// loading, hook init and fishing states count as in-game
	if((s_stateCurrent == STATE_LOADING ||	s_stateCurrent == STATE_HOOKINIT || s_stateCurrent == STATE_DIAOYU) )
	{
		// gameState is recomputed on every message from the current state id. After a switch it
		// follows the new state from the next message on.
		AndroidActivityNimbus.gameState = 1;
	}
	else
	{
		AndroidActivityNimbus.gameState = 0;
	}
	
    // An exception from any handler is logged and swallowed, so a failing message does not abort
    // the update or paint that sent it.
    try
    {
        switch( s_stateCurrent )
        {
            case STATE_INIT:                game_handleMessage_STATE_INIT( p_messageID );               break;
            case STATE_PALMLINK_LOGO:                game_handleMessage_STATE_PALMLINK_LOGO( p_messageID );      break;
            case STATE_LOADING:                game_handleMessage_STATE_LOADING( p_messageID );            break;
            case STATE_SPLASH:                game_handleMessage_STATE_SPLASH( p_messageID );             break;
            case STATE_MENU_MAIN:                game_handleMessage_STATE_MENU_MAIN( p_messageID );          break;
            case STATE_MENU_INGAME:               game_handleMessage_STATE_MENU_INGAME( p_messageID );        break;
            case STATE_ABOUT:               game_handleMessage_STATE_ABOUT( p_messageID );		        break;
            case STATE_HOOKINIT:              game_handleMessage_STATE_HOOKINIT( p_messageID );              break;
            case STATE_DIAOYU:              game_handleMessage_DIAOYU( p_messageID );              break;
            case STATE_SHOWSCORE:              game_handleMessage_STATE_SHOWSCORE( p_messageID );              break;
            case STATE_HELP:              game_handleMessage_STATE_HELP( p_messageID );              break;
            case STATE_ACHIEVEMENT:              game_handleMessage_STATE_ACHIEVEMENT( p_messageID );              break;
            case STATE_SOUND_QUESTION:                game_handleMessage_STATE_SOUND_QUESTION( p_messageID );     break;
            case STATE_LEVEL_CHOOSE:                game_handleMessage_STATE_LEVEL_CHOOSE( p_messageID );       break;
            case STATE_ONLINE:               game_handleMessage_STATE_ONLINE( p_messageID );             break;
            case STATE_MULTIPLAYER:               game_handleMessage_STATE_MULTIPLAYER( p_messageID );        break;
            default:
                Dbg( "State [" + s_stateCurrent + "] is undefined. Message sent was: " + p_messageID );
                Dbg( "Please make sure to register any state" );
                break;
        }
    }
    catch( Exception e )
    {
        Dbg( "Exception from StateMachine messageID[" + p_messageID + "] and stateID[" + s_stateCurrent + "]" );
        e.printStackTrace();
    }
}

public void StateMachine_Update() throws Exception 
{
	TouchManager.update(s_stateTime);
    if( s_stateExitCurrent )
    {
        // exit message
        StateMachine_SendMessage( MESSAGE_EXIT );
        s_stateExitCurrent  = false;
        s_stateEnterNext    = true;
        s_stateLast         = s_stateCurrent;
        s_stateCurrent      = s_stateNext;
        s_stateNext         = -1;
    }

    // This runs in the same frame as a switch, so the new state gets its enter message (0) and
    // then an update (1) before the frame ends. The frame counter and time are zeroed first, so
    // the enter handler sees 0.
    if( s_stateEnterNext )
    {
        s_stateEnterNext    = false;
        s_stateFrameCounter = 0;
        s_stateTime         = 0;
        // enter message
        StateMachine_SendMessage( MESSAGE_ENTER );
    }

    if( s_overlayIsActive )
    {
        OverlayUpdate();

        // The state gets an update in an overlay frame only when the overlay closed during that
        // frame. Keys and touch events are cleared first, so the input that closed the overlay
        // does not reach the state as well.
        if( !s_overlayIsActive )
        {
            ResetKey();
            TouchManager.clearEvents();
            // update message
            StateMachine_SendMessage( MESSAGE_UPDATE );
        }
    }
    else
    {
        StateMachine_SendMessage( MESSAGE_UPDATE );
    }

    s_stateFrameCounter++;
    s_stateTime += s_game_frameDT;
    // Touch events are cleared after every update, so a handler sees each event in one frame only.
    TouchManager.clearEvents();
    GLLibPlayer.Snd_Update();
}

public void StateMachine_Paint() throws Exception
{
    // The whole screen is cleared to black only on a full refresh or after an interruption notice.
    if( s_refreshAll || s_game_interruptNotify )
    {
        SetColor( 0x000000 );
        FillRect( 0, 0, GetScreenWidth(), GetScreenHeight() );
    }
    s_refreshAll = true;

    if( s_overlayIsActive )
    {
        if( s_refreshAll || s_game_interruptNotify )
        {
            // paint message
            StateMachine_SendMessage( MESSAGE_PAINT );
            OverlayPaint();
            s_refreshAll = false;
        }
    }
    else
    {
        StateMachine_SendMessage( MESSAGE_PAINT );
        Softkeys_Paint();
    }
}


public static void Softkeys_Init(int p_left, int p_right, boolean p_drawBar )
{

	s_softkeyLeft  = p_right;
    s_softkeyRight = p_left;
    // The previous soft key areas are cleared before new ones are set up. A left id of 2 selects
    // area mode 1, and any other value selects mode 0.
    TouchManager.setSoftKeyArea( null, null );
    if(p_left == SOFTKEY_BACK_TEXT)
    	TouchManager.initSoftKeyArea( 1, 0 );
    else 
    	TouchManager.initSoftKeyArea( 0, 0 );

    s_softkeyDrawBar = p_drawBar;
}

public static void Softkeys_Paint()
{
	
	// When GUI sprite 1 is present it takes precedence. In that branch only the -2 arrows and the
	// right value 2 are drawn, and text ids are not. The font sprite 26 path is used only when
	// that GUI sprite is absent.
	if( m_spritesGUI != null && m_spritesGUI[GUISPRITES_MAIN_UI] != null )
    {
        if( s_softkeyLeft != SOFTKEY_NONE )
        {
	       if(s_softkeyLeft == SOFTKEY_ARROW)
	       {
		    	SetColor(SOFTKEY_ARROW_COLOR);
		        // This draws a 10-pixel-wide downward triangle in the bottom-left corner. For
		        // example, with a screen height of 320 the points are (0,311), (10,311) and
		        // (5,319).
		        FillTriangle(0, GetScreenHeight() - 10+1, 10, GetScreenHeight() - 10+1, 5, GetScreenHeight()-1);
	       }
        }

        if( s_softkeyRight != SOFTKEY_NONE )
        {
        	if(s_softkeyRight == SOFTKEY_ARROW)
                {
        	    	SetColor(SOFTKEY_ARROW_COLOR);
        	        // This is the mirror of the left arrow, in the bottom-right corner. For
        	        // example, with a 240x320 screen the points are (231,311), (239,311) and
        	        // (236,319).
        	        FillTriangle(GetScreenWidth() - 10+1, GetScreenHeight() - 10+1, GetScreenWidth()-1, GetScreenHeight() - 10+1, GetScreenWidth()-5+1, GetScreenHeight()-1);
                }
        	else if(s_softkeyRight == SOFTKEY_BACK_TEXT) //home 
        	{
            	// The home icon is centred half a frame in from the left edge and half a frame up
            	// from the bottom, then shifted by +4 and -3.
        		int posx = m_spritesGUI[GUISPRITES_MAIN_UI].GetFrameWidth(MENU_UI.FRAME_BUTTON_BACK_RELEASED)>>1;
        		int posy = GetScreenHeight()-(m_spritesGUI[GUISPRITES_MAIN_UI].GetFrameHeight(MENU_UI.FRAME_BUTTON_BACK_RELEASED)>>1);
        		// the pressed frame while the finger is on the soft key
        		if(TouchManager.getSoftKeyState(true) == TouchManager.SOFT_KEY_STATE_DRAG)
        			m_spritesGUI[GUISPRITES_MAIN_UI].PaintFrame(g, MENU_UI.FRAME_BUTTON_BACK_PRESSED, posx+4, posy-3, 0);
        		else 
        			m_spritesGUI[GUISPRITES_MAIN_UI].PaintFrame(g, MENU_UI.FRAME_BUTTON_BACK_RELEASED, posx+4, posy-3, 0);
        	}
        }
    }
	else if( s_gameSprites != null && s_gameSprites[SPR_FONT_BIG] != null )
	{
		// The font palette is reset to 0 before any softkey text is drawn.
		s_gameSprites[SPR_FONT_BIG].SetCurrentPalette( SOFTKEY_PALETTE );
	
	    if( s_softkeyLeft != SOFTKEY_NONE  )
	    {
	       if(s_softkeyLeft == SOFTKEY_ARROW)
	       {
	    	   SetColor(SOFTKEY_ARROW_COLOR);
	           FillTriangle(0, GetScreenHeight() - 10+1, 10, GetScreenHeight() - 10+1, 5, GetScreenHeight()-1);
	       }
	       else 	 
	    	   s_gameSprites[SPR_FONT_BIG].DrawString( g, GetString( s_softkeyLeft ), SOFTKEY_MARGIN, GetScreenHeight() - SOFTKEY_MARGIN, Graphics.BOTTOM | Graphics.LEFT );
	    }
	
	    if( s_softkeyRight != SOFTKEY_NONE )
	    {
	        if(s_softkeyRight == SOFTKEY_ARROW)
	        {
	    	    SetColor(SOFTKEY_ARROW_COLOR);
	            FillTriangle(GetScreenWidth() - 10+1, GetScreenHeight() - 10+1, GetScreenWidth()-1, GetScreenHeight() - 10+1, GetScreenWidth()-5+1, GetScreenHeight()-1);
	        }
	        else
	        {
	        	s_gameSprites[SPR_FONT_BIG].DrawString( g, GetString( s_softkeyRight ), GetScreenWidth() - SOFTKEY_MARGIN, GetScreenHeight() - SOFTKEY_MARGIN, Graphics.BOTTOM | Graphics.RIGHT );
	        }
	    }
	}
}

// This method should only be used to hide softkeys
void Softkeys_Clear()
{
    // -1 hides a key in Softkeys_Paint.
    s_softkeyRight       = SOFTKEY_NONE;
    s_softkeyLeft        = SOFTKEY_NONE;
    s_softkeyDrawBar     = false;
}

public static void Loading_Reset()
{
    s_loadingIsFinished   = false;
    s_loadingIsStarted    = true;
    s_loadingCurrentStep  = 0;
    // There is one load step for each entry of s_loadingType, so that array must be assigned
    // before Loading_Reset is called.
    s_loadingTotalSteps   = s_loadingType.length;
    s_loadingIsMultiStep  = false;
}

public static boolean Loading_CheckComplete() 
{
    boolean l_isNextStep = false;
    
    // This fires once per loading run. Clearing s_loadingIsStarted makes later calls return false
    // until the next Loading_Reset.
    if( s_loadingIsStarted && s_loadingIsFinished )
    {
        SwitchState( s_loadingNextState );
        s_loadingIsStarted = false;
        s_loadingNextState = -1;
        l_isNextStep       = true;
    }
    return l_isNextStep;
}


public static void Loading_LoadStep( int p_loadType ) throws Exception
{
    switch( p_loadType )
    {
        case LOADING_PACK_CLOSE:
            Loading_SetDebugMessage( "CLOSING PACKAGE" );
            Pack_Close();
            break;

        case LOADING_PACK_OPEN_FONT:
            Loading_SetDebugMessage( "OPEN PACK (FONT)" );
            Pack_Open( PACK_FONT );
            break;

        case LOADING_PACK_OPEN_MAP:
            Loading_SetDebugMessage( "OPEN PACK (MAP)" );
            Pack_Open( PACK_FISHMAP );
            break;

        case LOADING_PACK_OPEN_PALBLENDDEMO:
            Loading_SetDebugMessage( "OPEN PACK (PALBLENDDEMO)" );
            Pack_Open( PACK_PALBLENDDEMO );
            break;

        case LOADING_PACK_OPEN_PFXTILESETDEMO:
            Loading_SetDebugMessage( "OPEN PACK (PFXTILESETDEMO)" );
            Pack_Open( PACK_PFXTILESETDEMO );
            break;

        case LOADING_PACK_OPEN_SPRITES:
            Loading_SetDebugMessage( "OPEN PACK (SPRITES)" );
            Pack_Open( PACK_SPRITES );
            break;

        case LOADING_PACK_OPEN_GUI:
            Loading_SetDebugMessage( "OPEN PACK (GUI)" );
            Pack_Open( PACK_GUISPRITES );
            
            break;

        case LOADING_PACK_OPEN_FISHTEST:
            Loading_SetDebugMessage( "OPEN PACK (FISHTEST)" );
            Pack_Open( PACK_FISHTEST );

            break;
        case LOADING_PACK_OPEN_TILESPRITES:
            Loading_SetDebugMessage( "OPEN PACK (TILESPRITES)" );
            Pack_Open( PACK_TILESPRITES );
            break;

        case UNLOADING_RELEASE_NON_SYSTEM_SPRITES:
            Loading_SetDebugMessage( "RELEASING SPRITES (NON-SYSTEM)" );
            // Each unload request is executed right away, before the next kind is requested.
            SpriteManager_RequestUnloadAll();
            SpriteManager_ExecuteAllRequests();
            SpriteManager_RequestUnloadFishSprite();
            SpriteManager_ExecuteAllRequests();
            SpriteManager_RequestUnloadTileSprite();
            SpriteManager_ExecuteAllRequests();
			

            break;

        case UNLOADING_RELEASE_TILESETS:
            Loading_SetDebugMessage( "RELEASING TILESETS" );
            GLLibPlayer.Tileset_Destroy( 0 );
            GLLibPlayer.Tileset_Destroy( 1 );
            GLLibPlayer.Tileset_Destroy( 2 );
            break;
        case UNLOADING_RELEASE_ACTORS:
            Loading_SetDebugMessage( "RELEASING ACTORS" );
            cActor.ActorLists_ClearAll();
            s_playerCar  = null;
            break;

        case UNLOADING_MENU_SPRITES:
            // reset game data and release the GUI sprites
            m_gameData          = new short[ 40  ][][];
            m_gameDataClean     = new short[ 40  ][][];
            // Only slots 0 to 4 are released. m_spritesGUI must be non-null and hold at least five
            // entries.
            for( int i = 0; i < GUISPRITES_MAX; i++ )
            {
                if( m_spritesGUI[i] != null )
                {
                    m_spritesGUI[i].unload();
                    m_spritesGUI[i] = null;
                }
            }

            m_currentMenuData              = null;
            m_currentMenuItemsTemplateData = null;
            m_currentMenuAnims             = null;
            break;

        case LOADING_SYSTEM_CHARMAP:
            Loading_SetDebugMessage( "CHARACTER MAPPING TABLE" );
            short[] fontTable = (short[])Pack_ReadArray( FONT_TABLE );
            // This needs sprite 25 to exist, so step 31 must run first, with the font pack from
            // step 1 open.
            s_gameSprites[ SPR_FONT_SMALL ].SetCharMap( fontTable );
            break;

        case LOADING_SYSTEM_FONTS:
            Loading_SetDebugMessage( "FONTS" );
            s_gameSprites[ SPR_FONT_SMALL ] =
                LoadSprite( 1, 7, true, false );
            s_gameSprites[ SPR_FONT_BIG ] =
                LoadSprite( 0, 7, true, false );
            // Sprite 26 is the bitmap font used for softkey text in Softkeys_Paint.
            s_gameSprites[ SPR_FONT_BIG ].LoadBitmapFont( "/FLBM24" );
            s_gameSprites[ SPR_FONT_BIG ].SetCharSpacing( 1 );
            s_gameSprites[ SPR_FONT_BIG ].SetLineSpacing( 1 );
            s_gameSprites[ SPR_FONT_BIG ].SetBitmapFontPalette( bitmapColor );
            s_gameSprites[ SPR_FONT_BIG ].InitBitmapFontCachePool( 500 );		
            
        	break;

        case LOADING_PACK_OPEN_ART_FONT:
        	Loading_SetDebugMessage( "OPEN PACK (art FONT)" );
            Pack_Open( PACK_ART_FONT );
        	break;
        case LOADING_ART_CHARMAP:
        	// character map of the art font
        	short[] fontTable2 = (short[]) Pack_ReadArray(ART_FONT_TABLE);
            // This needs sprite 28 to exist, so step 112 must run first, with the art font pack
            // from step 109 open.
            s_gameSprites[ SPR_FONT_COFFEE ].SetCharMap( fontTable2 );
            break;

        case LOADING_ART_FONTS:
        	Loading_SetDebugMessage( "AET_FONTS" );
            s_gameSprites[ SPR_FONT_COFFEE ] = LoadSprite( ART_FONT_COFFEE, 1, true, false );
            s_gameSprites[ SPR_FONT_COFFEE ].SetCharSpacing( 1 );
            s_gameSprites[ SPR_FONT_COFFEE ].SetLineSpacing( 1 );
        	break;
        	
        case LOADING_SYSTEM_COMMON_TEXT:
            Loading_SetDebugMessage( "COMMON TEXT" );
            // The text pack name comes from the current language, so s_gameLanguage must be set
            // before this step.
            String textPack = "/" + TestApp.s_gameInstance.Text_GetLanguageAsString( s_gameLanguage );
            Text_LoadTextFromPack( textPack ,0);
            break;

        case LOADING_SYSTEM_SPLASH_IMAGE:
            Loading_SetDebugMessage( "LOAD SPLASH IMAGE" );
            // The splash image goes into slot 0 of s_gameImages, which must already be allocated.
            s_gameImages[IMG_SPLASH] = Image.createImage("s");
            break;

        case LOADING_SYSTEM_READ_JAD_PARAMS:
        {
        	Loading_SetDebugMessage( "READING JAD PARAMS" );
            String soundQ = s_application.getAppProperty( "HAS-SOUND-QUESTION" );
            // A property value of exactly "0" sets the skip flag. Any other value clears it. A
            // missing property also sets it.
            if( soundQ != null )
                s_skipSoundQuestion = soundQ.compareTo( "0" )==0;
            else
                s_skipSoundQuestion = true;
            break;
        }

        case LOADING_SYSTEM_CHOOSE_NEXT_STATE:
            Loading_SetDebugMessage( "PICKING NEXT STATE" );
            // The splash state (5) is the default, and the sound question state (3) is used only
            // when it is not skipped. Step 35 must run before this step for the flag to be set.
            s_loadingNextState = STATE_SPLASH;
            if( !s_skipSoundQuestion )
                s_loadingNextState = STATE_SOUND_QUESTION;

            break;

        case LOADING_MATH_TABLES:
            Loading_SetDebugMessage( "MATH TABLES" );
            Math_Init( PACK_MATH, MATH_COS, MATH_SQRT );
        	break;
        
        case LOADING_READ_RMS:
        {
            Loading_SetDebugMessage( "READING RMS" );
            RMS_Load();
        	break;
        }

        case LOADING_SYSTEM_SOUNDS:
            Loading_SetDebugMessage( "LOADING SOUNDS" );
            Pack_LoadMIME( PACK_MIME_TYPE );
            GLLibPlayer.Snd_Init( SOUND_MAX );
            GLLibPlayer.Snd_SetMasterVolume( 100 );

            // All 13 sound slots given to Snd_Init are requested here. They are actually loaded by
            // step 141.
            for( int i = 0; i < SOUND_MAX; i++ )
            {
                SoundManager_Request( i );
            }
            break;

        case LOADING_SYSTEM_MENUS:
            // load the menu layers from the GUI layer pack
            GUI_Init();
            // The GUI layer pack is opened only for these layer loads and closed again at the end
            // of this step.
            Pack_Open( PACK_MENUDEMO );
            
            GUI_LoadLayer( MENUDEMO_MENU_MAIN, false );
            GUI_LoadLayer( MENUDEMO_MENU_GENERIC, false );
            GUI_LoadLayer( MENUDEMO_MENU_LEVELBT, false );
            GUI_LoadLayer( MENUDEMO_UI_ITEMS, false );
            GUI_LoadLayer( MENUDEMO_MENU_LEVEL, false );
            GUI_LoadLayer( MENUDEMO_MENU_LEVELBG, false );
            GUI_LoadLayer( MENUDEMO_MENU_IGMON, false );
            GUI_LoadLayer( MENUDEMO_MENU_IGMOFF, false );
            

            GUI_LoadLayer( MENUDEMO_MENU_IGM, false ); 
            GUI_LoadLayer( MENUDEMO_MENU_IGM_ITEMS, false );
            
            Pack_Close();
            break;

        case LOADING_GUI_SPRITES:
            Loading_SetDebugMessage( "REQUESTING GUI SPRITES" );
            GUI_LoadSprites();
            break;

        case LOADING_GUI_IGM_SPRITES:
        	Loading_SetDebugMessage( "REQUESTING GUI IGM SPRITES" );	
        	m_spritesGUI[GUISPRITES_IGMMENU_UI] = LoadSprite( GUISPRITES_IGMMENU_UI, 1, true, true );
        	m_spritesGUI[GUISPRITES_SCORE_UI] = LoadSprite( GUISPRITES_SCORE_UI, 1, true, true );
        	break;

        case LOADING_SYSTEM_IGM:
        	Loading_SetDebugMessage( "REQUESTING GUI IGM SPRITES" );	
        	Pack_Open( PACK_MENUDEMO );
        	
        	GUI_LoadLayer( MENUDEMO_MENU_IGMON, false );
        	GUI_LoadLayer( MENUDEMO_MENU_IGM, false );
        	GUI_LoadLayer( MENUDEMO_MENU_IGM_ITEMS, false );
        	GUI_LoadLayer( MENUDEMO_MENU_SCORE, false );
        	
        	Pack_Close();
        	Pack_Close();
            break;
            
        case LOADING_PACK_OPEN_FISHSPRITES:
            Loading_SetDebugMessage( "OPEN PACK (SPRITES)" );
            Pack_Open( PACK_FISHSPRITES );
            break;

        case LOADING_GAMEPLAY_SPRITES:
            Loading_SetDebugMessage( "REQUESTING GAMEPLAY SPRITES" );
            for( int i = 0; i < SPRITES_MAX; i++ )
            {
                if( is_sprite_request[i] == true )
                {
                    // The palette count falls back to 1 when the level data left the flag at zero
                    // or below.
                    SpriteManager_Request( i,
                        spritePalette_flag[i]>0?spritePalette_flag[i]:1,
                        24 );
                }
            }
            break;

        case LOADING_GAMEPLAY_TILESETS:
        {
            Loading_SetDebugMessage( "LOADING TILESETS" );
            GLLibPlayer.Tileset_Init( GetScreenWidth(), GetScreenHeight(),
                64, 64 );
            // The tileset must be initialised with the screen size before any layer is loaded. The
            // tile sprites requested in step 49 must already be loaded by the sprite request step
            // 140.
            int l_index = 0;
            // three data blocks per layer, nine per level
            for( int i = 0; i < 3; i++ )
            {
                GLLibPlayer.Tileset_LoadLayer(
                    i,
                    Pack_ReadData( s_loadingLevel * 9 + (l_index++) ),
                    Pack_ReadData( s_loadingLevel * 9 + (l_index++) ),
                    Pack_ReadData( s_loadingLevel * 9 + (l_index++) ),
                    s_gameTileSprites[ILevels.TILESPRITES[s_loadingLevel][i]],
                    false, 16, 2, 2 );
            }
        	break;
        }

        case LOADING_TILESET_SPRITES:
            Loading_SetDebugMessage( "REQUESTING TILSET SPRITES" );
            for( int i = 0; i < 3; i++ )
            {
            	SpriteManager_Request(
                    ILevels.TILESPRITES[s_loadingLevel][i] ,
                    1,
                    264 );
            }
        	break;

        case LOADING_CHECK_FISH_ANIMOBJ:
        	{
        	// find out which sprites the level uses
	        spriteFish_flag = new int[ FISHSPRITES_MAX ];
            is_sprite_request = new boolean[ SPRITES_MAX ];
            is_spriteFish_request = new boolean[ FISHSPRITES_MAX ];
            spritePalette_flag = new int[ SPRITES_MAX ];
            // This step creates the request and flag arrays that steps 45, 153 and 250 read, so it
            // has to run before them for the same level.
            check_loadSpriteInLevel( Pack_ReadData( ILevels.FISHTEST_LEVEL_DATA[s_loadingLevel] ),
                spriteFish_flag, is_spriteFish_request, spritePalette_flag, is_sprite_request);
        	break;
        	}          
        case LOADING_FISHTEST_LEVEL:
        {
            Loading_SetDebugMessage( "LOADING FISHTEST LEVEL" );
            // This reads the same level data block that step 52 scanned for sprite use.
            FishLevel_Load( Pack_ReadData( ILevels.FISHTEST_LEVEL_DATA[s_loadingLevel] ) );
            break;
        }
        
        case LOADING_EXECUTE_SPRITE_REQUESTS:
            if( !s_loadingIsMultiStep ) 
            {
                s_loadingIsMultiStep = true;
                s_loadingTotalMultiSteps = SpriteManager_GetNumRequests();

                Loading_SetDebugMessage( "[0/" + s_loadingTotalMultiSteps + "] - EXECUTE SPRITE REQUESTS" );
            }
            else
            {
                Loading_SetDebugMessage( "EXECUTE SPRITE REQUESTS" );
            }
            s_loadingIsMultiStep = SpriteManager_ExecuteRequest();
            break;

        case LOADING_EXECUTE_SOUND_REQUESTS:
            // Same pattern as step 140, using the sound request queue filled by step 39.
            if( !s_loadingIsMultiStep )
            {
                s_loadingIsMultiStep = true;
                s_loadingTotalMultiSteps = SoundManager_GetNumRequests();
                Loading_SetDebugMessage( "[0/" + s_loadingTotalMultiSteps + "] - EXECUTE SOUND REQUESTS" );
            }
            else
            {
                Loading_SetDebugMessage( "EXECUTE SOUND REQUESTS" );
            }
            s_loadingIsMultiStep = SoundManager_ExecuteRequest();
            break;

        case LOADING_MENUBG_FISHSPRITES:
            // Sprites 0 and 1 are requested with flag 152, while gameplay sprites use 24 and tile
            // sprites use 264.
            SpriteManager_Request( 0, 1, 152 );
            SpriteManager_Request( 1, 1, 152 );
            break;


        case LOADING_MENUBG_SPRITES:
            
            // Request Common gameplay actor sprites

            SpriteManager_Request( 5, 1, 24 );
            break;

        case LOADING_SPECIFIC_SPRITES:
            SpriteManager_Request( 3, 1, 24 );
            SpriteManager_Request( 6, 1, 24 );
            SpriteManager_Request( 7, 1, 24 );
            SpriteManager_Request( 5, 1, 24 );
            SpriteManager_Request( 8, 1, 24 );
            SpriteManager_Request( 13, 1, 24 );

            // tutorial sprite only while the first level's tutorial is unfinished
            if( s_loadingLevel == 0 && ( !finishTutorial[0] || !finishTutorial[1] ) )
                SpriteManager_Request( 23, 1, 24 );
        	break;

        case LOADING_GAMEPLAY_FISHSPRITES:
            for( int i = 0; i < FISHSPRITES_MAX; i++ )
            {
                if( is_spriteFish_request[i] == true )
                {
                	SpriteManager_Request( i,1,spriteFish_flag[i]);
                }
            }
            break;

        case LOADING_CATCH_FISHFRAMES:
            // build the frame caches of the flagged fish sprites
            for( int i = 0; i < FISHSPRITES_MAX; i++ )
            {
                // Only fish sprites with bit 1 set in their flag get frame caches built. The flag
                // array is the one filled by step 52.
                if( (spriteFish_flag[i] & 1) != 0 )
                {
                    s_gameFishSprites[i].BuildCacheFrames( 0, 0, -1 );
                }
            }
            break;

        default:
            Loading_SetDebugMessage( "UNKNOWN!!!" );
            break;

    }
}


	static private void check_loadSpriteInLevel(byte[] data, int[] flag, boolean[] Fish_request, int[] paletteflag, boolean[] request) {
		int i=0;
		int templateId;
		int spriteId;
		int[] params;

		// Template records are read in sequence: id byte, layer short, x short, y short,
		// param-count byte, then that many shorts. A template id of 101 ends the list before the
		// data runs out.
		while (i<data.length) {
			templateId = Mem_GetByte(data, i) & 0xFF;
			i++;

			// End of the template list
			if (templateId==k_templateId_event) {
				break;
			}
			int layerId = Mem_GetShort(data, i) & 0xFFFF;
			i+=2;
			int posX = Mem_GetShort(data, i);
			i+=2;
			int posY = Mem_GetShort(data, i);
			i+=2;
			int nParams = Mem_GetByte(data, i) & 0xFF;
			i++;

			// The array holds layer, x and y, then the file params, then
			// GameLevel_GetExtraParams(templateId) zero slots left free for runtime use. With 4
			// file params and 2 extras the length is 3+4+2 = 9.
			params = new int[nParams+3 + GameLevel_GetExtraParams(templateId)];
			params[0] = layerId;
			params[1] = posX;
			params[2] = posY;
			for (int iParam = 3; iParam<nParams+3; iParam++) {
				params[iParam] = Mem_GetShort(data, i);
				i+=2;
			}

			switch (templateId) {
				case k_templateId_wap:
					request[0] = true;
					break;
					
				case k_templateId_animobj:
				case k_templateId_light:
					// params[3] is the sprite index and params[6] a palette number, so this
					// template needs at least four file params. A palette of 3 gives mask 1 << 3 =
					// 8; a palette of 0 or less leaves the mask as it was.
					spriteId = params[3];
					request[spriteId] = true;
					if (params[6]>0) {
						paletteflag[spriteId] = 1 << params[6];
					}
					break;
					
				case k_templateId_fishalone:
					// Fish: choose the palettes to load for this fish type
					spriteId = params[4];
					switch (spriteId) {
						case 0:
							flag[spriteId]=1;
							break;
						case 1:
							flag[spriteId]=1;
							break;
						case 2:
							flag[spriteId]=24;
							break;
						case 3:
							flag[spriteId]=1;
							break;
						case 4:
							flag[spriteId]=24;
							break;
						case 5:
							flag[spriteId]=1;
							break;
						case 6:
							flag[spriteId]=1;
							break;
						case 7:
							flag[spriteId]=1;
							break;
						case 8:
							flag[spriteId]=24;
							break;
						case 9:
							flag[spriteId]=24;
							break;
						case 17:
							flag[spriteId]=24;
							break;
						default:
							flag[spriteId]=1;
							break;
					}
					// Bit 0x80 marks the request as a fish sprite, so the sprite manager loads it
					// into s_gameFishSprites rather than s_gameSprites.
					flag[spriteId] |= SPR_FLAG_FISHALONG;
					Fish_request[spriteId] = true;
					break;
					
				case k_templateId_wave:
					request[4] = true;
					break;
					
				default:
					break;
			}
		}
	}
	
	/**
	 * Runs one load step per call. While s_loadingIsMultiStep is set, the same step repeats with
	 * s_loadingCurrentMultiStep counting up. Otherwise the step index moves on and the sub-step
	 * resets to 0, until s_loadingTotalSteps is reached.
	 */
	public static void Loading_Update() {
		// A throwing step is logged, and loading still moves on, so one failure cannot stall the
		// loading screen.
		try {
			Loading_LoadStep(s_loadingType[s_loadingCurrentStep]);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (!s_loadingIsFinished) {
			if (s_loadingIsMultiStep) {
				s_loadingCurrentMultiStep++;
			} else {
				s_loadingCurrentStep++;
				s_loadingCurrentMultiStep = 0;
				if (s_loadingCurrentStep >= s_loadingTotalSteps) {
					s_loadingIsFinished = true;
				}
			}
		}
	}
	public static void Loading_SetDebugMessage(String p_message) {
	}

//-------------------- Load a Sprite -------------------->

	public static ASprite LoadSprite(int dataID, int paletteMask, boolean buildCache, boolean freeCacheData, boolean cacheAsRGB) {
		return(LoadSprite(dataID, paletteMask, 0, 0, buildCache, freeCacheData, cacheAsRGB));
	}

//-------------------- Load a Sprite -------------------->

	public static ASprite LoadSprite(int dataID, int paletteMask, boolean buildCache, boolean freeCacheData) {

		// Create the sprite, allocate the modules, and load the animations
		return(LoadSprite(dataID, paletteMask, 0, 0, buildCache, freeCacheData, false));
	}

//-------------------- Load a Sprite -------------------->

	public static ASprite LoadSprite(int dataID, int paletteMask, int alphaType, int alphaParam, boolean buildCache, boolean freeCacheData, boolean cacheAsRGB) {

		// Create the sprite, load it
		ASprite sprite = new ASprite();
		sprite.Load(Pack_ReadData(dataID),0);
		

		// Set RGB cache
		if(cacheAsRGB) 	sprite.SetUseCacheRGB( true );

		// Load/Build the palettes
		for (int n = 0; paletteMask >> n != 0; n++) {
			if (((paletteMask >> n) & 1) != 0) {

				// Modify the palette alpha
				if (alphaType != 0) {
					if (alphaType == 1) {
						sprite.ModifyPaletteAlpha(n, alphaParam);
					} else if (alphaType == 2) {
						sprite.ModifyPaletteAlphaUsingLastPalette(n);
					}
				}
				if (buildCache) {						
					sprite.BuildCacheImages(n, 0, -1, -1);
				}
			}
		}
		// Cache data is freed only after the cache images were built; without a build it stays.
		if (buildCache && freeCacheData) {
			sprite.FreeCacheData();	
		}
		return(sprite);
	}

	static void SpriteManager_Init() {
		
		s_sprRequestStatus = new short[SPR_NUM];
		s_sprPaletteRequests = new short[SPR_NUM];		
	}
	
	/**
	 * Works through pending requests in index order and stops at the first one SpriteManager_Exec
	 * reports as not done. Returns true while requests remain, so a caller can spread loading over
	 * frames.
	 */
	static boolean SpriteManager_ExecuteRequest() {
		int		i;
		boolean done;

		i = SpriteManager_GetNextRequestIndex(0);
		done = (i == -1);
			
		while (!done) {
			done = ((done) || (!SpriteManager_Exec(i)));

			i = SpriteManager_GetNextRequestIndex(i+1);
			done = ((done) || (i == -1));
		}
		return(i >= 0);
	}
	
	static void SpriteManager_ExecuteAllRequests() {
		int		i;

		for (i = SpriteManager_GetNextRequestIndex(0); i != -1; i = SpriteManager_GetNextRequestIndex(i+1)) {
			SpriteManager_Exec(i);
		}
	}
	
	/**
	 * Status bits: 1 load, 2 unload, 4 keep (ignore), 8 build cache, 0x10 free cache data, 0x20
	 * RGB cache, 0x80 fish array, 0x100 tile array. The same index selects both the sprite's data
	 * ID and its slot in the chosen array.
	 */
	static boolean SpriteManager_Exec(int i) {
		boolean done = false;

		// Load the sprite
		if ((s_sprRequestStatus[i] & SPR_FLAG_LOAD) != 0) {

			// Get action flags
			boolean buildCache = (s_sprRequestStatus[i] & SPR_FLAG_BUILD_CACHE) != 0;
			boolean freeCacheData = (s_sprRequestStatus[i] & SPR_FLAG_FREE_CACHE_DATA) != 0;
			boolean cacheAsRGB = (s_sprRequestStatus[i] & SPR_FLAG_CACHE_AS_RGB) != 0;

			if ((s_sprRequestStatus[i] & SPR_FLAG_FISHALONG) != 0) {
				if (s_gameFishSprites[i] == null) {
					s_gameFishSprites[i] = LoadSprite(i, s_sprPaletteRequests[i], buildCache, freeCacheData, cacheAsRGB);
					// Clearing the low three bits ends the request but keeps the cache flags,
					// which SpriteManager_Request compares on later calls. If the slot was already
					// filled, the load bit stays set, done stays false, and an ExecuteRequest pass
					// stops here.
					s_sprRequestStatus[i] &= ~SPR_LOAD_MASK;
				}
			
			} else if((s_sprRequestStatus[i] & SPR_FLAG_TILESET) != 0) {
				if(s_gameTileSprites[i] == null) {
					s_gameTileSprites[i] = LoadSprite(i, s_sprPaletteRequests[i], buildCache, freeCacheData, cacheAsRGB);
					s_sprRequestStatus[i] &= ~SPR_LOAD_MASK;
				}
			
			} else {
				if (s_gameSprites[i] == null) {
					s_gameSprites[i] = LoadSprite(i, s_sprPaletteRequests[i], buildCache, freeCacheData, cacheAsRGB);
					s_sprRequestStatus[i] &= ~SPR_LOAD_MASK;
				}
			}
		
		// Unload the sprite
		} else if ((s_sprRequestStatus[i] & SPR_FLAG_UNLOAD) != 0) {

			// Was a free all request
			if ((s_sprPaletteRequests[i]&SPR_PAL_ALL) == SPR_PAL_ALL) {

				if ((s_sprRequestStatus[i] & SPR_FLAG_FISHALONG) != 0) {
					s_gameFishSprites[i].unload();
					s_gameFishSprites[i] = null;
					s_sprRequestStatus[i] = 0;
							
				} else if((s_sprRequestStatus[i] & SPR_FLAG_TILESET) != 0) {
					s_gameTileSprites[i].unload();
					s_gameTileSprites[i] = null;
					s_sprRequestStatus[i] = 0;
					
				} else {
					s_gameSprites[i].unload();
					s_gameSprites[i] = null;
					s_sprRequestStatus[i] = 0;
				}

			// Free specified palettes
			} else {
				// SpriteManager_GetLoadedPalettes looks only at s_gameSprites, so for fish and
				// tile sprites the loaded mask comes from the plain-sprite slot of the same index.
				int loadedPalettes = SpriteManager_GetLoadedPalettes(i);

				if ((s_sprRequestStatus[i] & SPR_FLAG_FISHALONG) != 0) {
					for (int j = 0; j < 18; j ++) {
						if ((s_sprPaletteRequests[i] & loadedPalettes & (1 << j)) != 0) {
							s_gameFishSprites[i].FreeModuleImage(j, -1);
						}
					}
				} else if((s_sprRequestStatus[i] & SPR_FLAG_TILESET) != 0) {
					for (int j = 0; j < 13; j ++) {
						if ((s_sprPaletteRequests[i] & loadedPalettes & (1 << j)) != 0) {
							s_gameTileSprites[i].FreeModuleImage(j, -1);
						}
					}
				} else {
					for (int j = 0; j < SPR_PAL_MAX; j ++) {
						if ((s_sprPaletteRequests[i] & loadedPalettes & (1 << j)) != 0) {

							s_gameSprites[i].FreeModuleImage(j, -1);
						}
					}
				}
				s_sprRequestStatus[i] &= ~SPR_FLAG_UNLOAD;
			}
			s_sprPaletteRequests[i] = 0;
			done = true;	
			
		// Ignore the action
		} else if ((s_sprRequestStatus[i] & SPR_FLAG_CUSTOM) != 0) {
			done = true;	
		}
		
		return(done);
	}

	static void SpriteManager_RequestUnloadAll() {
		int		i;

		// Entries flagged 4 or 0x40 are skipped, so they survive an unload-all.
		for (i = 0; i < SPRITES_MAX; i++) {
			if ((s_sprRequestStatus[i] & (SPR_FLAG_CUSTOM | SPR_FLAG_PERSISTENT)) == 0) {
				SpriteManager_Request(i, SPR_PAL_ALL, SPR_UNLOAD, 0);
			}
		}
	}
	
	static void SpriteManager_RequestUnloadFishSprite() {
		int		i;

		for (i = 0; i < FISHSPRITES_MAX; i++) {
			if ((s_sprRequestStatus[i] & (SPR_FLAG_CUSTOM | SPR_FLAG_PERSISTENT)) == 0) {
				SpriteManager_Request(i, SPR_PAL_ALL, SPR_UNLOAD, SPR_FLAG_FISHALONG);
			}
		}
	}
	
	static void SpriteManager_RequestUnloadTileSprite() {
		int		i;

		for (i = 0; i < TILESPRITES_MAX; i++) {
			if ((s_sprRequestStatus[i] & (SPR_FLAG_CUSTOM | SPR_FLAG_PERSISTENT)) == 0) {
				SpriteManager_Request(i, SPR_PAL_ALL, SPR_UNLOAD, SPR_FLAG_TILESET);
			}
		}
	}
	

	static final void SpriteManager_RequestAndExec(int sprId, int paletteFlags, int action) {
		SpriteManager_RequestAndExec(sprId, paletteFlags, SPR_LOAD, action);
	}
	
	static void SpriteManager_RequestAndExec(int sprId, int paletteFlags, int requestType, int action) {
		SpriteManager_Request(sprId, paletteFlags, requestType, action);
		// Exec reads from pack "/8", so it is opened just around this single request.
		Pack_Open(PACK_SPRITES);
		SpriteManager_Exec(sprId);
		Pack_Close();
	}
	
	static final void SpriteManager_Request(int sprId, int paletteFlags, int action) {
		SpriteManager_Request(sprId, paletteFlags, SPR_LOAD, action);
	}
	
	/**
	 * requestType is the request kind: 0 asks for a load, 1 for a free. It becomes bit 1 << requestType
	 * in the status.
	 */
	static void SpriteManager_Request(int sprId, int paletteFlags, int requestType, int action) {
		boolean skip;

		// Load
		if (requestType == SPR_LOAD) {
			
			if((action & (SPR_FLAG_FISHALONG | SPR_FLAG_TILESET)) == 0) {
				// Load only if:
				//  - Needs to load a new palette
				//  OR
				//  - Needs to alloc/build module or palette caches 
				skip = ((paletteFlags & ~SpriteManager_GetLoadedPalettes(sprId)) != 0);
				skip = ((skip) || ((action & ~(s_sprRequestStatus[sprId] & ~SPR_LOAD_MASK)) != 0));
				
				if(!((s_gameSprites[sprId] == null) || (skip))) return;
			}
						
		// Free
		} else if (requestType == SPR_UNLOAD) {
			// Cancel a pending load request for this sprite
			if ((s_sprRequestStatus[sprId] & SPR_FLAG_LOAD) != 0) {
				s_sprRequestStatus[sprId] = 0;
			}
			if (action == SPR_FLAG_FISHALONG) {
				//Return if the sprite is free
				if (s_gameFishSprites[sprId] == null) {
					return;
				}
				
								
			} else if(action == SPR_FLAG_TILESET) {
				if(s_gameTileSprites[sprId] == null) 
					return;
				
								
			} else {
				// Return if the sprite is free
				if (s_gameSprites[sprId] == null) {
					return;
				}
			}
		}

		// Mark for request
		s_sprRequestStatus[sprId] = (short) ((1 << requestType) | action);
		// The cast keeps the low 16 bits; 0xFFFF is stored as -1 and read back with & 0xFFFF.
		s_sprPaletteRequests[sprId] = (short) paletteFlags;
	}
	
	static int SpriteManager_GetNextRequestIndex(int currentRequestIndex) {
		int		i;

		for (i = currentRequestIndex; i < SPR_NUM; i++) {
			if ((s_sprRequestStatus[i] & (SPR_FLAG_LOAD | SPR_FLAG_UNLOAD)) != 0) {
				return(i);
			}
		}
		return(-1);
	}
	
	static int SpriteManager_GetNumRequests() {
		int		i;
		int		num;

		num = 0;
		for (i = 0; i < SPR_NUM; i++) {
			if ((s_sprRequestStatus[i] & SPR_FLAG_LOAD) != 0) {
				num++;
			}
		}
		return(num);
	}
	
	static int SpriteManager_GetLoadedPalettes(int sprId) {
		int		i;
		int		palettes;

		if (s_gameSprites[sprId] == null) {
			return(0);
		}
		palettes = 0;

		// For each palette
		for (i = 0; i < SPR_PAL_MAX; i++) {

			// If we have the palette cached
			if ((s_gameSprites[sprId].DoesPaletteHaveImageCache(i)) || (((s_sprRequestStatus[sprId] & SPR_FLAG_CACHE_AS_RGB) != 0) && (s_gameSprites[sprId].DoesPaletteHaveARGBCache(i)))) {
				palettes |= (1 << i);
			}
		}
		return(palettes);	
	}
	
	// ====================================================================
	// SOUND MANAGER
	// ====================================================================
	
	static void SoundManager_Init() {
		
		s_sndRequestStatus = new byte[SOUND_MAX];		
	}
	
	static boolean SoundManager_ExecuteRequest() {
		int		i;
		boolean done;

		i = SoundManager_GetNextRequestIndex(0);
		done = (i == -1);
			
		while (!done) {
			done = ((done) || (!SoundManager_Exec(i)));

			i = SoundManager_GetNextRequestIndex(i+1);
			done = ((done) || (i == -1));
		}
		return(i >= 0);
	}
	
	static void SoundManager_ExecuteAllRequests() {
		int		i;

		for (i = SoundManager_GetNextRequestIndex(0); i != -1; i = SoundManager_GetNextRequestIndex(i+1)) {
			SoundManager_Exec(i);
		}
	}
	
	/**
	 * Sound status bits: 1 load, 2 unload, 4 load and keep, 8 unload. After a real load it returns
	 * false, so one ExecuteRequest pass loads at most one sound. Bit 4 is never cleared, so a kept
	 * sound stays pending and is seen as loaded on later passes.
	 */
	static boolean SoundManager_Exec(int sndId) {
		boolean done = true;

		if (s_sndRequestStatus[sndId] != 0) {
			// LOAD
			if ((s_sndRequestStatus[sndId] & (SND_FLAG_LOAD | SND_FLAG_LOAD_PERSISTENT)) != 0) {
				if (GLLibPlayer.Snd_IsLoaded(sndId)) {
					done = true;
				} else {
					try {
						GLLibPlayer.Snd_LoadSound(PACK_SOUND, sndId);
						// Only bit 1 is cleared on success. If the load throws, the request stays
						// and is retried on the next pass.
						s_sndRequestStatus[sndId] &= ~SND_FLAG_LOAD;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					done = false;
				}
			// UNLOAD
			} else if ((s_sndRequestStatus[sndId] & (SND_FLAG_UNLOAD | SND_FLAG_UNLOAD_FORCE)) != 0) {
				if (!GLLibPlayer.Snd_IsLoaded(sndId)) {
					done = true;
				} else {
					try {
						GLLibPlayer.Snd_UnLoadSound(sndId);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					done = true;
				}
			} else {
				done = false;
			}
		} 
	
		return(done);	
	}
	
	static final void SoundManager_Request(int sndId) {
		SoundManager_Request(sndId, SND_LOAD);
	}
	
	static void SoundManager_Request(int sndId, int action) {
		switch(action){
		case SND_LOAD:
			if(GLLibPlayer.Snd_IsLoaded(sndId))return;
			break;
		// already loaded and locked -> skip; not loaded -> drop a pending load request
		case SND_UNLOAD:
			if(GLLibPlayer.Snd_IsLoaded(sndId) && (s_sndRequestStatus[sndId]&SND_FLAG_LOAD_PERSISTENT) == SND_FLAG_LOAD_PERSISTENT)return;
			if(!GLLibPlayer.Snd_IsLoaded(sndId) ) {
				if( (s_sndRequestStatus[sndId]&(SND_FLAG_LOAD | SND_FLAG_LOAD_PERSISTENT))!=0 )
					s_sndRequestStatus[sndId] = 0;
				return;
			}
			break;
		// not loaded -> skip and drop a pending load request
		case SND_UNLOAD_FORCE:
			if(!GLLibPlayer.Snd_IsLoaded(sndId) ) {
				if( (s_sndRequestStatus[sndId]&(SND_FLAG_LOAD | SND_FLAG_LOAD_PERSISTENT))!=0 )
					s_sndRequestStatus[sndId] = 0;
				return;
			}
			break;
		default:
			break;
		}
		
		// Action n stores bit 1 << n: 0 load, 1 unload, 2 load and keep, 3 unload.
		s_sndRequestStatus[sndId] = (byte) (1 << action);
	}
					
	static void SoundManager_RequestAndExec(int sndId, int action) {
		SoundManager_Request(sndId, action);
		SoundManager_Exec(sndId);
	}

	
	
	static void SoundManager_RequestUnloadAll() {
		for(int sndIdx = 0; sndIdx < s_sndRequestStatus.length; ++sndIdx) {
			SoundManager_Request(sndIdx, 3);
		}
	}
	
	static int SoundManager_GetNextRequestIndex(int startRequestIdx) {
		int		reqIdx;

		for (reqIdx = startRequestIdx; reqIdx < SOUND_MAX; ++reqIdx) {
			if ((s_sndRequestStatus[reqIdx] != 0)) {
				return(reqIdx);
			}
		}
		return(-1);
	}
	
	static int SoundManager_GetNumRequests() {
		int i, numReq;

		numReq = 0;
		for (i = 0; i < SOUND_MAX; ++i) {
			if ((s_sndRequestStatus[i] & SND_FLAG_LOAD) != 0) {
				++numReq;
			}
		}
		return(numReq);
	}	

	public static void Menu_Init(int p_menuID, int[] p_items, int p_maxShown) {
		s_menuRef = p_items;
		s_menuNumItems = p_items.length;
		for (int i = 0; i < s_menuNumItems; i++) {
			s_menuCurrent[i] = p_items[i];
		}
		
		Menu_Reset(p_menuID, p_maxShown);
	}

	
	public static void Menu_Init(int p_menuID, int p_stringID, int p_numItems, int p_maxShown) {
		s_menuRef = null;
		s_menuNumItems = p_numItems;
		s_menuGeneric = p_stringID;
		for (int i = 0; i < s_menuNumItems; i++) {
			s_menuCurrent[i] = 0;
		}
		
		Menu_Reset(p_menuID, p_maxShown);
	}
	
	
	public static void Menu_Reset(int p_menuID, int p_maxShown) {
		s_menuStartIndex = 0;
		s_menuMaxItemsShown = p_maxShown;
		// A negative menu id starts at the top. Otherwise the last cursor position saved for that
		// menu is restored, and it falls back to 0 when it lies past the last item.
		s_menuSelection = (p_menuID < 0) ? 0 : s_menuLastIndex[p_menuID];
		if (s_menuSelection >= s_menuNumItems) 
			s_menuSelection = 0;
		
		// Scrolls the window so the selected item is the last one visible.
		if (s_menuSelection > s_menuMaxItemsShown - 1) 
			s_menuStartIndex = s_menuSelection - (s_menuMaxItemsShown - 1);
	}
	
	
	public static void Menu_DisableItem(int p_stringID, boolean p_remove) {
		boolean removed = false;
		for (int i = 0; i < s_menuNumItems; i++) {
			if (s_menuCurrent[i] == p_stringID) {
				// The high bit hides the item, and the cursor loops in Menu_Update pass over it.
				s_menuCurrent[i] |= 0x80000000;
				if (p_remove) {
					removed = true;
				}
			}
			if (removed) {
				// Once the removed item is found, each later entry shifts down one place. This
				// reads s_menuCurrent[i + 1], so the array must hold at least one slot past
				// s_menuNumItems.
				s_menuCurrent[i] = s_menuCurrent[i + 1];
			}
		}
		if (removed) {
			s_menuNumItems--;
			if (s_menuSelection >= s_menuNumItems) {
				s_menuSelection = 0;
			}
			if (s_menuSelection > s_menuMaxItemsShown - 1) {
				s_menuStartIndex = s_menuSelection - (s_menuMaxItemsShown - 1);
			}
		}
	}

	
	public static void Menu_ChangeItem(int p_stringToRemoveID, int p_stringToInsertID) {
		for (int i = 0; i < s_menuNumItems; i++) {
			if (s_menuCurrent[i] == p_stringToRemoveID) {
				s_menuCurrent[i] = p_stringToInsertID;
				break;
			}
		}
	}

	
	public void Menu_Update() {
		int keyRelease = WasAnyKeyReleased();

		// UP
		if (keyRelease == DEF.KEY_UP || keyRelease == DEF.KEY_2) {
			PlaySound(12);

			do {
				s_menuSelection--;
				if (s_menuSelection < s_menuStartIndex) {
					s_menuStartIndex--;
				}
				if (s_menuSelection < 0) {
					s_menuSelection = s_menuNumItems - 1;
					// Wrapping to the bottom shows the last page, or from index 0 when all items
					// fit on screen.
					s_menuStartIndex = (s_menuNumItems - s_menuMaxItemsShown < 0) ? 0 : s_menuNumItems - s_menuMaxItemsShown;
				}
			} while ((s_menuCurrent[s_menuSelection] & 0x80000000) == 0x80000000);

			s_refreshAll = true;
		}

		// DOWN
		if (keyRelease == DEF.KEY_DOWN || keyRelease == DEF.KEY_8) {
			PlaySound(12);

			do {
				s_menuSelection++;

				if (s_menuSelection > s_menuStartIndex + s_menuMaxItemsShown - 1) {
					s_menuStartIndex++;
				} 
				if (s_menuSelection == s_menuNumItems) {
					s_menuSelection = 0;
					s_menuStartIndex = 0;
				}
			} while ((s_menuCurrent[s_menuSelection] & 0x80000000) == 0x80000000);

			s_refreshAll = true;
		}
	}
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
						SwitchState(STATE_LOADING);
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
	static boolean Menu_UpdateStateTransition(int transition, int nextState) 
	{
		// LOADING_TYPE_NONE is null, so this path stores no loading type.
		return Menu_UpdateStateTransition(  transition,  nextState, LOADING_TYPE_NONE);
	}
	/**
	 * Updates current menu 
	 * @param loadingType 
	 */
	static boolean Menu_UpdateStateTransition(int transition, int nextState, int[] loadingType) 
	{
		boolean stateChanged = false;
		s_loadingType = loadingType;
		s_loadingNextState = nextState;	
		s_menuTransition = transition;
		
		// 2 and 3 toggle the overlay even when no next state is given, for example -1.
		if ((s_menuTransition != MENU_TRANSITION_NONE && s_loadingNextState >= 0)|| s_menuTransition==MENU_TRANSITION_OVERLAY  || s_menuTransition==MENU_TRANSITION_CLOSE_OVERLAY)
		{
		
			if (transition == MENU_CHANGE_STATE)
			{
				SwitchState(s_loadingNextState);
				// Cleared so the already-applied target is not reused by a later window close.
				s_loadingNextState = -1;
				stateChanged = true;
			}
			else if (transition == MENU_TRANSITION_LOADING)
			{
				SwitchState(STATE_LOADING);
				stateChanged = true;
			
			}
			else if (s_menuTransition == MENU_TRANSITION_OVERLAY)
			{
				s_overlayIsActive = true;
				s_genericCounter = 1;
			}
			else if(s_menuTransition == MENU_TRANSITION_CLOSE_OVERLAY)
			{
				s_overlayIsActive = false;
				s_genericCounter = 1;
			}
		}
		s_menuTransition = MENU_TRANSITION_NONE;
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
		s_overlayType = OVERLAY_TYPE_MESSAGE;
		s_overlayID = p_stringID;
		s_overlayMessage = GetString(p_stringID);
		s_overlayTextHeight = ASprite.GetCurrentStringHeight();
		s_refreshAll  = true;
	}

	public static void Overlay_Message(String p_string)
	{
		s_overlayType = OVERLAY_TYPE_MESSAGE;
		s_overlayID = -1;
		s_overlayMessage = p_string;
		
		s_overlayTextHeight = ASprite.GetCurrentStringHeight();
		s_refreshAll  = true;
	}

	public static void Overlay_Confirm(int p_stringID, int p_defaultSelection, boolean p_allowBack)
	{
		s_overlayType = OVERLAY_TYPE_CONFIRM;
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
		if (TouchManager.getSoftKeyState(true) == TouchManager.SOFT_KEY_STATE_RELEASE) 
		{
			s_menuTransition = MENU_TRANSITION_CLOSE_OVERLAY;
			s_overlayEventOccured = true;
			s_overlayStatus = OVERLAY_STATUS_YES;
			s_overlayIsActive = false;
			TouchManager.initSoftKeyArea(-1,-1);
		}
		else if (TouchManager.getSoftKeyState(false) == TouchManager.SOFT_KEY_STATE_RELEASE)
		{
			s_menuTransition = MENU_TRANSITION_CLOSE_OVERLAY;
			s_overlayEventOccured = true;
			s_overlayStatus = OVERLAY_STATUS_BACK;
			s_overlayIsActive = false;
			// Overlay 38 restores different soft keys depending on whether the exit button is in
			// use.
			if (s_overlayID == TEXT.MENU_EXIT_GAME_QUESTION)
			{
				if (useButtonExit) 
				{
					Softkeys_Init(SOFTKEY_NONE, SOFTKEY_NONE,false);
				}
				else 
				{
					Softkeys_Init(SOFTKEY_BACK_TEXT, SOFTKEY_NONE,false);
				}
			}
			else
			{
				TouchManager.initSoftKeyArea(-1,-1);
			}
		}
		// A plain message overlay closes on any touch.
		if(s_overlayType==OVERLAY_TYPE_MESSAGE&&(TouchManager.ifPressed()))
		{
			s_menuTransition = MENU_TRANSITION_CLOSE_OVERLAY;
			s_overlayEventOccured = true;
			s_overlayStatus = OVERLAY_STATUS_BACK;
			s_overlayIsActive = false;
		}
	}
	public static void Overlay_Update()
	{
		int key = WasAnyKeyReleased();
		if (s_overlayType == 1)
		{
			if (key == DEF.KEY_DOWN || key == DEF.KEY_8 || key == DEF.KEY_UP || key == DEF.KEY_2) 
			{
				// With two choices, any direction key flips between 0 and 1.
				s_overlayStatus = ((s_overlayStatus + 1) % 2);
				s_refreshAll = true;
			}
		}

		if (key == DEF.KEY_SOFT_LEFT || key == DEF.KEY_A || key == DEF.KEY_5) 
		{
			s_menuTransition = 3;
			s_overlayEventOccured = true;
		}
		
		if (s_overlayType == 1 && s_overlayAllowBack) 
		{
			// Back counts as declining, status 2, only when the confirm overlay allows it.
			if (key == DEF.KEY_SOFT_RIGHT)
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
		if (s_overlayID == TEXT.MENU_EXIT_GAME_QUESTION) 
		{
			m_spritesGUI[GUISPRITES_MAIN_UI].PaintFrame(g, MENU_UI.FRAME_QUIT_GAME,
					GetScreenWidth() >> 1, GetScreenHeight() >> 1, 0);
		}
		if (s_overlayID == TEXT.MENU_BACK_CHOOSLEVEL_QUESTION) 
		{
			m_spritesGUI[GUISPRITES_IGMMENU_UI].PaintFrame(g, IGM_UI.FRAME_BACK_TO_LEVEL_CHOOSE,
					GetScreenWidth() >> 1, GetScreenHeight() >> 1, 0);
		}
		if (s_overlayID == -1 && s_overlayType==OVERLAY_TYPE_MESSAGE) 
		{
			s_gameSprites[SPR_FONT_BIG].DrawString(g, s_overlayMessage,GetScreenWidth() >> 1, 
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
		// vibration flag, 5 accelerometer flag.
		byte[] data = new byte[RMS.SIZE];
		data[RMS.VERSION] = RMS.CURRENT_VERSION;
		data[RMS.LANGUAGE] = (byte)s_gameLanguage;
		data[RMS.SOUND_ENABLED] = (byte) ((s_isSoundEnabled) ? 1 : 0);
		data[RMS.SOUND_LEVEL] = (byte)GLLibPlayer.s_snd_masterVolume;
		data[RMS.VIBRATION_ENABLED] = (byte) ((s_isVibrationEnabled)? 1 : 0);
		data[RMS.ACCELEROMETER_ENABLED] = (byte) ((s_isAccelerometerEnabled)? 1 : 0);
		Rms_Write(RMS_NAME, data);
	}

	private static void RMS_Load() {
		byte[] data = null;
		try {
			data = Rms_Read(RMS_NAME);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A settings record needs at least 6 bytes with a leading 1; anything else counts as a
		// first launch and is rewritten with the current in-memory settings.
		if (data != null && data.length >= RMS.SIZE && data[RMS.VERSION] == RMS.CURRENT_VERSION) {

			s_gameLanguage = data[RMS.LANGUAGE];
			s_isSoundEnabled = (data[RMS.SOUND_ENABLED] == 1);
			s_isVibrationEnabled = (data[RMS.VIBRATION_ENABLED] == 1);
			s_isAccelerometerEnabled = (data[RMS.ACCELEROMETER_ENABLED] == 1);

			// This overrides the language just read from data[1], so the stored language never
			// takes effect on load.
			s_gameLanguage = LANGUAGE_MAPPING[0];
			try {
				GLLibPlayer.Snd_SetMasterVolume(data[RMS.SOUND_LEVEL]);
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
		byte[] data = new byte[RMS_GAMEDATA.SIZE];
		int pos=0;
		// The loops stop on the byte position, not the index, so every record array must hold at
		// least 15 entries or this throws.
		for (int i = 0; pos < RMS_GAMEDATA.SCORESAVE_OFFSET; i++) {
			pos = writeBoolean(data, pos, s_Level_unlock[i]);
		}
		for (int i = 0; pos < RMS_GAMEDATA.WEIGHTSAVE_OFFSET; i++) {
			pos = writeInt(data, pos, mScoreRecord[i]);
		}
		for (int i = 0; pos < RMS_GAMEDATA.STARSAVE_OFFSET; i++) {
			pos = writeInt(data, pos, mWeightRecord[i]);
		}
		for (int i = 0; pos < RMS_GAMEDATA.ACHIEV_OFFSET; i++) {
			pos = writeInt(data, pos, mStarRecord[i]);
		}
		for (int i = 0; pos < RMS_GAMEDATA.OTHER_OFFSET; i++) {
			pos = writeInt(data, pos, mAchievement[i]);
		}
		for (int i = 0; pos < RMS_GAMEDATA.SIZE; i++) {
			pos = writeInt(data, pos, mOtherRecord[i]);
		}
		Rms_Write(GAMEDATA_NAME, data);
	}

	public static void RMS_gameData_Load() {
		byte[] data = null;
		try {
			data = Rms_Read(GAMEDATA_NAME);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A record shorter than 315 bytes is discarded and replaced by fresh defaults, so changing
		// the layout size resets every player's progress.
		if (data != null && data.length >= RMS_GAMEDATA.SIZE) {
			// Fresh arrays are allocated before reading so a load never mixes in values from a
			// previous session.
			RMS_gameData_Init();
			int pos = 0;
			// Reads advance pos by hand, 1 per boolean and 4 per int, matching writeBoolean and
			// writeInt in the save routine.
			for (int i = 0; pos < RMS_GAMEDATA.SCORESAVE_OFFSET; pos ++,i++) {
				s_Level_unlock[i] = readBoolean(data, pos);
			}
			for (int i = 0; pos < RMS_GAMEDATA.WEIGHTSAVE_OFFSET; pos += 4 ,i++) {
				mScoreRecord[i] = readInt(data, pos);
			}
			for (int i = 0; pos < RMS_GAMEDATA.STARSAVE_OFFSET; pos += 4 ,i++) {
				mWeightRecord[i] = readInt(data, pos);
			}
			for (int i = 0; pos < RMS_GAMEDATA.ACHIEV_OFFSET; pos += 4 ,i++) {
				mStarRecord[i] = readInt(data, pos);
			}
			for (int i = 0; pos < RMS_GAMEDATA.OTHER_OFFSET ; pos += 4 ,i++) {
				mAchievement[i] = readInt(data, pos);
			}
			for (int i = 0; pos < RMS_GAMEDATA.SIZE; pos += 4 ,i++) {
				mOtherRecord[i] = readInt(data, pos);
			}
			// The tutorial flags live in mOtherRecord slots 3 and 4, so they are restored only
			// after that block is read.
			Tutorial_Load();
		} else {
			RMS_gameData_Init();
			RMS_gameData_Save();
		}
	}
	private static void RMS_gameData_Init()
	{
		// Only the first level starts unlocked; every record starts at 0.
		s_Level_unlock = new boolean[RMS_GAMEDATA.LEVEL_COUNT];
		s_Level_unlock[0]=true;
		mScoreRecord = new int[RMS_GAMEDATA.LEVEL_COUNT];
		mWeightRecord = new int[RMS_GAMEDATA.LEVEL_COUNT];
		mStarRecord = new int[RMS_GAMEDATA.LEVEL_COUNT];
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


    /**
     * Writes v big-endian, most significant byte first, into data[offset..offset+7] and returns
     * offset + 8. Example: v = 0x0102030405060708 at offset 0 fills bytes 01 02 … 08 and returns
     * 8.
     */
    static final int writeLong(byte[] data, int offset, long v) {
        int offset1 = offset;
        offset = offset1 + 1;
        data[offset1] = (byte) (v >> 56);
        offset1 = offset + 1;
        data[offset] = (byte) (v >> 48);
        offset = offset1 + 1;
        data[offset1] = (byte) (v >> 40);
        offset1 = offset + 1;
        data[offset] = (byte) (v >> 32);
        offset = offset1 + 1;
        data[offset1] = (byte) (v >> 24);
        offset1 = offset + 1;
        data[offset] = (byte) (v >> 16);
        offset = offset1 + 1;
        data[offset1] = (byte) (v >> 8);
        offset1 = offset + 1;
        data[offset] = (byte) v;
        return offset1;
    }

    /**
     * Writes the low 16 bits of v big-endian and returns offset + 2. Higher bits of v are dropped,
     * so 0x12345 is stored as 0x23 0x45.
     */
    static final int writeShort(byte[] data, int offset, int v) {
        int offset1 = offset + 1;
        data[offset] = (byte) (v >> 8);
        offset = offset1 + 1;
        data[offset1] = (byte) v;
        return offset;
    }

    /**
     * Same bytes as writeByte; the unsigned name only documents intent, since the low 8 bits are
     * stored either way.
     */
    static final int writeUnsignedByte(byte[] data, int offset, int v) {
        return writeByte(data, offset, v);
    }

    /**
     * Same bytes as writeShort; the low 16 bits are stored whether v is read as signed or
     * unsigned.
     */
    static final int writeUnsignedShort(byte[] data, int offset, int v) {
        return writeShort(data, offset, v);
    }

    /**
     * Both layer tables hold 40 slots and the GUI sprite table 5, so layerID must stay in 0..39. A
     * null slot means the layer has not been loaded yet.
     */
    static void GUI_Init() {
        m_gameData = new short[40][][];
        m_gameDataClean = new short[40][][];
        int i;
        for (i = 0; i < 40; i++) {
            m_gameData[i] = null;
            m_gameDataClean[i] = null;
        }
        m_spritesGUI = new ASprite[GUISPRITES_MAX];
        for (i = 0; i < GUISPRITES_MAX; i++) {
            m_spritesGUI[i] = null;
        }
        m_currentMenuData = null;
        m_currentMenuItemsTemplateData = null;
        m_currentMenuAnims = null;
    }

    static void GUI_LoadSprites() {
        m_spritesGUI[GUISPRITES_SPLASH] = LoadSprite(GUISPRITES_SPLASH, 1, false, false);
        m_spritesGUI[GUISPRITES_MAIN_UI] = LoadSprite(GUISPRITES_MAIN_UI, 1, true, true);
        m_spritesGUI[GUISPRITES_MAINMENU_BG] = LoadSprite(GUISPRITES_MAINMENU_BG, 1, true, true);
    }

    /**
     * A layer already in memory is not read again; its working copy is only restored from the
     * clean copy. openPackage is false when the caller already holds "/17" open, so the pack is
     * not opened twice.
     */
    static void GUI_LoadLayer(int layerID, boolean openPackage) {
        if (m_gameData[layerID] != null) {
            GUI_ResetLayerData(layerID);
        } else {
            if (openPackage) {
                Pack_Open(PACK_MENUDEMO);
            }
            GUI_LoadLayerData(layerID);
            if (openPackage) {
                Pack_Close();
            }
        }
    }

    /**
     * Two passes over the same buffer. The first counts elements using byte sizes (8 common bytes
     * plus the template's extra bytes). The second allocates arrays using value counts (5 common
     * values plus the template's extra values). Bytes and values differ because shorts take 2
     * bytes. Example for template 201: 8 + 9 = 17 bytes become 5 + 7 = 12 shorts.
     */
    static void GUI_LoadLayerData(int layerID) {
        byte[] buffer = Pack_ReadData(layerID);
        int buffOffset = 0;
        int elementsCount = 0;
        int templateID;
        // Obtenemos el número de elementos de este layer
        while (buffOffset < buffer.length) {
            elementsCount++;
            templateID = Mem_GetByte(buffer, buffOffset) & 0xFF;
        	//Comprobamos el templateID de este layer
            buffOffset += GUI_GetTemplateParamsSize();
            buffOffset += GUI_GetTemplateExtraParamsSize(templateID);
        }
        // Rewind for the decoding pass; each loader returns the offset of the next record.
        buffOffset = 0;
        m_gameDataClean[layerID] = new short[elementsCount][];
        m_gameData[layerID] = new short[elementsCount][];
        // Por cada elemento, obtenemos su tamaño y nos lo cargamos
        for (int i = 0; i < elementsCount; i++) {
            templateID = Mem_GetByte(buffer, buffOffset) & 0xFF;
            int size = GUI_GetTemplateParamsCount() + GUI_GetTemplateExtraParamsCount(templateID);
            m_gameDataClean[layerID][i] = new short[size];

            switch (templateID) {
            case GtsData.TEMPLATE_GUI_RECT:
                buffOffset = GUI_LoadRectItem(buffer, buffOffset, m_gameDataClean[layerID][i]);
                break;
            case GtsData.TEMPLATE_GUI_FILLRECT:
                buffOffset = GUI_LoadFillRectItem(buffer, buffOffset, m_gameDataClean[layerID][i]);
                break;
            case GtsData.TEMPLATE_GUI_GRADIENTRECT:
                buffOffset = GUI_LoadGradientRectItem(buffer, buffOffset, m_gameDataClean[layerID][i]);
                break;
            case GtsData.TEMPLATE_GUI_TEXTITEM:
                buffOffset = GUI_LoadTextItem(buffer, buffOffset, m_gameDataClean[layerID][i]);
                break;
            case GtsData.TEMPLATE_GUI_GFXITEM:
                buffOffset = GUI_LoadGfxItem(buffer, buffOffset, m_gameDataClean[layerID][i]);
                break;
            case GtsData.TEMPLATE_GUI_MENU:
                buffOffset = GUI_LoadMenu(buffer, buffOffset, m_gameDataClean[layerID][i]);
                break;
            case GtsData.TEMPLATE_GUI_MENUITEM:
                buffOffset = GUI_LoadMenuItem(buffer, buffOffset, m_gameDataClean[layerID][i]);
                break;
            }
        }

        // Elements are decoded once into m_gameDataClean, and the working copy in m_gameData is
        // always built from it.
        GUI_ResetLayerData(layerID);
    }

    /**
     * Gives each element a fresh copy of its clean data. Runtime changes to m_gameData can then be
     * undone without reading the pack again. The size comes from the template stored in slot 0, so
     * slot 0 must hold a valid template ID.
     */
    static void GUI_ResetLayerData(int layerID) {
        for (int i = m_gameDataClean[layerID].length - 1; i >= 0; i--) {
            int size = GUI_GetTemplateParamsCount() + GUI_GetTemplateExtraParamsCount(m_gameDataClean[layerID][i][0]);
            m_gameData[layerID][i] = new short[size];
            for (int j = size - 1; j >= 0; j--) {
                m_gameData[layerID][i][j] = m_gameDataClean[layerID][i][j];
            }
        }
    }

    /**
     * Common header, 8 bytes into 5 values: template (1 byte), ID, X and Y (2 bytes each), and the
     * draw point (1 byte). Single bytes are masked with 0xFF so they load as 0..255.
     */
    static int GUI_LoadCommonParams(byte[] buffer, int currentOffset, short[] elementData) {
        elementData[0] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // Template
        elementData[1] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // ID
        elementData[2] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // X
        elementData[3] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // Y
        elementData[4] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // DrawPoint

        return currentOffset;
    }

    /**
     * 9 extra bytes into values 5..11: W and H take 2 bytes each, then R, G, B, alpha and
     * roundValue take 1 byte each.
     */
    static int GUI_LoadRectItem(byte[] buffer, int currentOffset, short[] elementData) {
        currentOffset = GUI_LoadCommonParams(buffer, currentOffset, elementData);

        elementData[5] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // W
        elementData[6] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // H
        elementData[7] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // R
        elementData[8] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // G
        elementData[9] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // B
        elementData[10] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // alpha
        elementData[11] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // roundValue

        for (int i = 0; i < elementData.length; i++) {
        }

        return currentOffset;
    }

    /**
     * Same as the rect layout plus borderSize: 10 extra bytes into values 5..12.
     */
    static int GUI_LoadFillRectItem(byte[] buffer, int currentOffset, short[] elementData) {
        currentOffset = GUI_LoadCommonParams(buffer, currentOffset, elementData);

        elementData[5] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // W
        elementData[6] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // H
        elementData[7] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // R
        elementData[8] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // G
        elementData[9] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // B
        elementData[10] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // alpha
        elementData[11] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // roundValue
        elementData[12] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // borderSize

        for (int i = 0; i < elementData.length; i++) {
        }

        return currentOffset;
    }

    /**
     * 14 extra bytes into values 5..16. roundValue comes before the two RGBA colours here, unlike
     * in the rect layouts.
     */
    static int GUI_LoadGradientRectItem(byte[] buffer, int currentOffset, short[] elementData) {
        currentOffset = GUI_LoadCommonParams(buffer, currentOffset, elementData);

        elementData[5] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // W
        elementData[6] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // H
        elementData[7] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // roundValue
        elementData[8] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // R0
        elementData[9] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // G0
        elementData[10] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // B0
        elementData[11] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // alpha0
        elementData[12] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // R1
        elementData[13] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // G1
        elementData[14] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // B1
        elementData[15] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // alpha1
        elementData[16] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // gradientType

        for (int i = 0; i < elementData.length; i++) {
        }

        return currentOffset;
    }

    /**
     * 15 extra bytes into values 5..14: W, H, four colour bytes, align, then the text, font and
     * font colour IDs at 2 bytes each.
     */
    static int GUI_LoadTextItem(byte[] buffer, int currentOffset, short[] elementData) {
        currentOffset = GUI_LoadCommonParams(buffer, currentOffset, elementData);

        elementData[5] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // W
        elementData[6] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // H
        elementData[7] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // R
        elementData[8] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // G
        elementData[9] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // B
        elementData[10] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // alpha
        elementData[11] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // align
        elementData[12] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // TextID
        elementData[13] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // FontID
        elementData[14] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // Font_colorID

        for (int i = 0; i < elementData.length; i++) {
        }

        return currentOffset;
    }

    /**
     * 18 extra bytes but only 13 extra values. Eight single bytes and four shorts are read, and 2
     * trailing bytes are skipped. Value 17 is not taken from the pack; it starts at -1.
     */
    static int GUI_LoadGfxItem(byte[] buffer, int currentOffset, short[] elementData) {
        currentOffset = GUI_LoadCommonParams(buffer, currentOffset, elementData);

        elementData[5] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // Module
        elementData[6] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // Seq
        elementData[7] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // Frame
        elementData[8] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // Hotspot
        elementData[9] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // SeqID
        elementData[10] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // Align
        elementData[11] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // Mirror
        elementData[12] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // AnimChange
        elementData[13] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // SprID
        elementData[14] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // SkinID
        elementData[15] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // Dist
        elementData[16] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // Time
        elementData[17] = -1;
        // This skip keeps the offset in step with the 18-byte size that
        // GUI_GetTemplateExtraParamsSize reports for template 205.
        currentOffset += 2; // 2 bytes sin leer

        for (int i = 0; i < elementData.length; i++) {
        }

        return currentOffset;
    }

    /**
     * 12 extra bytes into values 5..14: one byte, two shorts (W, H), then seven bytes.
     */
    static int GUI_LoadMenu(byte[] buffer, int currentOffset, short[] elementData) {
        currentOffset = GUI_LoadCommonParams(buffer, currentOffset, elementData);

        elementData[5] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // MaxItemsShown
        elementData[6] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // W
        elementData[7] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // H
        elementData[8] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF);
        elementData[9] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // ItemHeight
        elementData[10] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // ItemSpacing
        elementData[11] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF);
        elementData[12] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // MenuType
        elementData[13] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF);// guideActive
        elementData[14] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF);// loopMenu

        for (int i = 0; i < elementData.length; i++) {
        }

        return currentOffset;
    }

    /**
     * 7 extra bytes, one per navigation or action link, into values 5..11. Unlike the other
     * loaders these bytes are not masked with 0xFF.
     */
    static int GUI_LoadMenuItem(byte[] buffer, int currentOffset, short[] elementData) {
        currentOffset = GUI_LoadCommonParams(buffer, currentOffset, elementData);

        elementData[5] = Mem_GetByte(buffer, currentOffset);
        currentOffset += 1; // ItemUp
        elementData[6] = Mem_GetByte(buffer, currentOffset);
        currentOffset += 1; // ItemDown
        elementData[7] = Mem_GetByte(buffer, currentOffset);
        currentOffset += 1; // ItemLeft
        elementData[8] = Mem_GetByte(buffer, currentOffset);
        currentOffset += 1; // ItemRight
        elementData[9] = Mem_GetByte(buffer, currentOffset);
        currentOffset += 1; // VisitMenu
        elementData[10] = Mem_GetByte(buffer, currentOffset);
        currentOffset += 1; // Back
        elementData[11] = Mem_GetByte(buffer, currentOffset);
        currentOffset += 1; // DoOption

        for (int i = 0; i < elementData.length; i++) {
        }

        return currentOffset;
    }

    static int GUI_GetTemplateParamsSize() {
        return 8;
    }// 8 bytes de parámetros comunes a todos los templates

    static int GUI_GetTemplateParamsCount() {
        return 5;
    }// 5 parámetros comunes a todos los templates

    /**
     * Byte length of each template's extra data in the pack. It must match what the matching
     * GUI_Load* method reads, or the counting pass in GUI_LoadLayerData walks off the record
     * boundaries.
     */
    static int GUI_GetTemplateExtraParamsSize(int templateID) {
        int i;
        switch (templateID) {
        case GtsData.TEMPLATE_GUI_RECT:
            i = 9;
            break;
        case GtsData.TEMPLATE_GUI_FILLRECT:
            i = 10;
            break;
        case GtsData.TEMPLATE_GUI_GRADIENTRECT:
            i = 14;
            break;
        case GtsData.TEMPLATE_GUI_TEXTITEM:
            i = 15;
            break;
        case GtsData.TEMPLATE_GUI_GFXITEM:
            i = 18;
            break;
        case GtsData.TEMPLATE_GUI_MENU:
            i = 12;
            break;
        case GtsData.TEMPLATE_GUI_MENUITEM:
            i = 7;
            break;
        default:
            i = 0;
            break;
        }
        return i;
    }

    /**
     * Number of extra values stored per element, which sets the array length. 201 and 207 keep the
     * starting value 7; unknown templates get 0.
     */
    static int GUI_GetTemplateExtraParamsCount(int templateID) {
        int i = 7;
        switch (templateID) {
        case GtsData.TEMPLATE_GUI_RECT:
        case GtsData.TEMPLATE_GUI_MENUITEM:
            break;
        case GtsData.TEMPLATE_GUI_FILLRECT:
            i = 8;
            break;
        case GtsData.TEMPLATE_GUI_GRADIENTRECT:
            i = 12;
            break;
        case GtsData.TEMPLATE_GUI_TEXTITEM:
            i = 10;
            break;
        case GtsData.TEMPLATE_GUI_GFXITEM:
            i = 13;
            break;
        case GtsData.TEMPLATE_GUI_MENU:
            i = 10;
            break;
        default:
            i = 0;
            break;
        }
        return i;
    }

    /**
     * Returns an empty string for any ID outside 201..207.
     */
    static String GUI_GetTemplateName(int templateID) {
        String s;
        switch (templateID) {
        case 201:
            s = "TEMPLATE_GUI_RECT";
            break;
        case 202:
            s = "TEMPLATE_GUI_FILLRECT";
            break;
        case 203:
            s = "TEMPLATE_GUI_GRADIENTRECT";
            break;
        case 204:
            s = "TEMPLATE_GUI_TEXTITEM";
            break;
        case 205:
            s = "TEMPLATE_GUI_GFXITEM";
            break;
        case 206:
            s = "TEMPLATE_GUI_MENU";
            break;
        case 207:
            s = "TEMPLATE_GUI_MENUITEM";
            break;
        default:
            s = "";
            break;
        }
        return s;
    }

    static void GUI_UpdateLayer(int layerID, int deltaTime) {
        for (int elementIdx = 0; elementIdx < m_gameData[layerID].length; elementIdx++) {
            GUI_UpdateLayerElement(m_gameData[layerID][elementIdx], deltaTime);
        }
    }

    static void GUI_UpdateLayerElement(short[] elementData, int deltaTime) {
    }

    static void GUI_PaintLayer(int layerID) {
        for (int elementIdx = 0; elementIdx < m_gameData[layerID].length; elementIdx++) {
            GUI_PaintLayerElement(layerID, elementIdx);
        }
    }

    static void GUI_PaintLayerElement(int layerID, int elementIdx) {
        if (m_gameData[layerID][elementIdx] != null) {
            GUI_PaintLayerElement(layerID, m_gameData[layerID][elementIdx]);
        }
    }

    /**
     * Dispatches on the template in slot 0. Text and menu-item elements are skipped here. Gfx
     * items on layer 4 also get the bottom offset added, and a menu on layer 10 is drawn by
     * GUI_IGMenuPaint using the current menu state.
     */
    static void GUI_PaintLayerElement(int layerID, short[] elementData) {
        switch (elementData[0]) {
        case GtsData.TEMPLATE_GUI_RECT:
            GUI_PaintRectItem(layerID, elementData, 0, 0);
            break;
        case GtsData.TEMPLATE_GUI_FILLRECT:
            GUI_PaintFillRectItem(layerID, elementData, 0, 0);
            break;
        case GtsData.TEMPLATE_GUI_GRADIENTRECT:
            GUI_PaintGradientRectItem(layerID, elementData, 0, 0);
            break;
        case GtsData.TEMPLATE_GUI_TEXTITEM:
            break;
        case GtsData.TEMPLATE_GUI_GFXITEM:
            if (layerID == MENUDEMO_MENU_LEVELBT) {
                GUI_PaintGfxItem(layerID, elementData, Layer_offsetX + bottom_offsetX, Layer_offsetY + bottom_offsetY);
            } else {
                GUI_PaintGfxItem(layerID, elementData, Layer_offsetX, Layer_offsetY);
            }
            break;
        case GtsData.TEMPLATE_GUI_MENU:
            if (layerID == MENUDEMO_MENU_IGM) {
                GUI_IGMenuPaint(s_menuCurrent, s_menuCurrentLayerID, s_menuCurrentLayerElementIdx, s_menuSelection,
                        s_menuNumItems, s_menuStartIndex, s_menuMaxItemsShown);
            } else {
                GUI_MenuPaint();
            }
            break;
        case GtsData.TEMPLATE_GUI_MENUITEM:
            break;
        }
    }

    /**
     * m_currentMenuData is read as rows of numMenuItems entries: row 0 holds the normal button
     * looks and row 1 the pressed ones. Item 3 has extra looks for sound off at +1 and +2 within
     * row 1. Example with 5 items: item 3, sound off and pressed gives 3 + 2 + 5 = 10.
     * numMenuItems must be above 0 because of the modulo.
     */
    private static void GUI_IGMenuPaint(int[] menuDef, int layerID, int menuElementIdx, int menuSelectionIdx,
            int numMenuItems, int menuStartIdx, int menuItemsShown) {
        int menuItemHeight = m_gameData[layerID][menuElementIdx][9];
        int menuItemSpacing = m_gameData[layerID][menuElementIdx][10];
        int i = 0;
        int index = 0;
        int dy = 0;
        int buttonItemIdx = 0;
        // Paints min(numMenuItems, menuItemsShown) entries, so a short menu never repeats an item.
        for (i = 0; i < (numMenuItems < menuItemsShown ? numMenuItems : menuItemsShown); i++) {
            // Wraps past the last item back to the first, so a start index near the end still
            // reaches valid items.
            index = (menuStartIdx + i) % numMenuItems;

            // Item height plus spacing is the step between rows. Example: height 30 and spacing 4
            // with start 2 shifts the menu up by 68 pixels.
            dy = -((menuItemHeight + menuItemSpacing) * menuStartIdx);

            //Ahora pillamos el item que se debe pintar
            //(si el item está seleccionado, pintamos su versión seleccionada)
            if (menuSelectionIdx == index) {
                if (index == 3) {
                    if (s_isSoundEnabled) {
                        if (s_menuDragging) {
                            buttonItemIdx = index + (numMenuItems * 1);
                        } else {
                            buttonItemIdx = index + (numMenuItems * 0);
                        }
                    } else {
                        if (s_menuDragging) {
                            buttonItemIdx = index + 2 + (numMenuItems * 1);
                        } else {
                            buttonItemIdx = index + 1 + (numMenuItems * 1);
                        }
                    }
                } else {
                    if (s_menuDragging) {
                        buttonItemIdx = index + (numMenuItems * 1);
                    } else {
                        buttonItemIdx = index + (numMenuItems * 0);
                    }
                }
            } else {
                if (index == 3) {
                    if (s_isSoundEnabled) {
                        buttonItemIdx = index + (numMenuItems * 0);
                    } else {
                        buttonItemIdx = index + 1 + (numMenuItems * 1);
                    }
                } else {
                    buttonItemIdx = index + (numMenuItems * 0);
                }
            }

            GUI_PaintGfxItem(layerID, m_currentMenuData[buttonItemIdx], Layer_offsetX, Layer_offsetY + dy);
        }
    }

    static void GUI_PaintRectItem(int layerID, int elementIdx, int dx, int dy) {
        GUI_PaintRectItem(layerID, m_gameData[layerID][elementIdx], dx, dy);
    }

    /**
     * Only R, G and B go into the colour. Alpha (slot 10) and roundValue (slot 11) are not used by
     * this outline.
     */
    static void GUI_PaintRectItem(int layerID, short[] elementData, int dx, int dy) {
        int x = elementData[2] + dx;
        int y = elementData[3] + dy;
        int w = elementData[5];
        int h = elementData[6];
        int red = elementData[7] & 0xFF;
        int green = elementData[8] & 0xFF;
        int blue = elementData[9] & 0xFF;
        // Packs the three channels into 0xRRGGBB. Example: 255, 128, 0 gives 0xFF8000.
        int color = (red << 16) | (green << 8) | (blue);
        SetColor(color);
        DrawRect(x, y, w, h);
    }

    static void GUI_PaintFillRectItem(int layerID, int elementIdx, int dx, int dy) {
        GUI_PaintFillRectItem(layerID, m_gameData[layerID][elementIdx], dx, dy);
    }
    
    static void GUI_PaintFillRectItem(int layerID, short[] elementData, int dx, int dy) {
        
        
        int x = elementData[2] + dx;
        int y = elementData[3] + dy;
        int w = elementData[5];
        int h = elementData[6];
        
        int red = (elementData[8] & 0xFF);
        int green = (elementData[9] & 0xFF);
        int blue = (elementData[10] & 0xFF);
        int alpha = (elementData[7] & 0xFF);
        // Each channel is masked to 8 bits before packing, so a short above 255 cannot leak into
        // the other channels.
        int color = (alpha << 24) | (red << 16) | (green << 8) | blue;
       
        // Alpha 0 draws nothing. Fully opaque fills use the plain FillRect, and everything in
        // between goes through the alpha rectangle.
        if(alpha!=0) {
            if(alpha ==255) {
                SetColor(color);
                FillRect(x, y, w, h);
            }
            else {
                AlphaRect_SetColor(color);
                AlphaRect_Draw(g, x, y, w, h);
            }
        }
        
        
    }
    
    static void GUI_PaintGradientRectItem(int layerID, int elementIdx, int dx, int dy) {
        GUI_PaintGradientRectItem(layerID, m_gameData[layerID][elementIdx], dx, dy);
    }
    
    static void GUI_PaintGradientRectItem(int layerID, short[] elementData, int dx, int dy) {
        
        int x = elementData[2] + dx;
        int y = elementData[3] + dy;
        int w = elementData[5];
        int h = elementData[6];
        int a, r, g, b; // alpha, red, green, blue
        int color0, color0Alpha, color1, color1Alpha, direction;

        
        // get  color0 and color 1
        a = elementData[9] & 0xFF;
        r = elementData[10] & 0xFF;
        g = elementData[11] & 0xFF;
        b = elementData[12] & 0xFF;
        color0 = ((a << 24) | (r << 16) | (g << 8) | b);
        color0Alpha = a;
        
        a = elementData[13] & 0xFF;
        r = elementData[14] & 0xFF;
        g = elementData[15] & 0xFF;
        b = elementData[16] & 0xFF;
        color1 = ((a << 24) | (r << 16) | (g << 8) | b);
        color1Alpha = a;
        
        // check direction 
        direction = 16;
        // Direction codes 0 to 3 from the data map to the values the gradient drawer expects. Any
        // other code falls back to 16, the same as code 0.
        switch (elementData[8])
        {
            case 0:
                direction = 16;
                break;
            case 2:
                direction = 4;
                break;
            case 1:
                direction = 32;
                break;
            case 3:
                direction = 8;
                break;
            default:
                break;
        }
        // draw
        if (color0Alpha == 255 && color1Alpha == 255)
        {
            DrawGradientRect(x, y, w, h, color0, color1, direction);
        } else
        {
            DrawAlphaGradientRect(x, y, w, h, color0, color1, direction);
        }
        
    }

    static void GUI_PaintTextItem(int strID, int layerID, int elementIdx, int dx, int dy) {
        GUI_PaintTextItem(GetString(strID), layerID, m_gameData[layerID][elementIdx], dx, dy, -1);
    }
    
    static void GUI_PaintTextItem(int strID, int layerID, short[] elementData, int dx, int dy) {
        GUI_PaintTextItem(GetString(strID), layerID, elementData, dx, dy, -1);
    }

    static void GUI_PaintGfxTextItem(int strID, int layerID, short[] elementData, int dx, int dy) {
        GUI_PaintGfxTextItem(GetGUISpriteID(strID), GetFrameID(strID), layerID, elementData, dx, dy, -1);
    }
    
    /**
     * This returns -1 for any string id without a graphic. GetGUISpriteID also returns -1 for
     * those ids, and both must stay in step.
     */
    public static final int GetFrameID(int index) {
        int FrameID = -1;       
        switch (index) {           
            case TEXT.MENU_START_GAME:  
                FrameID = MENU_UI.FRAME_GTEXT_STARTGAME;
                break;            
            case TEXT.MENU_HELP:  
                FrameID = MENU_UI.FRAME_GTEXT_HELP;
                break;
            case TEXT.MENU_ABOUT: 
                FrameID = MENU_UI.FRAME_GTEXT_ABOUT; 
                break; 
            case TEXT.MENU_EXIT: 
                // Id 55 shows frame 59 when useButtonExit is set, and frame 58 otherwise.
                FrameID = useButtonExit?MENU_UI.FRAME_GTEXT_QUIT:MENU_UI.FRAME_GTEXT_ACHIEVEMENT; 
                break; 
        }  
        return FrameID;
    }
    
    public static final int GetGUISpriteID(int index) {
        int SpriteID = -1;       
        switch (index) {           
            case TEXT.MENU_START_GAME:  
            case TEXT.MENU_HELP:
            case TEXT.MENU_ABOUT: 
            case TEXT.MENU_EXIT: 
                SpriteID = GUISPRITES_MAIN_UI;
                break;            

        }  
        return SpriteID;
    }
    
    static void GUI_PaintTextItem(int strID, int layerID, int elementIdx, int dx, int dy, int palette) {
        GUI_PaintTextItem(GetString(strID), layerID, m_gameData[layerID][elementIdx], dx, dy, palette);
    }
    
    static void GUI_PaintTextItem(int strID, int layerID, short[] elementData, int dx, int dy, int palette) {
        GUI_PaintTextItem(GetString(strID), layerID, elementData, dx, dy, palette);
    }
    
    static void GUI_PaintTextItem(String str, int layerID, int elementIdx, int dx, int dy) {
        GUI_PaintTextItem(str, layerID, m_gameData[layerID][elementIdx], dx, dy, -1);
    }
    
    static void GUI_PaintTextItem(String str, int layerID, int elementIdx, int dx, int dy, int palette) {
        GUI_PaintTextItem(str, layerID, m_gameData[layerID][elementIdx], dx, dy, palette);
    }
    
    static void GUI_PaintTextItem(int layerID, int elementIdx, int dx, int dy) {
        GUI_PaintTextItem(layerID, m_gameData[layerID][elementIdx], dx, dy);
    }
    
    static void GUI_PaintTextItem(int layerID, short[] elementData, int dx, int dy) {
        GUI_PaintTextArea(null,  elementData[2] + dx, elementData[3] + dy, elementData[5], elementData[6], elementData[10], elementData[9], elementData[7], elementData[8], false);
    }
    
    static void GUI_PaintTextItem(String str, int layerID, short[] elementData, int dx, int dy, int palette) {
        int delay = elementData[12];
        int offsetX = elementData[13];
        int offsetY = elementData[14];
        
        int totalFrames = 20;
        // The entry animation starts only when s_menuStateTimer is below 400, so time counts the
        // milliseconds since then. Example: with s_menuStateTimer at 300, time is 100.
        int time = 400-s_menuStateTimer; 
        
        // The slide is applied only in menu states 0 and 2, or once the timer has reached 0. In
        // all other states the element is drawn at its data position.
        if (s_menuState == GUI.MENU_STATE_INTRO || s_menuState == GUI.MENU_STATE_OUTRO || s_menuStateTimer == 0)
        {
            time -= delay;
            // endingX is a 5% overshoot opposite the offset. Example: offsetX 200 gives endingX
            // -10. At currentFrame 21 or more the full offset plus the overshoot is added.
            int endingX = -(offsetX * 5) / 100;
            int endingY = -(offsetY * 5) / 100;
            // The frame index can go negative while the delay is still running. That case takes
            // the short five-frame branch below, which slides the element toward endingX and
            // endingY before the main move.
            int currentFrame = time * 50 / 1000; // 50 FPS
            if (currentFrame >= 0) {
                totalFrames = 20;
                int total_a = 0, current_a = 0;
                // total_a ends at 210, the sum of 1 to 20. current_a is the sum of the frames
                // still to come, so the moved fraction grows quickly at first and slowly near the
                // end. Example: at currentFrame 10, current_a is 165, so 45/210 of offsetX has
                // been covered.
                for (int x = 1; x <= totalFrames; x++) {
                    total_a += x;
                    if (x >= currentFrame) {
                        current_a += x;
                    }
                }
                // Keep the multiplication before the division. Integer division done first would
                // round the fraction down to zero.
                dx += ((offsetX * (total_a - current_a)) / total_a) + endingX;
                dy += ((offsetY * (total_a - current_a)) / total_a) + endingY;
            } else {
                totalFrames = 5;
                int total_a = 0, current_a = 0;
                for (int x = 1; x <= totalFrames; x++) {
                    total_a += x;
                    // Here -currentFrame counts how far the delay has still to run, 1 to 5 or
                    // more. Example: at -2, current_a is 14 of 15. At -6 or lower it is 0, so
                    // nothing is added yet.
                    if (x >= -currentFrame) {
                        current_a += x;
                    }
                }
                dx += (endingX * current_a) / total_a;
                dy += (endingY * current_a) / total_a;
            }
        }
        
        int hAlign = elementData[9];


        // save current clip
        int clipx = GetClipX();
        int clipy = GetClipY();
        int clipw = GetClipWidth();
        int cliph = GetClipHeight();        
        
        GUI_PaintTextArea(str, elementData[2] + dx, elementData[3] + dy, elementData[5], elementData[6], elementData[10], hAlign, elementData[7], palette < 0 ? elementData[8] : palette, false);

        // restore clip
        g.setClip(clipx, clipy, clipw, cliph);
        
        
    }
    
    static void GUI_PaintGfxTextItem(int sprite, int frame, int layerID, short[] elementData, int dx, int dy, int palette) {
        
        
        int delay   = elementData[14];
        int offsetX = elementData[15];
        int offsetY = elementData[16];
        
        
        ASprite gfxsprite = m_spritesGUI[sprite];
        
        
        if (gfxsprite!=null) {
                
                int totalFrames = 20;
                
                int time = 400-s_menuStateTimer; 
                // This uses the same slide as the text items, but delay and offsets come from
                // slots 14 to 16 instead of 12 to 14.
                if (s_menuState == GUI.MENU_STATE_INTRO || s_menuState == GUI.MENU_STATE_OUTRO || s_menuStateTimer == 0)
                {
                    time -= delay;
                    int endingX = -(offsetX * 5) / 100;
                    int endingY = -(offsetY * 5) / 100;
                    int currentFrame = time * 50 / 1000; // 50 FPS
                    if (currentFrame >= 0) {
                        totalFrames = 20;
                        int total_a = 0, current_a = 0;
                        for (int x = 1; x <= totalFrames; x++) {
                            total_a += x;
                            if (x >= currentFrame) {
                                current_a += x;
                            }
                        }
                        dx += ((offsetX * (total_a - current_a)) / total_a) + endingX;
                        dy += ((offsetY * (total_a - current_a)) / total_a) + endingY;
                    } else {
                        totalFrames = 5;
                        int total_a = 0, current_a = 0;
                        for (int x = 1; x <= totalFrames; x++) {
                            total_a += x;
                            if (x >= -currentFrame) {
                                current_a += x;
                            }
                        }
                        dx += (endingX * current_a) / total_a;
                        dy += (endingY * current_a) / total_a;
                    }
                }
                
                // The palette is swapped only when slot 9 is 1. The old palette is always put
                // back, because the GUI sprites are shared by every element that uses them.
                int oldPal = gfxsprite.GetCurrentPalette();
                if (elementData[9] == 1) {
                    gfxsprite.SetCurrentPalette(elementData[8]);
                }

                

                gfxsprite.PaintFrame(g, frame, elementData[2] + dx, elementData[3] + dy, 0);
                
                gfxsprite.SetCurrentPalette(oldPal);
        }
    }
    
    static void GUI_PaintTextArea(String text, int x, int y, int w, int h, int valign, int halign, int font, int palIdx, boolean enableDrawPage) {
    
        int align = 0;
        int textX = 0, textY = 0;

        
        // Font 0 selects sprite 25, and any other value selects sprite 26.
        int fontID = font == 0 ? SPR_FONT_SMALL : SPR_FONT_BIG;
        
        // Unknown alignment values leave the anchor bits at 0 and the position at 0 for that axis.
        switch (valign) {
            case 0:
                align = Graphics.TOP;
                textY = y;
                break;
            case 1:
                align = Graphics.VCENTER;
                textY = y + (h >> 1);
                break;
            case 2:
                align = Graphics.BOTTOM;
                textY = y + h;
                break;
        }
        switch (halign) {
            case 0:
                align |= Graphics.LEFT;
                textX = x;
                break;
            case 1:
                align |= Graphics.HCENTER;
                textX = x + (w >> 1);
                break;
            case 2:
                align |= Graphics.RIGHT;
                textX = x + w;
                break;
        }

        
        
        // The font sprites are shared, so a palette index below 0 keeps the current palette, and
        // the previous one is restored after drawing.
        int oldPalIdx = s_gameSprites[fontID].GetCurrentPalette();
        if (palIdx >= 0) {
            s_gameSprites[fontID].SetCurrentPalette(palIdx);
        }
        
        // A null text draws a red outline of the text area instead of a string.
        if (text == null) {
            
            SetColor(0xff0000);
            DrawRect(textX, textY, w, h);
            
        }
        else {

            s_gameSprites[fontID].DrawString(g, text, textX, textY, align);

        }    
        
        s_gameSprites[fontID].SetCurrentPalette(oldPalIdx);
        
    }
    
    static void GUI_PaintGfxItem(int layerID, int elementIdx, int dx, int dy) {
        GUI_PaintGfxItem(layerID, m_gameData[layerID][elementIdx], dx, dy);
    }
    
    static void GUI_PaintGfxItem(int layerID, short[] elementData, int dx, int dy) {
        
        int spriteID = elementData[5];
        int frameId = elementData[6];
        short transform = elementData[7];        
        int animIdx = elementData[17];
        int delay = elementData[14];
        int offsetX = elementData[15];
        int offsetY = elementData[16]; 
        
        ASprite sprite = m_spritesGUI[spriteID];
        
        if (sprite != null) {
                
                 // ANIM TO ENTER MENU
                
                int totalFrames = 20;
                
                int time = 400-s_menuStateTimer; 
                
                // This is the same entry slide as the text items, read from slots 14 to 16.
                // Changes to the easing have to be made in all three copies to keep the elements
                // moving together.
                if (s_menuState == GUI.MENU_STATE_INTRO || s_menuState == GUI.MENU_STATE_OUTRO || s_menuStateTimer == 0)
                {
                    time -= delay;
                    int endingX = -(offsetX * 5) / 100;
                    int endingY = -(offsetY * 5) / 100;
                    int currentFrame = time * 50 / 1000; // 50 FPS
                    if (currentFrame >= 0) {
                        totalFrames = 20;
                        int total_a = 0, current_a = 0;
                        for (int x = 1; x <= totalFrames; x++) {
                            total_a += x;
                            if (x >= currentFrame) {
                                current_a += x;
                            }
                        }
                        dx += ((offsetX * (total_a - current_a)) / total_a) + endingX;
                        dy += ((offsetY * (total_a - current_a)) / total_a) + endingY;
                    } else {
                        totalFrames = 5;
                        int total_a = 0, current_a = 0;
                        for (int x = 1; x <= totalFrames; x++) {
                            total_a += x;
                            if (x >= -currentFrame) {
                                current_a += x;
                            }
                        }
                        dx += (endingX * current_a) / total_a;
                        dy += (endingY * current_a) / total_a;
                    }
                }
                
                
               
                // changes palette
                int oldPal = sprite.GetCurrentPalette();
                if (elementData[9] == 1) {
                    sprite.SetCurrentPalette(elementData[8]);
                }
                
                 // animated
                if (animIdx >= 0 && m_currentMenuAnims[animIdx].GetAnim()>=0) {

                  m_currentMenuAnims[animIdx].SetPos(elementData[2] + dx, elementData[3] + dy);
                  m_currentMenuAnims[animIdx].Render();
                }
                else{
                    sprite.PaintFrame(g, frameId, elementData[2] + dx, elementData[3]+ dy, 0);
                }
              
                // reset original palette
                sprite.SetCurrentPalette(oldPal);
        }
    }
    
    
    static void GUI_PaintMenuItem(int layerID, int elementIdx, int dx, int dy) {
        GUI_PaintMenuItem(layerID, m_gameData[layerID][elementIdx], dx, dy);
    }
    
    static void GUI_PaintMenuItem(int layerID, short[] elementData, int dx, int dy) {
        
        int startX = elementData[2];
        int startY = elementData[3];
        
        
        int itemHeight = elementData[9];
        int itemSpacing = elementData[10];
        
        
        SetColor(0xff00ff);
        DrawRect(elementData[2], elementData[3], elementData[6], elementData[7]);
        
        SetColor(0xff0066);
        // This outlines the item slots one per item height plus spacing, until the zone height in
        // slot 7 is filled.
        for (int curY = startY; curY < (elementData[7]+startY); curY += itemHeight + itemSpacing) {
            DrawRect(startX + 2, curY, elementData[6] - 4, itemHeight);
        }
    }
    
    static void GUI_MenuInit(int menuID, int layerID, int menuElementIdx, int menuItemsLayerID, int menuItemsTemplateStartIdx, int menuItemsNum) {
        GUI_MenuInit(menuID, s_menuCurrent, layerID, menuElementIdx, menuItemsLayerID, menuItemsTemplateStartIdx, menuItemsNum);
    } 
    
    
    
    static void GUI_MenuInit(int menuID, int[] menuDef, int layerID, int menuElementIdx, int menuItemsTemplateLayerID, int menuItemsTemplateStartIdx, int menuItemsTemplateNum) {
        int menuItemIdx;
        
        s_menuCurrentLayerID = layerID;
        s_menuCurrentLayerElementIdx = menuElementIdx;
        s_menuItemsTemplateCurrentLayerID = menuItemsTemplateLayerID;
        s_menuItemsTemplateStartLayerIdx = menuItemsTemplateStartIdx;
        s_menuItemsTemplateNum = menuItemsTemplateNum;
        
        short[] menuData = m_gameData[layerID][menuElementIdx];
        
        
        // The template rows are referenced, not copied, so any change to them also changes
        // m_gameData.
        m_currentMenuItemsTemplateData = new short[s_menuItemsTemplateNum][];
        for (int i = 0; i < s_menuItemsTemplateNum; i++) {
            m_currentMenuItemsTemplateData[i] = m_gameData[s_menuItemsTemplateCurrentLayerID][s_menuItemsTemplateStartLayerIdx + i];
        }
        
        // allocate and initialize
        GUI_CreateMenuItemsStructure();
        
        // data of menu to display 
        s_menuMaxItemsShown = menuData[8];
        
        
        // initialize menu        
        GUI_MenuReset(menuID, s_menuMaxItemsShown);
        
        
        int startX = 0;
        int startY = 0;

        int menuZoneX = menuData[2];
        int menuZoneY = menuData[3];
        int menuZoneW = menuData[6];
        int menuZoneH = menuData[7];
        
        int menuItemHeight = menuData[9];
        int menuSpacing = menuData[10];
        

        int numItems = 0;
        int menuHeight = 0;
        // Each item adds its height plus the spacing. The final subtraction removes the spacing
        // after the last item. Example: 3 items of 20 with spacing 5 give 70.
        for (menuItemIdx = 0; menuItemIdx < s_menuNumItems; menuItemIdx++) {

            numItems++;
            menuHeight += menuItemHeight + menuSpacing;
        }
        
        menuHeight -= menuSpacing;
        
        switch (menuData[11]) {
            case 0:
                startX = menuZoneX;
                break;
            case 1:
                startX = menuZoneX + (menuZoneW / 2);
                break;
            case 2:
                startX = menuZoneX + menuZoneW;
                break;
        }
        
        switch (menuData[12]) {
            case 0:
                startY = menuZoneY;
                break;
            case 1:
                // Vertical centering uses the total height of the items, so the block sits in the
                // middle of the zone.
                startY = (menuZoneH/2)+menuZoneY-(menuHeight/2);
                break;
            case 2:
                startY = menuZoneY + menuZoneH - menuHeight;
                break;
        }
        
        int itemY;
        
        short[] elementData;
        
        // Layer 10 lays the items out in rows that repeat every four, and from index 8 the count
        // restarts at row 3. This layer returns early, skipping the text items.
        if(layerID==MENUDEMO_MENU_IGM) {
            // The array holds five touch ids, which allows for at most four menu items plus the
            // extra area added after the loop.
            TouchManager.touchIDs.m_touchID_MenuItems = new int[5];
            int relRow = 0;
            int numMenuItemData  = m_currentMenuItemsTemplateData.length;
            for (int i = 0; i < numMenuItemData; i++) {
                
                if(i>7)relRow = 3;
                
                
                elementData = GUI_CreateMenuItemData(i,i,startX, (menuItemHeight + menuSpacing) * relRow + startY + (menuItemHeight / 2));
                m_currentMenuData[i] = elementData;

                // set anim to menu and initialize
                GUI_SetMenuItemAnim(i, elementData);

             itemY = startY + (menuItemHeight + menuSpacing) * relRow;

                relRow++;
                relRow %=4;
            }  
            
            for (int i = 0; i < s_menuNumItems; i++) {
                
                if(s_stateCurrent == STATE_MENU_INGAME) {                
                                      
                    int spriteId = m_currentMenuData[0][5];
                    int frameId = m_currentMenuData[0][6];
                    int fWidth = m_spritesGUI[spriteId].GetFrameWidth(frameId);
                    
                    TouchManager.touchIDs.m_touchID_MenuItems[i] = TouchManager.addArea(startX-(fWidth >> 1), (menuItemHeight + menuSpacing) * i + startY, fWidth, menuItemHeight);
                }
            }
            

            // The extra area after the items takes the slot just past the last item, and the
            // activation call covers items plus that one.
            TouchManager.touchIDs.m_touchID_MenuItems[s_menuNumItems] = TouchManager.addArea(150, 200, 50, 70);
            TouchManager.setActiveArea(0, s_menuNumItems+1, true);
            return;
        }
        
        // initialize texts and gfx
        for (menuItemIdx = 0; menuItemIdx < s_menuNumItems; menuItemIdx++) {
            int numMenuItemData  = m_currentMenuItemsTemplateData.length;
            for (int i = 0; i < numMenuItemData; i++) {
                
                // m_currentMenuData is grouped by template: the graphic for template i and item k
                // sits at numItems*i+k. Text entries follow after all the graphic blocks.
                elementData = GUI_CreateMenuItemData(s_menuNumItems * i + menuItemIdx,i,startX, (menuItemHeight + menuSpacing) * menuItemIdx + startY + (menuItemHeight / 2));
                m_currentMenuData[s_menuNumItems * i + menuItemIdx] = elementData;

                // set anim to menu and initialize
                GUI_SetMenuItemAnim(s_menuNumItems * i + menuItemIdx, elementData);

                // create text items
                int textX = menuZoneX;
                int textY = startY + (menuItemHeight + menuSpacing) * menuItemIdx;

                elementData = GUI_CreateTextItemData(s_menuNumItems * (i + numMenuItemData) + menuItemIdx,i, textX, textY);
                m_currentMenuData[s_menuNumItems * (i + numMenuItemData) + menuItemIdx] = elementData;
            }  
                   
            if(s_stateCurrent == STATE_MENU_MAIN) {
                 
             
                // Touch areas are centred on startX using the width of frame 0 of the first menu
                // animation, and shifted by the layer offset.
                int fWidth = m_currentMenuAnims[0].GetSprite().GetFrameWidth(0);
                
                TouchManager.touchIDs.m_touchID_MenuItems[menuItemIdx] = TouchManager.addArea(Layer_offsetX+startX-(fWidth >> 1), Layer_offsetY+(startY + (menuItemHeight + menuSpacing) * menuItemIdx), fWidth, menuItemHeight);
            
                TouchManager.setActiveArea(menuItemIdx, true);
            
            
            }
            
        }

        
         
    }
    
    public static void GUI_MenuReset(int menuID, int maxShown) {
        s_menuStartIndex = 0;
        
        s_menuMaxItemsShown = maxShown;
        
        // The selection is always reset to 0, so the checks that follow never change the start
        // index here.
        s_menuSelection = 0;
        if (s_menuSelection > s_menuNumItems) {
            s_menuSelection = 0;
        }

        if (s_menuSelection > (s_menuMaxItemsShown - 1)) {
            s_menuStartIndex = s_menuSelection - (s_menuMaxItemsShown - 1);
        }
        
        s_menuItemActivated = -1;
    }
    
    static void GUI_CreateMenuItemsStructure() {
        GUI_CreateMenuItemsStructure(s_menuCurrentLayerID, s_menuCurrentLayerElementIdx, s_menuCurrent);
    }

    static void GUI_CreateMenuItemsStructure(int layerID, int menuElementIdx, int[] menuDef) {
        
        // The arrays are sized from the menu definition length, three graphic and three text slots
        // per entry. Menus with more templates per item would overflow them.
        int numGfxElements = menuDef.length * 3;
        int numTextElements = menuDef.length * 3;
        int numElements = numGfxElements + numTextElements;
        
       
        
        m_currentMenuAnims = new GLLibPlayer[numGfxElements];        
        m_currentMenuData = new short[numElements][];
      
         
    }    
    
    static short[] GUI_CreateMenuItemData(int elementIdx,int menuItemTemplateIdx, int posX, int posY) {
        return GUI_CreateMenuItemData(s_menuCurrentLayerID, elementIdx, menuItemTemplateIdx, posX, posY, m_currentMenuItemsTemplateData[menuItemTemplateIdx]);
    }
    
    /**
     * Static method to create menu item element data.
     * @param layerID The layer ID of the element.
     * @param elementIdx The index of the element in the specified layer.
     * @param menuItemTemplateIdx The index of the menuItem template.
     * @param posX The X component of the menu item.
     * @param posY The Y component of the menu item.
     * @param menuItemData The menu item template data; entries 5 to 8 are copied
     * (entry 5 is the ASprite's index, entry 7 the item animation's index).
     */
    static short[] GUI_CreateMenuItemData(int layerID, int elementIdx, int menuItemTemplateIdx, int posX, int posY, short[] menuItemData) {
        // Field order is type 205, layer, x, y, extra count, four template values, two flags set
        // to 1, six zeroed values, and finally the element index.
        int extraParamsNum = GUI_GetTemplateExtraParamsCount(GtsData.TEMPLATE_GUI_GFXITEM);
        int dataSize = GUI_GetTemplateParamsCount() + extraParamsNum;
        
        short[] elementData = new short[dataSize];
        
        int i = 0;
        elementData[i++] = GtsData.TEMPLATE_GUI_GFXITEM;
        elementData[i++] = (short)layerID;
        elementData[i++] = (short)posX;
        elementData[i++] = (short)posY;
        elementData[i++] = (short)extraParamsNum;
        elementData[i++] = menuItemData[5];
        elementData[i++] = menuItemData[6];
        elementData[i++] = menuItemData[7];
        elementData[i++] = menuItemData[8];
        elementData[i++] = 1;
        elementData[i++] = 1;
        elementData[i++] = 0;
        elementData[i++] = 0;
        elementData[i++] = 0;
        elementData[i++] = 0;
        elementData[i++] = 0;
        elementData[i++] = 0;
        elementData[i++] = (short)elementIdx;
        
        for(i = 0; i < elementData.length; i++) {
        }
        return elementData;
    }
    
    /**
     * Static method to create text item element data for the currently selected element and layer.
     * @param elementIdx The index of the element in the specified layer.
     * @param menuItemTemplateIdx The index of the menuItem template.
     * @param xPos The relative X position of the current menuItem's list.
     * @param yPos The relative Y position of the current menuItems list.
     */
    static short[] GUI_CreateTextItemData(int elementIdx, int menuItemTemplateIdx, int xPos, int yPos) {
        return GUI_CreateTextItemData(s_menuCurrentLayerID, elementIdx, menuItemTemplateIdx, xPos, yPos,
                                        m_gameData[s_menuCurrentLayerID][s_menuCurrentLayerElementIdx],
                                        m_currentMenuItemsTemplateData[menuItemTemplateIdx]);
    }
    
    /**
     * Static method to create text item element data.
     * @param layerID The layer ID of the element.
     * @param elementIdx The index of the element in the specified layer.
     * @param menuItemTemplateIdx The index of the menuItem template.
     * @param xPos The relative X position of the current menuItem's text.
     * @param yPos The relative Y position of the current menuItem's text.
     * @param menuData The data of the current menu.
     * @param menuItemData The template data of the current menu item.
     */
    static short[] GUI_CreateTextItemData(int layerID, int elementIdx, int menuItemTemplateIdx, int xPos, int yPos, short[] menuData, short[] menuItemData) {
        // Field order is type 204, layer, x, y, extra count, two menu values, two item template
        // values, two more menu values, then four zeros.
        int extraParamsNum = GUI_GetTemplateExtraParamsCount(GtsData.TEMPLATE_GUI_TEXTITEM);
        int dataSize = GUI_GetTemplateParamsCount() + extraParamsNum;
        
        short[] elementData = new short[dataSize];
        
        int i = 0;
        elementData[i++] = GtsData.TEMPLATE_GUI_TEXTITEM;
        elementData[i++] = (short)layerID;
        elementData[i++] = (short)xPos;
        elementData[i++] = (short)yPos;
        elementData[i++] = (short)extraParamsNum;
        elementData[i++] = menuData[6];
        elementData[i++] = menuData[9];
        
        elementData[i++] = menuItemData[9];
        elementData[i++] = menuItemData[10];
        
        elementData[i++] = menuData[13];
        elementData[i++] = menuData[14];
        elementData[i++] = 0;
        elementData[i++] = 0;
        elementData[i++] = 0;
        elementData[i++] = 0;

        for(i = 0; i < elementData.length; i++) {
        }
        return elementData;
    }

    /**
     * Static method to reset the menu transition
     */
    static void GUI_ResetMenuState() {
        // Returns to state 0 with the timer at 0, so the next update starts the in transition.
        s_menuStateTimer = 0;
        s_menuState = GUI.MENU_STATE_INTRO;
    }
    
    /**
     * Advances the in/out transition timer. Returns true while a transition runs
     * or once the out transition has finished.
     */
    static boolean GUI_UpdateMenuState(int frameDT) {
        // States: 0 transition in, 1 shown, 2 transition out, 3 out finished. The timer is clamped
        // to 0..500, and frame time is added in state 0 and subtracted in state 2. State 1 returns
        // false.
        boolean result = false;

        if(s_menuState == GUI.MENU_STATE_INTRO) {
            s_menuStateTimer += frameDT;
            if(s_menuStateTimer >= GUI.GUI_TRANSITION_TIME) {
                s_menuStateTimer = GUI.GUI_TRANSITION_TIME;
                s_menuState = GUI.MENU_STATE_MENU;
            }
            result = true;
        } else if(s_menuState == GUI.MENU_STATE_OUTRO) {
            s_menuStateTimer -= frameDT;
            if(s_menuStateTimer <= 0) {
                s_menuStateTimer = 0;
                s_menuState = GUI.MENU_STATE_TRANSITION;
            }
            result = true;
        } else if(s_menuState == GUI.MENU_STATE_TRANSITION) {
            result = true;
        }
        return result;
    }
    

    /**
     * A player is always created; an anim index of -1 leaves it without an anim set. -1 as the
     * loop argument of SetAnim repeats the anim.
     */
    static void GUI_SetMenuItemAnim(int iMIIndex, short[] menuItemData) {
        m_currentMenuAnims[iMIIndex] = new GLLibPlayer(m_spritesGUI[menuItemData[5]], 0, 0);
        if (menuItemData[7] > -1) {
            m_currentMenuAnims[iMIIndex].SetAnim(menuItemData[7], -1);
        }
    }
    
    /**
     * Method responsible for updating of current menu.
     */
    public void GUI_MenuUpdate() {
        // The selection is captured before input so the anim update can tell which items changed
        // state.
        int prevSelection = s_menuSelection;
        
        // Input is ignored while an item plays its activated anim; anims still advance.
        if (s_menuItemActivated < 0) {
            GUI_MenuUpdateInput();
        }
        
        GUI_MenuUpdateAnims(prevSelection);
    }
    
    static void GUI_MenuUpdateInput() {
        // Each entry of s_menuCurrent carries a text id in its low 28 bits; a set top bit
        // (0x80000000) marks the item as disabled. Selection skips disabled items in both
        // directions.
        int     i = WasAnyKeyReleased();
        
        if(i == 1 || i == 8) {
            PlaySound(SOUND_SFX);
            // Moves up, wrapping from the first item to the last. On wrap the window jumps to show
            // the last page, e.g. 7 items with 4 shown gives start index 3. At least one item must
            // be enabled or this loop never ends.
            do {
                s_menuSelection--;

                if(s_menuSelection < s_menuStartIndex) {
                    s_menuStartIndex--;
                }

                if(s_menuSelection < 0) {
                    s_menuSelection = s_menuNumItems - 1;
                    s_menuStartIndex = ((s_menuNumItems - s_menuMaxItemsShown) < 0) ? 0 : (s_menuNumItems - s_menuMaxItemsShown);
                }

            } while ((s_menuCurrent[s_menuSelection] & MENU_DISABLED) == MENU_DISABLED);
            s_refreshAll = true;
        }


        if(i == 2 || i == 14) {
            PlaySound(SOUND_SFX);
            // Moves down, scrolling the window once the selection passes its last visible row.
            // Wrapping past the last item resets both selection and window to 0.
            do {
                s_menuSelection++;

                if(s_menuSelection > (s_menuStartIndex + s_menuMaxItemsShown - 1)) {
                    s_menuStartIndex++;
                }

                if(s_menuSelection == s_menuNumItems) {
                    s_menuSelection = s_menuStartIndex = 0;
                }

            } while ((s_menuCurrent[s_menuSelection] & MENU_DISABLED) == MENU_DISABLED);
            s_refreshAll = true;
        }

        // A dragged touch area maps to a visible row i, so the selection becomes start index + i.
        // s_menuDragging is cleared every update and set only while a row is held.
        if(TouchManager.touchIDs.m_touchID_MenuItems != null) {
            int touchID = TouchManager.getDraggedAreaId();
            s_menuDragging = false;
            for(i = 0; i != TouchManager.touchIDs.m_touchID_MenuItems.length; i++)
            {
                if(TouchManager.touchIDs.m_touchID_MenuItems[i] == touchID) {
                    if(s_menuSelection != s_menuStartIndex + i) {
                        s_menuSelection = s_menuStartIndex + i;
                    }
                    s_menuDragging = true;
                }
            }
        }
    }
    
    /**
     * Set the activated selected menu item anim.
     */
    public void GUI_MenuSetActivatedAnim() {
        GUI_MenuSetActivatedAnim(s_menuCurrentLayerID, s_menuCurrentLayerElementIdx, s_menuSelection, 1, 1);
    }
    
    /**
     * m_currentMenuData holds six blocks of s_menuNumItems entries: buttons for unselected (0),
     * selected (1) and disabled (2), then the texts for the same states (3 to 5). With 4 items,
     * selected item 2 uses button 6 and text 18.
     */
    static void GUI_MenuSetActivatedAnim(int layerID, int menuElementIdx, int menuItemSelIdx, int menuItemElementIdx, int animOffset) {
        int activatedAnimIdx = m_currentMenuItemsTemplateData[menuItemElementIdx][11];

        int buttonIdx = menuItemSelIdx + (s_menuNumItems * animOffset);
        int textIdx = menuItemSelIdx + (s_menuNumItems * (animOffset + 3));

        int aniIdx = m_currentMenuData[buttonIdx][7];

        // Only animated buttons with an activated anim are switched. The anim plays once, and
        // zeroing the offsets pins both button and text at their final place. s_menuItemActivated
        // then blocks input until it is reset.
        if (aniIdx > -1) { // is anim ?
            if (activatedAnimIdx > -1) { // is new anim activated ?
                s_menuItemActivated = menuItemSelIdx;
                m_currentMenuAnims[buttonIdx].SetAnim(activatedAnimIdx, 1);
                m_currentMenuData[buttonIdx][15] = 0;
                m_currentMenuData[buttonIdx][16] = 0;

                m_currentMenuData[textIdx][13] = 0;
                m_currentMenuData[textIdx][14] = 0;
            }
        }
    }
    
    /**
     * Update the menu items anims.
     */
    public void GUI_MenuUpdateAnims(int prevSelection) {
        GUI_MenuUpdateAnims(s_menuCurrent, s_menuNumItems, s_menuMaxItemsShown, s_menuStartIndex, s_menuSelection, prevSelection);
    }
    
    public void GUI_MenuUpdateAnims(int[] pMenuDef, int menuNumItems, int menuMaxItemsShown, int menuStartIndex, int menuSelection, int prevSelection) {
        int i, j;
        
        for (i = 0; i < (menuMaxItemsShown < menuNumItems ? menuMaxItemsShown : menuNumItems); i++) {
            j = (menuStartIndex + i) % menuNumItems;
            
            int buttonIdx;
            if (menuSelection == j) {
                buttonIdx = (j + (menuNumItems * 1));
            } else if ((pMenuDef[j] & MENU_DISABLED) == MENU_DISABLED) {
                buttonIdx = (j + (menuNumItems * 2));
            } else {
                buttonIdx = (j + (menuNumItems * 0));
            }
            
            // A player is recreated only for the items that lost or gained the selection, so the
            // others keep their running frames.
            if(prevSelection != menuSelection && (j == prevSelection || j == menuSelection)) {
                GUI_SetMenuItemAnim(buttonIdx, m_currentMenuData[buttonIdx]);
            }
            m_currentMenuAnims[buttonIdx].Update(s_game_frameDT);
        }
    }
    
    /**
     * Paints of current menu.
     */
    static void GUI_MenuPaint() {
        GUI_MenuPaint(s_menuCurrent, s_menuCurrentLayerID, s_menuCurrentLayerElementIdx, s_menuSelection, s_menuNumItems, s_menuStartIndex, s_menuMaxItemsShown);
    }
    
    static void GUI_MenuPaint(int[] pMenuDef, int layerID, int menuElementIdx, int menuSelection, int menuNumItems, int menuStartIdx, int menuMaxItemsShown) {
        int i, j, k;

        int itemHeight = m_gameData[layerID][menuElementIdx][9];
        int itemSpacing = m_gameData[layerID][menuElementIdx][10];
        
        for (i = 0; i < (menuMaxItemsShown < menuNumItems ? menuMaxItemsShown : menuNumItems); i++) {
            j = (menuStartIdx + i) % menuNumItems;
            // Rows are shifted up by the scrolled-out height, e.g. height 20, spacing 4 and start
            // index 2 give -48.
            k = -((itemHeight + itemSpacing) * menuStartIdx);

            int buttonIdx, textIdx;
            if (menuSelection == j) {
                // The pressed look (selected block) is shown only while dragging; a key-selected
                // item is drawn with the unselected graphics.
                if(s_menuDragging) {
                    buttonIdx = (j + (menuNumItems * 1));
                    textIdx = (j + (menuNumItems * 4));
                } else {
                    buttonIdx = (j + (menuNumItems * 0));
                    textIdx = (j + (menuNumItems * 3));
                }
            } else if ((pMenuDef[j] & MENU_DISABLED) == MENU_DISABLED) {
                buttonIdx = (j + (menuNumItems * 2));
                textIdx = (j + (menuNumItems * 5));
            } else {
                buttonIdx = (j + (menuNumItems * 0));
                textIdx = (j + (menuNumItems * 3));
            }
            GUI_PaintGfxItem(layerID, m_currentMenuData[buttonIdx], Layer_offsetX, Layer_offsetY + k);
            
            // The activated item's text is hidden while its activated anim plays.
            if(s_menuItemActivated != j) {
                if(s_UseGfxTextItem) {
                    if(menuSelection == j && s_menuDragging) {
                        // The text is nudged by (2, 4) to follow the pressed button.
                        GUI_PaintGfxTextItem(pMenuDef[j] & ~MENU_FLAGS_MASK, layerID, m_currentMenuData[buttonIdx], Layer_offsetX + 2, k + 4 + Layer_offsetY);
                    } else {
                        GUI_PaintGfxTextItem(pMenuDef[j] & ~MENU_FLAGS_MASK, layerID, m_currentMenuData[buttonIdx], Layer_offsetX + 0, Layer_offsetY + k);
                    }
                } else {
                    // Text items carry their own position, so only the scroll offset k is passed.
                    GUI_PaintTextItem(pMenuDef[j] & ~MENU_FLAGS_MASK, layerID, m_currentMenuData[textIdx], 0, k);
                }
            }
        }
    }

    /**
     * Sets up the fly-in offsets and delays of the main menu items.
     */
    static void GUI_CreateMainMenuTransition(int layerID, int menuElementIdx) {
        GUI_CreateMainMenuTransition(s_menuCurrent, layerID, menuElementIdx);
    }
    
    static void GUI_CreateMainMenuTransition(int[] pMenuDef, int layerID, int menuElementIdx) {
        short delay = 0;
        
        for (int i = 0; i < s_menuNumItems; i++) {
            // Fly-in directions alternate per item. X flips on parity; Y follows i % 3, so items
            // 0..3 get Y signs +, -, +, +. Each item starts 300 away on both axes.
            int signX = ((i % 2) % 2 == 0) ? 1 : -1;
            int signY = ((i % 3) % 2 == 0) ? 1 : -1;
            
            // button and text items of the unselected, selected and disabled states
            for (int state = 0; state < 3; state++) {
                int buttonIdx = i + (s_menuNumItems * state);
                int textIdx = i + (s_menuNumItems * (state + 3));
                
                m_currentMenuData[buttonIdx][15] = (short)(signX * 300);
                m_currentMenuData[buttonIdx][16] = (short)(signY * 300);
                m_currentMenuData[buttonIdx][14] = delay;
                
                m_currentMenuData[textIdx][13] = (short)(signX * 300);
                m_currentMenuData[textIdx][14] = (short)(signY * 300);
                m_currentMenuData[textIdx][12] = delay;
            }
            // Each item starts 50 later than the previous one, so item 3 waits 150.
            delay += 50;
        }
    }

    
    /**
     * Sets the palette on the shared font sprite before drawing, so the palette stays active for
     * later draws with that font until it is changed again.
     */
    public static void TextDraw(int p_fontID, int p_palette, String p_text, int p_X, int p_Y, int p_anchor) {
        s_gameSprites[p_fontID].SetCurrentPalette(p_palette);
        s_gameSprites[p_fontID].DrawString(g, p_text, p_X, p_Y, p_anchor);
    }
    
    
    
    /**
     * Orientation 0 and 1 stack horizontal lines that shrink by one pixel at each end, going up
     * for 0 and down for 1; 2 and any other value do the same with vertical lines, going left for
     * 2 and right otherwise. Size 3 draws rows 7, 5, 3 and 1 pixels long.
     */
    public static void DrawMenuTriangle(int x, int y, int orientation, int size) {        
        if(orientation == 0 || orientation == 1) {
            int x0 = x - size;
            int x1 = x + size;
            
            int y1 = y;
            
            while(x0 <= x1) {
                DrawLine(x0, y1, x1, y1);
                x0 += 1;
                x1 -= 1;
                y1 = (orientation == 0) ? y1 - 1 : y1 + 1 ;
            }
            
        } else {
            int x1 = x;
            
            int y0 = y - size;
            int y1 = y + size;
            
            while(y0 <= y1) {
                DrawLine(x1, y0, x1, y1);
                y0 += 1;
                y1 -= 1;
                x1 = (orientation == 2) ? x1 - 1 : x1 + 1 ;
            }
        }
    } 
    
    
    public static void Menu_BackgroundPaint(Graphics g) {
        DrawGradientRect(0, 0, GetScreenWidth(), GetScreenHeight(), 0xFF000000, 0xFFFFFFFF, 16);
    }
    
    public static void Menu_SelectorPaint(Graphics g, int x, int y, int w, int h) {
        // The width is split into two halves; the right half is one pixel narrower, e.g. w = 11
        // gives 5 at x and 4 at x + 5.
        DrawAlphaGradientRect(x, y, w >> 1, h, 2236962, 0xFFFFFFFF, 8);
        DrawAlphaGradientRect(x + (w >> 1), y, (w >> 1) -1, h, 2236962, 0xFFFFFFFF, 4);
    }
    
    
    public static void setSoundEnable(boolean enable) {
        s_isSoundEnabled = enable;
        
        // The sound setting is persisted immediately.
        RMS_Save();
    }
    
    public static void PlaySound(int p_soundID) {
        PlaySound(1, p_soundID, false);
    }
    
    public static void PlayOtherSound(int p_soundID, boolean p_loop) {
        PlaySound(2, p_soundID, p_loop);
    }
    
    
    public static void PlayMusic(int p_soundID, boolean p_loop) {
        PlaySound(0, p_soundID, p_loop);
    }
    
    public static void PlaySound(int p_channel, int p_soundID, boolean p_loop) {
        if (s_isSoundEnabled) {
            // Looping passes 0 as the repeat argument; otherwise the sound plays once.
            GLLibPlayer.Snd_Play(p_channel, p_soundID, p_loop ? 0 : 1, 100, 0);
        }
    }
    
    public static void StopSound(int p_channel) {
        // When sound is disabled nothing is stopped.
        if (s_isSoundEnabled) {
            GLLibPlayer.Snd_Stop(p_channel);
        }
    }
    
    /**
     * Only channels 0 (music) and 1 (sounds) are stopped; channel 2 used by PlayOtherSound keeps
     * playing.
     */
    public static void StopSound() {
        StopSound(0);
        StopSound(1);
    }

    public static void Vibrate(int duration) {
        if (s_isVibrationEnabled) {
            GLLib.Vibrate(duration);
        }
    }
    
    /**
     * Called each frame while the splash is shown. It returns true when the input was used by a
     * cheat feature, and false when the input is free for the caller.
     */
    public static boolean CheatUnlockUpdate() {
        boolean nowUnlocked = false;
        if (!OpenCheatInSplash) {
            return false;
        }
        boolean processed = true;
        int code = WasAnyKeyReleased();
        // This key sequence and the cheat touch area both toggle cheatUnlocked. Each toggle sets
        // s_menuTransition to 2 and s_menuState to 3.
        if (code == CHEAT_UNLOCK_CODE[s_cheatUnlockCount]) {
            s_cheatUnlockCount++;
            if (s_cheatUnlockCount == CHEAT_UNLOCK_CODE.length) {
                System.out.println("jdoe s_cheatUnlockCount=" + s_cheatUnlockCount);
                s_cheatUnlockCount = 0;
                s_menuTransition = MENU_TRANSITION_OVERLAY;
                if (!cheatUnlocked) {
                    Overlay_Message(GetString(TEXT.MENU_CHEAT_UNLOCK_ALL));
                } else {
                    Overlay_Message("已经关闭密码");
                }
                s_menuState = GUI.MENU_STATE_TRANSITION;
                if (!cheatUnlocked) {
                    nowUnlocked = true;
                }
                cheatUnlocked = nowUnlocked;
                return true;
            }
        } else if (code != -1) {
            // A wrong key resets progress, while -1 (no key released) leaves progress as it is.
            s_cheatUnlockCount = 0;
        }

        // The level unlock and lock touch areas 1 and 2 only become active while cheats are
        // unlocked.
        if (TouchManager.getReleasedAreaId() == TouchManager.touchIDs.m_touchID_cheat[0]) {
            s_menuTransition = MENU_TRANSITION_OVERLAY;
            if (!cheatUnlocked) {
                Overlay_Message(GetString(TEXT.MENU_CHEAT_UNLOCK_ALL));
                TouchManager.setActiveArea(TouchManager.touchIDs.m_touchID_cheat[1], true);
                TouchManager.setActiveArea(TouchManager.touchIDs.m_touchID_cheat[2], true);
            } else {
                Overlay_Message(GetString(TEXT.MENU_CHEAT_INVINCIBLE));
                TouchManager.setActiveArea(TouchManager.touchIDs.m_touchID_cheat[1], false);
                TouchManager.setActiveArea(TouchManager.touchIDs.m_touchID_cheat[2], false);
            }
            s_menuState = GUI.MENU_STATE_TRANSITION;
            if (!cheatUnlocked) {
                nowUnlocked = true;
            }
            cheatUnlocked = nowUnlocked;
            return processed;
        }
        if (cheatUnlocked) {
            if (TouchManager.getReleasedAreaId() == TouchManager.touchIDs.m_touchID_cheat[1]) {
                // unlock the first locked level
                for (int i = 0; i < s_Level_unlock.length; i++) {
                    if (!s_Level_unlock[i]) {
                        s_Level_unlock[i] = true;
                        return true;
                    }
                }
                return true;
            }
            if (TouchManager.getReleasedAreaId() == TouchManager.touchIDs.m_touchID_cheat[2]) {
                // lock the last unlocked level
                for (int i = 0; i < s_Level_unlock.length; i++) {
                    if (!s_Level_unlock[i]) {
                        int lastOpen = i - 1;
                        if (lastOpen > 0) {
                            s_Level_unlock[lastOpen] = false;
                            return true;
                        }
                    }
                }
                // reached when levels 3 to 15 are all open: the last one is locked
                s_Level_unlock[s_Level_unlock.length - 1] = false;
                return true;
            }
        }
        // Sequence progress is tracked separately from the unlock code. The same key can advance
        // both sequences, but it is only checked here when no earlier branch has returned.
        if (code == CHEAT_INVINCIBLE_CODE[s_cheatInvincibleCount]) {
            s_cheatInvincibleCount++;
            if (s_cheatInvincibleCount == CHEAT_INVINCIBLE_CODE.length) {
                s_cheatInvincibleCount = 0;
                // Once set here, invincibility is never cleared in this code.
                s_cheatIsInvincible = true;
                s_menuTransition = MENU_TRANSITION_OVERLAY;
                Overlay_Message(GetString(TEXT.MENU_CHEAT_INVINCIBLE));
                return true;
            }
        } else if (code != -1) {
            s_cheatInvincibleCount = 0;
        }
        processed = false;
        return processed;
    }

    static void Script_ResetCounters() {
        s_scriptNumEvents = 0;
        s_scriptActionsDataSize = 0;
    }

    // counts events and action bytes so that the script structures can be allocated
    static int Script_Init(byte[] byScript, int pos) {
        boolean stop = false;
        while (!stop && pos < byScript.length) {
            int type = Mem_GetByte(byScript, pos) & 255;
            pos++;
            // Bytes below 101 are not script records. The position is stepped back so the caller
            // can read that byte as the start of the next block.
            if (type < k_templateId_event) {
                stop = true;
                pos--;
            } else {
                // Only an event record (101) carries a two-byte event id before its parameter
                // count.
                if (type == k_templateId_event) {
                    pos += 2;
                }
                int num_params = Mem_GetByte(byScript, pos) & 255;
                pos++;
                switch (type) {
                    default:
                        // Each action needs two bytes for its id and count plus two bytes per
                        // parameter. This sum must match exactly what Script_Load writes, or
                        // Script_Load writes past the end of s_scriptActions.
                        s_scriptActionsDataSize += num_params << 1;
                        s_scriptActionsDataSize += 2;
                        pos += (num_params << 1);
                        break;
                    case k_templateId_event:
                        s_scriptNumEvents++;
                        // Event parameters are one byte each, are skipped, and are not stored.
                        pos += num_params;
                        break;
                }
            }
        }
        return pos;
    }

    static void Script_CreateStructures() {
        s_scriptActions = new byte[s_scriptActionsDataSize];
        s_scriptEvents = new int[s_scriptNumEvents];
        s_scriptEventsNumActions = new byte[s_scriptNumEvents];
        s_scriptActionsStack = new long[IScripting.k_scripting_actionsStackLen];
        s_scriptStackPointer = -1;
        // The counters are zeroed again because Script_Load reuses them as write cursors while it
        // fills the structures just sized.
        Script_ResetCounters();
    }

    static void Script_UnloadStructures() {
        s_scriptActions = null;
        s_scriptEvents = null;
        s_scriptEventsNumActions = null;
        s_scriptActionsStack = null;
    }

    /**
     * This pass must walk the same bytes that Script_Init counted, after Script_CreateStructures.
     * translationTable receives the file event id for each event slot, in load order.
     */
    static int Script_Load(byte[] data, int position, int[] translationTable) {
        if (data != null) {
            boolean stop = false;
            while (!stop && position < data.length) {
                int id = Mem_GetByte(data, position) & 255;
                position++;
                if (id < k_templateId_event) {
                    stop = true;
                    position--;
                } else {
                    int eventId = 0;
                    if (id == k_templateId_event) {
                        eventId = Mem_GetShort(data, position) & 65535;
                        position += 2;
                    }
                    int numParams = Mem_GetByte(data, position) & 255;
                    position++;
                    if (id == k_templateId_event) {
                        translationTable[s_scriptNumEvents] = eventId;
                        s_scriptEvents[s_scriptNumEvents] = s_scriptActionsDataSize;
                        s_scriptEventsNumActions[s_scriptNumEvents] = 0;
                        s_scriptNumEvents++;
                        position += numParams;
                    } else if (id >= IScripting.k_scripting_firstAction) {
                        s_scriptEventsNumActions[s_scriptNumEvents - 1]++;
                        s_scriptActions[s_scriptActionsDataSize] = (byte) id;
                        s_scriptActionsDataSize++;
                        s_scriptActions[s_scriptActionsDataSize] = (byte) numParams;
                        s_scriptActionsDataSize++;
                        for (int i = 0; i < numParams << 1; i++) {
                            s_scriptActions[s_scriptActionsDataSize] = data[position];
                            s_scriptActionsDataSize++;
                            position++;
                        }
                    } else {
                        stop = true;
                    }
                }
            }
        }
        return position;
    }

    /**
     * Object ids are remapped to level array indices. Table 0 is used for objects, 1 for triggers,
     * 2 for events, 3 for spawn rects and 4 for lone fish, as the ActionSF handlers index them.
     */
    static void Script_TranslateIds(int[][] translateTable) {
        int i;
        for (i = 0; i < s_scriptNumEvents; i++) {
            int iEventData = s_scriptEvents[i];
            int j = 0;
            while (j < (s_scriptEventsNumActions[i] & 255)) {
                switch (s_scriptActions[iEventData + k_actionsData_actionId] & 255) {
                    case k_action_single_setAnim:
                        Script_TranslateObjId(iEventData, 0, translateTable[IScripting.k_scripting_transtable_Objs]);
                        break;
                    case k_action_single_changeObjEnabledState:
                        Script_TranslateObjId(iEventData, 0, translateTable[IScripting.k_scripting_transtable_Objs]);
                        break;
                    case k_action_single_changeTriggerEvent:
                        Script_TranslateObjId(iEventData, 0, translateTable[IScripting.k_scripting_transtable_Triggers]);
                        Script_TranslateObjId(iEventData, 1, translateTable[IScripting.k_scripting_transtable_Events]);
                        break;
                    case k_action_single_changeTriggerEnabledState:
                        Script_TranslateObjId(iEventData, 0, translateTable[IScripting.k_scripting_transtable_Triggers]);
                        break;
                    case k_action_single_executeEvent:
                        Script_TranslateObjId(iEventData, 0, translateTable[IScripting.k_scripting_transtable_Events]);
                        break;
                    case k_action_single_changeFishSchoolState:
                        Script_TranslateObjId(iEventData, 0, translateTable[IScripting.k_scripting_transtable_Schools]);
                        break;
                    case k_action_single_changeFishAloneState:
                        Script_TranslateObjId(iEventData, 0, translateTable[IScripting.k_scripting_transtable_Fishs]);
                        break;
                    case k_action_multiple_playAnim:
                        Script_TranslateObjId(iEventData, 0, translateTable[IScripting.k_scripting_transtable_Objs]);
                        break;
                    default:
                        break;
                }
                // Each action is laid out as id byte, parameter count byte, then two bytes per
                // parameter. An action with 2 parameters therefore takes 2 + 4 = 6 bytes.
                iEventData += (s_scriptActions[iEventData + k_actionsData_numParams] & 255) << 1;
                iEventData += 2;
                j++;
            }
        }
    }

    static void Script_TranslateObjId(int iActionStartPos, int iParam, int[] translateTable) {
        int i;
        // Parameters start two bytes after the action id and count. Parameter 1 of an action at
        // offset 10 is read from offset 10 + 2 + 2 = 14.
        int iParamPos = (iParam << 1) + (iActionStartPos + k_actionsData_param0);
        int id = Mem_GetShort(s_scriptActions, iParamPos) & 65535;
        // Linear search for the id. On a match the stored id is replaced by its index in the
        // table, and when nothing matches it is set to -1. The ActionSF and ActionMF handlers skip
        // negative positions, so an unmatched id has no effect.
        for (i = 0; i < translateTable.length && id != translateTable[i]; i++) {
        }
        if (i < translateTable.length) {
            Mem_SetShort(s_scriptActions, iParamPos, (short) i);
        } else {
            Mem_SetShort(s_scriptActions, iParamPos, (short) -1);
        }
    }

    static void Script_PushActions() {
        // The stack holds 10 entries (0 to 9). When it is full the push is silently dropped, so
        // the current event is not resumed after the called event ends.
        if (s_scriptStackPointer < IScripting.k_scripting_actionsStackLen - 1) {
            s_scriptStackPointer++;
            // action offset in the high 32 bits, actions left and event id in the low 32 bits
            s_scriptActionsStack[s_scriptStackPointer] = ((long) s_scriptCurrentAction << 32) | ((s_scriptActionsLeft & 65535) << 16) | (s_scriptCurrentEvent & 65535);
        }
    }

    static void Script_PopActions() {
        // Pops until it reaches a frame that still has actions left, so several nested events that
        // finished together unwind in one call. With an empty stack it does nothing.
        while (s_scriptStackPointer >= 0 && s_scriptActionsLeft == 0) {
            s_scriptCurrentAction = (int) ((s_scriptActionsStack[s_scriptStackPointer] >> 32) & -1);
            s_scriptActionsLeft = (int) ((s_scriptActionsStack[s_scriptStackPointer] >> 16) & 65535);
            s_scriptCurrentEvent = (int) (s_scriptActionsStack[s_scriptStackPointer] & 65535);
            s_scriptStackPointer--;
        }
    }

    static boolean Script_StartEvent(int eventId) {
        s_scriptCurrentEvent = eventId;
        // eventId is the event's load-order index (after translation), not the id stored in the
        // file.
        s_scriptCurrentAction = s_scriptEvents[eventId];
        s_scriptActionsLeft = s_scriptEventsNumActions[eventId] & 255;
        return Script_ExecuteSingleFrameActions();
    }

    static boolean Script_ExecuteSingleFrameActions() {
        boolean allActionsFinished = false;
        int currentActionId = s_scriptActions[s_scriptCurrentAction + 0] & 255;
        // Actions with ids below 150 finish instantly, so they are all run in this frame. The loop
        // stops at the first multi-frame action (150 and above) or when no actions are left.
        while (s_scriptActionsLeft > 0 && currentActionId < k_first_multiple_action) {
            switch (currentActionId) {
                case k_action_single_setAnim:
                    Script_ActionSF_SetAnim(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0), Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 2));
                    break;
                case k_action_single_changeObjEnabledState:
                    Script_ActionSF_ChangeObjEnabled(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0), Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 2));
                    break;
                case k_action_single_changeTriggerEvent:
                    Script_ActionSF_ChangeTriggerEvent(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0), Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 2));
                    break;
                case k_action_single_changeTriggerEnabledState:
                    Script_ActionSF_ChangeTriggerEnabled(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0), Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 2));
                    break;
                case k_action_single_changeFishSchoolState:
                    Script_ActionSF_ChangeSchoolState(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0), Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 2));
                    break;
                case k_action_single_changeFishAloneState:
                    Script_ActionSF_ChangeFishState(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0), Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 2));
                    break;
            }
            s_scriptActionsLeft--;
            // action 114 jumps into another event, remembering the current one on the stack
            boolean bExecuteEvent = currentActionId == k_action_single_executeEvent;
            // The target event id is read from iPrevInit, the action that just ran, because
            // s_scriptCurrentAction may already have moved on to the next action.
            if (s_scriptActionsLeft > 0 || bExecuteEvent) {
                int iPrevInit = s_scriptCurrentAction;
                if (s_scriptActionsLeft > 0) {
                    s_scriptCurrentAction += (s_scriptActions[s_scriptCurrentAction + 1] & 255) << 1;
                    s_scriptCurrentAction += 2;
                }
                if (bExecuteEvent) {
                    // The pushed frame already points past the 114 action, with its remaining
                    // count already decremented. The caller therefore resumes on the following
                    // action.
                    Script_PushActions();
                    int eventId = Mem_GetShort(s_scriptActions, (iPrevInit + 2) + 0);
                    s_scriptCurrentEvent = eventId;
                    s_scriptCurrentAction = s_scriptEvents[eventId];
                    s_scriptActionsLeft = s_scriptEventsNumActions[eventId] & 255;
                }
            } else if (s_scriptStackPointer >= 0) {
                Script_PopActions();
            }
            if (s_scriptActionsLeft > 0) {
                currentActionId = s_scriptActions[s_scriptCurrentAction + 0] & 255;
            }
        }
        // Level state 1 means a multi-frame action is pending, and
        // Script_UpdateMultipleFrameActions must be called each frame until it returns true. State
        // 0 means the script has ended.
        if (s_scriptActionsLeft > 0) {
            switch (currentActionId) {
                case k_action_multiple_playAnim:
                    Script_ActionMF_PlayAnim_Init(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0), Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 2));
                    break;
                case k_action_multiple_showDialog:
                    Script_ActionMF_ShowDialog_Init(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0));
                    break;
            }
            GameLevel_SetState(k_gameLevel_state_executeScripts);
        } else {
            GameLevel_SetState(k_gameLevel_state_play);
            allActionsFinished = true;
        }
        return allActionsFinished;
    }

    static boolean Script_UpdateMultipleFrameActions() {
        boolean allActionsFinished = false;
        int currentActionId = s_scriptActions[s_scriptCurrentAction + 0] & 255;
        boolean actionFinished = true;
        switch (currentActionId) {
            case k_action_multiple_playAnim:
                actionFinished = Script_ActionMF_PlayAnim_Update(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0), Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 2));
                break;
            case k_action_multiple_showDialog:
                actionFinished = Script_ActionMF_ShowDialog_Update(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0));
                break;
        }
        // Once the multi-frame action finishes, its successor and any following instant actions
        // run in this same frame through Script_ExecuteSingleFrameActions.
        if (actionFinished) {
            s_scriptActionsLeft--;
            if (s_scriptActionsLeft > 0) {
                if (s_scriptActionsLeft > 0) {
                    s_scriptCurrentAction += s_scriptActions[s_scriptCurrentAction + 1] << 1;
                    s_scriptCurrentAction += 2;
                }
                allActionsFinished = Script_ExecuteSingleFrameActions();
            } else if (s_scriptStackPointer >= 0) {
                Script_PopActions();
                allActionsFinished = Script_ExecuteSingleFrameActions();
            } else {
                GameLevel_SetState(k_gameLevel_state_play);
                allActionsFinished = true;
            }
        }
        return allActionsFinished;
    }

    /**
     * Only the dialog action draws anything. An animation action relies on the object's own
     * rendering.
     */
    static void Script_PaintMultipleFrameActions() {
        switch (s_scriptActions[s_scriptCurrentAction + 0] & 255) {
            case k_action_multiple_showDialog:
                Script_ActionMF_ShowDialog_Paint(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0));
                return;
            default:
                return;
        }
    }

    static void Script_ActionSF_SetAnim(int objPos, int animId) {
        if (objPos >= 0) {
            s_gameLevel_objects[objPos].m_animationPlayer.SetAnim(animId, -1);
        }
    }

    static void Script_ActionSF_ChangeObjEnabled(int objPos, int isEnabled) {
        if (objPos >= 0) {
            s_gameLevel_objects[objPos].m_data[k_param_object_enabled] = isEnabled;
        }
    }

    static void Script_ActionSF_ChangeSchoolState(int objPos, int state) {
        if (objPos >= 0) {
            s_fishLevel_spawnrects[objPos].mState = state;
        }
    }

    static void Script_ActionSF_ChangeFishState(int objPos, int state) {
        // m_data[13] holds the fish's index into World.mFishesOfStage. A value of -1 means the
        // fish is not linked to any fish, and nothing changes.
        if (objPos >= 0 && s_fishLevel_fishalone[objPos].m_data[k_paramExtra_fishalone_fishIdWorld] != -1) {
            World.mFishesOfStage[s_fishLevel_fishalone[objPos].m_data[k_paramExtra_fishalone_fishIdWorld]].changeState(state);
        }
    }

    static void Script_ActionSF_ChangeTriggerEvent(int triggerPos, int eventId) {
        if (triggerPos >= 0 && eventId >= 0) {
            // Triggers of types 52 and 59 keep their event id in m_data[6], and type 53 keeps it
            // in m_data[5]. Other trigger types ignore the action.
            switch (s_gameLevel_triggers[triggerPos].m_type) {
                case k_templateId_trigger_positional:
                    s_gameLevel_triggers[triggerPos].m_data[k_param_triggerPositional_eventId] = eventId;
                    return;
                case k_templateId_trigger_temporal:
                    s_gameLevel_triggers[triggerPos].m_data[k_param_triggerTemporal_eventId] = eventId;
                    return;
                case k_templateId_trigger_mobile:
                    s_gameLevel_triggers[triggerPos].m_data[k_param_triggerMobile_eventId] = eventId;
                    return;
                default:
                    return;
            }
        }
    }

    static void Script_ActionSF_ChangeTriggerEnabled(int triggerPos, int isEnabled) {
        if (triggerPos >= 0) {
            switch (s_gameLevel_triggers[triggerPos].m_type) {
                case k_templateId_trigger_positional:
                    s_gameLevel_triggers[triggerPos].m_data[k_param_triggerPositional_enabled] = isEnabled;
                    return;
                case k_templateId_trigger_temporal:
                    // Enabling a type 53 trigger starts its timed behaviour through
                    // TriggerTemporal_Start instead of writing the enabled flag directly.
                    if (isEnabled == k_value_enabled_true) {
                        cActor.TriggerTemporal_Start(s_gameLevel_triggers[triggerPos]);
                        break;
                    } else {
                        s_gameLevel_triggers[triggerPos].m_data[k_param_triggerTemporal_enabled] = isEnabled;
                        break;
                    }
                case k_templateId_trigger_mobile:
                    s_gameLevel_triggers[triggerPos].m_data[k_param_triggerMobile_enabled] = isEnabled;
                    return;
                default:
                    return;
            }
        }
    }

    static void Script_ActionMF_PlayAnim_Init(int objPos, int animId) {
        if (objPos >= 0) {
            // The second SetAnim argument is 1 here and -1 in the instant SetAnim action.
            // PlayAnim_Update waits for IsAnimOver, so the script holds until the animation ends.
            s_gameLevel_objects[objPos].m_animationPlayer.SetAnim(animId, 1);
        }
    }

    static boolean Script_ActionMF_PlayAnim_Update(int objPos, int animId) {
        return objPos >= 0 ? s_gameLevel_objects[objPos].m_animationPlayer.IsAnimOver() : true;
    }

    static void Script_ActionMF_ShowDialog_Init(int textId) {
    }

    static boolean Script_ActionMF_ShowDialog_Update(int textId) {
        // The dialog closes when key 5 or key 11 is held down.
        return IsKeyDown(DEF.KEY_A) || IsKeyDown(DEF.KEY_5);
    }

    static void Script_ActionMF_ShowDialog_Paint(int textId) {
        // The dialog is a black 100-pixel band at the bottom of the screen. The text is wrapped to
        // the full screen width and centred on the band's middle, posY + 50.
        int posY = GetScreenHeight() - IScripting.k_scripting_textDialog_height;
        SetColor(0);
        FillRect(0, posY, GetScreenWidth(), IScripting.k_scripting_textDialog_height);
        short[] parameters = s_gameSprites[SPR_FONT_SMALL].WraptextB(GetString(textId), GetScreenWidth(), IScripting.k_scripting_textDialog_height);
        s_gameSprites[SPR_FONT_SMALL].SetCurrentPalette(1);
        s_gameSprites[SPR_FONT_SMALL].DrawPageB(g, GetString(textId), parameters, GetScreenWidth() >> 1, posY + 50, 0, 999, 3);
    }

		static void FishLevel_Load(byte data[]) {
			int pos = 0;

			World.mSpawnRectsCount = 0;
			World.mFishsAloneCount = 0;
			Script_ResetCounters();

			// First pass: count the objects of each kind
			int nLevelObjs = 0;
			int nTriggers = 0;
			int nSpawnRects= 0;
			int nAnimObj= 0;
			int nFishs= 0;
			// Two passes over the same record stream: the first only counts records so every array
			// below can be sized exactly, the second builds the actors. Both passes must step over
			// records identically or the second pass reads garbage.
			while (pos < data.length) {
				final int templateId = Mem_GetByte(data, pos) & 0xFF;
				pos++;

				// Template 0x65 is a script block whose length is not given by the common record
				// header, so the script reader returns the position after it and the header
				// parsing below is skipped.
				if (templateId == k_templateId_event) {
					pos = Script_Init(data, pos - 1);
					continue;
				}

				// Common record header is layer id, x and y as three shorts (6 bytes), then a
				// one-byte param count followed by that many shorts; e.g. 3 params skip 1 + 6
				// bytes after the count byte.
				pos += 6;
				final int nParams = Mem_GetByte(data, pos) & 0xFF;
				pos++;
				pos += nParams << 1;

				switch (templateId) {
				case k_templateId_object:
					nLevelObjs++;
					break;
				case k_templateId_trigger_positional:
				case k_templateId_trigger_temporal:
				case k_templateId_trigger_mobile:
					nTriggers++;
					break;
				case k_templateId_spawn_rect:
					nSpawnRects++;
					break;
				case k_templateId_animobj:
				case k_templateId_light:
					nAnimObj++;
					break;
				case k_templateId_fishalone:
					nFishs++;
					break;
				}
			}

			// Arrays are sized from the first pass, so the second pass must create exactly one
			// actor per counted record of templates 51, 52, 53, 59, 54, 58, 62 and 60.
			s_gameLevel_objects = new cActor[nLevelObjs];
			s_gameLevel_triggers = new cActor[nTriggers];
			s_fishLevel_spawnrects = new SpawnRect[nSpawnRects ];
			s_fishLevel_animobj = new cActor[nAnimObj];
			s_fishLevel_fishalone = new cActor[nFishs];

			// Each row maps an array index back to the record's layer id: row 0 level objects, 1
			// triggers, 2 script events, 3 spawn rects, 4 lone fish. Triggers and scripts store
			// layer ids that are later rewritten to these indices.
			final int[][] translateTable = new int[IScripting.k_scripting_transTable_Len][];
			translateTable[IScripting.k_scripting_transtable_Objs] = new int[nLevelObjs];
			translateTable[IScripting.k_scripting_transtable_Triggers] = new int[nTriggers];
			translateTable[IScripting.k_scripting_transtable_Events] = new int[s_scriptNumEvents];
			translateTable[IScripting.k_scripting_transtable_Schools] = new int[nSpawnRects];
			translateTable[IScripting.k_scripting_transtable_Fishs] = new int[nFishs];

			// Script structures must exist before the second pass, since Script_Load fills them
			// and the event id row sized from s_scriptNumEvents.
			Script_CreateStructures();

			// Second pass: create the objects
			nLevelObjs = 0;
			nTriggers = 0;
			// The world counts are set here, after the first pass, because they were zeroed at the
			// start and only now are known.
			World.mSpawnRectsCount = nSpawnRects;
			World.mFishsAloneCount = nFishs;
			nSpawnRects= 0;
			nAnimObj= 0;
			pos = 0;
			nFishs= 0;
			while (pos < data.length) {
				final int templateId = Mem_GetByte(data, pos) & 0xFF;
				pos++;

				if (templateId == k_templateId_event) {
					pos = Script_Load(data, pos - 1, translateTable[IScripting.k_scripting_transtable_Events]);
					continue;
				}

				final int layerId = Mem_GetShort(data, pos) & 0xFFFF;
				pos += 2;
				final int posX = Mem_GetShort(data, pos);
				pos += 2;
				final int posY = Mem_GetShort(data, pos);
				pos += 2;
				final int nParams = Mem_GetByte(data, pos) & 0xFF;
				pos++;
				final int nExtraParams = GameLevel_GetExtraParams(templateId);

				// Extra slots past the file params are reserved per template (see
				// GameLevel_GetExtraParams); they start at zero and are not read from data.
				final int[] params = new int[k_nParams_common + nParams + nExtraParams];
				params[k_param_common_layerId] = layerId;
				params[k_param_common_posX] = posX;
				params[k_param_common_posY] = posY;

				for (int iParam = k_nParams_common; iParam < k_nParams_common + nParams; iParam++) {
					params[iParam] = Mem_GetShort(data, pos);
					pos += 2;
				}

				switch (templateId) {
				case k_templateId_animobj:
				case k_templateId_light:
					s_fishLevel_animobj[nAnimObj ] = cActor.Create(templateId, params);
					nAnimObj++;
					break;
				case k_templateId_wap:
					s_fishLevel_wap = cActor.Create(templateId, params);
					break;
				case k_templateId_skygradientrect:
					s_fishLevel_sky = cActor.Create(templateId, params);
					break;
				case k_templateId_object:
					s_gameLevel_objects[nLevelObjs] = cActor.Create(templateId, params);
					translateTable[IScripting.k_scripting_transtable_Objs][nLevelObjs] = layerId;
					nLevelObjs++;
					break;
				case k_templateId_trigger_positional:
				case k_templateId_trigger_temporal:
				case k_templateId_trigger_mobile:
					s_gameLevel_triggers[nTriggers] = cActor.Create(templateId, params);
					translateTable[IScripting.k_scripting_transtable_Triggers][nTriggers] = layerId;
					// Param index 7 is the fifth file param of a trigger; a value of 1 marks the
					// level's main timer. If several triggers have it, the last one read wins.
					if(params[7]== 1)
					{
						s_fishLevel_maintimer = s_gameLevel_triggers[nTriggers];
					}			
					nTriggers++;
					break;
				case k_templateId_wave:
					s_fishLevel_wave = cActor.Create(templateId, params);
					break;
				case k_templateId_spawn_rect:
					s_fishLevel_spawnrects [nSpawnRects ] = new SpawnRect();
					s_fishLevel_spawnrects [nSpawnRects ].mActor = cActor.Create(templateId, params);
					translateTable[IScripting.k_scripting_transtable_Schools][nSpawnRects] = layerId;
					nSpawnRects++;
					break;
				case k_templateId_fishalone:
					s_fishLevel_fishalone[nFishs] = cActor.Create(templateId, params);
					translateTable[IScripting.k_scripting_transtable_Fishs][nFishs] = layerId;
					nFishs ++;
					break;
				}
			}

			// Ids can only be translated after every actor exists, because a trigger may name an
			// object that appears later in the stream.
			GameLevel_TranslateIds(translateTable);
			Script_TranslateIds(translateTable);

			// Only the rows are cleared; the table itself is local and goes out of scope.
			for (int i = 0; i < translateTable.length; i++) {
				translateTable[i] = null;
			}
		}


		/**
		 * Same two-pass layout as FishLevel_Load, but only level objects (51) and triggers (52,
		 * 53) are built; other records are skipped.
		 */
		static void GameLevel_Load(byte data[]) {
			int pos = 0;

			Script_ResetCounters();

			int nLevelObjs = 0;
			int nTriggers = 0;
			while (pos < data.length) {
				final int templateId = Mem_GetByte(data, pos) & 0xFF;
				pos++;

				if (templateId == k_templateId_event) {
					pos = Script_Init(data, pos - 1);
					continue;
				}

				pos += 6;
				final int nParams = Mem_GetByte(data, pos) & 0xFF;
				pos++;
				pos += nParams << 1;

				switch (templateId) {
				case k_templateId_object:
					nLevelObjs++;
					break;
				case k_templateId_trigger_positional:
				case k_templateId_trigger_temporal:
					nTriggers++;
					break;
				}
			}

			s_gameLevel_objects = new cActor[nLevelObjs];
			s_gameLevel_triggers = new cActor[nTriggers];

			// Rows 3 and 4 stay null here; GameLevel_TranslateIds only reads row 4 for template
			// 59, which this loader never creates.
			final int[][] translateTable = new int[IScripting.k_scripting_transTable_Len][];
			translateTable[IScripting.k_scripting_transtable_Objs] = new int[nLevelObjs];
			translateTable[IScripting.k_scripting_transtable_Triggers] = new int[nTriggers];
			translateTable[IScripting.k_scripting_transtable_Events] = new int[s_scriptNumEvents];

			Script_CreateStructures();

			nLevelObjs = 0;
			nTriggers = 0;
			pos = 0;
			while (pos < data.length) {
				final int templateId = Mem_GetByte(data, pos) & 0xFF;
				pos++;

				if (templateId == k_templateId_event) {
					pos = Script_Load(data, pos - 1, translateTable[IScripting.k_scripting_transtable_Events]);
					continue;
				}

				final int layerId = Mem_GetShort(data, pos) & 0xFFFF;
				pos += 2;
				final int posX = Mem_GetShort(data, pos);
				pos += 2;
				final int posY = Mem_GetShort(data, pos);
				pos += 2;
				final int nParams = Mem_GetByte(data, pos) & 0xFF;
				pos++;
				final int nExtraParams = GameLevel_GetExtraParams(templateId);

				final int[] params = new int[k_nParams_common + nParams + nExtraParams];
				params[k_param_common_layerId] = layerId;
				params[k_param_common_posX] = posX;
				params[k_param_common_posY] = posY;
				for (int iParam = k_nParams_common; iParam < k_nParams_common + nParams; iParam++) {
					params[iParam] = Mem_GetShort(data, pos);
					pos += 2;
				}

				switch (templateId) {
				case k_templateId_object:
					s_gameLevel_objects[nLevelObjs] = cActor.Create(templateId, params);
					translateTable[IScripting.k_scripting_transtable_Objs][nLevelObjs] = layerId;
					nLevelObjs++;
					break;
				case k_templateId_trigger_positional:
				case k_templateId_trigger_temporal:
					s_gameLevel_triggers[nTriggers] = cActor.Create(templateId, params);
					translateTable[IScripting.k_scripting_transtable_Triggers][nTriggers] = layerId;
					nTriggers++;
					break;
				}
			}

			GameLevel_TranslateIds(translateTable);
			Script_TranslateIds(translateTable);

			for (int i = 0; i < translateTable.length; i++) {
				translateTable[i] = null;
			}
		}

		/**
		 * The fish-level arrays and actors are left as they are; only the generic level state is
		 * released.
		 */
		static void GameLevel_Unload() {
			s_gameLevel_objects = null;
			s_gameLevel_triggers = null;

			s_camera = null;
			s_mainCharacter = null;

			Script_UnloadStructures();
		}

		/**
		 * Templates 52, 53, 59 and 60 get one extra zeroed param slot after the ones stored in the
		 * data.
		 */
		static int GameLevel_GetExtraParams(final int templateId) {
			switch (templateId) {
			case k_templateId_trigger_positional:
			case k_templateId_trigger_temporal:
			case k_templateId_trigger_mobile:
			case k_templateId_fishalone:
				return 1;
			}

			return 0;
		}

		static void GameLevel_TranslateIds(final int translateTable[][]) {
			for (int iTrigger = 0; iTrigger < s_gameLevel_triggers.length; iTrigger++) {
				// The param index holding a reference differs per trigger type: 52 and 59 use
				// param 6, 53 uses param 5, and 59 also refers to a lone fish through param 7.
				switch (s_gameLevel_triggers[iTrigger].m_type) {
				case k_templateId_trigger_positional:
					GameLevel_TranslateObjId(s_gameLevel_triggers[iTrigger],
							k_param_triggerPositional_eventId, translateTable[IScripting.k_scripting_transtable_Events]);
					break;
				case k_templateId_trigger_mobile:
					GameLevel_TranslateObjId(s_gameLevel_triggers[iTrigger],
							k_param_triggerMobile_eventId, translateTable[IScripting.k_scripting_transtable_Events]);
					GameLevel_TranslateObjId(s_gameLevel_triggers[iTrigger],
							k_param_triggerMobile_LinkedObjectID, translateTable[IScripting.k_scripting_transtable_Fishs]);
				break;
				case k_templateId_trigger_temporal:
					GameLevel_TranslateObjId(s_gameLevel_triggers[iTrigger],
							k_param_triggerTemporal_eventId, translateTable[IScripting.k_scripting_transtable_Events]);
					break;
				}
			}
		}

		// Replaces the layer id stored in the given param by its index in the table, or -1 if absent
		static void GameLevel_TranslateObjId(final cActor trigger,
				final int iParam, final int translateTable[]) {
			final int id = trigger.m_data[iParam];
			int pos = 0;
			// Linear search; the first matching layer id wins, so duplicate ids in a row resolve
			// to the lowest index.
			while (pos < translateTable.length && id != translateTable[pos]) {
				pos++;
			}

			if (pos < translateTable.length) {
				trigger.m_data[iParam] = pos;
			} else {
				trigger.m_data[iParam] = -1;
			}
		}

		static void GameLevel_SetCamera(final cActor camera) {
			s_camera = camera;
		}

		static int GameLevel_GetCameraX() {
			return s_camera.m_x;
		}

		static int GameLevel_GetCameraY() {
			return s_camera.m_y;
		}

		static void GameLevel_SetMainCharacter(final cActor mainCharacter) {
			s_mainCharacter = mainCharacter;
		}

		static void GameLevel_SetState(final int state) {
			s_gameLevel_state = state;
		}

		/**
		 * Must run after a level is loaded, since it walks s_gameLevel_triggers without a null
		 * check.
		 */
		static void GameLevel_Init() {
			s_gameLevel_state = k_gameLevel_state_play;
			for (int iTrigger = 0; iTrigger < s_gameLevel_triggers.length; iTrigger++) {
				cActor.Trigger_Init(s_gameLevel_triggers[iTrigger]);
			}
		}

		/**
		 * State 0 runs the triggers each frame; state 1 runs the script's multi-frame actions
		 * instead, so triggers are paused meanwhile.
		 */
		static void GameLevel_Update() {
			switch (s_gameLevel_state) {
			case k_gameLevel_state_play: {
				for (int iTrigger = 0; iTrigger < s_gameLevel_triggers.length; iTrigger++) {
					cActor.Trigger_Update(s_gameLevel_triggers[iTrigger]);
				}
			} break;

			case k_gameLevel_state_executeScripts: {
				Script_UpdateMultipleFrameActions();
			} break;
			}
		}

		static void GameLevel_Paint() {
			for (int iTrigger = 0; iTrigger < s_gameLevel_triggers.length; iTrigger++) {
				cActor.Trigger_Paint(s_gameLevel_triggers[iTrigger]);
			}

			if (s_gameLevel_state == k_gameLevel_state_executeScripts) {
				Script_PaintMultipleFrameActions();
			}
		}

	public void game_handleMessage_STATE_INIT(final int message) throws Exception {
		if (message == MESSAGE_ENTER) {
			Text_SetEncoding("UTF-8");
			s_gameImages = new Image[IMG_NUM];
			s_gameSprites = new ASprite[SPR_NUM];
			s_gameFishSprites = new ASprite[FISHSPRITES_MAX];
			s_gameTileSprites = new ASprite[TILESPRITES_MAX];
			SpriteManager_Init();
			SoundManager_Init();

			s_isSoundEnabled = true;
			s_isVibrationEnabled = false;
			s_isAccelerometerEnabled = false;
			s_isGamePaused = false;
			s_gameLanguage = GLLang.CN;

			Pack_Open(PACK_INITRES);
			m_spriteLoadingBar = LoadSprite(0, 1, true, true);
			Pack_Close();
		
			RMS_gameData_Load();
			// Totals are rebuilt from the loaded per-level records rather than stored separately.
			mStarTotal = getTotal(mStarRecord);
			mWeightTotal = getTotal(mWeightRecord);
			mScoreTotal = getTotal(mScoreRecord);
			Image.createImage("1t2");

		}

		if (message == MESSAGE_UPDATE) {
			SwitchState(STATE_PALMLINK_LOGO);
		}

		if(message == MESSAGE_SHOWNOTIFY)
		{
			s_isGamePaused = false;
		}
		if(message == MESSAGE_HIDENOTIFY)
		{
			s_isGamePaused = true;
		}
	}
	/**
	 * Returns 0 for an empty array; the sum is not guarded against int overflow.
	 */
	public int getTotal(int[] array)
	{
		int result=0;
		for(int i=0;i<array.length;i++)
		{
			result += array[i];
		}
		return result;
	}
	public void game_handleMessage_STATE_PALMLINK_LOGO(final int message) throws Exception {
		if (message == MESSAGE_ENTER) {
			Pack_Open(PACK_SPRITE);
			s_gameSprites[ISprites.SPR_PALMLINK_LOGO] = LoadSprite(SPRITE_PALMLINK_LOGO, 1, true, true);
			Pack_Close();

			SetClip(0, 0, GetScreenWidth(), GetScreenHeight());
			s_refreshAll = true;
		}

		if (message == MESSAGE_UPDATE) {
			// The logo is held for just over 2 seconds of state time before system loading starts.
			if (s_stateTime > 2000) {
				s_loadingType = LOADING_TYPE_SYSTEM;
				SwitchState(STATE_LOADING);
			}
		}

		if (message == MESSAGE_PAINT) {
			// The full screen is repainted only once, or again after an interruption, to avoid
			// redrawing a static logo every frame.
			if (s_refreshAll || s_game_interruptNotify) {
				SetColor(0xFFFFFFFF);
				FillRect(0, 0, GetScreenWidth(), GetScreenHeight());
				s_gameSprites[ISprites.SPR_PALMLINK_LOGO].PaintFrame(g, PALMLINK_LOGO.FRAME_MAIN, GetScreenWidth() >> 1, GetScreenHeight() >> 1, 0);

				s_refreshAll = false;
			}
		}

		if (message == MESSAGE_EXIT) {
			s_gameSprites[ISprites.SPR_PALMLINK_LOGO] = null;

		}
	}



	public void game_handleMessage_STATE_LOADING(final int message) throws Exception {
		if(message == MESSAGE_ENTER)
		{
			Softkeys_Init(-1, -1, false);
			Loading_Reset();

			SetCustomSleepTime(1);
			loadingBarPlayer = new GLLibPlayer(m_spriteLoadingBar, 0, 0);
			loadingBarPlayer.SetAnim(0, 1);
			loadingBarPlayer.SetPos(LOADING_BAR_OFFSET_X, LOADING_BAR_OFFSET_Y);
			
			StopSound();

			if(s_loadingType == LOADING_TYPE_GAMEPLAY)
			{
				s_LevelStringBuffer = GetString(TEXT.MENU_LEVEL_STR1+s_loadingLevel);
				
				short[] levelFormat = s_gameSprites[SPR_FONT_BIG].WraptextB(s_LevelStringBuffer, 350, 300);
				// The wrap info is copied into a buffer of the configured maximum size; the copy
				// assumes the returned array is no longer than MAX_WRAP_TEXT_INFO.
				s_LevelStringFormat = new short [GLLibConfig.MAX_WRAP_TEXT_INFO];
				System.arraycopy(levelFormat, 0, s_LevelStringFormat, 0, levelFormat.length);
				
				s_genericStringBuffer = GetString(TEXT.MENU_HELP_CONTENT_IGM);
				s_genericStringFormat = s_gameSprites[SPR_FONT_BIG].WraptextB(s_genericStringBuffer, 340, 370);
				// Scroll limit is line count times line pitch plus a 20 pixel margin; e.g. 5 lines
				// of pitch 20 give 120.
				int maxY = s_genericStringFormat[0]*(s_gameSprites[SPR_FONT_BIG].GetLineHeight()+s_gameSprites[SPR_FONT_BIG].GetLineSpacing());
				setMaxoffsetY(maxY + 20);
			}
		}

		if(message == MESSAGE_EXIT)
		{
			SetCustomSleepTime(-1);
			s_loadingType = LOADING_TYPE_NONE;
		}

		if (message == MESSAGE_UPDATE) {
			Loading_Update();
			Loading_CheckComplete();
			// Progress maps onto 20 bar steps and is clamped to the last frame; e.g. step 7 of 10
			// gives frame 14. s_loadingTotalSteps must not be zero.
			int progress = (s_loadingCurrentStep*20)/s_loadingTotalSteps;
			if(progress > loadingBarPlayer.GetNbFrame()-1)
				progress = loadingBarPlayer.GetNbFrame()-1;  
			loadingBarPlayer.SetFrame(progress);
		}

		if(message == MESSAGE_PAINT)
		{
			SetClip(0, 0, GetScreenWidth(), GetScreenHeight());
			DrawGradientRect(0, 0, GetScreenWidth(), GetScreenHeight(), 0x44AAD9, 0x174898, 32);
			loadingBarPlayer.Render();
			


			if (s_loadingType == LOADING_TYPE_GAMEPLAY) {
				m_spriteLoadingBar.PaintFrame(g, LOADING_BAR.FRAME_LOAD_BOX, GetScreenWidth() >> 1, (GetScreenHeight() * 3) / 10, 3);

				if(s_loadingCurrentStep>0)
				{
					s_gameSprites[SPR_FONT_BIG].SetCurrentPalette(0);
					s_gameSprites[SPR_FONT_BIG].DrawPageB(g, s_LevelStringBuffer, s_LevelStringFormat, GetScreenWidth() >> 1, (GetScreenHeight() * 3) / 10, 0, 8, 3);
				}

			}

			// At step 4 a random tip text is picked
			if (s_loadingType == LOADING_TYPE_SYSTEM) {
				if (s_loadingCurrentStep == 4) {
					// The tip index is in 0..24 and selects one of strings 70 to 94; it is picked
					// only on step 4 so the text stays fixed while later steps draw it.
					rnd = (int) ((System.currentTimeMillis()) % 1000)%25;
					s_genericStringBuffer = GetString(TEXT.MENU_NOTE)+"\n"+"\n"+GetString(TEXT.MENU_NOTE1+rnd);
					s_genericStringFormat = s_gameSprites[SPR_FONT_BIG].WraptextB(s_genericStringBuffer, GetScreenWidth()-250, 0);
				}
				else if(s_loadingCurrentStep > 4&&s_gameSprites[SPR_FONT_BIG]!=null)
				{
					s_gameSprites[SPR_FONT_BIG].DrawPageB(g, s_genericStringBuffer, s_genericStringFormat, GetScreenWidth() >> 1, GetScreenHeight()/2-20, 0, 100, 3);
				}


			}
		}
	}

	cGame(final Object app, final Object disp) {
		super(app, disp);

		Game_KeySetKeyCode(false, 19, 8);
		Game_KeySetKeyCode(false, 21, 10);
		Game_KeySetKeyCode(false, 22, 12);
		Game_KeySetKeyCode(false, 20, 14);
		Game_KeySetKeyCode(false, 23, 11);
		Game_KeySetKeyCode(false, 48, 6);
		Game_KeySetKeyCode(false, 72, 19);

		StateMachine_Init();
		TouchManager.init();
	}

	public void game_handleMessage_STATE_SPLASH(final int message) throws Exception {
		if (message == MESSAGE_ENTER) {
			Softkeys_Init(-1, -1, false);
			PlayMusic(0, true);
			s_genericCounter = 1;
			s_genericTimer = 0;
			SetClip(0, 0, GetScreenWidth(), GetScreenHeight());
			// Two corner touch areas: press the first, release on the second to enable the cheat
			TouchManager.touchIDs.m_touchID_cheat = new int[2];
			TouchManager.touchIDs.m_touchID_cheat[0] = TouchManager.addArea(0, 0, 70, 70);
			TouchManager.touchIDs.m_touchID_cheat[1] = TouchManager.addArea(GetScreenWidth()-70, GetScreenHeight()-70, 70, 70);
			TouchManager.setActiveArea(0, 2, true);
			
		}

		if (message == MESSAGE_UPDATE) {
			final int keycode = WasAnyKeyReleased();
			if(keycode == DEF.KEY_SOFT_LEFT||keycode == DEF.KEY_A||keycode == DEF.KEY_5){
				SwitchState(STATE_MENU_MAIN);}

			if(TouchManager.ifReleased())
				SwitchState(STATE_MENU_MAIN);
			// The cheat only opens when a press in the top-left area is later followed by a
			// release in the bottom-right area; cheatPressedInSplash stays set once armed for
			// the rest of the splash.
			if(TouchManager.ifPressed() && TouchManager.touchIDs.m_touchID_cheat[0] == TouchManager.getPressedAreaId())
				cheatPressedInSplash = true;
			if(TouchManager.ifReleased() && TouchManager.touchIDs.m_touchID_cheat[1] == TouchManager.getReleasedAreaId()&&cheatPressedInSplash){
				OpenCheatInSplash=true;}

			s_refreshAll = true;
		}

		if (message == MESSAGE_PAINT) {
			final ASprite fontBig = s_gameSprites[SPR_FONT_BIG];
			fontBig.SetCurrentPalette(0);
			g.drawImage(s_gameImages[IMG_SPLASH], GetScreenWidth() >> 1,GetScreenHeight() >> 1, 3);
			// Blinks the prompt: shown for 13 of every 25 frames.
			if(frameCount%25<13)
			fontBig.DrawString(g, GetString(TEXT.MENU_TOUCH_SCREEN), LOADING_BAR_OFFSET_X, LOADING_BAR_OFFSET_Y - 30, 3);
			frameCount++;
		}

		if(message == MESSAGE_EXIT)
		{
			frameCount = 0;
			s_gameImages[IMG_SPLASH] = null;
			TouchManager.touchIDs.m_touchID_cheat = null;
		}

		if(message == MESSAGE_SHOWNOTIFY)
		{
			PlayMusic(0, true);
		}
	}



	public void game_handleMessage_STATE_MENU_MAIN(int message) throws Exception {
		if (message == MESSAGE_ENTER) {
			Menu_Init(MENU_MAIN, MENU_MAIN_DEF, MENU_MAX_VISIBLE_ITEMS);

			TouchManager.touchIDs.m_touchID_MenuItems = new int[MENU_MAIN_DEF.length];
			if (useButtonExit)
				Softkeys_Init(-1, -1, false);
			else
				Softkeys_Init(2, -1, false);
			s_genericCounter = 1;
			s_genericTimer = 0;
			s_refreshAll = true;
			s_UseGfxTextItem = true;
			// Centre layer 1 on screen using the element's stored offsets.
			Layer_offsetX = GetScreenWidth() / 2 - m_gameData[1][0][2];
			Layer_offsetY = GetScreenHeight() / 2 - m_gameData[1][0][3];

			GUI_MenuInit(MENU_MAIN, k_GUI_menu_generic, 0, k_GUI_ui_items, 0, 3);

			GUI_CreateMainMenuTransition(2, 0);
			GUI_ResetMenuState();

			InitMenuWaterObject();
			TouchManager.touchIDs.m_touchID_cheat = new int[3];

			// hidden cheat touch zones along the top edge
			TouchManager.touchIDs.m_touchID_cheat[0] = TouchManager.addArea(0, 0, 60, 50);
			TouchManager.touchIDs.m_touchID_cheat[1] = TouchManager.addArea(60, 0, 60, 50);
			TouchManager.touchIDs.m_touchID_cheat[2] = TouchManager.addArea(120, 0, 60, 50);
			if (OpenCheatInSplash) {
				TouchManager.setActiveArea(TouchManager.touchIDs.m_touchID_cheat[0], true);
				if (cheatUnlocked) {
					TouchManager.setActiveArea(TouchManager.touchIDs.m_touchID_cheat[1], true);
					TouchManager.setActiveArea(TouchManager.touchIDs.m_touchID_cheat[2], true);
				}
			}
			TouchManager.touchIDs.m_touchID_Sound=TouchManager.addArea(GetScreenWidth()-80,GetScreenHeight()-80,80,80);
			TouchManager.setActiveArea(TouchManager.touchIDs.m_touchID_Sound, true);
		}
		if (message == MESSAGE_EXIT) {
			freeMenuWaterObject();
			// Remember the selection so the main menu reopens on the same item.
			s_menuLastIndex[MENU_MAIN] = s_menuSelection;
		}

		if (message == MESSAGE_UPDATE) {
			if (!s_overlayEventOccured) {
				UpdateMenuWaterObject();
				CheatUnlockUpdate();
				GUI_MenuUpdate();

				boolean isTouchedButton = false;
				if (TouchManager.ifReleased()) {
					// menu item areas are registered before the cheat areas
					if (TouchManager.getReleasedAreaId() != -1 && TouchManager.getReleasedAreaId() < TouchManager.touchIDs.m_touchID_cheat[0])
					{
						isTouchedButton = true;
						PlaySound(ISound.MENU_Touch);
					}
					if (TouchManager.getReleasedAreaId() == TouchManager.touchIDs.m_touchID_Sound){
						if(!s_isSoundEnabled){
							setSoundEnable(true);
							PlaySound(ISound.MENU_Touch);
							PlayMusic(0,true);
						}
						else {
							StopSound();
							setSoundEnable(false);
						}
					}
				}
				int idDragged = TouchManager.getDraggedAreaId();
				// Highlight only the menu item currently dragged over and clear all others,
				// touching each state only when it differs.
				for (int i = 0; i != TouchManager.touchIDs.m_touchID_MenuItems.length; i++) {
					if (TouchManager.touchIDs.m_touchID_MenuItems[i] == idDragged) {
						if (TouchManager.getAreaState(i) == false) {
							TouchManager.setAreaState(i, true);
						}
					} else {
						if (TouchManager.getAreaState(i) == true) {
							TouchManager.setAreaState(i, false);
						}
					}
				}

				int keycode = WasAnyKeyReleased();
				if (keycode == DEF.KEY_SOFT_LEFT || keycode == DEF.KEY_A || keycode == DEF.KEY_5 || isTouchedButton) {
					// The low 28 bits of a menu entry hold the item id; the top bits are masked
					// off before comparing.
					if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == TEXT.MENU_START_GAME)
					{
						s_menuTransition = MENU_CHANGE_STATE;
						s_loadingNextState = STATE_LEVEL_CHOOSE;
						s_menuLastIndex[MENU_LEVEL_CHOOSE] = 0;
					} else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == TEXT.MENU_GAMELOFT_LIVE)
					{
						s_menuTransition = MENU_CHANGE_STATE;
						s_loadingNextState = STATE_ONLINE;
					} else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == TEXT.MENU_MULTIPLAYER) {
						s_menuTransition = MENU_CHANGE_STATE;
						s_loadingNextState = STATE_MULTIPLAYER;
					} else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == TEXT.MENU_OPTIONS) {
						s_menuTransition = MENU_CHANGE_STATE;
						s_loadingNextState = STATE_MENU_OPTIONS;
						s_menuLastIndex[MENU_OPTIONS] = 0;
					} else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == TEXT.MENU_HELP) {
						s_menuTransition = MENU_CHANGE_STATE;
						s_loadingNextState = STATE_HELP;
					} else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == TEXT.MENU_ABOUT) {
						s_menuTransition = MENU_CHANGE_STATE;
						s_loadingNextState = STATE_ABOUT;
					} else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == TEXT.MENU_EXIT) {
						// With an exit button the quit item opens a confirm overlay with two 70x70
						// softkey zones centred on screen; otherwise it moves to state 104.
						if (useButtonExit) {
							s_menuTransition = MENU_TRANSITION_OVERLAY;
							Overlay_Confirm(TEXT.MENU_EXIT_GAME_QUESTION, 0, true);
							s_menuState = GUI.MENU_STATE_TRANSITION;
							int[] skal = { GetScreenWidth() / 2 - 100, GetScreenHeight() / 2 + 8, 70, 70 };
							int[] skar = { GetScreenWidth() / 2 + 20, GetScreenHeight() / 2 + 8, 70, 70 };
							TouchManager.setSoftKeyArea(skal, skar);
							TouchManager.initSoftKeyArea(2, 3);
						} else {
							s_menuTransition = MENU_CHANGE_STATE;
							s_loadingNextState = STATE_ACHIEVEMENT;
						}
					}
					// Overlay transitions go straight to the transition state; others first play
					// the activation animation for 500 ms.
					if (s_menuTransition == MENU_TRANSITION_OVERLAY)
						s_menuState = GUI.MENU_STATE_TRANSITION;
					else {
						GUI_MenuSetActivatedAnim();
						s_menuState = GUI.MENU_STATE_OUTRO;
						s_menuStateTimer = GUI.GUI_TRANSITION_TIME;
					}
				}
				if (TouchManager.getSoftKeyState(true) == TouchManager.SOFT_KEY_STATE_RELEASE) {
					s_menuTransition = MENU_TRANSITION_OVERLAY;
					Overlay_Confirm(TEXT.MENU_EXIT_GAME_QUESTION, 0, true);
					s_menuState = GUI.MENU_STATE_TRANSITION;
					int[] skal = { GetScreenWidth() / 2 - 100, GetScreenHeight() / 2 + 8, 70, 70 };
					int[] skar = { GetScreenWidth() / 2 + 20, GetScreenHeight() / 2 + 8, 70, 70 };
					TouchManager.setSoftKeyArea(skal, skar);
					TouchManager.initSoftKeyArea(2, 3);
				}
			} else {
				s_overlayEventOccured = false;
				s_genericTimer = 0;
				s_genericCounter = 1;
				// Confirmation of overlay 38 quits the application; return stops further
				// processing of this frame.
				if (s_overlayID == TEXT.MENU_EXIT_GAME_QUESTION && s_overlayStatus == OVERLAY_STATUS_YES) {
					s_gllib_instance.Quit();
					return;
				}
			}

			boolean isUpdating = GUI_UpdateMenuState(s_game_frameDT);
			if (isUpdating) {
				s_refreshAll = true;
				if (s_menuState == GUI.MENU_STATE_TRANSITION) {
					Menu_UpdateStateTransition(s_menuTransition, s_loadingNextState, s_loadingType);
				}
			}
			// The menu is repainted every frame, whatever GUI_UpdateMenuState reports.
			s_refreshAll = true;
		}

		if (message == MESSAGE_PAINT) {
			if (s_refreshAll || s_game_interruptNotify) {
				GUI_PaintLayerElement(k_GUI_menu_backing, 0);
				drawMenuWaterObject();
				GUI_PaintLayerElement(k_GUI_menu_backing, 1);
				if (!s_overlayIsActive)
					GUI_PaintLayer(k_GUI_menu_generic);
				if (s_isSoundEnabled)
					m_spritesGUI[GUISPRITES_MAIN_UI].PaintFrame(g, MENU_UI.FRAME_SOUND__ON__RELEASED, GetScreenWidth()-40, GetScreenHeight()-40, 0);
				else m_spritesGUI[GUISPRITES_MAIN_UI].PaintFrame(g, MENU_UI.FRAME_SOUND__OFF_RELEASED, GetScreenWidth()-40, GetScreenHeight()-40, 0);
				s_refreshAll = false;
			}
		}
	}

	private void InitMenuWaterObject() {
		// Seed from the clock so fish and plant placement varies per visit; the value is in
		// 0..499.
		rnd = (int) (System.currentTimeMillis() % 500);
		menuFishs = new int[menuFishsNum][];
		menuFishsPlayer = new GLLibPlayer[menuFishsNum];
		menuPlantsPlayer = new GLLibPlayer[menuPlantsNum];
		menuShuiPaoPlayer = new GLLibPlayer[menuPlantsNum];
		int i;
		for (i = 0; i < menuFishsNum; i++) {
			menuFishs[i] = new int[2];
			if (i < 5) {
				menuFishsPlayer[i] = new GLLibPlayer(s_gameFishSprites[FISHSPRITES_FISH1], 0, 0);
				// The first five fish use sprite 0 and the last three sprite 1, each with its own
				// modulo spread of start x and y.
				menuFishs[i][0] = (rnd + i * 180) % 600 + 80;
				menuFishs[i][1] = (rnd + i * 110) % 300 + 100;
			} else {
				menuFishsPlayer[i] = new GLLibPlayer(s_gameFishSprites[FISHSPRITES_FISH2], 0, 0);
				menuFishs[i][0] = (rnd + i * 140) % 600 + 100;
				menuFishs[i][1] = (rnd + i * 130) % 280 + 130;
			}
			// Even fish get animation 0 and odd fish animation 1, which sets their swimming
			// direction.
			if (i % 2 == 0)
				menuFishsPlayer[i].SetAnim(0, -1);
			else
				menuFishsPlayer[i].SetAnim(1, -1);
		}
		for (i = 0; i < menuPlantsNum; i++) {
			menuPlantsPlayer[i] = new GLLibPlayer(s_gameSprites[SPRITES_SHUI_PAO], (rnd + i * 150) % 500 + 180+Layer_offsetX, Layer_offsetY+ 420);
			menuPlantsPlayer[i].SetAnim(i, -1);
			menuShuiPaoPlayer[i] = new GLLibPlayer(s_gameSprites[SPRITES_SHUI_PAO], i * 160 + 200+Layer_offsetX, Layer_offsetY+360);
			menuShuiPaoPlayer[i].SetAnim(i + 1, -1);
		}
	}

	private void UpdateMenuWaterObject() {
		int i;
		for (i = 0; i < menuFishsNum; i++) {
			menuFishsPlayer[i].Update(s_game_frameDT);
			// animation 0 swims left, the other one swims right; wrap at the clip edges
			if (menuFishsPlayer[i].GetAnim() == 0)
				menuFishs[i][0]--;
			else
				menuFishs[i][0]++;
			// Wrap positions around the clip width so fish re-enter from the opposite side.
			if (menuFishs[i][0] > GetClipWidth())
				menuFishs[i][0] = 0;
			else if (menuFishs[i][0] < 0)
				menuFishs[i][0] = GetClipWidth();
		}
		for (i = 0; i < menuPlantsNum; i++) {
			menuPlantsPlayer[i].Update(s_game_frameDT);
			menuShuiPaoPlayer[i].Update(s_game_frameDT);
		}
	}

	private void drawMenuWaterObject() {
		int i;
		for (i = 0; i < menuFishsNum; i++) {
			// Fish positions are relative to the layer and are offset only when drawn, so
			// Layer_offset changes move them too.
			menuFishsPlayer[i].SetPos(menuFishs[i][0]+Layer_offsetX, menuFishs[i][1]+Layer_offsetY);
			menuFishsPlayer[i].Render();
		}
		for (i = 0; i < menuPlantsNum; i++) {
			menuPlantsPlayer[i].Render();
			menuShuiPaoPlayer[i].Render();
		}
	}

	/**
	 * Dropping the arrays releases the players; the water object must be re-initialised before the
	 * next update or draw.
	 */
	private void freeMenuWaterObject() {
		menuFishs = null;
		menuFishsPlayer = null;
		menuPlantsPlayer = null;
		menuShuiPaoPlayer = null;

	}

	public void game_handleMessage_STATE_MENU_INGAME(int message) throws Exception {
		if (message == MESSAGE_ENTER) {
			Menu_Init(MENU_INGAME, MENU_INGAME_DEF, MENU_MAX_VISIBLE_ITEMS);

			Softkeys_Init(-1, -1, false);

			s_genericCounter = 1;
			s_genericTimer = 0;
			s_refreshAll = true;
			s_UseGfxTextItem = false;
			GUI_MenuInit(MENU_INGAME, k_GUI_menu_igm, 0, k_GUI_menu_igm_items, 0, 10);
			GUI_ResetMenuState();
			Layer_offsetX = 0;
			Layer_offsetY = 0;
			is_showIGMHelp=false;
			StopSound();
		}
		if (message == MESSAGE_EXIT) {
			s_menuLastIndex[MENU_INGAME] = s_menuSelection;

		}

		if (message == MESSAGE_UPDATE) {
			if (s_overlayEventOccured) {
				s_overlayEventOccured = false;
				s_genericTimer = 0;
				s_genericCounter = 1;
				if (s_overlayID == TEXT.MENU_BACK_CHOOSLEVEL_QUESTION && s_overlayStatus == OVERLAY_STATUS_YES) {
					s_loadingType = UNLOADING_GENERIC;
					s_loadingNextState = STATE_LEVEL_CHOOSE;
					SwitchState(STATE_LOADING);
					return;
				}
			} else {
				if (s_menuItemActivated < 0)
					GUI_MenuUpdateInput();
				boolean isTouchedButton = false;
				if (TouchManager.ifReleased()) {
					if (TouchManager.getReleasedAreaId() != -1)
					{
						isTouchedButton = true;
						PlaySound(ISound.MENU_Touch);
					}
				}

				int keycode = WasAnyKeyReleased();
				if (keycode == DEF.KEY_SOFT_LEFT || keycode == DEF.KEY_A || keycode == DEF.KEY_5 || isTouchedButton) {
					switch (s_menuSelection) {
					case 0:
						s_menuTransition = MENU_CHANGE_STATE;
						s_loadingNextState = STATE_HOOKINIT;
						is_showIGMHelp=false;
						break;
					case 1:
						s_menuTransition = MENU_TRANSITION_OVERLAY;
						Overlay_Confirm(TEXT.MENU_BACK_CHOOSLEVEL_QUESTION, 0, true);
						int[] skal = { GetScreenWidth() / 2 - 100, GetScreenHeight() / 2 + 8, 70, 70 };
						int[] skar = { GetScreenWidth() / 2 + 20, GetScreenHeight() / 2 + 8, 70, 70 };
						TouchManager.setSoftKeyArea(skal, skar);
						TouchManager.initSoftKeyArea(2, 3);
						is_showIGMHelp = false;
						break;
					case 2:
						is_showIGMHelp = !is_showIGMHelp;
						s_refreshAll = true;
						if (is_showIGMHelp)
							s_loadingCurrentStep = 70;
						break;
					case 3:
						is_showIGMHelp = false;
						if (!s_isSoundEnabled) {
							setSoundEnable(true);
							PlaySound(ISound.MENU_Touch);
						} else {
							setSoundEnable(false);
						}
						// After toggling sound the selection is moved to index 4.
						s_menuSelection = 4;
						break;
					}
					// The last registered menu item area acts as a resume button regardless of the
					// selected index.
					if (TouchManager.getReleasedAreaId() == TouchManager.touchIDs.m_touchID_MenuItems.length - 1) {
						s_loadingNextState = STATE_DIAOYU;
						is_showIGMHelp = false;
					}
					if (s_menuTransition == MENU_TRANSITION_OVERLAY)
						s_menuState = GUI.MENU_STATE_TRANSITION;
					else {
						s_menuState = GUI.MENU_STATE_OUTRO;
						s_menuStateTimer = GUI.GUI_TRANSITION_TIME;
					
					}
				} else if (keycode == DEF.KEY_SOFT_RIGHT) {
					s_menuState = GUI.MENU_STATE_OUTRO;
					s_menuStateTimer = GUI.GUI_TRANSITION_TIME;
					s_menuTransition = MENU_CHANGE_STATE;
					s_loadingNextState = STATE_DIAOYU;
				}
				
				// slide the pause layer out before leaving
				if(s_loadingNextState == STATE_DIAOYU){
					Layer_offsetX-=25;
					if(Layer_offsetX==-200){
						s_menuState = GUI.MENU_STATE_OUTRO;
						s_menuStateTimer = GUI.GUI_TRANSITION_TIME;
						s_menuTransition = MENU_CHANGE_STATE;
					}
				}
			}

			// Text scrolling only runs when no overlay is shown and the layer has not started
			// sliding out.
			if (!s_overlayIsActive && Layer_offsetX >-1)
				s_loadingCurrentStep = updateTextScroll(s_loadingCurrentStep);

			boolean isUpdating = GUI_UpdateMenuState(s_game_frameDT);
			if (isUpdating) {
				s_refreshAll = true;
				if (s_menuState == GUI.MENU_STATE_TRANSITION) {
					Menu_UpdateStateTransition(s_menuTransition, s_loadingNextState, s_loadingType);
				}
			}
			s_refreshAll = true;
		}

		if (message == MESSAGE_PAINT) {
			if (s_refreshAll || s_game_interruptNotify) {
				if(is_showIGMHelp)g.fillRect(0, 0,GetScreenWidth(), GetScreenHeight());
				else {
					doDraw(g);
					// Tile the 64 px dim image over the whole screen; the extra column and row
					// cover a remainder that is not a multiple of 64.
					for(int i=0;i<GetScreenWidth()/64+1;i++)
						for(int j=0;j<GetScreenHeight()/64+1;j++)
							g.drawImage(aBlackImg, i*64, j*64, 20);
				}
				if (!s_overlayIsActive){
					GUI_PaintLayer(k_GUI_menu_igmon);
					GUI_PaintLayer(k_GUI_menu_igm);
					if(is_showIGMHelp){
						GUI_PaintGfxItem(12, m_gameData[12][0], (GetScreenWidth() - 164) / 2+164 - m_gameData[12][0][2], GetScreenHeight() / 2 - 185-55);
						g.setClip((GetScreenWidth() - 164) / 2+164-170, GetScreenHeight() / 2 - 185, 340, 370);
						s_gameSprites[SPR_FONT_BIG].DrawPageB(g, s_genericStringBuffer, s_genericStringFormat, (GetScreenWidth() - 164) / 2+164, s_loadingCurrentStep, 0, 100, 17);
					}
					else {
						SetClip(0, 0, GetScreenWidth(), GetScreenHeight());
						
						if( Layer_offsetX>-1){
							m_spriteLoadingBar.PaintFrame(g, LOADING_BAR.FRAME_LOAD_BOX, (GetScreenWidth() - 164) / 2+164, GetScreenHeight() >> 1, 3);
							s_gameSprites[SPR_FONT_BIG].DrawPageB(g, s_LevelStringBuffer, s_LevelStringFormat, (GetScreenWidth() - 164) / 2+164, GetScreenHeight() / 2 - 15, 0, 7, 3);
						}
					}
				}

				s_refreshAll = false;
			}
		}
	}

	public void game_handleMessage_STATE_ABOUT(int message) throws Exception {
		if (message == MESSAGE_ENTER) {

			Softkeys_Init(2, -1, false);

			s_genericStringBuffer = GetString(TEXT.MENU_ABOUT_CONTENT);
			s_genericStringBuffer = StringFormat(s_genericStringBuffer, s_application.getAppProperty("MIDlet-Version"));
			s_genericStringFormat = s_gameSprites[SPR_FONT_BIG].WraptextB(s_genericStringBuffer, GetScreenWidth() - 250, 0);

			// Total text height is the wrapped line count times line height plus spacing; it
			// bounds the upward scroll through maxOffsetY.
			int maxY = (s_genericStringFormat[0] * (s_gameSprites[SPR_FONT_BIG].GetLineHeight() + s_gameSprites[SPR_FONT_BIG].GetLineSpacing()));
			setMaxoffsetY(maxY + 20);
			scrollingSpeed = 0;

			// Centre the about layer using the element's stored width and height offsets from
			// m_gameData.
			Layer_offsetX = GetScreenWidth() / 2 - m_gameData[7][0][2];
			Layer_offsetY = GetScreenHeight() / 2 - m_gameData[7][0][3];
			// Start the text 70 px below the layer offset just computed.
			s_loadingCurrentStep = Layer_offsetY + textDefaultY;

			s_refreshAll = true;
		}

		if (message == MESSAGE_UPDATE) {
			int keycode = WasAnyKeyPressed();
			if (keycode == DEF.KEY_SOFT_RIGHT || TouchManager.getSoftKeyState(true) == TouchManager.SOFT_KEY_STATE_RELEASE) {
				SwitchState(STATE_MENU_MAIN);
			}
			s_loadingCurrentStep = updateTextScroll(s_loadingCurrentStep);
		}
		if (message == MESSAGE_PAINT) {
			if (s_refreshAll) {
				SetColor(0);
				FillRect(0, 0, GetScreenWidth(), GetScreenHeight());

				GUI_PaintLayerElement(k_GUI_menu_levelbg, 0);
				SetClip(Layer_offsetX + 125, Layer_offsetY + textDefaultY - 7, GetScreenWidth() - 250, 370);
				s_gameSprites[SPR_FONT_BIG].DrawPageB(g, s_genericStringBuffer, s_genericStringFormat, GetScreenWidth() >> 1, s_loadingCurrentStep, 0, 100, 17);

				SetClip(0, 0, GetScreenWidth(), GetScreenHeight());
			}
			s_refreshAll = false;
		}
	}

	static void setMaxoffsetY(int Y) {
		maxOffsetY = Y;
	}

	/**
	 * Returns the new vertical text offset from touch drag and fling; the scroll state is shared
	 * statics, so only one scrolling page works at a time.
	 */
	static int updateTextScroll(int textOffsetY) {
		int startOffsetY = textOffsetY;
		if (TouchManager.ifPressed()) {
			textPressY = textPreDragY = TouchManager.getPressedY();
			textPressTime = s_game_frameDT;
		}
		if (TouchManager.ifReleased()) {
			// fling speed from drag distance over drag duration
			textMoveDist = TouchManager.getReleasedY() - textPressY;
			// textPressTime is the frame DT at press plus the DT of each dragged frame; the result
			// is pixels per second times 3, e.g. a 60 px drag over 200 ms gives 60*1000/200*3 =
			// 900.
			scrollingSpeed = textMoveDist * 1000 / textPressTime * 3;
		}

		if (TouchManager.ifDragged()) {
			textPressTime += s_game_frameDT;
			textOffsetY += TouchManager.getDraggedY() - textPreDragY;
			textPreDragY = TouchManager.getDraggedY();
		} else {
			// Accumulated speed is spent one pixel per frame-DT unit, so the offset moves by whole
			// pixels while the remainder carries over to the next frame.
			scrollSpeedSave += scrollingSpeed;
			if (scrollSpeedSave >= 0)
				while (scrollSpeedSave > s_game_frameDT) {
					scrollSpeedSave -= s_game_frameDT;
					textOffsetY++;
				}
			else
				while (scrollSpeedSave < 0) {
					scrollSpeedSave += s_game_frameDT;
					textOffsetY--;
				}

			// Decay each frame by 5 plus a tenth of the speed; positive speeds at or below 10 and
			// negative speeds at or above -5 stop outright.
			if (scrollingSpeed > 10)
				scrollingSpeed -= (5 + scrollingSpeed / 10);
			else if (scrollingSpeed < -5)
				scrollingSpeed += (5-scrollingSpeed/10);
			else
				scrollingSpeed = 0;
		}
		// Scrolling past the bottom wraps the text to its top limit and past the top wraps it to
		// 370, so the page cycles rather than clamping.
		if (textOffsetY > 400)
			textOffsetY = -maxOffsetY;
		if (textOffsetY < -maxOffsetY)
			textOffsetY = 370;

		// Only request a repaint when the offset actually changed.
		if (startOffsetY != textOffsetY)
			s_refreshAll = true;
		return textOffsetY;
	}


    /**
     * Returns the new horizontal offset of a three-page strip; pag is the page in view and indexes
     * pag_offsetX, so initBottomScroll must run first. Offsets grow more negative for later pages:
     * page 0 sits at 0, pages 1 and 2 at negative offsets.
     */
    private static int updateBottomScroll(int textOffsetX, int pag) {

        int startOffsetX = textOffsetX;

        if (TouchManager.ifPressed()) {

            textPressX = textPreDragX = TouchManager.getPressedX();

            textPressTime = s_game_frameDT;

        }

        if (TouchManager.ifReleased()) {

            textMoveDist = TouchManager.getReleasedX() - textPressX;

            // Speed is pixels per 1000 time units of the drag; textPressTime starts at one frame
            // time on press, so a press and release with no drag still divides by a nonzero value
            // as long as s_game_frameDT is nonzero.
            int newSpeed = textMoveDist * 1000 / textPressTime;

            if (scrollingSpeed == 0) {

                scrollingSpeed = textMoveDist * 1000 / textPressTime;

                // A release within 19 pixels of the press counts as a tap: no fling, and the strip
                // snaps back to the current page.
                if ((textMoveDist > -20) && (textMoveDist < 20)) {

                    scrollingSpeed = newSpeed = 0;

                    textOffsetX = pag_offsetX[pag];

                }

                // A fling from rest is given at least 500 in its own direction, so a slow flick
                // still carries the strip to a page.
                if (scrollingSpeed > 0) {

                    if (scrollingSpeed < 500) {

                        scrollingSpeed = 500;

                    }

                } else if (scrollingSpeed < 0) {

                    if (scrollingSpeed > -500) {

                        scrollingSpeed = -500;

                    }

                }

            } else if (scrollingSpeed > 0) {

                if ((newSpeed >= 0) && (newSpeed < 500)) {

                    scrollingSpeed = 500;

                } else if ((newSpeed < 0) && (newSpeed > -500)) {

                    scrollingSpeed = -500;

                } else {

                    scrollingSpeed = newSpeed;

                }

            } else if (scrollingSpeed < 0) {

                if ((newSpeed > 0) && (newSpeed < 500)) {

                    scrollingSpeed = 500;

                } else if ((newSpeed <= 0) && (newSpeed > -500)) {

                    scrollingSpeed = -500;

                } else {

                    scrollingSpeed = newSpeed;

                }

            }

        }

        if (TouchManager.ifDragged()) {

            textPressTime += s_game_frameDT;

            textOffsetX += TouchManager.getDraggedX() - textPreDragX;

            textPreDragX = TouchManager.getDraggedX();

        } else {

            // Integer accumulator: each whole s_game_frameDT of saved speed moves the strip one
            // pixel and the remainder carries to the next frame. With speed 750 and frameDT 60,
            // about 12 pixels move per frame.
            scrollSpeedSave += scrollingSpeed;

            if (scrollSpeedSave >= 0) {

                while (scrollSpeedSave > s_game_frameDT) {

                    scrollSpeedSave -= s_game_frameDT;

                    textOffsetX++;

                }

            } else {

                // Negative amounts round away from zero: any leftover negative speed costs one
                // more pixel and leaves scrollSpeedSave between 0 and frameDT.
                while (scrollSpeedSave < 0) {

                    scrollSpeedSave += s_game_frameDT;

                    textOffsetX--;

                }

            }



            // Landing within 14 pixels of the current page while moving snaps onto it and stops.
            if ((scrollingSpeed != 0) && ((textOffsetX > pag_offsetX[pag] - 15) && (textOffsetX < pag_offsetX[pag] + 15))) {

                textOffsetX = pag_offsetX[pag];

                scrollingSpeed = 0;

            }



            // Passing the previous page's offset makes that page current; only pages 0 to 2 exist,
            // hence the bounds on pag.
            if ((pag > 0) && (textOffsetX > pag_offsetX[pag - 1])) {

                scrollingSpeed = 0;

                textOffsetX = pag_offsetX[pag - 1];

                currentPag = pag - 1;

            } else if (textOffsetX >= 20) {

                scrollingSpeed = -750;

            } else if ((pag < 2) && (textOffsetX < pag_offsetX[pag + 1])) {

                scrollingSpeed = 0;

                textOffsetX = pag_offsetX[pag + 1];

                currentPag = pag + 1;

            }else if (textOffsetX <= pag_offsetX[2] - 20) {

                scrollingSpeed = 750;

            }

        }

        // A repaint is requested only when the offset actually changed this frame.
        if (startOffsetX != textOffsetX) {

            s_refreshAll = true;

        }



        return textOffsetX;

    }

    /**
     * Page offsets come from layer 4 of m_gameData: items 0, 12 and 24 start pages 0, 1 and 2, and
     * column 2 is read as their x. Example: x values 40, 520 and 1000 give offsets 0, -480 and
     * -960.
     */
    private static void initBottomScroll() {

        pag_offsetX = new int[3];

        pag_offsetX[0] = 0;

        pag_offsetX[1] = m_gameData[4][0][2] - m_gameData[4][12][2];
        
        pag_offsetX[2] = m_gameData[4][0][2] - m_gameData[4][24][2];

    }

    public void game_handleMessage_STATE_HOOKINIT(int message) throws Exception {
        // CASE: LEVEL: Message "TO INIT"
        if (message == MESSAGE_ENTER) {

            // Init loads the fish level from pack "/16" and then builds a new World for
            // s_loadingLevel; the pack is closed before the World loads.
            cActor.ActorLists_ClearAll();

            Pack_Open(PACK_FISHTEST);

            FishLevel_Load(Pack_ReadData(ILevels.FISHTEST_LEVEL_DATA[s_loadingLevel]));

            Pack_Close();

            mGameWorld = null;

            mGameWorld = new World();

            mGameWorld.load(s_loadingLevel);
            
            // If both flags are set the second image replaces the first; the flags are set before
            // loading levels 5 and 10 and cleared on deinit.
            if (displayImage1) {
                newMapPng = Image.createImage("1t2");
            }
            
            if (displayImage2) {
                newMapPng = Image.createImage("2t3");
            }
            
            // init black sq
		    
            if(aBlackImg == null){
                int[] argb = new int[64*64];
            for (int i = 0; i < argb.length; i++) {
                    argb[i] = 0xaf000000;
            }
                
            aBlackImg = Image.createRGBImage(argb, 64, 64, true);
            }

        }

        // CASE: LEVEL: Message "UPDATE"
        if (message == MESSAGE_UPDATE) {
            // Any touch release leaves the loading screen for state 101.
            if (TouchManager.ifReleased()) {
                SwitchState(STATE_DIAOYU);
            }
        }

        // CASE: LEVEL: Message "PAINT"
        if (message == MESSAGE_PAINT) {
            ASprite fontBig = s_gameSprites[SPR_FONT_BIG];
            fontBig.SetCurrentPalette(0);

            GLLib.DrawGradientRect(0, 0, GLLib.GetScreenWidth(), GLLib.GetScreenHeight(), 0x44aad9, 0x174898, 32);

            loadingBarPlayer.Render();

            g.setColor(0xffffff);
            m_spriteLoadingBar.PaintFrame(g, LOADING_BAR.FRAME_LOAD_BOX, GetScreenWidth() >> 1, (GetScreenHeight() * 3) / 10, g.VCENTER | g.HCENTER);

            if (!displayImage1 && !displayImage2) {
                s_gameSprites[SPR_FONT_BIG].SetCurrentPalette(0);
                s_gameSprites[SPR_FONT_BIG].DrawPageB(g, s_LevelStringBuffer, s_LevelStringFormat, GetScreenWidth() >> 1, (GetScreenHeight() * 3) / 10, 0, 8, g.VCENTER | g.HCENTER);
            }else {
                g.drawImage(newMapPng,  GetScreenWidth() >> 1, GetScreenHeight() >> 1, g.VCENTER | g.HCENTER);
            } 
            
            
            fontBig.DrawString(g, GetString(TEXT.MENU_HOOKINIT_SHOWLEVEL) + "\\2" +(s_loadingLevel + 1)+"\\1", LOADING_BAR_OFFSET_X, LOADING_BAR_OFFSET_Y - 65, g.VCENTER | g.HCENTER);
            
            // The prompt blinks: shown for 10 painted frames out of every 20.
            if ((frameCount % 20) < 10) {
                fontBig.DrawString(g, GetString(TEXT.MENU_HOOKINIT_CONTINUE), LOADING_BAR_OFFSET_X, LOADING_BAR_OFFSET_Y - 30, g.VCENTER | g.HCENTER);
            }
            frameCount++;

        }

        // CASE: LEVEL: Message "DEINIT"
        if (message == MESSAGE_EXIT) {
            frameCount = 0;
            
            displayImage1 = false;
            displayImage2 = false;
            newMapPng = null;

        }

        // CASE: LEVEL: Message "RESUME
        if (message == MESSAGE_SHOWNOTIFY) {
            s_isGamePaused = false;
        }

        // CASE: LEVEL: Message "PAUSE
        if (message == MESSAGE_HIDENOTIFY) {
            s_isGamePaused = true;
        }

    }

    /**
     * Score comes from the species table; the weight flash only shows for player 0 and positive
     * weight. Each catch sets World.showWinCondition to 3000.
     */
    public static void addScore(int player, int specieId, int weight, int size) {
        mLevelScore[player] += MyConst.FishType_SCORE[specieId];
        mLevelWeight[player] += weight;
        
        if (player == 0 && weight > 0) {
            Monkey.showFlashWeight(weight);
        }
        
        World.showWinCondition = 3000;
    }
    
    /**
     * Allocates fresh per-level totals for 3 players, dropping any earlier arrays.
     */
    public static void scorInit(){
        if (mLevelScore!= null) {
            mLevelScore = null;    mLevelWeight = null;
        }
        mLevelScore = new int[3];    mLevelWeight = new int[3];
    
    }
    
    /**
     * Splits number by reduce (a power of ten) into whole part and remainder, then writes at most
     * decimals fraction digits after insertChar. Example: gramTokg(1050) gives "1" and fraction
     * "050", so the result is "1.050". A zero fraction adds insertChar followed by zero digits.
     */
    public static String intToString(int number, int reduce, int decimals, char insertChar) {
        int hi = number / reduce;
        int j = 0, low = number % reduce;
        String result = hi + "";        

        if(decimals != 0){

            while (reduce > 1) {
                reduce /= 10;
                j++;
            }
            
            int add0 = 0;
            int dev = 1;
            // j is the digit count of reduce; extra digits beyond decimals are cut off, not
            // rounded.
            for (int i = 0; i < j - decimals; i++) {
                low /= 10;
            }            
            int lowCopy = low;
            
            // Counts leading zeros needed to pad the fraction to decimals digits; a fraction of 0
            // gives one zero per digit.
            while (    decimals-- > 0 ) {
                if (lowCopy / dev == 0) {
                    add0++;
                }
                dev *= 10;
            }
                
            result += insertChar;
            while (add0 > 0) {
                result += "0";
                add0--;
            }
            result = low > 0 ? result + low : result; 
        }
        
        return result;
    }   
    
    public static String gramTokg(int gram, int decimals){
        return intToString(gram, 1000, decimals, '.');
    }

    public static String gramTokg(int gram){
        return intToString(gram, 1000, 3, '.');
    }
    
    
    public void game_handleMessage_DIAOYU(int message) throws Exception {
        // CASE: LEVEL: Message "TO INIT"
        if (message == MESSAGE_ENTER) {

            GameLevel_Init();
            mGameWorld.touch_init();
            Softkeys_Init(-1, -1, false);

            // Music track follows level band: levels below 5, below 10, then the rest. RESUME
            // repeats this choice.
            if (World.smCurrentLevel < 5) {
                PlayMusic(0, true);
            } else if (World.smCurrentLevel < 10) {
                PlayMusic(1, true);
            } else {
                PlayMusic(2, true);
            }
        }

        // CASE: LEVEL: Message "UPDATE"
        if (message == MESSAGE_UPDATE) {
            // A fixed 60 time units are added each update, whatever the real frame time.
            int worldEvent = updateGameWorld(60, false);
            GameLevel_Update();
            mGameWorld.touch_update();

            // Event 1 is a win: the next level is unlocked before going to the score state; -1
            // also goes to the score state.
            if (worldEvent == 1) {
                if (World.smCurrentLevel + 1 < s_Level_unlock.length) {
                    s_Level_unlock[s_loadingLevel + 1] = true;
                }
                SwitchState(STATE_SHOWSCORE);
            } else if (worldEvent == -1) {
                SwitchState(STATE_SHOWSCORE);
            }
        }

        // CASE: LEVEL: Message "PAINT"
        if (message == MESSAGE_PAINT) {
            doDraw(g);
            GameLevel_Paint();
        }
        
        // CASE: LEVEL: Message "RESUME
        if (message == MESSAGE_SHOWNOTIFY) {
            s_isGamePaused = false;

            if (World.smCurrentLevel < 5) {
                PlayMusic(0, true);
            } else if (World.smCurrentLevel < 10) {
                PlayMusic(1, true);
            } else {
                PlayMusic(2, true);
            }
        }

        // CASE: LEVEL: Message "PAUSE
        if (message == MESSAGE_HIDENOTIFY) {
            s_isGamePaused = true;
        }
    }

    private int updateGameWorld(int deltaTime, boolean gameMustBePaused) {
        int worldEvent = 0;

        int loops = 0;
        int maxIterations = 1;
        int distanceConstraintsLoop = 15;

        smGameTime += deltaTime;

        // Number of whole physics steps owed; smPhysicsUpdateFreq must be nonzero. Steps are
        // capped at one per call, so any extra debt is carried in smLastPhysicsUpdate, not
        // dropped.
        loops = (smGameTime - smLastPhysicsUpdate) / smPhysicsUpdateFreq;

        if (loops == 0) {
            return worldEvent;
        }

        if (loops > maxIterations) {
            loops = maxIterations;
        }

        for (; loops > 0; loops--) {

            smLastPhysicsUpdate += smPhysicsUpdateFreq;

            // Order per step: integrate particles, run game logic, then 15 rounds of distance
            // constraints.
            World.smPhysics.integrateParticleSystem(78643);

            worldEvent = mGameWorld.logicUpdate(smPhysicsUpdateFreq / loops, gameMustBePaused);

            World.smPhysics.updateDistanceConstraintsSystem(distanceConstraintsLoop);

        }

        // The camera follows the first rope particle of monkey 0 unless the scene is in free-move
        // mode.
        int pX = FP.toInt(World.smPhysics.pX[World.mMonkeys[0].mRopeParticle[0]]);
        int pY = FP.toInt(World.smPhysics.pY[World.mMonkeys[0].mRopeParticle[0]]);

        if(World.sceneMoveFree) return worldEvent;
        World.mScene.sceneSetXY(pX - World.smWorldAnchorPointX - World.smProportionalSceneOffsetX, pY - World.smProportionalSceneOffsetY);

        
        
        return worldEvent;
    }

    public void doDraw(Graphics g) {

        mGameWorld.doDraw(g);

    }
    
    public void game_handleMessage_STATE_SHOWSCORE(int message) throws Exception {

        if (message == MESSAGE_ENTER) {
            StopSound();
            Softkeys_Init(-1, -1, false);

            // reset aux globals
            s_refreshAll = true;

            frameBufRelease = new int[MyConst.TOTAL_BOTTOM_MENU_SCORE];
            frameBufPress = new int[MyConst.TOTAL_BOTTOM_MENU_SCORE];
            
            // Centres score layer 12 on screen; item 0 gives the layer's reference x and y.
            Layer_offsetX = (GetScreenWidth() / 2) - m_gameData[12][0][2];
	    	Layer_offsetY = (GetScreenHeight() / 2) - m_gameData[12][0][3];
	    	// setup touch area
	    	
	    	if(World.smCurrentLevel +1 < MyConst.TOTAL_LEVEL)
	    	{
	    		if(s_Level_unlock[World.smCurrentLevel +1 ])
	    		TouchManager.setActiveArea(0, 3, true);
	    		else
	    		TouchManager.setActiveArea(0, 2, true);   		
	    	
	    	}else
	    	{
	    		if(World.gameWin)
	    			TouchManager.setActiveArea(0, 3, true);
	    	}
	    	
	    	if(World.gamefail)
	    	TouchManager.setActiveArea(0, 2, true);
	    	
	    	TouchManager.touchIDs.m_touchID_MenuItems=new int [MyConst.TOTAL_BOTTOM_MENU_SCORE];
	    	// Buttons are layer items 1 to 3; their positions are centres, moved to top-left to
	    	// build touch areas. The pressed look is the frame after the released frame.
	    	for(int i=0;i<MyConst.TOTAL_BOTTOM_MENU_SCORE;i++) {          	  		
	    		int GfxItemID = i + 1;
	    		int x=m_gameData[12][GfxItemID][2], y=m_gameData[12][GfxItemID][3];
	    		int spritID=m_gameData[12][GfxItemID][5],frameID=m_gameData[12][GfxItemID][6];
	    		ASprite buttonSprite=m_spritesGUI[ spritID ];
	    		int height=buttonSprite.GetFrameHeight(frameID);
	    		int width=buttonSprite.GetFrameWidth(frameID);
	    		x -= width >> 1;
	    	    y -= height >> 1;
	    		
	    		TouchManager.touchIDs.m_touchID_MenuItems[i] = TouchManager.addArea(Layer_offsetX+x , Layer_offsetY+y, width , height);	  
	    		//存储一下帧 
	    		frameBufRelease[i]=frameID;
	    		frameBufPress[i]=frameID+1;   
	    		
	    			    		
	    	}  
	    	
	    	showUpdateBaite = 0;
	    	showUpdateStrength = 0;
	    	showUpdateLineLen = 0;	    	
	    	if(World.gameWin) {
	    		// The level total adds catch score, weight and a bonus from remaining time.
	    		scoreAllInLevel = mLevelScore[0] + mLevelWeight[0] + timeToScore(World.remainTime, World.smCurrentLevel);
	            
	            refreshScoreRecords(World.smCurrentLevel);
	            mStarTotal = getTotal(mStarRecord);
	            mWeightTotal = getTotal(mWeightRecord);
	            mScoreTotal = getTotal(mScoreRecord);
	            
	            //check and update level
	            for (int i = 0; i < MyConst.updateBaitId.length; i++) {
	                if (mScoreTotal > MyConst.updateBaitId[i]) {
	                    if ((mOtherRecord[0]) < (i + 1)) {
	                        mOtherRecord[0] = i + 1;
	                        showUpdateBaite = i + 1;
	                    }
	                }
	            }
	            //check and update strength
	            int i1;
	            // Strength rises one step per 6 stars in total, up to 7.
	            if (((mStarTotal / 6) - 7) < 0) {
	                i1 = mStarTotal / 6;
	            }else {
	                i1 = 7;
	            }
	            if (mOtherRecord[1] < i1) {
	                mOtherRecord[1] = i1;
	                showUpdateStrength = mOtherRecord[1];
	            }
	            
	            // Line length rises every 5 levels, but a value of 3 is never granted.
	            if (mOtherRecord[2] < ((World.smCurrentLevel + 1) / 5) && ((World.smCurrentLevel + 1) / 5) != 3){
	            	mOtherRecord[2] = (World.smCurrentLevel + 1) / 5;
	                showUpdateLineLen = mOtherRecord[2];
	        	}            
	                
	            PlaySound(11);
	    	}
	    	else
	            scoreAllInLevel = 0;
	        	
	        // Saved on win and loss alike.
	        RMS_gameData_Save();
	                
        }

	    
	    if(message == MESSAGE_EXIT) {
	        for(int i=0;i<MyConst.TOTAL_BOTTOM_MENU_SCORE;i++) {
	        	int GfxItemID = i + 1;	               
	               	// Puts released frames back into m_gameData, because the press state changes
	               	// that shared table directly.
	               	m_gameData[12][GfxItemID][6]=(short) frameBufRelease[i];
	       }

	       mGameWorld.freeResources();
	       mGameWorld = null;
	       
	       Layer_offsetX = 0;
	       Layer_offsetY = 0;
	       
	       aBlackImg = null;
	    }
	     
	    if(message == MESSAGE_UPDATE) {	   
	    	for(int i=0;i<MyConst.TOTAL_BOTTOM_MENU_SCORE;i++) { 
	    		int GfxItemID = i + 1; 	
	        	if(TouchManager.ifDragged()) {        		
	        		int draggeID=TouchManager.getDraggedAreaId();
	        		if(TouchManager.touchIDs.m_touchID_MenuItems[i]==draggeID){
	        			// Area state is indexed by i, while the dragged id is matched against the
	        			// stored touch id.
	        			if(!TouchManager.getAreaState(i)) {    
	        				TouchManager.setAreaState(i, true);      
	        				m_gameData[12][GfxItemID][6]=(short) frameBufPress[i];
	        				
		        			s_refreshAll = true;   		           						    						        			
		        			} 		        			        		
	        		
	        		}else {   
	        			if(TouchManager.getAreaState(i)) {                                
                            TouchManager.setAreaState(i, false); 
                            m_gameData[12][GfxItemID][6]=(short) frameBufRelease[i];
                            
	        				s_refreshAll = true;   	
	        			}	        			
	        		}	        		
	        	}
	    	}
	    }	
	    
	    if(message == MESSAGE_UPDATE) {
	        if(TouchManager.ifReleased()) {

	            int releaseID = TouchManager.getReleasedAreaId();
                // Released area 0 goes to state 7 through the unloading state, area 1 replays via
                // state 100, and area 2 moves on to the next level or, after the last level, to
                // state 15.
                switch (releaseID) {
                    case 0:
                        s_loadingType = UNLOADING_GENERIC;
                        s_loadingNextState = STATE_LEVEL_CHOOSE;
                        SwitchState(STATE_LOADING);
                        break;

                    case 1:
                        SwitchState(STATE_HOOKINIT);
                        
                        break;

                    case 2:
                        if (World.smCurrentLevel + 1 < MyConst.TOTAL_LEVEL) {
                            s_loadingType = LOADING_TYPE_GAMEPLAY;
                            s_loadingNextState = STATE_HOOKINIT;
                            s_loadingLevel = World.smCurrentLevel + 1;
                        } else	{
                            s_loadingType = UNLOADING_GENERIC;
                            s_loadingNextState = STATE_ABOUT;
                            SwitchState(STATE_LOADING);
                        }
                       Menu_UpdateStateTransition(MENU_TRANSITION_LOADING, s_loadingNextState, s_loadingType);
                       // Flags the loading screen image shown when entering level 5 or 10.
                       if (s_loadingLevel == 5) {
                           displayImage1 = true;
                       }
                       
                       if (s_loadingLevel == 10) {
                           displayImage2 = true;
                       }
                        break;
                    default:
                        break;

                }
	        }
	    }
	            
    	
	    if(message == MESSAGE_PAINT) {    	
	    	// Painting runs only when something changed or after an interrupt.
	    	if (s_refreshAll || s_game_interruptNotify) {
            
            ASprite fontCoffee = s_gameSprites[SPR_FONT_COFFEE];
	    	ASprite fontBig = s_gameSprites[SPR_FONT_BIG];
	    	
	    	doDraw(g);
	    	
	    	if(World.gamefail) {	    		
	    		// One extra tile per axis covers screens whose size is not a multiple of 64.
	    		for (int i = 0; i < (GetScreenWidth() / 64) + 1; i++) {
		             for (int j = 0; j < (GetScreenHeight() / 64) + 1; j++) {
		                 g.drawImage(aBlackImg, i * 64, j * 64, Graphics.TOP | Graphics.LEFT);
		             }
		          }
	    	}	    	
	    	
	    	GUI_PaintLayerElement(k_GUI_menu_score,0);	    		
	    	int continueNextLevel=0;
    		if(World.smCurrentLevel +1 < MyConst.TOTAL_LEVEL)    		
	    	{
	    		if(s_Level_unlock[World.smCurrentLevel +1 ])
	    		continueNextLevel = 1;
	    	}	    	
	    	else	    	
	    		if(World.gameWin)
	    			continueNextLevel = 1;
	    	
	    	// Paints items 1 to 2, plus item 3 when the next level is available.
	    	for( int i=1;i<continueNextLevel+3;i++)
        		GUI_PaintLayerElement(k_GUI_menu_score,i);    	
	    	
	    	if(World.gameWin) {	        		
	    		for( int i=4;i<10;i++) {
		  			if(i!=8)
		      		GUI_PaintLayerElement(k_GUI_menu_score,i);
			    	// Values share one right-aligned column taken from item 4's x, 160 pixels to
			    	// the right.
			    	int x=m_gameData[12][4][2]+160 + Layer_offsetX, y=m_gameData[12][i][3] + Layer_offsetY;			       
		    		if(i==4)fontCoffee.DrawNumber(g, mLevelScore[0], 0, x , y, Graphics.TOP | Graphics.RIGHT);
		    		if(i==5)fontCoffee.DrawNumber(g, mLevelWeight[0], 0, x , y, Graphics.TOP | Graphics.RIGHT);		    		
		    		if(i==6)fontCoffee.DrawNumber(g, timeToScore(World.remainTime, World.smCurrentLevel) , 0, x , y, Graphics.TOP | Graphics.RIGHT);		    		
		    		if(i==7) {
		    			g.setColor(0x000000);
		    			g.drawLine(x - 250, y - 25, x + 70, y - 25);
		    			fontCoffee.DrawNumber(g, scoreAllInLevel , 0, x - 40, y, Graphics.TOP | Graphics.RIGHT);
		    			fontCoffee.DrawString(g, "/", x - 20, y, Graphics.TOP | Graphics.RIGHT);
		    			fontCoffee.DrawNumber(g, mScoreRecord[World.smCurrentLevel] , 0, x - 10, y, Graphics.TOP | Graphics.LEFT);
	    		}
	    		
	    		if(i==8) {// draw star
	    			int starX = m_gameData[12][i][2] + 4 + Layer_offsetX, starY = m_gameData[12][i][3] + 4 + Layer_offsetY;
	    			if (starInLevel == 1) {
	                    m_spritesGUI[GUISPRITES_SCORE_UI].PaintFrame(g, SCORE.FRAME_STAR, starX, starY, 0);
	                }                    
	                if (starInLevel == 2) {
	                    m_spritesGUI[GUISPRITES_SCORE_UI].PaintFrame(g, SCORE.FRAME_STAR, starX - 40, starY, 0);
	                    m_spritesGUI[GUISPRITES_SCORE_UI].PaintFrame(g, SCORE.FRAME_STAR, starX + 40, starY, 0);
	                }
		            if(starInLevel == 3) {
		            	m_spritesGUI[GUISPRITES_SCORE_UI].PaintFrame(g, SCORE.FRAME_STAR, starX - 80, starY, 0);
		            	m_spritesGUI[GUISPRITES_SCORE_UI].PaintFrame(g, SCORE.FRAME_STAR, starX, starY, 0);
		            	m_spritesGUI[GUISPRITES_SCORE_UI].PaintFrame(g, SCORE.FRAME_STAR, starX + 80, starY, 0);
		            }
	    	}
	        		}

	    	}else {
	    		GUI_PaintLayerElement(k_GUI_menu_score,10);
	    	}
	    	
	        if (showUpdateBaite != 0) {
	            String showBaiteStr = GetString(TEXT.MENU_BAITE_UPDATE1) + " " + mOtherRecord[0] + " " + GetString(TEXT.MENU_BAITE_UPDATE2);
	            fontBig.DrawString(g, showBaiteStr, GetScreenWidth() - 210, GetScreenHeight() / 2 - 100, 0);
	        }
	        if (showUpdateStrength != 0) {
	            String showStrengthStr = GetString(TEXT.MENU_STRENGTH_UPDATE1) + " " + mOtherRecord[1] + " " + GetString(TEXT.MENU_STRENGTH_UPDATE2);
	            fontBig.DrawString(g, showStrengthStr, GetScreenWidth() - 210, GetScreenHeight() / 2 - 30, 0);
	        }
	        if (showUpdateLineLen != 0) {
	            String showLineLenStr = GetString(TEXT.MENU_LINELEN_UPDATE1) + " " + mOtherRecord[2] + " " + GetString(TEXT.MENU_LINELEN_UPDATE2);
	            fontBig.DrawString(g, showLineLenStr, GetScreenWidth() - 210, GetScreenHeight() / 2 + 40, 0);
	        }
	    	}
	   }	
    
	    
	   
    }
	
	private void refreshScoreRecords(int level)
	{
		// Keeps the best score per level; the record only moves on a strictly higher score, so a
		// tie changes nothing.
		if (scoreAllInLevel > mScoreRecord[level])
		{
			mScoreRecord[level] = scoreAllInLevel;
		}
		// Stars come from two thresholds per level: above index 1 gives 3, above index 0 gives 2,
		// anything else (including a score equal to a threshold) gives 1. With thresholds {1000,
		// 2000}, a score of 2000 earns 2 stars and 2001 earns 3.
		if (scoreAllInLevel > MyConst.LEVEL_SCORE_STAR[level][1])
		{
			starInLevel = 3;
		}
		else if (scoreAllInLevel > MyConst.LEVEL_SCORE_STAR[level][0])
		{
			starInLevel = 2;
		}
		else
		{
			starInLevel = 1;
		}
		// The star and weight records, like the score, are kept only when the new value is
		// strictly higher, so replaying worse never lowers them.
		if (starInLevel > mStarRecord[level])
		{
			mStarRecord[level] = starInLevel;
		}
		if (mLevelWeight[0] > mWeightRecord[level])
		{
			mWeightRecord[level] = mLevelWeight[0];
		}
	}
	
	private int timeToScore(int time, int level)
	{
		// Integer division runs first, so partial seconds are dropped: 2999 ms at 10 points per
		// second gives 2 * 10 = 20, and anything under 1000 ms gives 0.
		return time / 1000 * MyConst.timeScore[level];
	}
	
	public void game_handleMessage_STATE_HELP(int message) throws Exception
	{
		if (message == MESSAGE_ENTER) {
			Softkeys_Init( 2, (-1), false);
			s_genericStringBuffer = GetString(TEXT.MENU_HELP_CONTENT);
			s_genericStringFormat = null;
			s_genericStringFormat = s_gameSprites[ SPR_FONT_BIG ].WraptextB(s_genericStringBuffer, 480+80, 280+70);
			// Scroll limit is the wrapped line count times the full line pitch; the extra 20 below
			// leaves room after the last line.
			int maxY = s_genericStringFormat[0] * (s_gameSprites[ SPR_FONT_BIG ].GetLineHeight() + s_gameSprites[ SPR_FONT_BIG ].GetLineSpacing());
			setMaxoffsetY(maxY+20);
			scrollingSpeed = 0;
		 	Layer_offsetX=GetScreenWidth() / 2 -  m_gameData[7][0][2];
		 	Layer_offsetY=GetScreenHeight() / 2 -  m_gameData[7][0][3];
			// The text starts 70 px below the panel's offset just computed.
			s_loadingCurrentStep = Layer_offsetY+textDefaultY;
			s_refreshAll = true;
		}
		
		if (message == MESSAGE_UPDATE) {
			
			int touchState = TouchManager.getSoftKeyState(true);
			if (touchState == TouchManager.SOFT_KEY_STATE_RELEASE) {
				SwitchState(STATE_MENU_MAIN);
			}		
			// Scrolling runs every update; updateTextScroll sets s_refreshAll when the offset
			// moves, so the page is repainted.
			s_loadingCurrentStep = updateTextScroll(s_loadingCurrentStep);
		}
		if (message == MESSAGE_PAINT) {
			if(s_refreshAll)
			{
				s_gameSprites[ SPR_FONT_BIG ].SetCurrentPalette( 0 );
				SetColor(0);
				FillRect(0 ,0,GetScreenWidth(),GetScreenHeight());
				GUI_PaintLayerElement(k_GUI_menu_levelbg,0);
				// Clip keeps the scrolling text inside the panel; it is reset to the full screen
				// right after so later drawing is not cut off.
				SetClip(Layer_offsetX+135, Layer_offsetY+ textDefaultY - 7,580, 370); 
				s_gameSprites[ SPR_FONT_BIG ].DrawPageB(g, s_genericStringBuffer, s_genericStringFormat, (GetScreenWidth()>>1) , s_loadingCurrentStep, 0, 100, 17 );
				SetClip(0,0,GetScreenWidth() , GetScreenHeight() );
				s_refreshAll=false;
			}
		}
		// Offsets are shared statics, so they are zeroed on exit to keep the next state from
		// inheriting this layout.
		if (message == MESSAGE_EXIT) {
			Layer_offsetX=0;
			Layer_offsetY=0;
		}
	}
	
	public void game_handleMessage_STATE_ACHIEVEMENT(int message) throws Exception
	{

		if (message == MESSAGE_ENTER) {
			Softkeys_Init( 2, (-1), false);
			s_refreshAll = true;
			
		}
		
		if (message == MESSAGE_UPDATE) {
		
			int touchState = TouchManager.getSoftKeyState(true);
			if (touchState == TouchManager.SOFT_KEY_STATE_RELEASE) {
				SwitchState(STATE_MENU_MAIN);
			}
			
		}
		if (message == MESSAGE_PAINT) {
			if(s_refreshAll)
			{
				GUI_PaintLayerElement(k_GUI_menu_levelbg,0);
				s_refreshAll=false;
			}
						
		}
	}
	
	public void game_handleMessage_STATE_SOUND_QUESTION(int message) throws Exception
	{
		if (message == MESSAGE_ENTER ) {
			Softkeys_Init( -1, (-1), false);
			// Both softkeys are disabled so the confirm overlay is the only way to answer.
			Overlay_Confirm(TEXT.MENU_ENABLE_SOUND_QUESTION, 0, false);

			s_overlayIsActive = true;
			s_genericCounter = 1;
			s_genericTimer = 0;

		}
		
		if (message == MESSAGE_UPDATE) {
			
			// Did overlay have a user interaction, option was selected / confirmed?
			if ( s_overlayEventOccured )
			{
				s_overlayEventOccured = false;
				
				// Is it this overlay?
				if ( s_overlayID == TEXT.MENU_ENABLE_SOUND_QUESTION )
				{
					if ( s_overlayStatus == OVERLAY_STATUS_YES )
					{
						s_isSoundEnabled = true;
					}
					else
					{
						s_isSoundEnabled = false;
					}
				}
			}

			// Switches state on the first update whether or not the overlay reported an event, so
			// s_isSoundEnabled keeps its old value if no answer arrived yet.
			SwitchState(STATE_SPLASH);
		}
		
		if (message == MESSAGE_PAINT) {
			GUI_PaintGfxItem( 0, 0, 0, 0);
		}
	}
	 public void game_handleMessage_STATE_LEVEL_CHOOSE(int message)throws Exception {
		int i;
		int j;
		
		
		if (message == MESSAGE_ENTER) {
			Softkeys_Init( 2, 0, false);
			// The frame tables are rebuilt on every entry and released on exit, so they are only
			// valid between message 0 and message 3.
			frameBufRelease=new int[MyConst.TOTAL_LEVEL];
			frameBufPress=new int[MyConst.TOTAL_LEVEL];
			frameBufLocked=new int[MyConst.TOTAL_LEVEL];
			if(!onlyOnePag)
			{
				initBottomScroll();
				// Restores the scroll position of the page that was showing; only pages 0 to 2 are
				// handled, and any other page keeps the current offset.
				if(currentPag == 0)
					bottom_offsetX =pag_offsetX[0];
				else if(currentPag == 1)
					bottom_offsetX =pag_offsetX[1];
				else if(currentPag == 2)
					bottom_offsetX =pag_offsetX[2];
			}
			 Layer_offsetX=GetScreenWidth() / 2 -  m_gameData[7][0][2];
		 	Layer_offsetY=GetScreenHeight() / 2 -  m_gameData[7][0][3];
			TouchManager.touchIDs.m_touchID_MenuItems = new int[MyConst.TOTAL_LEVEL];
			for (i=0; i<MyConst.TOTAL_LEVEL; i++)
			{				
				
				int GfxItemID = i;
				int x = m_gameData[4][GfxItemID][2];
				int y = m_gameData[4][GfxItemID][3];
				int spritID = m_gameData[4][GfxItemID][5];
				int frameID = m_gameData[4][GfxItemID][6];
				ASprite buttonSprite = m_spritesGUI[spritID];
				
				int height = buttonSprite.GetFrameHeight(frameID);
				int width = buttonSprite.GetFrameWidth(frameID);
				// Layout positions are frame centres; this shifts them to the top-left corner the
				// touch area needs.
				x -= width>>1;
				y -= height>>1;
				
				// add a touch area
				TouchManager.touchIDs.m_touchID_MenuItems[i] = TouchManager.addArea(Layer_offsetX+x, Layer_offsetY+y, width, height);
				
				frameBufRelease[i] = frameID;
				// Pressed frame is taken to be the one right after the released frame in the
				// sprite.
				frameBufPress[i] = frameID+1;
				if(!onlyOnePag)
				{
					
					// In paged mode every 12th level (indices 11 and 23 among the 15) gets a
					// different locked frame.
					if( ((i+1) % 12)== 0)
					{
						frameBufLocked[i]=MENU_UI.FRAME_LOCKED_INFINITEMODE;						
					}
					else
						frameBufLocked[i]=MENU_UI.FRAME_LOCKED_LEVEL;
				}
				else
				{
					frameBufLocked[i]=MENU_UI.FRAME_LOCKED_LEVEL;
				}
				if(!onlyOnePag && i==0)
				{
					// Only the first button's size is kept, so all buttons are assumed to be the
					// same size when touch areas move with the scroll.
					buttom_width=width;
					buttom_height=height;
				}
				
				
			}
			if(!onlyOnePag)
			{
				// Enables only the levels of the current page, up to 12 and within the 15 touch
				// areas and button tables built above.
				for(i=currentPag*12;i<(currentPag+1)*12 && i<MyConst.TOTAL_LEVEL;i++)
				{
					if( s_Level_unlock[i] == true)
					{
						TouchManager.setActiveArea(i, true);
					}
				}
			}
			else
			{
				for(i=0;i<MyConst.TOTAL_LEVEL;i++)
				{
					if( s_Level_unlock[i] == true)
					{
						TouchManager.setActiveArea(i, true);
					}
				}
			}
			// Clear sample buffers
			s_pfxSampleEffect = 0;
					
			s_genericCounter = 1;
			s_genericTimer = 0;
			
			s_refreshAll= true;
		}
		
		if (message == MESSAGE_EXIT ) {
			// Save current selection
			s_menuLastIndex[MENU_LEVEL_CHOOSE] = s_menuSelection;
			
			Layer_offsetX=0;
			Layer_offsetY=0;
			frameBufRelease=null;
			frameBufPress=null;
			frameBufLocked=null;
		}
		if (message == MESSAGE_UPDATE) {
			int pre_bottom_offsetX = bottom_offsetX;
			int prePag= currentPag;
			if(!onlyOnePag)
			{
				bottom_offsetX = updateBottomScroll(bottom_offsetX,currentPag);
				// When the scroll lands on a new page, that page's unlocked levels get their touch
				// areas enabled.
				if(prePag!=currentPag)
				{
					for(i=currentPag*12;i<(currentPag+1)*12 && i<MyConst.TOTAL_LEVEL;i++)
					{
						if( s_Level_unlock[i] == true ) 
						{
							TouchManager.setActiveArea(i, true);
						}
					}
				}
				
				// move the touch areas along with the scrolled page
				for(i=0;i<MyConst.TOTAL_LEVEL;i++)
				{
					// Touch areas follow the scroll offset every update so hits match the drawn
					// buttons.
					TouchManager.changeAreaPos(i, m_gameData[4][i][2]-buttom_width/2+Layer_offsetX+bottom_offsetX, m_gameData[4][i][3]-buttom_height/2 +Layer_offsetY+bottom_offsetY);
				}
			}
				
			// Go back on backspace or back softkey
			int keycode = WasAnyKeyReleased();
		
			// Key code 19 is treated as the back key alongside the back softkey.
			if ( keycode == DEF.KEY_SOFT_RIGHT || TouchManager.getSoftKeyState(true) == TouchManager.SOFT_KEY_STATE_RELEASE)
			{
							s_menuState = GUI.MENU_STATE_OUTRO;
							s_menuStateTimer = GUI.GUI_TRANSITION_TIME;
							s_menuTransition = MENU_CHANGE_STATE;
							s_loadingNextState = STATE_MENU_MAIN;	
			}
			else if(!onlyOnePag  && (pre_bottom_offsetX != bottom_offsetX|| scrollingSpeed!= 0) )//only the drag at least one
			{
					int iddrag = TouchManager.getDraggedAreaId();
					for(i=0;i<MyConst.TOTAL_LEVEL;i++)
					{
						
						 if( TouchManager.touchIDs.m_touchID_MenuItems[i]  == iddrag)
						{
							 if( TouchManager.getAreaState(i))
							{
								int GfxItemID = i;
								m_gameData[4][GfxItemID][6] = (short) frameBufRelease[i];
								TouchManager.setAreaState(i, false);							
							}
						}
					}
			}				
			else if(!onlyOnePag && TouchManager.ifPressed())
				{
					int idpress = TouchManager.getPressedAreaId();
					for(i=0;i<MyConst.TOTAL_LEVEL;i++)
					{
							if( TouchManager.touchIDs.m_touchID_MenuItems[i] == idpress && !TouchManager.getAreaState(i))
							{
								
								TouchManager.setAreaState(i, true);
								int GfxItemID = i;
								/*change the sprite*/
								m_gameData[4][GfxItemID][6] = (short) frameBufPress[i];
							}
					}
				}
			else if( TouchManager.ifReleased())
				{
					int idrealeas = TouchManager.getReleasedAreaId();
					for(i=0;i<MyConst.TOTAL_LEVEL;i++)
					{
						
						if( TouchManager.touchIDs.m_touchID_MenuItems[i]  == idrealeas)
						{
							PlaySound(ISound.MENU_Touch);
							s_menuTransition = MENU_TRANSITION_LOADING;
		 					s_loadingNextState = STATE_HOOKINIT;
		 					s_loadingType =LOADING_TYPE_GAMEPLAY;
		 					s_loadingLevel = i;

		 					s_menuState = GUI.MENU_STATE_TRANSITION;
		 					if(s_loadingLevel == 5)
		 					{
		 						displayImage1 =true;
		 					}
		 						
		 					else
		 						displayImage1 =false;
		 					if(s_loadingLevel == 10)
		 					{
		 						displayImage2 =true;
		 					}
		 						
		 					else
		 						displayImage2 =false;
							break;
						}
					}
				}
			else if( TouchManager.ifDragged())
				{
				int iddrag = TouchManager.getDraggedAreaId();
				for(j=0;j<MyConst.TOTAL_LEVEL;j++)
				{
					if( TouchManager.touchIDs.m_touchID_MenuItems[j] != iddrag)
					{
						/*restore the pressed*/
						if(TouchManager.getAreaState(j))
						{
							int GfxItemID = j;
							m_gameData[4][GfxItemID][6] = (short) frameBufRelease[j];
							TouchManager.setAreaState(j, false);	
						}
					}
					else
					{
						// In single-page mode, dragging over a button shows it pressed, because
						// there is no scrolling to cancel the press.
						if(onlyOnePag && !TouchManager.getAreaState(j))
						{
							int GfxItemID = j;
							m_gameData[4][GfxItemID][6] = (short) frameBufPress[j];
							TouchManager.setAreaState(j, true);
						}
					}
				}
				}

			boolean isUpdating = GUI_UpdateMenuState( s_game_frameDT );
			if ( isUpdating )
		          {
					s_refreshAll = true;
					if ( s_menuState == GUI.MENU_STATE_TRANSITION )
					  {
						Menu_UpdateStateTransition(s_menuTransition, s_loadingNextState, s_loadingType);					  
					  }
		          }
			// Forces a repaint every update whatever the menu state did, since the scroll and the
			// button frames can change each frame.
			s_refreshAll = true;
		}
		
		if (message == MESSAGE_PAINT) {
			if (s_refreshAll || s_game_interruptNotify) {
				ASprite fontCoffee= s_gameSprites[SPR_FONT_COFFEE];
				GUI_PaintLayer(k_GUI_menu_levelbg);
				// Clip limits the level grid to the 580x360 panel centred on screen, so buttons
				// scrolled off the page are hidden.
				g.setClip(GetScreenWidth()/2-290,GetScreenHeight()/2-180, 580,360);
				GUI_PaintLayer(k_GUI_menu_levelbt);
				for(j=0;j<MyConst.TOTAL_LEVEL;j++)
				{
					int x = m_gameData[4][j][2];
					int y = m_gameData[4][j][3];
				if(!s_Level_unlock[j])
						m_spritesGUI[GUISPRITES_MAIN_UI].PaintFrame(g, frameBufLocked[j], Layer_offsetX+x + bottom_offsetX ,Layer_offsetY+y + bottom_offsetY, 0);
					else
					{
						/*
						 * if unlock, we must display some levels' star	
						 */
						int[] frameIDs = new int[3];
						// Star frames: 50 is an earned star and 49 an empty one. A record outside
						// 1 to 3, for example 0 when the level has never been finished, shows
						// three empty stars.
						if (mStarRecord[j] == 1)
						{
							frameIDs[0] = MENU_UI.FRAME_NORMAL_STAR;
							frameIDs[1] = MENU_UI.FRAME_GHOST_STAR;
							frameIDs[2] = MENU_UI.FRAME_GHOST_STAR;
						}
						else if (mStarRecord[j] == 2)
						{
							frameIDs[0] = MENU_UI.FRAME_NORMAL_STAR;
							frameIDs[1] = MENU_UI.FRAME_NORMAL_STAR;
							frameIDs[2] = MENU_UI.FRAME_GHOST_STAR;
						}
						else if (mStarRecord[j] == 3)
						{
							frameIDs[0] = MENU_UI.FRAME_NORMAL_STAR;
							frameIDs[1] = MENU_UI.FRAME_NORMAL_STAR;
							frameIDs[2] = MENU_UI.FRAME_NORMAL_STAR;
						}					
						else
						{
							frameIDs[0] = MENU_UI.FRAME_GHOST_STAR;
							frameIDs[1] = MENU_UI.FRAME_GHOST_STAR;
							frameIDs[2] = MENU_UI.FRAME_GHOST_STAR;
						}
						
						m_spritesGUI[GUISPRITES_MAIN_UI].PaintFrame(g, frameIDs[0], bottom_offsetX+x+Layer_offsetX-30, 
								bottom_offsetY+y+Layer_offsetY+47, 0);
						m_spritesGUI[GUISPRITES_MAIN_UI].PaintFrame(g, frameIDs[1], bottom_offsetX+x+Layer_offsetX, 
								bottom_offsetY+y+Layer_offsetY+47, 0);
						m_spritesGUI[GUISPRITES_MAIN_UI].PaintFrame(g, frameIDs[2], bottom_offsetX+x+Layer_offsetX+30, 
								bottom_offsetY+y+Layer_offsetY+47, 0);		
					}

				}
				g.setClip(0,0, GetScreenWidth(), GetScreenHeight());

				fontCoffee.DrawNumber(g, mScoreTotal, 0, m_gameData[7][2][2]+Layer_offsetX+65, m_gameData[7][2][3]+Layer_offsetY+5, 10);
				fontCoffee.DrawNumber(g, mStarTotal, 0, m_gameData[7][1][2]+Layer_offsetX+10, m_gameData[7][1][3]+Layer_offsetY+5, 10);
				// Fixed value shown beside the star total.
				fontCoffee.DrawNumber(g, 45, 0, m_gameData[7][1][2]+Layer_offsetX+55, m_gameData[7][1][3]+Layer_offsetY+5, 10);
				if(!onlyOnePag)
				{
					// page indicator
					g.setColor(0x12FFF1);
					// Page indicator cells are 13 pixels wide; the filled cell moves 13 pixels per
					// page across the three outlined cells.
					g.fillRect(GetScreenWidth() / 2-5-13+currentPag*13, GetScreenHeight() / 2+160,13,4);
					g.setColor(0x000000);	
					g.drawRect(GetScreenWidth() / 2-5-13, GetScreenHeight() / 2+160,13,4);
					g.drawRect(GetScreenWidth() / 2-5, GetScreenHeight() / 2+160,13,4);
					g.drawRect(GetScreenWidth() / 2-5+13, GetScreenHeight() / 2+160,13,4);				
				}
					s_refreshAll = false;
			}
		}

	 }
	 
	 public void Load_LanguageText(int lang)
		{
		       try
		       {

		              // A failed load is ignored, and s_gameLanguage only changes when the load
		              // succeeds, so the previous text stays in use.
		              Text_LoadTextFromPack("/"+Text_GetLanguageAsString(lang), 0);      
		              s_gameLanguage = lang;
		       }
		       catch (Exception ex)
		       {
		    	   
		       }

		}
	
	 void InitFontTestItems()
	 {
			final int FIRST_ITEM		= 0;
			
		
			// Each row is {current value, minimum, maximum} for one font-test setting.
			m_fontTestItems = new int[12][3];
			
			// A new array is all zeros, so the font index here is always 0.
			int currentFont			= m_fontTestItems[0][FIRST_ITEM];
		
			// pallete
			m_fontTestItems[8][FIRST_ITEM]	= 0;
			m_fontTestItems[8][1]			= 0;
			// Palette range is 0 up to the last palette of the sprite.
			m_fontTestItems[8][2]			= s_gameSprites[currentFont]._palettes-1;
			// line spacing
			m_fontTestItems[9][FIRST_ITEM]		= s_gameSprites[currentFont].GetLineSpacing();
			m_fontTestItems[9][1]				= 0;
			m_fontTestItems[9][2]				= 0xFF;
			// char spacing
			m_fontTestItems[10][FIRST_ITEM]		= s_gameSprites[currentFont].GetCharSpacing();
			m_fontTestItems[10][1]				= 0;
			m_fontTestItems[10][2]				= 0xFF;
			// space width
			m_fontTestItems[11][FIRST_ITEM]		= s_gameSprites[currentFont].GetSpaceWidth();
			m_fontTestItems[11][1]				= 0;
			m_fontTestItems[11][2]				= 0xFF;
		
			// text area width
			m_fontTestItems[6][FIRST_ITEM]	= IFontTest.TEXT_AREA_WIDTH;
			m_fontTestItems[6][1]			= 10;
			m_fontTestItems[6][2]			= IFontTest.TEXT_AREA_WIDTH;
			// text area height
			m_fontTestItems[7][FIRST_ITEM]	= IFontTest.TEXT_AREA_HEIGHT;
			m_fontTestItems[7][1]			= 30;
			m_fontTestItems[7][2]			= IFontTest.TEXT_AREA_HEIGHT;
			
			m_fontTestItems[2][FIRST_ITEM]		= 0;
			m_fontTestItems[2][1]				= 0;
			m_fontTestItems[2][2]				= 2;
		
			// language
			m_fontTestItems[1][FIRST_ITEM]			= 0;
			m_fontTestItems[1][1]					= 0;
			m_fontTestItems[1][2]					= LANGUAGE_MAPPING.length - 1;
			// color
			m_fontTestItems[3][FIRST_ITEM]			= 0;
			m_fontTestItems[3][1]						= 0;
			m_fontTestItems[3][2]						= FONT_TEST_COLORS.length - 1;
			
			m_fontTestItems[4][FIRST_ITEM]			= 0;
			m_fontTestItems[4][1]					= 0;
			m_fontTestItems[4][2]					= 2;	
			
			m_fontTestItems[5][FIRST_ITEM]			= 0;
			m_fontTestItems[5][1]					= 0;
			m_fontTestItems[5][2]					= 2;	
		 }

public void game_handleMessage_STATE_ONLINE(int message) throws Exception {

		if (message == MESSAGE_ENTER) {
			
			Softkeys_Init( -1, (-1), false);
			m_sXPlayer = new XPlayer(TestApp.s_cMIDletInstance);
			setOnlineState(c_online_state_getServConfig);
		}
		
		if (message == MESSAGE_UPDATE) {
			m_gameKey = GLLib.WasAnyKeyPressed();
			UpdateOnline();
		}
		
		if (message == MESSAGE_PAINT) {
			PaintOnline(g);
		}

	}
	static boolean IsKeyPressed(int gKey)
	{
		return WasKeyPressed(gKey);
	}
		
	void setOnlineState(int state)
	{
		// Entering a different state always restarts at substate 0; setting the same state again
		// keeps the current substate.
		if (online_state != state) {
			online_state = state;
			online_substate = OnlineSubState.Set;
		}
	}
	private void setOnlineSubState(int substate)
	{
		// The flag is raised only on the step from substate 0 straight to 3, and any other change
		// clears it.
		if ((online_substate == OnlineSubState.Set ) && (substate == OnlineSubState.Display )) 
		{
			m_bIsDrawSetState =  true;
		}
		else
		{
			m_bIsDrawSetState =  false;
		}
		
		online_substate = substate;
	}
		private final void DrawSoftKey(Graphics g, String left, String mid, String right) 
		{
		if (left != null) 
		{
			g.drawString(left, 0, 310, 36);
		}
		if (mid != null) 
		{
			g.drawString(mid, 120, 310, 33);
		}
		if (right != null) 
		{
			g.drawString(right, 240, 310, 40);
		}
	}
	private void PaintOnline(Graphics g) {
		g.setColor(0x000000);
		// The online screens are laid out for a fixed 240x320 area, whatever the real screen size
		// is.
		GLLib.SetClip(0, 0, DEF.SCREEN_WIDTH, DEF.SCREEN_HEIGHT);
		GLLib.FillRect(0, 0, DEF.SCREEN_WIDTH, DEF.SCREEN_HEIGHT);
		g.setColor(0xffffff);
		// Substate 2 with error code 0 falls through and paints nothing but the cleared
		// background.
		if (online_substate == OnlineSubState.Process && m_errorCode != 0) 
		{
			PaintOnlineError(g);
		}
		else if (online_substate == OnlineSubState.Wait)
		{
			PaintOnlineWaiting(g);
		}
		else if (online_substate== OnlineSubState.Display)
		{
			switch (online_state) {
			case c_online_state_login:
				g.drawString(numericInput?"num":"en", 10, 10, 0);
				PaintOnlineLogin(g);
				break;	
			case c_online_state_register:
				g.drawString(numericInput?"num":"en", 10, 10, 0);
				PaintOnlineRegister(g);
			break;
			case c_online_state_menu:
				PaintOnlineMenu(g);
				break;
			case c_online_state_sendscore:
				g.drawString(numericInput?"num":"en", 10, 10, 0);
				PaintOnlineSendScore(g);
				break;
			case c_online_state_ranking:
				PaintOnlineRanking(g);
				break;
			case c_online_state_ranking_around:
				PaintOnlineRankingAround(g);
				break;
			default:
				break;
			
			}
		}
		
		
	}
	
	private void PaintOnlineError(Graphics g) {
		
		switch (online_state) {
		
		case c_online_state_login:
			if (m_errorCode==49)
			{
				g.drawString("ERROR: Invalid username or password!", 120, 160, 33);
				DrawSoftKey(g, null, null, "Exit");
			}
			else if (m_errorCode==67)
			{
				g.drawString("ERROR: Username not exist!", 120, 160, 33);
				DrawSoftKey(g, null, null, "Exit");
			}
			else if (m_errorCode==-2)
			{
				g.drawString("ERROR: Connection error!", 120, 160, 33);
				DrawSoftKey(g, null, null, "Exit");
			}
			else
				{
				g.drawString("ERROR:" + m_errorCode, 120, 160, 33);
				DrawSoftKey(g, null, null, "Exit");
			}
			break;
		case c_online_state_register:
			
			g.drawString("ERROR: " + m_errorCode, 120, 160, 33);
			if (m_errorCode == 48) 
			{	
				// The recommended name is fetched again on each paint while error 48 is shown.
				recommendedName = m_sXPlayer.GetRecommendedName();


			g.drawString("Name is taken recommended name is ", 120, 190, 33);
			g.drawString(recommendedName, 120, 210, 33);
			}
			
			DrawSoftKey(g, null, null, "Exit");
			
			break;
		default:
			g.drawString("ERROR: " + m_errorCode, 120, 160, 33);

			DrawSoftKey(g, null, null, "Exit");
				
			break;
		
		}
		
	}
	
	
	private static final int c_numInputLogin = 2;
	
	private static final int c_numRankerDisplay = 10;
	
	private static final int c_online_state_getServConfig =	0;	
	private static final int c_online_state_login =			1;	
	private static final int c_online_state_register =		2;	
	private static final int c_online_state_menu =			3;
	private static final int c_online_state_sendscore =		4;
	private static final int c_online_state_ranking =		5;
	private static final int c_online_state_ranking_around=	6;
	
	private void PaintOnlineWaiting(Graphics g) {
		m_frame ++;
		g.setColor(0xffffff);
		g.drawString("---- Processing ----", DEF.TITLE_POS_X, DEF.TITLE_POS_Y, Graphics.TOP | Graphics.HCENTER);
		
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
		g.drawString("---- Onine Menu ----", DEF.TITLE_POS_X, DEF.TITLE_POS_Y, Graphics.TOP | Graphics.HCENTER);
		DrawSoftKey(g, null, "Select", "Exit");
		
		for(int i = 0; i < s_onlineMenu.length; i ++) {
			g.setColor(0xffffff);
			if(i == m_selectItem) {
				g.setColor(0x00ff00);
				g.drawString(">", 20, i * DEF.LINE_HEIGHT + DEF.MENU_POS_Y, Graphics.BOTTOM | Graphics.LEFT);
			}
			g.drawString(s_onlineMenu[i], DEF.MENU_POS_X, i * DEF.LINE_HEIGHT + DEF.MENU_POS_Y, Graphics.BOTTOM | Graphics.HCENTER);
		}
		
		g.setColor(0xffffff);
	}
	
	private void PaintOnlineRegister(Graphics g) {
		g.drawString("---- Register ----", DEF.TITLE_POS_X, DEF.TITLE_POS_Y, Graphics.TOP | Graphics.HCENTER);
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
		g.drawString("---- Login ----", DEF.TITLE_POS_X, DEF.TITLE_POS_Y, Graphics.TOP | Graphics.HCENTER);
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
	public void PaintOnlineSendScore(Graphics g) {
		g.drawString("--- Send High Score ---", DEF.TITLE_POS_X, DEF.TITLE_POS_Y, Graphics.TOP | Graphics.HCENTER);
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
		g.drawString("------ Top Ranking ------", DEF.TITLE_POS_X, DEF.TITLE_POS_Y, Graphics.TOP | Graphics.HCENTER);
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
		g.drawString("------ Ranking Around ------", DEF.TITLE_POS_X, DEF.TITLE_POS_Y, Graphics.TOP | Graphics.HCENTER);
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
		if(online_substate == OnlineSubState.Process && m_errorCode != 0)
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
		if(IsKeyPressed(DEF.KEY_SOFT_RIGHT)) {
			if (m_sXPlayer.isLoggedIn())
				setOnlineState(c_online_state_menu);
			else{
				ResetKey();
				SwitchState(STATE_MENU_MAIN);
			}
		}
			
	}
	
	private void UpdateOnlineGetServConfig() {
		switch(online_substate) {
		
		case OnlineSubState.Set:
			// A stored server config skips the network request and goes straight to the result
			// with no error.
			if (m_sXPlayer.LoadServerConfig()) {
				m_errorCode = 0;
				setOnlineSubState(OnlineSubState.Process);
			}else{
				m_sXPlayer.sendGetServerConfig();
				setOnlineSubState(OnlineSubState.Wait);
				
			}
			break;
			
		case OnlineSubState.Wait:
			m_sXPlayer.handleGetServerConfig();

			m_errorCode = m_sXPlayer.getLastError();
			// getLastError returns -1 while the request is still pending, so polling continues
			// until it returns another value.
			if(m_errorCode != -1)
				setOnlineSubState(OnlineSubState.Process);
			break;
			
		case OnlineSubState.Process:
			if(m_errorCode == 0)
				setOnlineState(c_online_state_login);
			break;
			
		}
	}
	
	private void UpdateOnlineMenu() {
		switch(online_substate) {
		case OnlineSubState.Set:
			setOnlineSubState(OnlineSubState.Display);
			break;
			
		case OnlineSubState.Wait:
			m_sXPlayer.handleLogout();
			m_errorCode = m_sXPlayer.getLastError();
			if (m_errorCode != -1)
				setOnlineSubState(OnlineSubState.Process);
			break;
			
		case OnlineSubState.Process:
			SwitchState(STATE_MENU_MAIN);
			break;
			
		case OnlineSubState.Display:
			if(IsKeyPressed(DEF.KEY_DOWN)) {
				m_selectItem = (m_selectItem + 1) % s_onlineMenu.length;
			}
			else if(IsKeyPressed(DEF.KEY_UP)) {
				// Wraps from the first item to the last. The down key wraps the other way by
				// modulo.
				m_selectItem = (m_selectItem - 1) < 0 ? s_onlineMenu.length - 1 : m_selectItem - 1;
			}
			else if(IsKeyPressed(DEF.KEY_SOFT_RIGHT)) {
				// The substate is set before the request is sent, so the next tick polls
				// handleLogout.
				setOnlineSubState(OnlineSubState.Wait);
				m_sXPlayer.sendLogout();
			}
			else if(IsKeyPressed(DEF.KEY_A)) {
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
		
		case OnlineSubState.Set:
			numericInput = false;
			initInput();
			setOnlineSubState(OnlineSubState.Display);
			break;
			
		case OnlineSubState.Wait:
			
			m_sXPlayer.handleLogin();		
			m_errorCode = m_sXPlayer.getLastError();
			if (m_errorCode != -1)
				setOnlineSubState(OnlineSubState.Process);
			break;
			
		case OnlineSubState.Process:
			setOnlineState(c_online_state_menu);
			break;
			
		case OnlineSubState.Display:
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
			if(IsKeyPressed(DEF.KEY_DOWN)) {
				// Moving between fields calls initInput, so the next field starts from an empty
				// buffer and is overwritten only once typing begins.
				m_selectItem = (m_selectItem + 1) % c_numInputLogin;
				initInput();
			}
			else if(IsKeyPressed(DEF.KEY_UP)) {
				initInput();
				m_selectItem = (m_selectItem - 1) >= 0 ? m_selectItem - 1 : c_numInputLogin - 1;
			}
			else if(IsKeyPressed(DEF.KEY_A)) {
				setOnlineSubState(OnlineSubState.Wait);
				m_selectItem = 0;
			
				// m_selectItem is reset so the register screen, if reached by error 67, starts at
				// the first field.
				m_sXPlayer.sendLogin( inputUserName, inputUserPassword, "EN");
				
			}
			else if(IsKeyPressed(DEF.KEY_SOFT_RIGHT)) {
				ResetKey();
				SwitchState(STATE_MENU_MAIN);
			}
			else if(IsKeyPressed(DEF.KEY_SOFT_LEFT)) {
				setOnlineState(c_online_state_register);
			}
			break;
		}
	}
	
	private void UpdateOnlineRegister() {
		switch(online_substate) {
		
		case OnlineSubState.Set:
			numericInput = false;
			initInput();
			setOnlineSubState(OnlineSubState.Display);
			break;
			
		case OnlineSubState.Wait:
			m_sXPlayer.handleRegister();
			m_errorCode = m_sXPlayer.getLastError();
			if (m_errorCode != -1)
				setOnlineSubState(OnlineSubState.Process);
			break;
			
		// A successful registration immediately sends a login with the same credentials and enters
		// the login wait substate directly, skipping the input step.
		case OnlineSubState.Process:
			setOnlineState(c_online_state_login);
			setOnlineSubState(OnlineSubState.Wait);
			
			m_sXPlayer.sendLogin(inputUserName, inputUserPassword, "EN");
			break;
			
		case OnlineSubState.Display:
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
			if(IsKeyPressed(DEF.KEY_DOWN)) {
				// The count of 4 must match the four editable register fields shown. The fifth row
				// in s_inputRegister is display only.
				m_selectItem = (m_selectItem + 1) % 4;
				initInput();
			}
			else if(IsKeyPressed(DEF.KEY_UP)) {
				initInput();
				m_selectItem = (m_selectItem - 1) >= 0 ? m_selectItem - 1 : 3;
			}
			else if(IsKeyPressed(DEF.KEY_A)) {
				setOnlineSubState(OnlineSubState.Wait);
				m_sXPlayer.sendRegister(inputUserName, inputUserPassword, inputUserEmail, inputUserNationality, false);
			}
			else if(IsKeyPressed(DEF.KEY_SOFT_RIGHT)) {
				setOnlineState(c_online_state_login);
			}
			break;
			
		}
	}
	
	public void UpdateOnlineSendScore() {
		switch(online_substate) {
		
		case OnlineSubState.Set:
			// numericInput switches input() to digit mode for the score entry. It is static and is not
			// cleared by initInput; the login and register screens clear it.
			numericInput = true;
			initInput();
			setOnlineSubState(OnlineSubState.Display);
			break;
			
		case OnlineSubState.Wait:
			m_sXPlayer.handleHighscore();
			m_errorCode = m_sXPlayer.getLastError();
			if (m_errorCode != -1) {
				m_curRank = m_sXPlayer.getNewRankAfterScoreSending();
				setOnlineSubState(OnlineSubState.Process);
			}
			// back while the request is pending cancels it
			else if(IsKeyPressed(DEF.KEY_SOFT_RIGHT)) {
				setOnlineState(c_online_state_menu);
				m_sXPlayer.cancel();
			}
			break;
			
		case OnlineSubState.Process:
			setOnlineSubState(OnlineSubState.Display);
			break;
			
		case OnlineSubState.Display:
			String ret = input(6);
			if(ret != null) {
				try {
					// A partially typed non-number keeps the last valid score.
					m_hiscore = Integer.parseInt(ret);
				} catch (NumberFormatException e) {
					// keep the previous score while the text is not a number
				}
			}
			if(IsKeyPressed(DEF.KEY_A)) {
				setOnlineSubState(OnlineSubState.Wait);
				
				// The score shown on screen is the value sent, whether or not the text is still
				// being edited.
				m_sXPlayer.sendHighscore(m_hiscore, 0, 1);
				
			}
			else if(IsKeyPressed(DEF.KEY_SOFT_RIGHT)) {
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
	           case OnlineSubState.Set:
	        	   	   
	        	   // Requests c_numRankerDisplay entries, 10, starting from the top.
	        	   m_sXPlayer.sendRankGet(0, 0, c_numRankerDisplay, 1, true, 0);

		
		               setOnlineSubState(OnlineSubState.Wait);	
	               break;

	           case OnlineSubState.Wait:
	                   m_sXPlayer.handleRankGet();
	                   m_errorCode = m_sXPlayer.getLastError();
	                   if (m_errorCode != -1)
	                       setOnlineSubState(OnlineSubState.Process);
	               break;

	           case OnlineSubState.Process:
	               setOnlineSubState(OnlineSubState.Display);
	               break;

	           case OnlineSubState.Display:
	               if (IsKeyPressed(DEF.KEY_SOFT_RIGHT))
	                  	 setOnlineState(c_online_state_menu);
	     
	               break;
	       }
	}
	public void UpdateOnlineRankingAround() {
		 switch(online_substate)
	       {
	           case OnlineSubState.Set:
	        	   // Half of c_numRankerDisplay, 5, is passed as the range around the player.
	        	   m_sXPlayer.sendRankGetAroundPlayer(0, c_numRankerDisplay/2, 1, 0);
		           setOnlineSubState(OnlineSubState.Wait);	
	               break;

	           case OnlineSubState.Wait:
	                   m_sXPlayer.handleRankGetAroundPlayer();
	                   m_errorCode = m_sXPlayer.getLastError();
	                   if (m_errorCode != -1)
	                       setOnlineSubState(OnlineSubState.Process);
	               break;

	           case OnlineSubState.Process:
	               setOnlineSubState(OnlineSubState.Display);
	               break;

	           case OnlineSubState.Display:
	               if (IsKeyPressed(DEF.KEY_SOFT_RIGHT)) { 
	                  	 setOnlineState(c_online_state_menu);
	               }
	               break;
	       }
	}
	/**
	 * Multi-tap text entry driven by m_gameKey, which is read once per tick and cleared here.
	 * Number keys arrive as codes 6..15 and index keymap rows 0..9. Pressing the same key again
	 * cycles the pending character, while a different key commits the pending one first. The
	 * pending character is also committed after 1000 ms without a press. Returns null until the
	 * first number key creates the buffer, otherwise the buffer text plus the pending character.
	 */
	public String input(int maxLength){
		if (m_gameKey != 0){
			// number keys
			if(m_gameKey >= DEF.KEY_0 && m_gameKey <= DEF.KEY_9){
				if(inputString == null){
					inputString = new StringBuffer();
				}
				lastPressTime = System.currentTimeMillis();
				// Only text mode cycles, and key code 6 never cycles: every press of it starts a
				// fresh character.
				if (lastKey == m_gameKey && !numericInput && m_gameKey != DEF.KEY_0){
					// Wraps the index within the row, so a row of 4 characters pressed five times
					// lands back on index 0.
					charIndex = (++charIndex)%keymap[m_gameKey - DEF.KEY_0].length;
					confirm = false;
				}
				else {
					// In digit mode the last entry of each row is taken, so rows should end with
					// their digit.
					if(!numericInput)
						charIndex = 0;
					else
						charIndex = keymap[m_gameKey - DEF.KEY_0].length - 1;
					// lastKey is 0 when nothing is pending, so there is no character to commit
					// before starting the new one.
					if (lastKey != 0){
						confirm = true;
						// Characters beyond maxLength are dropped silently rather than replacing
						// earlier text.
						if (inputString.length() < maxLength)
							inputString.append(curInputChar);
					}else
						confirm = false;
				}
				curInputChar = keymap[m_gameKey - DEF.KEY_0][charIndex];
				lastKey = m_gameKey;
			}
			// delete
			else if (m_gameKey == DEF.KEY_C){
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
			else if (m_gameKey == DEF.KEY_B)
				numericInput = !numericInput;
			m_gameKey = 0;
		}
		// The timeout is measured from the last number key press. inputString cannot be null here,
		// because lastPressTime is only set after the buffer exists.
		if (lastPressTime != 0 && (System.currentTimeMillis() - lastPressTime) > 1000){
			if (inputString.length() < maxLength)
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
			if(inputString.length() < maxLength){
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
		if(message==MESSAGE_ENTER){ 			
			Softkeys_Init(-1, -1, false);
			// khoi tao doi tuong xplayer 
			m_sXPlayer = new XPlayer(TestApp.s_cMIDletInstance);			
			setLobbyState(LobbyState.LOBBY_GET_SERVER_CONFIG);
		 }
		 /*
		  * 
		  * Process state
		  */
		if(message==MESSAGE_UPDATE){
			// The key code is captured before the lobby update so input() sees it during this
			// tick.
			m_gameKey = WasAnyKeyPressed();
			 UpdateLobby();
		 } 
		  
		 /*
		  * 
		  *  Draw state
		  */
		 if(message==MESSAGE_PAINT){			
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
			m_lobbySubState = LobbySubState.Set;
			m_selectItem = 0;
			initInput();

		}
	}
	
	private void setLobbySubState(int substate) {
		// The set-state draw flag is raised only on the direct move from start (0) to input (3).
		// Any other substate change clears it.
		if(m_lobbySubState == LobbySubState.Set && substate == LobbySubState.Display)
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
        	case LobbyState.LOBBY_LOGIN_WEB:
                UpdateLobbyLoginWeb();
                break;
            case LobbyState.LOBBY_LOGIN:
                UpdateLobbyLogin();
                break;
            case LobbyState.LOBBY_MENU:
                UpdateLobbyMenu();
                break;
            case LobbyState.LOBBY_GET_ADDRESS:
                UpdateLobbyGetAddress();
                break;
            case LobbyState.LOBBY_SET_STATE:
                UpdateLobbySetState();
                break;
            case LobbyState.LOBBY_GET_SERVER_CONFIG:
                UpdateLobbyGetServConfig();
                break;
            case LobbyState.LOBBY_ERROR:
                UpdateLobbyError();
                break;
            case LobbyState.LOBBY_AUTO_MATCH:
                UpdateLobbyAutoMatch();
                break;
            
            case LobbyState.LOBBY_CREATE:
                UpdateLobbyCreate();
                break;
            case LobbyState.LOBBY_ROOM_LIST:
                UpdateLobbyRoomList();
                break;
            case LobbyState.LOBBY_ROOM_INFO:
                UpdateLobbyRoomInfo();
                break;
            case LobbyState.LOBBY_LIST_BY_NAME:
                UpdateLobbySearchByName();
                break;
            case LobbyState.LOBBY_LIST_BY_CONDITION:
                UpdateLobbySearchByCondition();
                break;
            case LobbyState.LOBBY_SEARCH_MENU:
                UpdateLobbySearchMenu();
                break;
            case LobbyState.LOBBY_GAME_INIT:
                UpdateLobbyGameInit();
                break;
            case LobbyState.LOBBY_IN_GAME:
                UpdateLobbyInGame();
                break;
            case LobbyState.LOBBY_IN_ROOM:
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
    	SetClip(0, 0, DEF.SCREEN_WIDTH, DEF.SCREEN_HEIGHT);
        FillRect(0, 0, DEF.SCREEN_WIDTH, DEF.SCREEN_HEIGHT);
        g.setColor(0xffffff);
        // Waiting substate 1 and states 1, 2 and 3 always show the waiting screen. Other states
        // draw only in input substate 3, and all other substates show just the cleared background.
        if (m_lobbySubState == LobbySubState.Wait || m_lobbyState == LobbyState.LOBBY_SET_STATE
				|| m_lobbyState == LobbyState.LOBBY_GET_ADDRESS ||  m_lobbyState == LobbyState.LOBBY_LOGIN)
        {
             PaintLobbyWaiting(g);
        }
        else if ( m_lobbySubState == LobbySubState.Display)
        {
	        switch (m_lobbyState)
	        {
	        	case LobbyState.LOBBY_LOGIN_WEB:
	        		PaintLobbyLoginWeb(g);
                    break;
                
	        	case LobbyState.LOBBY_MENU:
	                PaintLobbyMenu(g);
	                break;
	            case LobbyState.LOBBY_ERROR:
	                PaintLobbyError(g);
	                break;
	            case LobbyState.LOBBY_SEARCH_MENU:
	                PaintLobbySearchMenu(g);
	                break;
	            case LobbyState.LOBBY_CREATE:
	                PaintLobbyCreate(g);
	                break;
	            case LobbyState.LOBBY_AUTO_MATCH:
	                PaintLobbyAutoMatch(g);
	                break;
	            case LobbyState.LOBBY_ROOM_INFO:
	                PaintLobbyRoomInfo(g);
	                break;
	            case LobbyState.LOBBY_ROOM_LIST:
	                PaintLobbyRoomList(g);
	                break;
	            case LobbyState.LOBBY_LIST_BY_NAME:
	                PaintLobbySearchByName(g);
	                break;
	            case LobbyState.LOBBY_LIST_BY_CONDITION:
	                PaintLobbySearchByCondition(g);
	                break;
	            case LobbyState.LOBBY_GAME_INIT:
	                PaintLobbyGameInit(g);
	                break;
	            case LobbyState.LOBBY_IN_GAME:
	                PaintLobbyInGame(g);
	                break;
	            case LobbyState.LOBBY_IN_ROOM:
	                PaintLobbyInRoom(g);
	                break;
	        }
        }
    }

	private void PaintLobbyWaiting(Graphics g)
	{
		m_frame ++;
		g.setColor(0xffffff);
		g.drawString("---- Processing ----", DEF.TITLE_POS_X, DEF.TITLE_POS_Y, Graphics.TOP | Graphics.HCENTER);
		String tmp = "Please wait ";
		for(int i = 0; i < m_frame/2 % 15; i ++)
			tmp += ".";
		g.drawString(tmp, 60, 160, Graphics.BOTTOM | Graphics.LEFT);
		// auto match shows a cancel soft key while waiting
		if (m_lobbyState == LobbyState.LOBBY_AUTO_MATCH)
			DrawSoftKey(g, "Cancel", null, null);
	}

	private void PaintLobbyError(Graphics g)
	{
		g.setColor(0xffffff);
		g.drawString("---- Lobby Error ----", DEF.TITLE_POS_X, DEF.TITLE_POS_Y, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Lobby Error occurred.", 120, 150, Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("Error code: " + m_lobbyErrorCode, 120, 170, Graphics.BOTTOM | Graphics.HCENTER);
		DrawSoftKey(g, null, null, "Back");
	}

	private void UpdateLobbyError() {
		if (m_lobbySubState == LobbySubState.Set) 
			setLobbySubState(LobbySubState.Display);
		else if (m_lobbySubState == LobbySubState.Display && IsKeyPressed(DEF.KEY_SOFT_RIGHT)) 
			if (m_sXPlayer.mpIsConnected()) 
				m_sXPlayer.mpSendDisconnect();
			else
				SwitchState(STATE_MENU_MAIN);
	}


	private void  UpdateLobbyGetServConfig()
	{
		// Sub-states follow one pattern across these handlers: 0 sends a request, 1 polls each
		// frame until the reply arrives, 2 routes on the result. An error code of 0 means success,
		// and any other code leads to lobby state 24.
		switch (m_lobbySubState)
		{
		case LobbySubState.Set:
			// When a stored server config loads, no request is sent. The handler goes straight to
			// sub-state 2 with the error code forced to 0.
			if (m_sXPlayer.LoadServerConfig())
			{
				m_errorCode = 0;
				setLobbySubState(LobbySubState.Process);
			}
			else
			{
				m_sXPlayer.sendGetServerConfig();
				setLobbySubState(LobbySubState.Wait);
			} 
			break;
		case LobbySubState.Wait:
			m_sXPlayer.handleGetServerConfig();

			m_errorCode = m_sXPlayer.getLastError();
			// A last error of -1 means the reply has not arrived yet, so the handler stays in this
			// sub-state and polls again next frame.
			if (m_errorCode != -1)
				setLobbySubState(LobbySubState.Process);
			break;
		case LobbySubState.Process:
			if (m_errorCode == 0)
				setLobbyState(LobbyState.LOBBY_LOGIN_WEB);
			else
			{
				// TODO: Not connect to server;
				setLobbyState(LobbyState.LOBBY_ERROR);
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
		g.drawString("---- Login ----", DEF.TITLE_POS_X, DEF.TITLE_POS_Y, Graphics.TOP | Graphics.HCENTER);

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
		case LobbySubState.Set:
			// Sub-state 3 is the text-entry loop. The request sub-states 1 and 2 are entered only
			// after Ok is pressed.
			initInput();
			setLobbySubState(LobbySubState.Display);
			break;
		case LobbySubState.Wait:
			m_sXPlayer.handleLogin();

			m_errorCode = m_sXPlayer.getLastError();
			if (m_errorCode != -1) {
				setLobbySubState(LobbySubState.Process);
			}
			break;
		case LobbySubState.Process:
			if (m_errorCode == 0) {
				setLobbyState(LobbyState.LOBBY_SET_STATE);
			}
			else {
				setLobbyState(LobbyState.LOBBY_ERROR);
			}
			break;
		case LobbySubState.Display:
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

			if (IsKeyPressed(DEF.KEY_DOWN)) {
				// Only two fields exist, so down wraps 1 to 0. Input is restarted so the new
				// field's typing does not continue the old buffer.
				m_selectItem = (m_selectItem + 1) % 2;
				initInput();
			}
			else if (IsKeyPressed(DEF.KEY_UP)) {
				initInput();
				// Up wraps 0 to 1, which mirrors the down key.
				m_selectItem = (m_selectItem - 1 >= 0? m_selectItem - 1 : 1);
			}
			else if (IsKeyPressed(DEF.KEY_A))
			{
				// Focus is reset to the name field before sending, so the form starts there if it
				// is shown again.
				m_selectItem = 0;
				setLobbySubState(LobbySubState.Wait);
				m_sXPlayer.sendLogin(inputUserName, inputUserPassword,"EN");
			}
			else if (IsKeyPressed(DEF.KEY_SOFT_RIGHT)){
				SwitchState(STATE_MENU_MAIN);
			}
			break;
		}
	}

	private void UpdateLobbySetState() 
	{
		switch (m_lobbySubState)
		{
		case LobbySubState.Set:
			// Send the user state to the server
			m_sXPlayer.sendSetUserState(3);
			setLobbySubState(LobbySubState.Wait);
			break;
		case LobbySubState.Wait:
			m_sXPlayer.handleSetUserState();

			m_errorCode = m_sXPlayer.getLastError();
			if (m_errorCode != -1)
				setLobbySubState(LobbySubState.Process);
			break;
		case LobbySubState.Process:
			if (m_errorCode == 0)
				setLobbyState(LobbyState.LOBBY_GET_ADDRESS);
			else
			{
				// TODO: Not connect to server;
				setLobbyState(LobbyState.LOBBY_ERROR);
			}
			break;

		}
	}

	private void UpdateLobbyGetAddress()
	{
		switch (m_lobbySubState)
		{
		case LobbySubState.Set:
			// Request the lobby server address
			m_sXPlayer.sendGetLobbyServer();
			setLobbySubState(LobbySubState.Wait);
			break;
		case LobbySubState.Wait:
			m_sXPlayer.handleGetLobbyServer();

			m_errorCode = m_sXPlayer.getLastError();
			if (m_errorCode != -1)
				setLobbySubState(LobbySubState.Process);
			break;
		case LobbySubState.Process:
			if (m_errorCode == 0)
			{
				// The observer is registered only after the lobby address is known, just before
				// moving on to lobby state 3.
				m_sXPlayer.SetLobbyObserver(this);
				setLobbyState(LobbyState.LOBBY_LOGIN);
			}
			else
				setLobbyState(LobbyState.LOBBY_ERROR);
			break;
		}
	}

	private void UpdateLobbyLogin()
	{
		switch (m_lobbySubState)
		{
		case LobbySubState.Set:
			// The connection request is sent once, and the move to sub-state 1 stops it from being
			// resent every frame.
			m_sXPlayer.mpSendEstablishConnection();
			setLobbySubState(LobbySubState.Wait);
			break;
		}
	}

	private void UpdateLobbyCreate()
	{
		switch (m_lobbySubState)
		{
		case LobbySubState.Set:
			setLobbySubState(LobbySubState.Display);
			break;
		case LobbySubState.Display:
			if (IsKeyPressed(DEF.KEY_A))
			{
				if (m_selectedIndex == 0)
				{
					// Max count steps downward and wraps below 1 back to 2, so it cycles 2, 1, 2.
					m_cCurrentRoom.m_iCount--;
					if (m_cCurrentRoom.m_iCount < 1)
					{
						m_cCurrentRoom.m_iCount = S_MAX_PLAYER_COUNT;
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
					if (m_timerIndex > TESTGAME_GAMEPARAM_TIMER.length - 1)
						m_timerIndex = 0;
					m_sGameTimerParam  = new String(TESTGAME_GAMEPARAM_TIMER[m_timerIndex]);
				}
			}
			else if (IsKeyPressed(DEF.KEY_SOFT_RIGHT))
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
				int paramCount  = Integer.parseInt( m_sXPlayer.GetParam("GameParamCount"));
				String paramTypes = m_sXPlayer.GetParam("GameParamType");
				LobbyQuery lobbyQuery =  new LobbyQuery(paramCount, paramTypes); 
				// Parameter slot 0 carries the selected timer value, the same string stored as the
				// room's game param.
				lobbyQuery.SetParameterValue(0, m_sGameTimerParam);

				// Sub-state 1 is set before the request is sent, so the key branch does not run
				// again while waiting for the reply.
				setLobbySubState(LobbySubState.Wait);
				// The room is named after the current user name.
				m_cCurrentRoom.m_sName = new String(m_sXPlayer.getUserName());
				m_sXPlayer.mpSendCreateLobby(m_cCurrentRoom.m_sName, (m_cCurrentRoom.m_bVisibility ? (byte) 1 : (byte) 0), 
						(m_cCurrentRoom.m_bLocked ? (byte) 1 : (byte) 0), m_cCurrentRoom.m_iCount, m_cCurrentRoom.m_sGameParam, playerParam, lobbyQuery);
			}
			else if (IsKeyPressed(DEF.KEY_SOFT_LEFT)) // Left key, menu;
			{
				m_selectedIndex = 0;
				setLobbyState(LobbyState.LOBBY_MENU);
			}
			else if (IsKeyPressed(DEF.KEY_UP))
			{
				// Selection is clamped to 0..3, matching the four editable rows: count,
				// visibility, lock and timer.
				m_selectedIndex = (m_selectedIndex - 1 > 0 ? m_selectedIndex - 1 : 0);
			}
			else if (IsKeyPressed(DEF.KEY_DOWN))
			{
				m_selectedIndex = (m_selectedIndex + 1 < 4 ? m_selectedIndex + 1 : 3);
			}
			break;
		}
	}

	public void PaintLobbyCreate (Graphics g)
	{
		g.drawString("--- Create Room ---", DEF.TITLE_POS_X, DEF.TITLE_POS_Y, Graphics.BOTTOM| Graphics.HCENTER);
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
		g.drawString("Max Count:" + m_cCurrentRoom.m_iCount, x, y,  Graphics.BOTTOM| Graphics.HCENTER);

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
		case LobbySubState.Set:
			setLobbySubState(LobbySubState.Display);
			break;
		case LobbySubState.Display:
			if (IsKeyPressed(DEF.KEY_A)) {// Set is ready
				m_selectedIndex = 0;
				m_sXPlayer.mpSendSetPlayerStatus((byte) 3);
			}
			else if (IsKeyPressed(DEF.KEY_5)) // Kick out the selected player
			{
				// Only user type 1 can kick, start, or move the selection.
				if (m_eUserType == UserType.HOST) {
					// Index 0, and an index past the listed players, is never sent for a kick. The
					// selection is reset whether or not a kick was sent.
					if (m_selectedIndex > 0 && m_selectedIndex < m_iPlayerCount) {
						m_iPlayerKickOutIndex	= m_selectedIndex;
						m_sXPlayer.mpSendKickOut(m_cPlayerList[m_iPlayerKickOutIndex].m_sName);
					}
					m_selectedIndex			= 0;
				}
			}
			else if (IsKeyPressed(DEF.KEY_SOFT_RIGHT)) // Right key, start game;
			{
				if (m_eUserType == UserType.HOST) {
					m_selectedIndex = 0;
					m_sXPlayer.mpSendLaunchLobbyGame();
				}
			}
			else if (IsKeyPressed(DEF.KEY_SOFT_LEFT)) // Left key, leave;
			{
				m_selectedIndex = 0;
				m_sXPlayer.mpSendLeaveLobby();
			}
			else if (IsKeyPressed(DEF.KEY_UP)) 
			{
				if (m_eUserType == UserType.HOST) {
					// The host's selection is kept at 1 or above, so list entry 0 is never
					// targeted. For example, with 2 players the selection stays at 1.
					m_selectedIndex = (m_selectedIndex - 1 > 1 ? m_selectedIndex - 1 : 1);
				}
			}
			else if (IsKeyPressed(DEF.KEY_DOWN)) 
			{
				if (m_eUserType == UserType.HOST) {
					// The upper clamp is the last player index, m_iPlayerCount - 1.
					m_selectedIndex = (m_selectedIndex + 1 >=  (m_iPlayerCount - 1) ?	(m_iPlayerCount - 1) : m_selectedIndex + 1);
				}
			}
			break;
		}
	}

	public void PaintLobbyInRoom(Graphics  g)
	{
		g.drawString("--- Game Lobby ---", DEF.TITLE_POS_X, DEF.TITLE_POS_Y, Graphics.BOTTOM| Graphics.HCENTER);
		int x = 20;
		int y = 60;
		g.drawString("Lobby Name: " + m_cCurrentRoom.m_sName, x, y,  Graphics.BOTTOM| Graphics.LEFT);
		y += 20;
		g.drawString("My Name: " + m_cPlayerSelf.m_sName, x, y,  Graphics.BOTTOM| Graphics.LEFT);

		y += 40;		

		if (m_eUserType == UserType.HOST)
		{
			g.drawString("Press 5 to KICK", 120, 280,  Graphics.BOTTOM| Graphics.HCENTER);
			DrawSoftKey(g, "Leave", "Ready", "Start");
		}
		else if (m_eUserType == UserType.CLIENT)
		{
			// Player state 4 is shown as a spectator, and spectators get no Ready key.
			if (m_cPlayerSelf.m_bState != 4)
				DrawSoftKey(g, "Leave", "Ready", null);
			else
				DrawSoftKey(g, "Leave", null, null);
		}

		// The soft keys are already drawn at this point. The player table is drawn only for 1 or 2
		// players.
		if (m_iPlayerCount > S_MAX_PLAYER_COUNT || m_iPlayerCount <= 0)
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
			if (m_eUserType == UserType.HOST) 
			{
				// The cursor marks only the host's chosen row, and row 0 never gets a marker.
				if (m_selectedIndex > 0 && m_selectedIndex == i)
					g.drawString(">", 10, y, Graphics.BOTTOM| Graphics.LEFT);
			}
			g.drawString("" + i, x, y, Graphics.BOTTOM| Graphics.LEFT);

			x += 30;
			g.drawString(player.m_sName , x, y,  Graphics.BOTTOM| Graphics.LEFT);

			x += 40;
			g.drawString(player.m_sNationality, x, y,  Graphics.BOTTOM| Graphics.LEFT);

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
		g.drawString("--- Lobby Menu ---", DEF.TITLE_POS_X, DEF.TITLE_POS_Y, Graphics.BOTTOM| Graphics.HCENTER);
		for (int i = 0; i < m_lobbyMenu.length; i++)
		{
			g.setColor(0xFFFFFF);

			if (i == m_lobbyMenuItem)
			{
				g.setColor(0x00FF00);
				g.drawString(">", 20, DEF.MENU_POS_Y + i * DEF.LINE_HEIGHT, Graphics.BOTTOM| Graphics.LEFT);
			}

			g.drawString(m_lobbyMenu[i], DEF.MENU_POS_X, DEF.MENU_POS_Y + i * DEF.LINE_HEIGHT, Graphics.BOTTOM| Graphics.HCENTER);
		}
	}
	
	public void UpdateLobbyMenu()
	{
		if (m_lobbySubState == LobbySubState.Set)
		{
			m_lobbyMenuItem = 0;
			setLobbySubState(LobbySubState.Display);
		}
		// Sub-state 0 only resets the cursor and does not return, so key presses in the same frame
		// are still processed.
		if(IsKeyPressed(DEF.KEY_UP))	m_lobbyMenuItem = (m_lobbyMenuItem-1 > 0 ? m_lobbyMenuItem - 1 : 0);
		else if(IsKeyPressed(DEF.KEY_DOWN))	m_lobbyMenuItem = (m_lobbyMenuItem + 1 < m_lobbyMenu.length ? m_lobbyMenuItem + 1 : m_lobbyMenu.length - 1);
		else if(IsKeyPressed(DEF.KEY_A) || IsKeyPressed(DEF.KEY_SOFT_LEFT))
		{
			switch(m_lobbyMenuItem)
			{
			case 0: 	setLobbyState(LobbyState.LOBBY_CREATE); 		break;
			case 1:		setLobbyState(LobbyState.LOBBY_SEARCH_MENU);  	break;
			case 2:	 	setLobbyState(LobbyState.LOBBY_AUTO_MATCH);		break;
			// Exit sends a disconnect request and leaves the lobby state unchanged here.
			case 3:		m_sXPlayer.mpSendDisconnect();					break;
			}
		}
	}
	
	
	public void PaintLobbySearchMenu(Graphics g)
	{
		g.drawString("--- Search Lobby ---", DEF.TITLE_POS_X, DEF.TITLE_POS_Y, Graphics.BOTTOM| Graphics.HCENTER);
		
		for(int i=0; i < m_lobbySearchMenu.length; i++)
		{
			g.setColor(0xFFFFFF);
			
			if (i == m_lobbyMenuItem) 
			{
				g.setColor(0x00FF00);
				g.drawString(">", 20, DEF.MENU_POS_Y + i * DEF.LINE_HEIGHT, Graphics.BOTTOM| Graphics.LEFT);
			}
			g.drawString(m_lobbySearchMenu[i], DEF.MENU_POS_X, DEF.MENU_POS_Y + i * DEF.LINE_HEIGHT, Graphics.BOTTOM| Graphics.HCENTER);
		}
	}
	
	public void UpdateLobbySearchMenu()
	{
		if (m_lobbySubState == LobbySubState.Set)
		{
			m_lobbyMenuItem = 0;
			setLobbySubState(LobbySubState.Display);
		}
		else if (IsKeyPressed(DEF.KEY_UP))	m_lobbyMenuItem = (m_lobbyMenuItem - 1 > 0 ? m_lobbyMenuItem - 1 : 0);
		else if (IsKeyPressed(DEF.KEY_DOWN))m_lobbyMenuItem = (m_lobbyMenuItem + 1 < m_lobbySearchMenu.length ? m_lobbyMenuItem + 1 : m_lobbySearchMenu.length - 1);
		else if(IsKeyPressed(DEF.KEY_A) || IsKeyPressed(DEF.KEY_SOFT_LEFT))
		{
			switch(m_lobbyMenuItem)
			{
			case 0: 	setLobbyState(LobbyState.LOBBY_LIST_BY_CONDITION);	break;
			case 1:		setLobbyState(LobbyState.LOBBY_LIST_BY_NAME);	break;
			}
		}
	}


	public void PaintLobbySearchByCondition (Graphics g)
	{
		g.drawString("--- Search Lobby ---", DEF.TITLE_POS_X, DEF.TITLE_POS_Y,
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
		g.drawString("Count: " + m_cFilterCondition.m_iCount, x, y,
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
		if (m_lobbySubState == LobbySubState.Set)
		{
			//Reset input;
			m_selectedIndex = 0;
			// Entering the screen starts from a fresh filter with start index 0, count 10 and
			// joinable checking off.
			m_cFilterCondition = new FilterCondition();
			setLobbySubState(LobbySubState.Display);
		}
		else if (IsKeyPressed(DEF.KEY_UP)) 
		{
			m_selectedIndex = (m_selectedIndex - 1 > 0 ? m_selectedIndex - 1 : 0);
		}
		else if (IsKeyPressed(DEF.KEY_DOWN)) 
		{
			m_selectedIndex = (m_selectedIndex + 1 < 3 ? m_selectedIndex + 1 : 2);
		}
		else if (IsKeyPressed(DEF.KEY_A)) 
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
					m_cFilterCondition.m_iCount = S_SEARCH_ROOM_COUNT;
			}
			else if (m_selectedIndex == 2)
			{
				m_timerIndex++;
				if (m_timerIndex > TESTGAME_GAMEPARAM_TIMER.length - 1)
					m_timerIndex = 0;
				m_sGameTimerParam = TESTGAME_GAMEPARAM_TIMER[m_timerIndex];
			}
		}
		else if (IsKeyPressed(DEF.KEY_SOFT_LEFT))
		{
			setLobbyState(LobbyState.LOBBY_MENU);	
		}
		else if (IsKeyPressed(DEF.KEY_SOFT_RIGHT))
		{
			int paramCount  = Integer.parseInt( m_sXPlayer.GetParam("GameParamCount"));
			String paramTypes = m_sXPlayer.GetParam("GameParamType");
			m_cFilterCondition.m_cLobbyQuery =  new LobbyQuery(paramCount, paramTypes);
			// The query matches parameter slot 0 against the chosen timer, which is the slot
			// filled when a room is created.
			m_cFilterCondition.m_cLobbyQuery.AddQueryCondition(0, LobbyQuery.CompareType.CMP_EQUAL, m_sGameTimerParam);
			m_sXPlayer.mpSendGetLobbyList(m_sXPlayer.getUserNumber(), m_cFilterCondition.m_iStartIndex, (byte)m_cFilterCondition.m_iCount,
					m_cFilterCondition.m_cLobbyQuery, (m_cFilterCondition.m_bCheckJoinable ? (byte) 1 : (byte) 0));
			// Sub-state 1 stops the request from being resent while waiting for the list.
			this.setLobbySubState(LobbySubState.Wait);
		}
	}

	public void PaintLobbySearchByName (Graphics g) {
		g.drawString("--- Search Lobby ---", DEF.TITLE_POS_X, DEF.TITLE_POS_Y,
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
		if (m_lobbySubState == LobbySubState.Set) {
			initInput();
			setLobbySubState(LobbySubState.Display);
		} else if (m_lobbySubState == LobbySubState.Display) {
			String ret = input(GLLibConfig.xplayer_MAX_USERNAME_PASSWORD_LEN);
			// A null input result leaves the previous query name in place. The query name is null
			// until something has been typed.
			if (ret != null)
				m_sQueryName = ret;
			if (IsKeyPressed(DEF.KEY_SOFT_LEFT)) {
				setLobbyState(LobbyState.LOBBY_MENU);				
			} else if (IsKeyPressed(DEF.KEY_SOFT_RIGHT)) {
				m_sXPlayer.mpSendGetLobbyForName(m_sQueryName);
				setLobbySubState(LobbySubState.Wait);
			}
		}
	}

    public void PaintLobbyRoomList(Graphics g) {
        g.drawString("--- Lobby Room List ---", DEF.TITLE_POS_X, DEF.TITLE_POS_Y, Graphics.HCENTER
                | Graphics.BOTTOM);

        int x = 20;
        int y = 60;

        if (m_iRoomCount > 0) {
            // header
            g.drawString("Index", x, y, Graphics.LEFT | Graphics.BOTTOM);
            x += 40;
            g.drawString("Lobby", x, y, Graphics.LEFT | Graphics.BOTTOM);
            x += 40;
            g.drawString("Country", x, y, Graphics.LEFT | Graphics.BOTTOM);
            x += 40;
            g.drawString("Count", x, y, Graphics.LEFT | Graphics.BOTTOM);
            x += 40;
            g.drawString("Status", x, y, Graphics.LEFT | Graphics.BOTTOM);
            y += 20;

            for (int i = 0; i < m_iRoomCount; i++) {
                x = 20;
                if (i == m_selectedIndex) {
                    g.drawString(">", 10, y, Graphics.LEFT | Graphics.BOTTOM);
                }
                g.drawString("" + (i + 1), x, y, Graphics.LEFT | Graphics.BOTTOM);

                String s = m_cRoomList[i].m_sName;
                x += 40;
                g.drawString(s, x, y, Graphics.LEFT | Graphics.BOTTOM);

                s = m_cRoomList[i].m_sNationality;
                x += 40;
                g.drawString(s, x, y, Graphics.LEFT | Graphics.BOTTOM);

                s = m_cRoomList[i].m_iCount + "";
                x += 40;
                g.drawString(s, x, y, Graphics.LEFT | Graphics.BOTTOM);

                s = (m_cRoomList[i].m_bLaunched ? "Launched" : "Unaunched");
                x += 40;
                g.drawString(s, x, y, Graphics.LEFT | Graphics.BOTTOM);

                y += 20;
            }

            DrawSoftKey(g, "Leave", null, "Select");
        } else {
            g.drawString("These is no lobby created ...", 120, 160,
                    Graphics.HCENTER | Graphics.BOTTOM);
            DrawSoftKey(g, "Leave", null, null);
        }
    }

    public void UpdateLobbyRoomList() {
        if (m_lobbySubState == LobbySubState.Set) {
            m_selectedIndex = 0;
            setLobbySubState(LobbySubState.Display);
        } else if (m_lobbySubState == LobbySubState.Display) {
            if (IsKeyPressed(DEF.KEY_SOFT_LEFT)) {
                setLobbyState(LobbyState.LOBBY_MENU);
            } else if (IsKeyPressed(DEF.KEY_SOFT_RIGHT) && m_iRoomCount > 0) {
                m_cCurrentRoom = m_cRoomList[m_selectedIndex];
                m_sXPlayer.mpSendGetLobbyInfo(m_cCurrentRoom.m_iID);

                setLobbySubState(LobbySubState.Wait);
            } else if (IsKeyPressed(DEF.KEY_UP)) {
                m_selectedIndex--;
                if (m_selectedIndex < 0) {
                    m_selectedIndex = 0;
                }
            } else if (IsKeyPressed(DEF.KEY_DOWN)) {
                m_selectedIndex++;
                if (m_selectedIndex >= m_iRoomCount) {
                    m_selectedIndex = m_iRoomCount - 1;
                }
            }
        }
    }

    public void PaintLobbyRoomInfo(Graphics g) {
        g.drawString("--- Lobby Room Info ---", DEF.TITLE_POS_X, DEF.TITLE_POS_Y, Graphics.HCENTER
                | Graphics.BOTTOM);

        int x = 40;
        int y = 60;
        g.drawString("Lobby name: " + m_cCurrentRoom.m_sName, x, y,
                Graphics.LEFT | Graphics.BOTTOM);
        y += 20;
        g.drawString("Game param: " + m_cCurrentRoom.m_sGameParam, x, y,
                Graphics.LEFT | Graphics.BOTTOM);
        y += 20;
        g.drawString("Visibility: "
                + (m_cCurrentRoom.m_bVisibility ? "YES" : "NO"), x, y,
                Graphics.LEFT | Graphics.BOTTOM);
        y += 20;
        g.drawString("Locked: " + (m_cCurrentRoom.m_bLocked ? "YES" : "NO"), x,
                y, Graphics.LEFT | Graphics.BOTTOM);
        y += 20;
        g.drawString("Player Number: " + m_cCurrentRoom.m_iPlayerNum, x, y,
                Graphics.LEFT | Graphics.BOTTOM);
        y += 20;
        g.drawString("Spectator Numumber: " + m_cCurrentRoom.m_iSpectatorNum, x,
                y, Graphics.LEFT | Graphics.BOTTOM);

        // choose join type
        y += 40;
        g.drawString("Join As: ", 120, y, Graphics.HCENTER | Graphics.BOTTOM);
        y += 20;
        g.drawString(">", 20, 220 + (m_selectedIndex * 20), Graphics.LEFT
                | Graphics.BOTTOM);
        g.drawString("Spectator", x, y, Graphics.LEFT | Graphics.BOTTOM);
        y += 20;
        g.drawString("Player", x, y, Graphics.LEFT | Graphics.BOTTOM);

        DrawSoftKey(g, "Leave", null, "Join");
    }

    public void UpdateLobbyRoomInfo() {
        if (m_lobbySubState == LobbySubState.Set) {
            m_selectedIndex = 0;
            setLobbySubState(LobbySubState.Display);
        } else if (m_lobbySubState == LobbySubState.Display) {
            if (IsKeyPressed(DEF.KEY_SOFT_LEFT)) {
                setLobbyState(LobbyState.LOBBY_ROOM_LIST);
            } else if (IsKeyPressed(DEF.KEY_SOFT_RIGHT)) {
                byte userType;

                if (m_selectedIndex == 0) {
                    userType = 4;
                } else {
                    userType = 2;
                }
                m_sXPlayer.mpSendJoinLobby(m_cCurrentRoom.m_iID, userType, null);

                setLobbySubState(LobbySubState.Wait);
            } else if (IsKeyPressed(DEF.KEY_UP)) {
                m_selectedIndex--;
                if (m_selectedIndex < 0) {
                    m_selectedIndex = 0;
                }
            } else if (IsKeyPressed(DEF.KEY_DOWN)) {
                m_selectedIndex++;
                if (m_selectedIndex > 1) {
                    m_selectedIndex = 1;
                }
            }
        }
    }

    // ----------------- AUTO MATCH -----------------
    public void PaintLobbyAutoMatch(Graphics g) {
        g.drawString("--- Auto Match ---", DEF.TITLE_POS_X, DEF.TITLE_POS_Y, Graphics.HCENTER
                | Graphics.BOTTOM);
        int x = 40;
        int y = 60;
        g.drawString("--- Lobby Parameter ---", 120, y, Graphics.HCENTER
                | Graphics.BOTTOM);
        y += 20;
        if (m_selectedIndex > (m_iGameParamCount - 1)) {
            g.drawString(">", 20, 80 + ((m_selectedIndex + 2) * 20),
                    Graphics.LEFT | Graphics.BOTTOM);
        } else {
            g.drawString(">", 20, 80 + (m_selectedIndex * 20), Graphics.LEFT
                    | Graphics.BOTTOM);
        }
        g.drawString("Timer: " + m_sGameTimerParam, x, y,
                Graphics.LEFT | Graphics.BOTTOM);
        y += 40;
        g.drawString("--- Player Parameter ---", 120, y, Graphics.HCENTER
                | Graphics.BOTTOM);
        y += 20;
        g.drawString("Player: " + m_sPlayerParam, x, y, Graphics.LEFT
                | Graphics.BOTTOM);
        y += 20;
        g.drawString("Press 'Select' to change value.", 120, 280,
                Graphics.HCENTER | Graphics.BOTTOM);
        DrawSoftKey(g, "Leave", null, "Join");

    }

    public void UpdateLobbyAutoMatch() {
        if (m_lobbySubState == LobbySubState.Set) {
            if (m_cCurrentRoom == null) {
                m_cCurrentRoom = new RoomInfo();
            }
            m_timerIndex = 0;
            m_selectedIndex = 0;
            m_iPlayerCount = 0; // push 76 lists this player first in the matched room
            m_sPlayerParam = "0";
            m_sGameTimerParam = "5";
            setLobbySubState(LobbySubState.Display);
        } else if (m_lobbySubState == LobbySubState.Wait) {
            if (IsKeyPressed(DEF.KEY_SOFT_LEFT)) {
                m_sXPlayer.mpSendAutoMatchCancel();
            }
        } else if (m_lobbySubState == LobbySubState.Display) {
            if (IsKeyPressed(DEF.KEY_SOFT_LEFT)) {
                setLobbyState(LobbyState.LOBBY_MENU);
            } else if (IsKeyPressed(DEF.KEY_SOFT_RIGHT)) {
                m_cCurrentRoom.m_sGameParam = new String(m_sGameTimerParam);
                m_sXPlayer.mpSendAutoMatchRequest(m_cCurrentRoom.m_sGameParam,
                        m_sPlayerParam, (short) 10, (short) 3);
                setLobbySubState(LobbySubState.Wait);
            } else if (IsKeyPressed(DEF.KEY_UP)) {
                m_selectedIndex--;
                if (m_selectedIndex < 0) {
                    m_selectedIndex = 0;
                }
            } else if (IsKeyPressed(DEF.KEY_DOWN)) {
                m_selectedIndex++;
                if (m_selectedIndex > 1) {
                    m_selectedIndex = 1;
                }
            } else if (IsKeyPressed(DEF.KEY_A)) {
                if (m_selectedIndex == 0) {
                    m_timerIndex++;
                    if (m_timerIndex > TESTGAME_GAMEPARAM_TIMER.length - 1) {
                        m_timerIndex = 0;
                    }
                    m_sGameTimerParam = TESTGAME_GAMEPARAM_TIMER[m_timerIndex];
                }
            }
        }
    }

    public void PaintLobbyGameInit(Graphics g) {
        g.drawString("--- Game Init ---", DEF.TITLE_POS_X, DEF.TITLE_POS_Y, Graphics.HCENTER
                | Graphics.BOTTOM);
        g.drawString("Are you ready?", 120, 160, Graphics.HCENTER
                | Graphics.BOTTOM);
        DrawSoftKey(g, "Leave", null, "Ready");
    }

    public void UpdateLobbyGameInit() {
        if (m_lobbySubState == LobbySubState.Set) {
            // connect tcp
            m_tcp = new TCP("socket://" + m_sServerIP + ":" + m_iServerPortTCP);
            m_tcp.connect();

            int playerSize = m_cCurrentRoom.m_iCount;
            m_pInGame = new TestGame[playerSize];

            for (int i = 0; i < playerSize; i++) {
                if (i < m_iPlayerCount) {
                    m_pInGame[i] = new TestGame(m_cPlayerList[i].m_sName);
                    if (m_cPlayerList[i].m_sName
                            .compareTo(m_cPlayerSelf.m_sName) == 0) {
                        m_pInGameSelf = m_pInGame[i];
                    }
                } else {
                    m_pInGame[i] = null;
                }
            }
            setLobbySubState(LobbySubState.Display);
        } else if (m_lobbySubState == LobbySubState.Display) {
            if (IsKeyPressed(DEF.KEY_SOFT_LEFT)) {
                m_sXPlayer.mpSendLeaveLobby();

                setLobbySubState(LobbySubState.Wait);
            } else if (IsKeyPressed(DEF.KEY_SOFT_RIGHT)) {
                DataPacket pk = new DataPacket();
                pk.InitMessage(GameMsgType.READY);
                pk.addString(m_cPlayerSelf.m_sName);
                pk.packMessage();
                m_tcp.sendPacket(pk.getMessageBody());

                setLobbyState(LobbyState.LOBBY_IN_GAME);
            }
        }
    }

    public void PaintLobbyInGame(Graphics g) {
        int gapY, gapX, w, h, squareSize, numPlayer;

        gapY = gapX = 0;

        if (m_pInGameSelf == null)
            return;
        DrawSoftKey(g, "Quit", null, null);

        if (m_pInGameSelf.m_GameOverType == GameOverType.LOSE) {
            g.drawString("--- You lose! ---", 120, 160, Graphics.HCENTER
                    | Graphics.BOTTOM);
        } else if (m_pInGameSelf.m_GameOverType == GameOverType.WIN) {
            g.drawString("--- You win! ---", 120, 160, Graphics.HCENTER
                    | Graphics.BOTTOM);
        } else if (m_pInGameSelf.m_GameOverType == GameOverType.QUIT) {
            g.drawString("--- Game over! ---", 120, 160, Graphics.HCENTER
                    | Graphics.BOTTOM);
        } else {
            // paint matrix of game
            g.drawRect(10, gapY, 160, 160);
            g.drawRect(10, 160 + 10, 128, 128);
            for (int i = 0; i < m_iPlayerCount; i++) {
                TestGame t = m_pInGame[i];

                if (t.m_sUserName.compareTo(m_pInGameSelf.m_sUserName) == 0) {
                    numPlayer = 0;
                    squareSize = GAME_SQUARE_SIZE;
                } else {
                    numPlayer = 1;
                    squareSize = 8;
                }
                gapX = 10;
                gapY = 0;
                w = h = squareSize;

                for (int row = 0; row < GAME_MAX_SQUARE_COUNT; row++) {
                    for (int col = 0; col < GAME_MAX_SQUARE_COUNT; col++) {
                        if (t.m_bFilledSquare[row][col]) {
                            g.fillRect(gapX, gapY + numPlayer * 170, w, h);
                        }
                        gapX += squareSize;
                    }
                    gapX = 10;
                    gapY += squareSize;
                }

                gapX = gapY = 0;
                for (int j = 0; j < 4; j++) {
                    gapX = t.sq.ps[j].x * squareSize + 10;
                    gapY = t.sq.ps[j].y * squareSize + 0 + numPlayer * 170;
                    g.fillRect(gapX, gapY, w, h);
                }
            }
        }
    }

    public void UpdateLobbyInGame() {
        if (m_lobbySubState == LobbySubState.Set) {
            setLobbySubState(LobbySubState.Display);
        } else if (m_lobbySubState == LobbySubState.Display) {
            if (m_pInGameSelf == null)
                return;
            // once the game is over, only rejoining the lobby is possible
            if (m_pInGameSelf.m_GameOverType != GameOverType.NONE) {
                if (IsKeyPressed(DEF.KEY_SOFT_LEFT)) {
                    m_sXPlayer.mpSendRejoinLobby(0);
                }
                return;
            }
            if (IsKeyPressed(DEF.KEY_SOFT_LEFT)) {
                m_tcp.disconnect();
                m_tcp = null;

                // exit game
                m_pInGameSelf.m_GameOverType = GameOverType.LOSE;
            } else if (IsKeyPressed(DEF.KEY_LEFT)) {
                DataPacket pk = new DataPacket();
                pk.InitMessage(GameMsgType.KEY);
                pk.addString(m_cPlayerSelf.m_sName);
                pk.addInt(1);
                pk.packMessage();
                m_tcp.sendPacket(pk.getMessageBody());
            } else if (IsKeyPressed(DEF.KEY_RIGHT)) {
                DataPacket pk = new DataPacket();
                pk.InitMessage(GameMsgType.KEY);
                pk.addString(m_cPlayerSelf.m_sName);
                pk.addInt(2);
                pk.packMessage();
                m_tcp.sendPacket(pk.getMessageBody());
            } else if (IsKeyPressed(DEF.KEY_UP)) {
                DataPacket pk = new DataPacket();
                pk.InitMessage(GameMsgType.KEY);
                pk.addString(m_cPlayerSelf.m_sName);
                pk.addInt(3);
                pk.packMessage();
                m_tcp.sendPacket(pk.getMessageBody());
            }
        }
    }

    // ---------- Lobby observer ------------------------------------
    @Override
    public void OnMPError(int error) {
        m_lobbyErrorCode = error;
        setLobbyState(LobbyState.LOBBY_ERROR);
    }

    @Override
    public void OnMPEstablishConnectionSuccess() {
        m_sXPlayer.mpSendLobbyLogin();
    }

    @Override
    public void OnMPDisconnectSuccess() {
        if (m_sXPlayer.isLoggedIn()) {
            m_sXPlayer.sendLogout();
        }
        SwitchState(STATE_MENU_MAIN);
    }

    @Override
    public void OnMPLoginSuccess(DataPacket currentPacket) {
        // init utils
        m_cCurrentRoom = new RoomInfo();
        m_cPlayerList = new PlayerInfo[S_MAX_PLAYER_COUNT]; // maximum of player in lobby

        setLobbyState(LobbyState.LOBBY_MENU);
        setLobbySubState(LobbySubState.Display);
    }

    @Override
    public void OnMPCreateLobbySuccess(DataPacket currentPacket) {
        m_eUserType = UserType.HOST;
        m_iPlayerCount = 0;

        if (m_cPlayerSelf == null) {
            m_cPlayerSelf = new PlayerInfo();
        }
        m_cPlayerSelf.m_sName = m_sXPlayer.getUserName();
        m_cPlayerSelf.m_sNationality = m_sXPlayer.getUserCountry();
        m_cPlayerSelf.m_bState = 2;
        m_cPlayerList[0] = m_cPlayerSelf;

        m_cCurrentRoom.m_iID = currentPacket.getInt();
        m_iPlayerCount++;

        setLobbyState(LobbyState.LOBBY_IN_ROOM);
    }

    @Override
    public void OnMPListLobbySuccess(DataPacket currentPacket) {

        // get lobby count, then each lobby's info
        m_iRoomCount = currentPacket.getInt();
        if (m_iRoomCount > 0) {
            m_cRoomList = new RoomInfo[m_iRoomCount];

            for (int i = 0; i < m_iRoomCount; i++) {
                // get lobby info
                m_cRoomList[i] = new RoomInfo();
                m_cRoomList[i].m_iID = currentPacket.getInt();

                m_cRoomList[i].m_sName = currentPacket.getString();
                m_cRoomList[i].m_sNationality = currentPacket.getString();
                m_cRoomList[i].m_iCount = currentPacket.getByte();
                m_cRoomList[i].m_bLaunched = currentPacket.getByte() != 0;

                m_cRoomList[i].m_bVisibility = currentPacket.getByte() != 0;
                m_cRoomList[i].m_bLocked = currentPacket.getByte() != 0;
                m_cRoomList[i].m_iPlayerNum = currentPacket.getInt();
                m_cRoomList[i].m_iSpectatorNum = currentPacket.getInt();
            }
        }
        setLobbyState(LobbyState.LOBBY_ROOM_LIST);
    }

    @Override
    public void OnMPJoinLobbySuccess(DataPacket currentPacket) {
        m_eUserType = UserType.CLIENT;
        m_iPlayerCount = currentPacket.getInt();
        if (m_iPlayerCount < 0) {
            m_iPlayerCount = 0;
        } else if (m_iPlayerCount > m_cPlayerList.length) {
            m_iPlayerCount = m_cPlayerList.length;
        }

        if (m_iPlayerCount > 0) {
            for (int i = 0; i < m_iPlayerCount; i++) {
                m_cPlayerList[i] = new PlayerInfo();
                m_cPlayerList[i].m_sName = currentPacket.getString();
                m_cPlayerList[i].m_sNationality = currentPacket.getString();
                m_cPlayerList[i].m_bState = currentPacket.getByte();
                m_cPlayerList[i].m_sPlayerParam = currentPacket.getString();

                if (m_cPlayerList[i].m_sName.compareTo(m_sXPlayer
                        .getUserName()) == 0) {
                    m_cPlayerSelf = m_cPlayerList[i];
                }
            }
        }

        setLobbyState(LobbyState.LOBBY_IN_ROOM);
    }

    @Override
    public void OnMPLeaveLobbySuccess() {

        if (m_tcp != null) {
            m_tcp.disconnect();
        }
        setLobbyState(LobbyState.LOBBY_MENU);
    }

    @Override
    public void OnMPKickOutPlayerSuccess() {
        while (m_iPlayerKickOutIndex < (m_iPlayerCount - 1)) {
            m_cPlayerList[m_iPlayerKickOutIndex] = m_cPlayerList[m_iPlayerKickOutIndex + 1];
            m_iPlayerKickOutIndex++;
        }
        m_cPlayerList[m_iPlayerKickOutIndex] = null;
        m_iPlayerCount--;
        m_iPlayerKickOutIndex = -1;
    }

    @Override
    public void OnMPStartGameSuccess(DataPacket currentPacket) {
    }

    @Override
    public void OnMPSetParamSuccess(int paramIndex) {
        switch (paramIndex) {
        case 40:
            m_cPlayerSelf.m_bState = 3;
            break;
        default:
            break;
        }
    }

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
				// another name than the current room name, and it is mine: take over as room master
				if ((name != null) && (m_cCurrentRoom != null) && (m_cCurrentRoom.m_sName != null) && ((m_cCurrentRoom.m_sName.compareTo(name)) != 0) && (name.compareTo(m_sXPlayer.getUserName()) == 0)) {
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

				m_iServerPortUDP = 0x0000ffff & currentPacket.getShort();

				m_iServerPortTCP = 0x0000ffff & currentPacket.getShort();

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
	public void OnMPRejoinLobbySuccess(DataPacket currentPacket, boolean isHost) {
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

		m_iServerPortUDP = 0x0000ffff & currentPacket.getShort();

		m_iServerPortTCP = 0x0000ffff & currentPacket.getShort();

		int playerCount = currentPacket.getInt();
		if (playerCount < 0)
			playerCount = 0;
		else if (playerCount > m_cPlayerList.length)
			playerCount = m_cPlayerList.length;
		m_iPlayerCount  = playerCount;
		for (int i=0;i<m_iPlayerCount;i++) {
			m_cPlayerList[i] = new PlayerInfo();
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
			
			if ((m_sServerIP.length() != 0) && ((m_iServerPortTCP != 0) || (m_iServerPortUDP != 0))) {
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
				int nameStart = index;
				while (gameData.charAt(index) != '@')
					index++; //find end of user name
				int nameLen = index-nameStart;
				byte[] nameBytes = new byte[nameLen];
				System.arraycopy(gameData.getBytes(), nameStart, nameBytes, 0, nameLen);
				username = new String(nameBytes);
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
				
				for (i=0;i<GAME_MAX_SQUARE_COUNT;i++) {
					for (j=0;j<GAME_MAX_SQUARE_COUNT;j++) {
						pInGame.m_bFilledSquare[i][j] = ((byte)(gameData.charAt(index++) - '0')!=0);
					}
				}
				for (k=0;k<4;k++) {
					pInGame.sq.ps[k].x = (byte)(gameData.charAt(index++) - '0');
					pInGame.sq.ps[k].y = (byte)(gameData.charAt(index++) - '0');
				}
			}
			break;
		case GameMsgType.DIE:
			index = 0;
			for (userCount=0;userCount<m_iPlayerCount;userCount++) {
				index++;
				int nameStart = index;
				while (gameData.charAt(index) != '@')
					index++; //find end of user name
				int nameLen = index-nameStart;
				byte[] nameBytes = new byte[nameLen];
				System.arraycopy(gameData.getBytes(), nameStart, nameBytes, 0, nameLen);
				username = new String(nameBytes);
				index++;
				if (username.compareTo(m_pInGameSelf.m_sUserName) == 0) {
					m_pInGameSelf.m_GameOverType = (byte)(gameData.charAt(index) - '0');
				}
				index++; // every user's entry ends with its game-over character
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
		StateMachine_SendMessage(MESSAGE_HIDENOTIFY);
	}

	@Override
	public void showNotify() {
		super.showNotify();
		StateMachine_SendMessage(MESSAGE_SHOWNOTIFY);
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
