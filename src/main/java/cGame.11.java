import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class cGame extends GLLib 
                implements
                    IDefines,
                    ILoading,
                    IStates,
                    ISprites,
                    ISpriteManager,
                    IMenus,
                    IImages,
                    IPathfinding,
                    IVibration,
                    IGameLevel,
        
                    ISoundManager, DATA,LobbyObserver{
    
	


    public static int currentPag;

    static int textMoveDes, textPressX, textPreDragX, textPressTime;

    static int scrollingSpeed;

    private static int[] pag_offsetX;

    static int scrollSpeedSave;

    /**
     * Returns the new horizontal offset of a three-page strip; pag is the page in view and indexes
     * pag_offsetX, so initBottomScroll must run first. Offsets grow more negative for later pages:
     * page 0 sits at 0, pages 1 and 2 at negative offsets.
     */
    private static int updateBottomScroll(int textOffsetX, int pag) {

        int temp = textOffsetX;

        if (TouchManager.ifPressed()) {

            textPressX = textPreDragX = TouchManager.getPressedX();

            textPressTime = s_game_frameDT;

        }

        if (TouchManager.ifReleased()) {

            textMoveDes = TouchManager.getReleasedX() - textPressX;

            // Speed is pixels per 1000 time units of the drag; textPressTime starts at one frame
            // time on press, so a press and release with no drag still divides by a nonzero value
            // as long as s_game_frameDT is nonzero.
            int newSpeed = textMoveDes * 1000 / textPressTime;

            if (scrollingSpeed == 0) {

                scrollingSpeed = textMoveDes * 1000 / textPressTime;

                // A release within 19 pixels of the press counts as a tap: no fling, and the strip
                // snaps back to the current page.
                if ((textMoveDes > -20) && (textMoveDes < 20)) {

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
        if (temp != textOffsetX) {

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
        if (message == 0) {

            // Init loads the fish level from pack "/16" and then builds a new World for
            // s_loadingLevel; the pack is closed before the World loads.
            cActor.ActorLists_ClearAll();

            Pack_Open("/16");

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
        if (message == 1) {
            // Any touch release leaves the loading screen for state 101.
            if (TouchManager.ifReleased()) {
                SwitchState(101);
            }
        }

        // CASE: LEVEL: Message "PAINT"
        if (message == 2) {
            ASprite SCspriteB = s_gameSprites[26];
            SCspriteB.SetCurrentPalette(0);

            GLLib.DrawGradientRect(0, 0, GLLib.GetScreenWidth(), GLLib.GetScreenHeight(), 0x44aad9, 0x174898, 32);

            loadingBarPlayer.Render();

            g.setColor(0xffffff);
            m_spriteLoadingBar.PaintFrame(g, 22, GetScreenWidth() >> 1, (GetScreenHeight() * 3) / 10, g.VCENTER | g.HCENTER);

            if (!displayImage1 && !displayImage2) {
                s_gameSprites[26].SetCurrentPalette(0);
                s_gameSprites[26].DrawPageB(g, s_LevelStringBuffer, s_LevelStringFormat, GetScreenWidth() >> 1, (GetScreenHeight() * 3) / 10, 0, 8, g.VCENTER | g.HCENTER);
            }else {
                g.drawImage(newMapPng,  GetScreenWidth() >> 1, GetScreenHeight() >> 1, g.VCENTER | g.HCENTER);
            } 
            
            
            SCspriteB.DrawString(g, GetString(120) + "\\2" +(s_loadingLevel + 1)+"\\1", LOADING_BAR_OFFSET_X, LOADING_BAR_OFFSET_Y - 65, g.VCENTER | g.HCENTER);
            
            // The prompt blinks: shown for 10 painted frames out of every 20.
            if ((frameCount % 20) < 10) {
                SCspriteB.DrawString(g, GetString(121), LOADING_BAR_OFFSET_X, LOADING_BAR_OFFSET_Y - 30, g.VCENTER | g.HCENTER);
            }
            frameCount++;

        }

        // CASE: LEVEL: Message "DEINIT"
        if (message == 3) {
            frameCount = 0;
            
            displayImage1 = false;
            displayImage2 = false;
            newMapPng = null;

        }

        // CASE: LEVEL: Message "RESUME
        if (message == 4) {
            s_isGamePaused = false;
        }

        // CASE: LEVEL: Message "PAUSE
        if (message == 5) {
            s_isGamePaused = true;
        }

    }

    public static short	s_LevelStringFormat[] ;
    public static String s_LevelStringBuffer;
    static Image newMapPng;
    public static World mGameWorld;
    public static boolean[] s_Level_unlock;
    public static ASprite[] s_gameSprites;
    static ASprite[] m_spritesGUI;
    public static boolean s_isGamePaused;
    public static int s_loadingLevel;
    public static int s_loadingNextState;
    public static int[] s_loadingType;
    public static final int[] LOADING_TYPE_GAMEPLAY;
    public static final int[] UNLOADING_GENERIC;
    
    private static boolean displayImage1 = false;
    private static boolean displayImage2 = false;
	
    static short[][][] m_gameData;

    /**
     * Score comes from the species table; the weight flash only shows for player 0 and positive
     * weight. Each catch sets World.showWinCondition to 3000.
     */
    public static void addScore(int player, int specieId, int weight, int size) {
        mLevleScore[player] += MyConst.FishType_SCORE[specieId];
        mLevleWeight[player] += weight;
        
        if (player == 0 && weight > 0) {
            Monkey.showFlashWeight(weight);
        }
        
        World.showWinCondition = 3000;
    }
    
    /**
     * Allocates fresh per-level totals for 3 players, dropping any earlier arrays.
     */
    public static void scorInit(){
        if (mLevleScore!= null) {
            mLevleScore = null;    mLevleWeight = null;
        }
        mLevleScore = new int[3];    mLevleWeight = new int[3];
    
    }
    
    /**
     * Splits number by reduce (a power of ten) into whole part and remainder, then writes at most
     * decimals fraction digits after insertChar. Example: gramTokg(1050) gives "1" and fraction
     * "050", so the result is "1.050". A zero fraction adds insertChar followed by zero digits.
     */
    public static String intToSring(int number, int reduce, int decimals, char insertChar) {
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
        return intToSring(gram, 1000, decimals, '.');
    }

    public static String gramTokg(int gram){
        return intToSring(gram, 1000, 3, '.');
    }
    
    
    public void game_handleMessage_DIAOYU(int message) throws Exception {
        // CASE: LEVEL: Message "TO INIT"
        if (message == 0) {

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
        if (message == 1) {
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
                SwitchState(102);
            } else if (worldEvent == -1) {
                SwitchState(102);
            }
        }

        // CASE: LEVEL: Message "PAINT"
        if (message == 2) {
            doDraw(g);
            GameLevel_Paint();
        }
        
        // CASE: LEVEL: Message "RESUME
        if (message == 4) {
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
        if (message == 5) {
            s_isGamePaused = true;
        }
    }

    int smGameTime = 0;
    static int smLastPhysicsUpdate;
    static int smPhysicsUpdateFreq;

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
    public static int mScoreTotol;
    public static int mScoreRecord[];

    public static int mStarRecord[],//record star
            mWeightRecord[],//record weight
            mOtherRecord[],//record bait level, strength, line length
            mLevleWeight[],//current level weight
            mLevleScore[];//current level score

    public static int mStarTotol;
    public static int mWeightTotol;
    static int frameCount;
    static ASprite m_spriteLoadingBar;
    static GLLibPlayer loadingBarPlayer;
    private static int scoreAllInLevel;
    private static int starInLevel;
    public static boolean s_refreshAll;
    public static int[] frameBufReleas, frameBufPress;
    
    public static int Layer_offsetX;
    public static int Layer_offsetY;
    
    static Image aBlackImg;
    private static int showUpdataBaite, showUpdataStrength, showUpdataLineLen;
    
    public void game_handleMessage_STATE_SHOWSCORE(int message) throws Exception {

        if (message == 0) {
            StopSound();
            Softkeys_Init(-1, -1, false);

            // reset aux globals
            s_refreshAll = true;

            frameBufReleas = new int[3];
            frameBufPress = new int[3];
            
            // Centres score layer 12 on screen; item 0 gives the layer's reference x and y.
            Layer_offsetX = (GetScreenWidth() / 2) - m_gameData[12][0][2];
	    	Layer_offsetY = (GetScreenHeight() / 2) - m_gameData[12][0][3];
	    	// setup touch area
	    	
	    	if(World.smCurrentLevel +1 < 15)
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
	    	
	    	TouchManager.touchIDs.m_touchID_MenuItems=new int [3];
	    	// Buttons are layer items 1 to 3; their positions are centres, moved to top-left to
	    	// build touch areas. The pressed look is the frame after the released frame.
	    	for(int i=0;i<3;i++) {          	  		
	    		int GfxItemID = i + 1;
	    		int x=m_gameData[12][GfxItemID][2], y=m_gameData[12][GfxItemID][3];
	    		int spritID=m_gameData[12][GfxItemID][5],frameID=m_gameData[12][GfxItemID][6];
	    		ASprite bottonAS=m_spritesGUI[ spritID ];
	    		int height=bottonAS.GetFrameHeight(frameID);
	    		int width=bottonAS.GetFrameWidth(frameID);
	    		x -= width >> 1;
	    	    y -= height >> 1;
	    		
	    		TouchManager.touchIDs.m_touchID_MenuItems[i] = TouchManager.addArea(Layer_offsetX+x , Layer_offsetY+y, width , height);	  
	    		//存储一下帧 
	    		frameBufReleas[i]=frameID;
	    		frameBufPress[i]=frameID+1;   
	    		
	    			    		
	    	}  
	    	
	    	showUpdataBaite = 0;
	    	showUpdataStrength = 0;
	    	showUpdataLineLen = 0;	    	
	    	if(World.gameWin) {
	    		// The level total adds catch score, weight and a bonus from remaining time.
	    		scoreAllInLevel = mLevleScore[0] + mLevleWeight[0] + timeToScore(World.remainTime, World.smCurrentLevel);
	            
	            refreshScoreDate(World.smCurrentLevel);
	            mStarTotol = getTotol(mStarRecord);
	            mWeightTotol = getTotol(mWeightRecord);
	            mScoreTotol = getTotol(mScoreRecord);
	            
	            //check and update level
	            for (int i = 0; i < MyConst.updateBaitId.length; i++) {
	                if (mScoreTotol > MyConst.updateBaitId[i]) {
	                    if ((mOtherRecord[0]) < (i + 1)) {
	                        mOtherRecord[0] = i + 1;
	                        showUpdataBaite = i + 1;
	                    }
	                }
	            }
	            //check and update strength
	            int i1;
	            // Strength rises one step per 6 stars in total, up to 7.
	            if (((mStarTotol / 6) - 7) < 0) {
	                i1 = mStarTotol / 6;
	            }else {
	                i1 = 7;
	            }
	            if (mOtherRecord[1] < i1) {
	                mOtherRecord[1] = i1;
	                showUpdataStrength = mOtherRecord[1];
	            }
	            
	            // Line length rises every 5 levels, but a value of 3 is never granted.
	            if (mOtherRecord[2] < ((World.smCurrentLevel + 1) / 5) && ((World.smCurrentLevel + 1) / 5) != 3){
	            	mOtherRecord[2] = (World.smCurrentLevel + 1) / 5;
	                showUpdataLineLen = mOtherRecord[2];
	        	}            
	                
	            PlaySound(11);
	    	}
	    	else
	            scoreAllInLevel = 0;
	        	
	        // Saved on win and loss alike.
	        RMS_gameData_Save();
	                
        }

	    
	    if(message == 3) {
	        for(int i=0;i<3;i++) {
	        	int GfxItemID = i + 1;	               
	               	// Puts released frames back into m_gameData, because the press state changes
	               	// that shared table directly.
	               	m_gameData[12][GfxItemID][6]=(short) frameBufReleas[i];
	       }

	       mGameWorld.freeResources();
	       mGameWorld = null;
	       
	       Layer_offsetX = 0;
	       Layer_offsetY = 0;
	       
	       aBlackImg = null;
	    }
	     
	    if(message == 1) {	   
	    	for(int i=0;i<3;i++) { 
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
                            m_gameData[12][GfxItemID][6]=(short) frameBufReleas[i];
                            
	        				s_refreshAll = true;   	
	        			}	        			
	        		}	        		
	        	}
	    	}
	    }	
	    
	    if(message == 1) {
	        if(TouchManager.ifReleased()) {

	            int releaseID = TouchManager.getReleasedAreaId();
                // Released area 0 goes to state 7 through the unloading state, area 1 replays via
                // state 100, and area 2 moves on to the next level or, after the last level, to
                // state 15.
                switch (releaseID) {
                    case 0:
                        s_loadingType = UNLOADING_GENERIC;
                        s_loadingNextState = 7;
                        SwitchState(4);
                        break;

                    case 1:
                        SwitchState(100);
                        
                        break;

                    case 2:
                        if (World.smCurrentLevel + 1 < 15) {
                            s_loadingType = LOADING_TYPE_GAMEPLAY;
                            s_loadingNextState = 100;
                            s_loadingLevel = World.smCurrentLevel + 1;
                        } else	{
                            s_loadingType = UNLOADING_GENERIC;
                            s_loadingNextState = 15;
                            SwitchState(4);
                        }
                       Menu_UpdateStateTransition(1, s_loadingNextState, s_loadingType);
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
	            
    	
	    if(message == 2) {    	
	    	// Painting runs only when something changed or after an interrupt.
	    	if (s_refreshAll || s_game_interruptNotify) {
            
            ASprite SCspriteC = s_gameSprites[28];
	    	ASprite SCspriteB = s_gameSprites[26];
	    	
	    	doDraw(g);
	    	
	    	if(World.gamefail) {	    		
	    		// One extra tile per axis covers screens whose size is not a multiple of 64.
	    		for (int i = 0; i < (GetScreenWidth() / 64) + 1; i++) {
		             for (int j = 0; j < (GetScreenHeight() / 64) + 1; j++) {
		                 g.drawImage(aBlackImg, i * 64, j * 64, Graphics.TOP | Graphics.LEFT);
		             }
		          }
	    	}	    	
	    	
	    	GUI_PaintLayerElement(12,0);	    		
	    	int continueNextLevel=0;
    		if(World.smCurrentLevel +1 < 15)    		
	    	{
	    		if(s_Level_unlock[World.smCurrentLevel +1 ])
	    		continueNextLevel = 1;
	    	}	    	
	    	else	    	
	    		if(World.gameWin)
	    			continueNextLevel = 1;
	    	
	    	// Paints items 1 to 2, plus item 3 when the next level is available.
	    	for( int i=1;i<continueNextLevel+3;i++)
        		GUI_PaintLayerElement(12,i);    	
	    	
	    	if(World.gameWin) {	        		
	    		for( int i=4;i<10;i++) {
		  			if(i!=8)
		      		GUI_PaintLayerElement(12,i);
			    	// Values share one right-aligned column taken from item 4's x, 160 pixels to
			    	// the right.
			    	int x=m_gameData[12][4][2]+160 + Layer_offsetX, y=m_gameData[12][i][3] + Layer_offsetY;			       
		    		if(i==4)SCspriteC.DrawNumber(g, mLevleScore[0], 0, x , y, Graphics.TOP | Graphics.RIGHT);
		    		if(i==5)SCspriteC.DrawNumber(g, mLevleWeight[0], 0, x , y, Graphics.TOP | Graphics.RIGHT);		    		
		    		if(i==6)SCspriteC.DrawNumber(g, timeToScore(World.remainTime, World.smCurrentLevel) , 0, x , y, Graphics.TOP | Graphics.RIGHT);		    		
		    		if(i==7) {
		    			g.setColor(0x000000);
		    			g.drawLine(x - 250, y - 25, x + 70, y - 25);
		    			SCspriteC.DrawNumber(g, scoreAllInLevel , 0, x - 40, y, Graphics.TOP | Graphics.RIGHT);
		    			SCspriteC.DrawString(g, "/", x - 20, y, Graphics.TOP | Graphics.RIGHT);
		    			SCspriteC.DrawNumber(g, mScoreRecord[World.smCurrentLevel] , 0, x - 10, y, Graphics.TOP | Graphics.LEFT);
	    		}
	    		
	    		if(i==8) {// draw star
	    			int starX = m_gameData[12][i][2] + 4 + Layer_offsetX, starY = m_gameData[12][i][3] + 4 + Layer_offsetY;
	    			if (starInLevel == 1) {
	                    m_spritesGUI[4].PaintFrame(g, 11, starX, starY, 0);
	                }                    
	                if (starInLevel == 2) {
	                    m_spritesGUI[4].PaintFrame(g, 11, starX - 40, starY, 0);
	                    m_spritesGUI[4].PaintFrame(g, 11, starX + 40, starY, 0);
	                }
		            if(starInLevel == 3) {
		            	m_spritesGUI[4].PaintFrame(g, 11, starX - 80, starY, 0);
		            	m_spritesGUI[4].PaintFrame(g, 11, starX, starY, 0);
		            	m_spritesGUI[4].PaintFrame(g, 11, starX + 80, starY, 0);
		            }
	    	}
	        		}

	    	}else {
	    		GUI_PaintLayerElement(12,10);
	    	}
	    	
	        if (showUpdataBaite != 0) {
	            String showBaiteStr = GetString(114) + " " + mOtherRecord[0] + " " + GetString(115);
	            SCspriteB.DrawString(g, showBaiteStr, GetScreenWidth() - 210, GetScreenHeight() / 2 - 100, 0);
	        }
	        if (showUpdataStrength != 0) {
	            String showStrengthStr = GetString(116) + " " + mOtherRecord[1] + " " + GetString(117);
	            SCspriteB.DrawString(g, showStrengthStr, GetScreenWidth() - 210, GetScreenHeight() / 2 - 30, 0);
	        }
	        if (showUpdataLineLen != 0) {
	            String showLineLenStr = GetString(118) + " " + mOtherRecord[2] + " " + GetString(119);
	            SCspriteB.DrawString(g, showLineLenStr, GetScreenWidth() - 210, GetScreenHeight() / 2 + 40, 0);
	        }
	    	}
	   }	
    
	    
	   
    }
}
