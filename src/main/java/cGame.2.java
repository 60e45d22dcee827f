import com.palmlink.fish2.AndroidActivityNimbus;
import javax.microedition.lcdui.Image;

public final class cGame extends GLLib implements IDefines, ILoading, IStates, ISprites, ISpriteManager, IMenus,
        IImages, IPathfinding, IVibration, IGameLevel, ISoundManager, DATA, LobbyObserver
{
    private static boolean[] is_spriteFish_request;
    private static boolean[] is_sprite_request;
    public static ASprite[] s_gameFishSprites;
    public static Image[] s_gameImages;
    public static int s_gameLanguage;
    public static ASprite[] s_gameSprites;
    public static ASprite[] s_gameTileSprites;
    public static int s_loadingCurrentStep;
    public static boolean s_loadingIsFinished;
    public static boolean s_loadingIsMultiStep;
    public static boolean s_loadingIsStarted;
    public static int s_loadingLevel;
    public static int s_loadingNextState;
    public static int s_loadingTotalMultiSteps;
    public static int s_loadingTotalSteps;
    public static int[] s_loadingType;
    public static boolean s_overlayIsActive;
    public static cActor s_playerCar;
    public static boolean s_refreshAll;
    public static boolean s_skipSoundQuestion;
    public static int s_stateCurrent;
    public static boolean s_stateEnterNext;
    public static boolean s_stateExitCurrent;
    public static int s_stateFrameCounter;
    public static int s_stateLast;
    public static int s_stateNext;
    public static int s_stateTime;
    private static int[] spriteFish_flag;
    private static int[] spritePalette_flag;
    public static int s_softkeyLeft = -1;
    public static int s_softkeyRight = -1;
    public static boolean s_softkeyDrawBar = false;
    private static final int[] bitmapColor;
    static short[][][] m_gameData;
    static short[][][] m_gameDataClean;
    static ASprite[] m_spritesGUI;
    static short[][] m_currentMenuData;
    static short[][] m_currentMenuItemsTemplateData;
    static GLLibPlayer[] m_currentMenuAnims;
    public static final boolean[] finishTutorial;

public void StateMachine_SendMessage(int p_messageID)
{
	// loading, hook init and fishing states count as in-game
	if((s_stateCurrent == 4 ||	s_stateCurrent == 100 || s_stateCurrent == 101) )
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
            case 1:                game_handleMessage_STATE_INIT( p_messageID );               break;
            case 2:                game_handleMessage_STATE_PALMLINK_LOGO( p_messageID );      break;
            case 4:                game_handleMessage_STATE_LOADING( p_messageID );            break;
            case 5:                game_handleMessage_STATE_SPLASH( p_messageID );             break;
            case 6:                game_handleMessage_STATE_MENU_MAIN( p_messageID );          break;
            case 11:               game_handleMessage_STATE_MENU_INGAME( p_messageID );        break;
            case 15:               game_handleMessage_STATE_ABOUT( p_messageID );		        break;
            case 100:              game_handleMessage_STATE_HOOKINIT( p_messageID );              break;
            case 101:              game_handleMessage_DIAOYU( p_messageID );              break;
            case 102:              game_handleMessage_STATE_SHOWSCORE( p_messageID );              break;
            case 103:              game_handleMessage_STATE_HELP( p_messageID );              break;
            case 104:              game_handleMessage_STATE_ACHIVEMENT( p_messageID );              break;
            case 3:                game_handleMessage_STATE_SOUND_QUESTION( p_messageID );     break;
            case 7:                game_handleMessage_STATE_MENU_SAMPLES( p_messageID );       break;
            case 35:               game_handleMessage_STATE_ONLINE( p_messageID );             break;
            case 36:               game_handleMessage_STATE_MULTIPLAYER( p_messageID );        break;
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
        StateMachine_SendMessage( 3 );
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
        StateMachine_SendMessage( 0 );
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
            StateMachine_SendMessage( 1 );
        }
    }
    else
    {
        StateMachine_SendMessage( 1 );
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
            StateMachine_SendMessage( 2 );
            OverlayPaint();
            s_refreshAll = false;
        }
    }
    else
    {
        StateMachine_SendMessage( 2 );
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
    if(p_left == 2)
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
	if( m_spritesGUI != null && m_spritesGUI[1] != null )
    {
        if( s_softkeyLeft != -1 )
        {
	       if(s_softkeyLeft == -2)
	       {
		    	SetColor(0xFFFFFF);
		        // This draws a 10-pixel-wide downward triangle in the bottom-left corner. For
		        // example, with a screen height of 320 the points are (0,311), (10,311) and
		        // (5,319).
		        FillTriangle(0, GetScreenHeight() - 10+1, 10, GetScreenHeight() - 10+1, 5, GetScreenHeight()-1);
	       }
        }

        if( s_softkeyRight != -1 )
        {
        	if(s_softkeyRight == -2)
                {
        	    	SetColor(0xFFFFFF);
        	        // This is the mirror of the left arrow, in the bottom-right corner. For
        	        // example, with a 240x320 screen the points are (231,311), (239,311) and
        	        // (236,319).
        	        FillTriangle(GetScreenWidth() - 10+1, GetScreenHeight() - 10+1, GetScreenWidth()-1, GetScreenHeight() - 10+1, GetScreenWidth()-5+1, GetScreenHeight()-1);
                }
        	else if(s_softkeyRight == 2) //home 
        	{
            	// The home icon is centred half a frame in from the left edge and half a frame up
            	// from the bottom, then shifted by +4 and -3.
            	int frameWidth = m_spritesGUI[1].GetFrameWidth(12)>>1;
        		int posx = frameWidth;
        		int posy = GetScreenHeight()-(m_spritesGUI[1].GetFrameHeight(12)>>1);
        		// frame 13 while the softkey is not pressed
        		if(TouchManager.getSoftKeyState(true) == 0)
        			m_spritesGUI[1].PaintFrame(g, 13, posx+4, posy-3, 0);
        		else 
        			m_spritesGUI[1].PaintFrame(g, 12, posx+4, posy-3, 0);
        	}
        }
    }
	else if( s_gameSprites != null && s_gameSprites[26] != null )
	{
		// The font palette is reset to 0 before any softkey text is drawn.
		s_gameSprites[26].SetCurrentPalette( 0 );
	
	    if( s_softkeyLeft != -1  )
	    {
	       if(s_softkeyLeft == -2)
	       {
	    	   SetColor(0xFFFFFF);
	           FillTriangle(0, GetScreenHeight() - 10+1, 10, GetScreenHeight() - 10+1, 5, GetScreenHeight()-1);
	       }
	       else 	 
	    	   s_gameSprites[26].DrawString( g, GetString( s_softkeyLeft ), 3, GetScreenHeight() - 3, 36 );
	    }
	
	    if( s_softkeyRight != -1 )
	    {
	        if(s_softkeyRight == -2)
	        {
	    	    SetColor(0xFFFFFF);
	            FillTriangle(GetScreenWidth() - 10+1, GetScreenHeight() - 10+1, GetScreenWidth()-1, GetScreenHeight() - 10+1, GetScreenWidth()-5+1, GetScreenHeight()-1);
	        }
	        else
	        {
	        	s_gameSprites[26].DrawString( g, GetString( s_softkeyRight ), GetScreenWidth() - 3, GetScreenHeight() - 3, 40 );
	        }
	    }
	}
}

