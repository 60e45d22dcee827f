import javax.microedition.lcdui.Image;

public final class cGame
		extends GLLib implements IDefines, ILoading, IStates, ISprites, ISpriteManager, IMenus, IImages, IPathfinding, IVibration, IGameLevel,
		ISoundManager, DATA, LobbyObserver {


	public static int s_menuTransition;
	public static int s_loadingNextState;
	public static int[] s_loadingType;
	public static int s_loadingCurrentStep;
	public static int s_genericTimer;
	public static int s_genericCounter;
	public static boolean s_refreshAll;
	public static boolean s_overlayIsActive;
	public static boolean s_overlayEventOccured;
	public static int s_overlayID;
	public static int s_overlayStatus;

	public static int s_menuSelection;

	public static String s_genericStringBuffer;
	public static short[] s_genericStringFormat;

	public static boolean cheatUnlocked = false;
	static boolean OpenCheatInSplash = false;

	public static final int[] UNLOADING_GENERIC;

	public static int Layer_offsetX;
	public static int Layer_offsetY;
	static boolean is_showIGMHelp;


	public static final int[] MENU_MAIN_DEF;

	public static final int[] MENU_INGAME_DEF;

	public static int[] s_menuLastIndex;
	public static int[] s_menuCurrent;


	static ASprite[] m_spritesGUI;
	static ASprite m_spriteLoadingBar;
	public static ASprite[] s_gameSprites;
	public static ASprite[] s_gameFishSprites;

	static int s_menuState;

	static int s_menuItemActivated;
	static int s_menuStateTimer;

	public static boolean s_UseGfxTextItem;

	static boolean useButtonExit;

	public static boolean s_isSoundEnabled = false;

	public static String s_LevelStringBuffer;

	public static short[] s_LevelStringFormat;

	GLLibPlayer[] menuShuiPaoPlayer;
	GLLibPlayer[] menuPlantsPlayer;
	private int[][] menuFishs;

	GLLibPlayer[] menuFishsPlayer;

	static short[][][] m_gameData;
	static Image aBlackImg;


	public void game_handleMessage_STATE_MENU_MAIN(int message) throws Exception {
		if (message == 0) {
			Menu_Init(0, MENU_MAIN_DEF, 9);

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

			GUI_MenuInit(0, 2, 0, 5, 0, 3);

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
		if (message == 3) {
			freeMenuWaterObject();
			// Remember the selection so the main menu reopens on the same item.
			s_menuLastIndex[0] = s_menuSelection;
		}

		if (message == 1) {
			if (!s_overlayEventOccured) {
				UpdateMenuWaterObject();
				CheatUnlockUpdate();
				GUI_MenuUpdate();

				boolean isTouchedButtom = false;
				if (TouchManager.ifReleased()) {
					// menu item areas are registered before the cheat areas
					if (TouchManager.getReleasedAreaId() != -1 && TouchManager.getReleasedAreaId() < TouchManager.touchIDs.m_touchID_cheat[0])
					{
						isTouchedButtom = true;
						PlaySound(12);
					}
					if (TouchManager.getReleasedAreaId() == TouchManager.touchIDs.m_touchID_Sound){
						if(!s_isSoundEnabled){
							setSoundEnable(true);
							PlaySound(12);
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
				if (keycode == 18 || keycode == 5 || keycode == 11 || isTouchedButtom) {
					// The low 28 bits of a menu entry hold the item id; the top bits are masked
					// off before comparing.
					if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 42)
					{
						s_menuTransition = 4;
						s_loadingNextState = 7;
						s_menuLastIndex[1] = 0;
					} else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 49)
					{
						s_menuTransition = 4;
						s_loadingNextState = 35;
					} else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 48) {
						s_menuTransition = 4;
						s_loadingNextState = 36;
					} else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 50) {
						s_menuTransition = 4;
						s_loadingNextState = 8;
						s_menuLastIndex[2] = 0;
					} else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 51) {
						s_menuTransition = 4;
						s_loadingNextState = 103;
					} else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 53) {
						s_menuTransition = 4;
						s_loadingNextState = 15;
					} else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 55) {
						// With an exit button the quit item opens a confirm overlay with two 70x70
						// softkey zones centred on screen; otherwise it moves to state 104.
						if (useButtonExit) {
							s_menuTransition = 2;
							Overlay_Confirm(38, 0, true);
							s_menuState = 3;
							int[] skal = { GetScreenWidth() / 2 - 100, GetScreenHeight() / 2 + 8, 70, 70 };
							int[] skar = { GetScreenWidth() / 2 + 20, GetScreenHeight() / 2 + 8, 70, 70 };
							TouchManager.setSoftKeyArea(skal, skar);
							TouchManager.initSoftKeyArea(2, 3);
						} else {
							s_menuTransition = 4;
							s_loadingNextState = 104;
						}
					}
					// Overlay transitions go straight to the transition state; others first play
					// the activation animation for 500 ms.
					if (s_menuTransition == 2)
						s_menuState = 3;
					else {
						GUI_MenuSetActivatedAnim();
						s_menuState = 2;
						s_menuStateTimer = 500;
					}
				}
				if (TouchManager.getSoftKeyState(true) == 1) {
					s_menuTransition = 2;
					Overlay_Confirm(38, 0, true);
					s_menuState = 3;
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
				if (s_overlayID == 38 && s_overlayStatus == 1) {
					s_gllib_instance.Quit();
					return;
				}
			}

			boolean isUpdating = GUI_UpdateMenuState(s_game_frameDT);
			if (isUpdating) {
				s_refreshAll = true;
				if (s_menuState == 3) {
					Menu_UpdateStateTransition(s_menuTransition, s_loadingNextState, s_loadingType);
				}
			}
			// The menu is repainted every frame, whatever GUI_UpdateMenuState reports.
			s_refreshAll = true;
		}

		if (message == 2) {
			if (s_refreshAll || s_game_interruptNotify) {
				GUI_PaintLayerElement(1, 0);
				drawMenuWaterObject();
				GUI_PaintLayerElement(1, 1);
				if (!s_overlayIsActive)
					GUI_PaintLayer(2);
				if (s_isSoundEnabled)
					m_spritesGUI[1].PaintFrame(g, 10, GetScreenWidth()-40, GetScreenHeight()-40, 0);
				else m_spritesGUI[1].PaintFrame(g, 11, GetScreenWidth()-40, GetScreenHeight()-40, 0);
				s_refreshAll = false;
			}
		}
	}
	private static int rnd;

	private void InitMenuWaterObject() {
		// Seed from the clock so fish and plant placement varies per visit; the value is in
		// 0..499.
		rnd = (int) (System.currentTimeMillis() % 500);
		menuFishs = new int[8][];
		menuFishsPlayer = new GLLibPlayer[8];
		menuPlantsPlayer = new GLLibPlayer[2];
		menuShuiPaoPlayer = new GLLibPlayer[2];
		int i;
		for (i = 0; i < 8; i++) {
			menuFishs[i] = new int[2];
			if (i < 5) {
				menuFishsPlayer[i] = new GLLibPlayer(s_gameFishSprites[0], 0, 0);
				// The first five fish use sprite 0 and the last three sprite 1, each with its own
				// modulo spread of start x and y.
				menuFishs[i][0] = (rnd + i * 180) % 600 + 80;
				menuFishs[i][1] = (rnd + i * 110) % 300 + 100;
			} else {
				menuFishsPlayer[i] = new GLLibPlayer(s_gameFishSprites[1], 0, 0);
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
		for (i = 0; i < 2; i++) {
			menuPlantsPlayer[i] = new GLLibPlayer(s_gameSprites[5], (rnd + i * 150) % 500 + 180+Layer_offsetX, Layer_offsetY+ 420);
			menuPlantsPlayer[i].SetAnim(i, -1);
			menuShuiPaoPlayer[i] = new GLLibPlayer(s_gameSprites[5], i * 160 + 200+Layer_offsetX, Layer_offsetY+360);
			menuShuiPaoPlayer[i].SetAnim(i + 1, -1);
		}
	}

	private void UpdateMenuWaterObject() {
		int i;
		for (i = 0; i < 8; i++) {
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
		for (i = 0; i < 2; i++) {
			menuPlantsPlayer[i].Update(s_game_frameDT);
			menuShuiPaoPlayer[i].Update(s_game_frameDT);
		}
	}

	private void drawMenuWaterObject() {
		int i;
		for (i = 0; i < 8; i++) {
			// Fish positions are relative to the layer and are offset only when drawn, so
			// Layer_offset changes move them too.
			menuFishsPlayer[i].SetPos(menuFishs[i][0]+Layer_offsetX, menuFishs[i][1]+Layer_offsetY);
			menuFishsPlayer[i].Render();
		}
		for (i = 0; i < 2; i++) {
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
		if (message == 0) {
			Menu_Init(3, MENU_INGAME_DEF, 9);

			Softkeys_Init(-1, -1, false);

			s_genericCounter = 1;
			s_genericTimer = 0;
			s_refreshAll = true;
			s_UseGfxTextItem = false;
			GUI_MenuInit(3, 10, 0, 11, 0, 10);
			GUI_ResetMenuState();
			Layer_offsetX = 0;
			Layer_offsetY = 0;
			is_showIGMHelp=false;
			StopSound();
		}
		if (message == 3) {
			s_menuLastIndex[3] = s_menuSelection;

		}

		if (message == 1) {
			if (s_overlayEventOccured) {
				s_overlayEventOccured = false;
				s_genericTimer = 0;
				s_genericCounter = 1;
				if (s_overlayID == 113 && s_overlayStatus == 1) {
					s_loadingType = UNLOADING_GENERIC;
					s_loadingNextState = 7;
					SwitchState(4);
					return;
				}
			} else {
				if (s_menuItemActivated < 0)
					GUI_MenuUpdateInput();
				boolean isTouchedButtom = false;
				if (TouchManager.ifReleased()) {
					if (TouchManager.getReleasedAreaId() != -1)
					{
						isTouchedButtom = true;
						PlaySound(12);
					}
				}

				int keycode = WasAnyKeyReleased();
				if (keycode == 18 || keycode == 5 || keycode == 11 || isTouchedButtom) {
					switch (s_menuSelection) {
					case 0:
						s_menuTransition = 4;
						s_loadingNextState = 100;
						is_showIGMHelp=false;
						break;
					case 1:
						s_menuTransition = 2;
						Overlay_Confirm(113, 0, true);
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
							PlaySound(12);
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
						s_loadingNextState = 101;
						is_showIGMHelp = false;
					}
					if (s_menuTransition == 2)
						s_menuState = 3;
					else {
						s_menuState = 2;
						s_menuStateTimer = 500;
					
					}
				} else if (keycode == 19) {
					s_menuState = 2;
					s_menuStateTimer = 500;
					s_menuTransition = 4;
					s_loadingNextState = 101;
				}
				
				// slide the pause layer out before leaving
				if(s_loadingNextState == 101){
					Layer_offsetX-=25;
					if(Layer_offsetX==-200){
						s_menuState = 2;
						s_menuStateTimer = 500;
						s_menuTransition = 4;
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
				if (s_menuState == 3) {
					Menu_UpdateStateTransition(s_menuTransition, s_loadingNextState, s_loadingType);
				}
			}
			s_refreshAll = true;
		}

		if (message == 2) {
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
					GUI_PaintLayer(8);
					GUI_PaintLayer(10);
					if(is_showIGMHelp){
						GUI_PaintGfxItem(12, m_gameData[12][0], (GetScreenWidth() - 164) / 2+164 - m_gameData[12][0][2], GetScreenHeight() / 2 - 185-55);
						g.setClip((GetScreenWidth() - 164) / 2+164-170, GetScreenHeight() / 2 - 185, 340, 370);
						s_gameSprites[26].DrawPageB(g, s_genericStringBuffer, s_genericStringFormat, (GetScreenWidth() - 164) / 2+164, s_loadingCurrentStep, 0, 100, 17);
					}
					else {
						SetClip(0, 0, GetScreenWidth(), GetScreenHeight());
						
						if( Layer_offsetX>-1){
							m_spriteLoadingBar.PaintFrame(g, 22, (GetScreenWidth() - 164) / 2+164, GetScreenHeight() >> 1, 3);
							s_gameSprites[26].DrawPageB(g, s_LevelStringBuffer, s_LevelStringFormat, (GetScreenWidth() - 164) / 2+164, GetScreenHeight() / 2 - 15, 0, 7, 3);
						}
					}
				}

				s_refreshAll = false;
			}
		}
	}

	static int textMoveDes = 0;
	static int textPressY = 0;
	static int textPreDragY = 0;
	static int textPressTime = 0;
	static int scrollSpeedSave = 0;
	static int scrollingSpeed = 0;
	static int MAXOFFSETY;

	public void game_handleMessage_STATE_ABOUT(int message) throws Exception {
		if (message == 0) {

			Softkeys_Init(2, -1, false);

			s_genericStringBuffer = GetString(65);
			s_genericStringBuffer = StringFormat(s_genericStringBuffer, s_application.getAppProperty("MIDlet-Version"));
			s_genericStringFormat = s_gameSprites[26].WraptextB(s_genericStringBuffer, GetScreenWidth() - 250, 0);

			// Start the text 70 px below the layer offset, which at this point is still the
			// previous state's value, before it is recomputed below.
			s_loadingCurrentStep = Layer_offsetY + 70;

			// Total text height is the wrapped line count times line height plus spacing; it
			// bounds the upward scroll through MAXOFFSETY.
			int maxY = (s_genericStringFormat[0] * (s_gameSprites[26].GetLineHeight() + s_gameSprites[26].GetLineSpacing()));
			setMaxoffsetY(maxY + 20);
			scrollingSpeed = 0;

			// Centre the about layer using the element's stored width and height offsets from
			// m_gameData.
			Layer_offsetX = GetScreenWidth() / 2 - m_gameData[7][0][2];
			Layer_offsetY = GetScreenHeight() / 2 - m_gameData[7][0][3];

			s_refreshAll = true;
		}

		if (message == 1) {
			int keycode = WasAnyKeyPressed();
			if (keycode == 19 || TouchManager.getSoftKeyState(true) == 1) {
				SwitchState(6);
			}
			s_loadingCurrentStep = updateTextScroll(s_loadingCurrentStep);
		}
		if (message == 2) {
			if (s_refreshAll) {
				SetColor(0);
				FillRect(0, 0, GetScreenWidth(), GetScreenHeight());

				GUI_PaintLayerElement(7, 0);
				SetClip(Layer_offsetX + 125, Layer_offsetY + 70 - 7, GetScreenWidth() - 250, 370);
				s_gameSprites[26].DrawPageB(g, s_genericStringBuffer, s_genericStringFormat, GetScreenWidth() >> 1, s_loadingCurrentStep, 0, 100, 17);

				SetClip(0, 0, GetScreenWidth(), GetScreenHeight());
			}
			s_refreshAll = false;
		}
	}

	static void setMaxoffsetY(int Y) {
		MAXOFFSETY = Y;
	}

	/**
	 * Returns the new vertical text offset from touch drag and fling; the scroll state is shared
	 * statics, so only one scrolling page works at a time.
	 */
	static int updateTextScroll(int textOffsetY) {
		int temp = textOffsetY;
		if (TouchManager.ifPressed()) {
			textPressY = textPreDragY = TouchManager.getPressedY();
			textPressTime = s_game_frameDT;
		}
		if (TouchManager.ifReleased()) {
			// fling speed from drag distance over drag duration
			textMoveDes = TouchManager.getReleasedY() - textPressY;
			// textPressTime is the frame DT at press plus the DT of each dragged frame; the result
			// is pixels per second times 3, e.g. a 60 px drag over 200 ms gives 60*1000/200*3 =
			// 900.
			scrollingSpeed = textMoveDes * 1000 / textPressTime * 3;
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
			textOffsetY = -MAXOFFSETY;
		if (textOffsetY < -MAXOFFSETY)
			textOffsetY = 370;

		// Only request a repaint when the offset actually changed.
		if (temp != textOffsetY)
			s_refreshAll = true;
		return textOffsetY;
	}

}
