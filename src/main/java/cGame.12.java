import javax.microedition.lcdui.Graphics;

public final class cGame extends GLLib implements IDefines, ILoading, IStates, ISprites, ISpriteManager, IMenus, IImages, IPathfinding, IVibration, IGameLevel, ISoundManager, DATA, LobbyObserver
{
	// Menu state handling
	static int s_menuState;
	static int s_menuStateTimer;
	
	// Some sample RAM buffers
	public static String s_genericStringBuffer;
	public static short[] s_genericStringFormat;
	public static int s_genericTimer;
	public static int s_genericCounter;
	
	// Menu selections RAM buffers
	public static int s_menuSelection;
	public static int s_menuTransition;
	public static int s_gameLanguage;
	
	//////// Overlay vars
	public static boolean s_overlayIsActive;
	public static boolean s_overlayEventOccured;
	public static int s_overlayID;
	public static int s_overlayStatus;
	
	// The particle effect ID to use on effect playing menu sample
	public static int s_pfxSampleEffect;
	
	// Sound options
	public static boolean s_isSoundEnabled;

	public static int Layer_offsetX, Layer_offsetY;
	private static int bottom_offsetX, bottom_offsetY;
	static int scrollingSpeed;
	public static int currentPag;
	private static boolean onlyOnePag;
	private static int[] pag_offsetX;
	private static int buttom_width, buttom_height;
	
	// Frame IDs of the level buttons: released, pressed and locked
	public static int[] frameBufReleas;
	public static int[] frameBufPress;
	public static int[] frameBufThird;
	
	static short[][][] m_gameData;
	static ASprite[] m_spritesGUI;
	
	private static int scoreAllInLevel, starInLevel;
	private static int m_keycode;
	
	private static boolean displayImage1;
	private static boolean displayImage2;
	/* the arrays of record*/
	public static int[] mScoreRecord;
	public static int[] mStarRecord;
	public static int[] mWeightRecord;
	public static int[] mLevleWeight;
	public static int mScoreTotol;
	public static int mStarTotol;
	
	/* the level unlock state*/
	public static boolean[] s_Level_unlock;
	
	/* load type */
	public static final int[] LOADING_TYPE_GAMEPLAY;
	
	public static final int[] LANGUAGE_MAPPING;
	
	public static ASprite[] s_gameSprites;
	
	// The items position of the menus (used to restore last selection)
	public static int[] s_menuLastIndex;

	public static boolean s_refreshAll;
	
	/** The current loading step */
	public static int s_loadingCurrentStep;
	public static int s_loadingNextState;
	public static int[] s_loadingType;
	/** The level to load */
	public static int s_loadingLevel;
	public static XPlayer m_sXPlayer;
	
	private void refreshScoreDate(int level)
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
		if (mLevleWeight[0] > mWeightRecord[level])
		{
			mWeightRecord[level] = mLevleWeight[0];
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
		if (message == 0) {
			Softkeys_Init( 2, (-1), false);
			s_genericStringBuffer = GetString(67);
			s_genericStringFormat = null;
			s_genericStringFormat = s_gameSprites[ 26 ].WraptextB(s_genericStringBuffer, 480+80, 280+70);
			// The text's starting Y is taken from Layer_offsetY before it is recalculated below,
			// so it uses whatever offset was left from the previous state (0 after a message 3
			// reset).
			s_loadingCurrentStep = Layer_offsetY+70;
			// Scroll limit is the wrapped line count times the full line pitch; the extra 20 below
			// leaves room after the last line.
			int maxY = s_genericStringFormat[0] * (s_gameSprites[ 26 ].GetLineHeight() + s_gameSprites[ 26 ].GetLineSpacing());
			setMaxoffsetY(maxY+20);
			scrollingSpeed = 0;
		 	Layer_offsetX=GetScreenWidth() / 2 -  m_gameData[7][0][2];
		 	Layer_offsetY=GetScreenHeight() / 2 -  m_gameData[7][0][3];
			s_refreshAll = true;
		}
		
		if (message == 1) {
			
			int touchState = TouchManager.getSoftKeyState(true);
			if (touchState == 1) {
				SwitchState(6);
			}		
			// Scrolling runs every update, but the page is only repainted when s_refreshAll is
			// set, which this state sets only on entry.
			s_loadingCurrentStep = updateTextScroll(s_loadingCurrentStep);
		}
		if (message == 2) {
			if(s_refreshAll)
			{
				s_gameSprites[ 26 ].SetCurrentPalette( 0 );
				SetColor(0);
				FillRect(0 ,0,GetScreenWidth(),GetScreenHeight());
				GUI_PaintLayerElement(7,0);
				// Clip keeps the scrolling text inside the panel; it is reset to the full screen
				// right after so later drawing is not cut off.
				SetClip(Layer_offsetX+135, Layer_offsetY+ 70 - 7,580, 370); 
				s_gameSprites[ 26 ].DrawPageB(g, s_genericStringBuffer, s_genericStringFormat, (GetScreenWidth()>>1) , s_loadingCurrentStep, 0, 100, 17 );
				SetClip(0,0,GetScreenWidth() , GetScreenHeight() );
				s_refreshAll=false;
			}
		}
		// Offsets are shared statics, so they are zeroed on exit to keep the next state from
		// inheriting this layout.
		if (message == 3) {
			Layer_offsetX=0;
			Layer_offsetY=0;
		}
	}
	