// This method should only be used to hide softkeys
void Softkeys_Clear()
{
    // -1 hides a key in Softkeys_Paint.
    s_softkeyRight       = -1;
    s_softkeyLeft        = -1;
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
        case 0:
            Loading_SetDebugMessage( "CLOSING PACKAGE" );
            Pack_Close();
            break;

        case 1:
            Loading_SetDebugMessage( "OPEN PACK (FONT)" );
            Pack_Open( "/2" );
            break;

        case 2:
            Loading_SetDebugMessage( "OPEN PACK (MAP)" );
            Pack_Open( "/13" );
            break;

        case 3:
            Loading_SetDebugMessage( "OPEN PACK (PALBLENDDEMO)" );
            Pack_Open( "/14" );
            break;

        case 4:
            Loading_SetDebugMessage( "OPEN PACK (PFXTILESETDEMO)" );
            Pack_Open( "/15" );
            break;

        case 6:
            Loading_SetDebugMessage( "OPEN PACK (SPRITES)" );
            Pack_Open( "/8" );
            break;

        case 7:
            Loading_SetDebugMessage( "OPEN PACK (GUI)" );
            Pack_Open( "/11" );
            
            break;

        case 8:
            Loading_SetDebugMessage( "OPEN PACK (FISHTEST)" );
            Pack_Open( "/16" );

            break;
        case 9:
            Loading_SetDebugMessage( "OPEN PACK (TILESPRITES)" );
            Pack_Open( "/10" );
            break;

        case 20:
            Loading_SetDebugMessage( "RELEASING SPRITES (NON-SYSTEM)" );
            // Each unload request is executed right away, before the next kind is requested.
            SpriteManager_RequestUnloadAll();
            SpriteManager_ExecuteAllRequests();
            SpriteManager_RequestUnloadFishSprite();
            SpriteManager_ExecuteAllRequests();
            SpriteManager_RequestUnloadTileprite();
            SpriteManager_ExecuteAllRequests();
			

            break;

        case 21:
            Loading_SetDebugMessage( "RELEASING TILESETS" );
            GLLibPlayer.Tileset_Destroy( 0 );
            GLLibPlayer.Tileset_Destroy( 1 );
            GLLibPlayer.Tileset_Destroy( 2 );
            break;
        case 22:
            Loading_SetDebugMessage( "RELEASING ACTORS" );
            cActor.ActorLists_ClearAll();
            s_playerCar  = null;
            break;

        case 23:
            // reset game data and release the GUI sprites
            m_gameData          = new short[ 40  ][][];
            m_gameDataClean     = new short[ 40  ][][];
            // Only slots 0 to 4 are released. m_spritesGUI must be non-null and hold at least five
            // entries.
            for( int i = 0; i < 5; i++ )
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

        case 32:
            Loading_SetDebugMessage( "CHARACTER MAPPING TABLE" );
            short[] fontTable = (short[])Pack_ReadArray( 2 );
            // This needs sprite 25 to exist, so step 31 must run first, with the font pack from
            // step 1 open.
            s_gameSprites[ 25 ].SetCharMap( fontTable );
            break;

        case 31:
            Loading_SetDebugMessage( "FONTS" );
            s_gameSprites[ 25 ] =
                LoadSprite( 1, 7, true, false );
            s_gameSprites[ 26 ] =
                LoadSprite( 0, 7, true, false );
            // Sprite 26 is the bitmap font used for softkey text in Softkeys_Paint.
            s_gameSprites[ 26 ].LoadBitmapFont( "/FLBM24" );
            s_gameSprites[ 26 ].SetCharSpacing( 1 );
            s_gameSprites[ 26 ].SetLineSpacing( 1 );
            s_gameSprites[ 26 ].SetBitmapFontPalette( bitmapColor );
            s_gameSprites[ 26 ].InitBitmapFontCachePool( 500 );		
            
        	break;

        case 109:
        	Loading_SetDebugMessage( "OPEN PACK (art FONT)" );
            Pack_Open( "/3" );
        	break;
        case 111:
        	// character map of the art font
        	short[] fontTable2 = (short[]) Pack_ReadArray(1);
            // This needs sprite 28 to exist, so step 112 must run first, with the art font pack
            // from step 109 open.
            s_gameSprites[ 28 ].SetCharMap( fontTable2 );
            break;

        case 112:
        	Loading_SetDebugMessage( "AET_FONTS" );
            s_gameSprites[ 28 ] = LoadSprite( 0, 1, true, false );
            s_gameSprites[ 28 ].SetCharSpacing( 1 );
            s_gameSprites[ 28 ].SetLineSpacing( 1 );
        	break;
        	
        case 30:
            Loading_SetDebugMessage( "COMMON TEXT" );
            // The text pack name comes from the current language, so s_gameLanguage must be set
            // before this step.
            String textPack = "/" + TestApp.s_gameInstance.Text_GetLanguageAsString( s_gameLanguage );
            Text_LoadTextFromPack( textPack ,0);
            break;

        case 33:
            Loading_SetDebugMessage( "LOAD SPLASH IMAGE" );
            // The splash image goes into slot 0 of s_gameImages, which must already be allocated.
            s_gameImages[0] = Image.createImage("s");
            break;

        case 35:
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

        case 36:
            Loading_SetDebugMessage( "PICKING NEXT STATE" );
            // The splash state (5) is the default, and the sound question state (3) is used only
            // when it is not skipped. Step 35 must run before this step for the flag to be set.
            s_loadingNextState = 5;
            if( !s_skipSoundQuestion )
                s_loadingNextState = 3;

            break;

        case 37:
            Loading_SetDebugMessage( "MATH TABLES" );
            Math_Init( "/1", 0, 1 );
        	break;
        
        case 38:
        {
            Loading_SetDebugMessage( "READING RMS" );
            RMS_Load();
        	break;
        }

        case 39:
            Loading_SetDebugMessage( "LOADING SOUNDS" );
            Pack_LoadMIME( "/0" );
            GLLibPlayer.Snd_Init( 13 );
            GLLibPlayer.Snd_SetMasterVolume( 100 );

            // All 13 sound slots given to Snd_Init are requested here. They are actually loaded by
            // step 141.
            for( int i = 0; i < 13; i++ )
            {
                SoundManager_Request( i );
            }
            break;

        case 40:
            // load the menu layers from the GUI layer pack
            GUI_Init();
            // The GUI layer pack is opened only for these layer loads and closed again at the end
            // of this step.
            Pack_Open( "/17" );
            
            GUI_LoadLayer( 1, false );
            GUI_LoadLayer( 2, false );
            GUI_LoadLayer( 4, false );
            GUI_LoadLayer( 5, false );
            GUI_LoadLayer( 6, false );
            GUI_LoadLayer( 7, false );
            GUI_LoadLayer( 8, false );
            GUI_LoadLayer( 9, false );
            

            GUI_LoadLayer( 10, false ); 
            GUI_LoadLayer( 11, false );
            
            Pack_Close();
            break;

        case 41:
            Loading_SetDebugMessage( "REQUESTING GUI SPRITES" );
            GUI_LoadSprites();
            break;

        case 42:
        	Loading_SetDebugMessage( "REQUESTING GUI IGM SPRITES" );	
        	m_spritesGUI[3] = LoadSprite( 3, 1, true, true );
        	m_spritesGUI[4] = LoadSprite( 4, 1, true, true );
        	break;

        case 43:
        	Loading_SetDebugMessage( "REQUESTING GUI IGM SPRITES" );	
        	Pack_Open( "/17" );
        	
        	GUI_LoadLayer( 8, false );
        	GUI_LoadLayer( 10, false );
        	GUI_LoadLayer( 11, false );
        	GUI_LoadLayer( 12, false );
        	
        	Pack_Close();
        	Pack_Close();
            break;
            
        case 44:
            Loading_SetDebugMessage( "OPEN PACK (SPRITES)" );
            Pack_Open( "/9" );
            break;

        case 45:
            Loading_SetDebugMessage( "REQUESTING GAMEPLAY SPRITES" );
            for( int i = 0; i < 24; i++ )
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

        case 46:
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

        case 49:
            Loading_SetDebugMessage( "REQUESTING TILSET SPRITES" );
            for( int i = 0; i < 3; i++ )
            {
            	SpriteManager_Request(
                    ILevels.TILESPRITES[s_loadingLevel][i] ,
                    1,
                    264 );
            }
        	break;

        case 52:
        	{
        	// find out which sprites the level uses
	        spriteFish_flag = new int[ 18 ];
            is_sprite_request = new boolean[ 24 ];
            is_spriteFish_request = new boolean[ 18 ];
            spritePalette_flag = new int[ 24 ];
            // This step creates the request and flag arrays that steps 45, 153 and 250 read, so it
            // has to run before them for the same level.
            check_loadSpriteInLevel( Pack_ReadData( ILevels.FISHTEST_LEVEL_DATA[s_loadingLevel] ),
                spriteFish_flag, is_spriteFish_request, spritePalette_flag, is_sprite_request);
        	break;
        	}          
        case 108:
        {
            Loading_SetDebugMessage( "LOADING FISHTEST LEVEL" );
            // This reads the same level data block that step 52 scanned for sprite use.
            FishLevel_Load( Pack_ReadData( ILevels.FISHTEST_LEVEL_DATA[s_loadingLevel] ) );
            break;
        }
        
        case 140:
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

        case 141:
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

        case 154:
            // Sprites 0 and 1 are requested with flag 152, while gameplay sprites use 24 and tile
            // sprites use 264.
            SpriteManager_Request( 0, 1, 152 );
            SpriteManager_Request( 1, 1, 152 );
            break;


        case 150:
            
            // Request Common gameplay actor sprites

            SpriteManager_Request( 5, 1, 24 );
            break;

        case 152:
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

        case 153:
            for( int i = 0; i < 18; i++ )
            {
                if( is_spriteFish_request[i] == true )
                {
                	SpriteManager_Request( i,1,spriteFish_flag[i]);
                }
            }
            break;

        case 250:
            // build the frame caches of the flagged fish sprites
            for( int i = 0; i < 18; i++ )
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

}