	public void game_handleMessage_STATE_ACHIVEMENT(int message) throws Exception
	{

		if (message == 0) {
			Softkeys_Init( 2, (-1), false);
			s_refreshAll = true;
			
		}
		
		if (message == 1) {
		
			int touchState = TouchManager.getSoftKeyState(true);
			if (touchState == 1) {
				SwitchState(6);
			}
			
		}
		if (message == 2) {
			if(s_refreshAll)
			{
				GUI_PaintLayerElement(7,0);
				s_refreshAll=false;
			}
						
		}
	}
	
	public void game_handleMessage_STATE_SOUND_QUESTION(int message) throws Exception
	{
		if (message == 0 ) {
			Softkeys_Init( -1, (-1), false);
			// Both softkeys are disabled so the confirm overlay is the only way to answer.
			Overlay_Confirm(27, 0, false);

			s_overlayIsActive = true;
			s_genericCounter = 1;
			s_genericTimer = 0;

		}
		
		if (message == 1) {
			
			// Did overlay have a user interaction, option was selected / confirmed?
			if ( s_overlayEventOccured )
			{
				s_overlayEventOccured = false;
				
				// Is it this overlay?
				if ( s_overlayID == 27 )
				{
					if ( s_overlayStatus == 1 )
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
			SwitchState(5);
		}
		
		if (message == 2) {
			GUI_PaintGfxItem( 0, 0, 0, 0);
		}
	}
	 public void game_handleMessage_STATE_MENU_SAMPLES(int message)throws Exception {
		int i;
		int j;
		
		
		if (message == 0) {
			Softkeys_Init( 2, 0, false);
			// The frame tables are rebuilt on every entry and released on exit, so they are only
			// valid between message 0 and message 3.
			frameBufReleas=new int[15];
			frameBufPress=new int[15];
			frameBufThird=new int[15];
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
			TouchManager.touchIDs.m_touchID_MenuItems = new int[15];
			for (i=0; i<15; i++)
			{				
				
				int GfxItemID = i;
				int x = m_gameData[4][GfxItemID][2];
				int y = m_gameData[4][GfxItemID][3];
				int spritID = m_gameData[4][GfxItemID][5];
				int frameID = m_gameData[4][GfxItemID][6];
				ASprite bottonAS = m_spritesGUI[spritID];
				
				int height = bottonAS.GetFrameHeight(frameID);
				int width = bottonAS.GetFrameWidth(frameID);
				// Layout positions are frame centres; this shifts them to the top-left corner the
				// touch area needs.
				x -= width>>1;
				y -= height>>1;
				
				// add a touch area
				TouchManager.touchIDs.m_touchID_MenuItems[i] = TouchManager.addArea(Layer_offsetX+x, Layer_offsetY+y, width, height);
				
				frameBufReleas[i] = frameID;
				// Pressed frame is taken to be the one right after the released frame in the
				// sprite.
				frameBufPress[i] = frameID+1;
				if(!onlyOnePag)
				{
					
					// In paged mode every 12th level (indices 11 and 23 among the 15) gets a
					// different locked frame.
					if( ((i+1) % 12)== 0)
					{
						frameBufThird[i]=46;						
					}
					else
						frameBufThird[i]=47;
				}
				else
				{
					frameBufThird[i]=47;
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
				// Enables only the 12 levels of the current page; page 1 reaches index 23, past
				// the 15 touch areas and button tables built above.
				for(i=currentPag*12;i<(currentPag+1)*12;i++)
				{
					if( s_Level_unlock[i] == true)
					{
						TouchManager.setActiveArea(i, true);
					}
				}
			}
			else
			{
				for(i=0;i<15;i++)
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
		
		if (message == 3 ) {
			// Save current selection
			s_menuLastIndex[1] = s_menuSelection;
			
			Layer_offsetX=0;
			Layer_offsetY=0;
			frameBufReleas=null;
			frameBufPress=null;
			frameBufThird=null;
		}
		if (message == 1) {
			int pre_bottom_offsetX = bottom_offsetX;
			int prePag= currentPag;
			if(!onlyOnePag)
			{
				bottom_offsetX = updateBottomScroll(bottom_offsetX,currentPag);
				// When the scroll lands on a new page, that page's unlocked levels get their touch
				// areas enabled.
				if(prePag!=currentPag)
				{
					for(i=currentPag*12;i<(currentPag+1)*12;i++)
					{
						if( s_Level_unlock[i] == true ) 
						{
							TouchManager.setActiveArea(i, true);
						}
					}
				}
				
				// move the touch areas along with the scrolled page
				for(i=0;i<15;i++)
				{
					// Touch areas follow the scroll offset every update so hits match the drawn
					// buttons.
					TouchManager.changeAreaPos(i, m_gameData[4][i][2]-buttom_width/2+Layer_offsetX+bottom_offsetX, m_gameData[4][i][3]-buttom_height/2 +Layer_offsetY+bottom_offsetY);
				}
			}
				
			// Go back on backspace or back softkey
			int keycode = WasAnyKeyReleased();
		
			// Key code 19 is treated as the back key alongside the back softkey.
			if ( keycode == 19 || TouchManager.getSoftKeyState(true) == 1)
			{
							s_menuState = 2;
							s_menuStateTimer = 500;
							s_menuTransition = 4;
							s_loadingNextState = 6;	
			}
			else if(!onlyOnePag  && (pre_bottom_offsetX != bottom_offsetX|| scrollingSpeed!= 0) )//only the drag at least one
			{
					int iddrag = TouchManager.getDraggedAreaId();
					for(i=0;i<15;i++)
					{
						
						 if( TouchManager.touchIDs.m_touchID_MenuItems[i]  == iddrag)
						{
							 if( TouchManager.getAreaState(i))
							{
								int GfxItemID = i;
								m_gameData[4][GfxItemID][6] = (short) frameBufReleas[i];
								TouchManager.setAreaState(i, false);							
							}
						}
					}
			}				
			else if(!onlyOnePag && TouchManager.ifPressed())
				{
					int idpress = TouchManager.getPressedAreaId();
					for(i=0;i<15;i++)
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
					for(i=0;i<15;i++)
					{
						
						if( TouchManager.touchIDs.m_touchID_MenuItems[i]  == idrealeas)
						{
							PlaySound(12);
							s_menuTransition = 1;
		 					s_loadingNextState = 100;
		 					s_loadingType =LOADING_TYPE_GAMEPLAY;
		 					s_loadingLevel = i;

		 					s_menuState = 3;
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
				for(j=0;j<15;j++)
				{
					if( TouchManager.touchIDs.m_touchID_MenuItems[j] != iddrag)
					{
						/*restore the pressed*/
						if(TouchManager.getAreaState(j))
						{
							int GfxItemID = j;
							m_gameData[4][GfxItemID][6] = (short) frameBufReleas[j];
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
					if ( s_menuState == 3 )
					  {
						Menu_UpdateStateTransition(s_menuTransition, s_loadingNextState, s_loadingType);					  
					  }
		          }
			// Forces a repaint every update whatever the menu state did, since the scroll and the
			// button frames can change each frame.
			s_refreshAll = true;
		}
		
		if (message == 2) {
			if (s_refreshAll || s_game_interruptNotify) {
				ASprite SCspriteC= s_gameSprites[28];
				GUI_PaintLayer(7);
				// Clip limits the level grid to the 580x360 panel centred on screen, so buttons
				// scrolled off the page are hidden.
				g.setClip(GetScreenWidth()/2-290,GetScreenHeight()/2-180, 580,360);
				GUI_PaintLayer(4);
				for(j=0;j<15;j++)
				{
					int x = m_gameData[4][j][2];
					int y = m_gameData[4][j][3];
				if(!s_Level_unlock[j])
						m_spritesGUI[1].PaintFrame(g, frameBufThird[j], Layer_offsetX+x + bottom_offsetX ,Layer_offsetY+y + bottom_offsetY, 0);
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
							frameIDs[0] = 50;
							frameIDs[1] = 49;
							frameIDs[2] = 49;
						}
						else if (mStarRecord[j] == 2)
						{
							frameIDs[0] = 50;
							frameIDs[1] = 50;
							frameIDs[2] = 49;
						}
						else if (mStarRecord[j] == 3)
						{
							frameIDs[0] = 50;
							frameIDs[1] = 50;
							frameIDs[2] = 50;
						}					
						else
						{
							frameIDs[0] = 49;
							frameIDs[1] = 49;
							frameIDs[2] = 49;
						}
						
						m_spritesGUI[1].PaintFrame(g, frameIDs[0], bottom_offsetX+x+Layer_offsetX-30, 
								bottom_offsetY+y+Layer_offsetY+47, 0);
						m_spritesGUI[1].PaintFrame(g, frameIDs[1], bottom_offsetX+x+Layer_offsetX, 
								bottom_offsetY+y+Layer_offsetY+47, 0);
						m_spritesGUI[1].PaintFrame(g, frameIDs[2], bottom_offsetX+x+Layer_offsetX+30, 
								bottom_offsetY+y+Layer_offsetY+47, 0);		
					}

				}
				g.setClip(0,0, GetScreenWidth(), GetScreenHeight());

				SCspriteC.DrawNumber(g, mScoreTotol, 0, m_gameData[7][2][2]+Layer_offsetX+65, m_gameData[7][2][3]+Layer_offsetY+5, 10);
				SCspriteC.DrawNumber(g, mStarTotol, 0, m_gameData[7][1][2]+Layer_offsetX+10, m_gameData[7][1][3]+Layer_offsetY+5, 10);
				// Fixed value shown beside the star total.
				SCspriteC.DrawNumber(g, 45, 0, m_gameData[7][1][2]+Layer_offsetX+55, m_gameData[7][1][3]+Layer_offsetY+5, 10);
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
	 
		 private int m_errorCode;
		
	 public int[][] m_fontTestItems;
	 public int[][] FONT_TEST_COLORS =
	 {
			{ 0xFF555555, 0xFFAAAAAA },
			{ 0xFF000000, 0xFF555555 },
			{ 0xFFCCCCCC, 0xFFFFFFFF },
			{ 0xFFD19853, 0xFFE1D0BC },
		};
	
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
	 	private String			recommendedName = "";
	 	public boolean m_bIsDrawSetState = false;

public void game_handleMessage_STATE_ONLINE(int message) throws Exception {

		if (message == 0) {
			
			Softkeys_Init( -1, (-1), false);
			m_sXPlayer = new XPlayer(TestApp.s_cMIDletInstance);
			setOnlineState(0);
		}
		
		if (message == 1) {
			m_keycode = GLLib.WasAnyKeyPressed();
			UpdateOnline();
		}
		
		if (message == 2) {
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
			online_substate = 0;
		}
	}
	private void setOnlineSubState(int substate)
	{
		// The flag is raised only on the step from substate 0 straight to 3, and any other change
		// clears it.
		if ((online_substate == 0 ) && (substate == 3 )) 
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
	private static int online_state;
	private static boolean num =false;
	private static int online_substate;
	private void PaintOnline(Graphics g) {
		g.setColor(0x000000);
		// The online screens are laid out for a fixed 240x320 area, whatever the real screen size
		// is.
		GLLib.SetClip(0, 0, 240, 320);
		GLLib.FillRect(0, 0,240, 320);
		g.setColor(0xffffff);
		// Substate 2 with error code 0 falls through and paints nothing but the cleared
		// background.
		if (online_substate == 2 && m_errorCode != 0) 
		{
			PaintOnlineError(g);
		}
		else if (online_substate == 1)
		{
			PaintOnlineWaiting(g);
		}
		else if (online_substate== 3)
		{
			switch (online_state) {
			case 1:
				g.drawString(num?"num":"en", 10, 10, 0);
				PaintOnlineLogin(g);
				break;	
			case 2:
				g.drawString(num?"num":"en", 10, 10, 0);
				PaintOnlineRegister(g);
			break;
			case 3:
				PaintOnlineMenu(g);
				break;
			case 4:
				g.drawString(num?"num":"en", 10, 10, 0);
				PaintOnlineSendScore(g);
				break;
			case 5:
				PaintOnlineRanking(g);
				break;
			case 6:
				PaintOnlineRankingAround(g);
				break;
			default:
				break;
			
			}
		}
		
		
	}
	
	private void PaintOnlineError(Graphics g) {
		
		switch (online_state) {
		
		case 1:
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
		case 2:
			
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
	
	
}
