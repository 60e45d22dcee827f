import javax.microedition.lcdui.Image;

final public class cGame extends GLLib
implements IDefines, ILoading, IStates,
			ISprites, ISpriteManager, IMenus, IImages,
			IPathfinding, IVibration,IGameLevel,ISoundManager,
			DATA,LobbyObserver
{
	static boolean OpenCheatInSplash=false;
	static int frameCount;


	public static final int[] LOADING_TYPE_NONE = null;
	public static final int[] LOADING_TYPE_SYSTEM;
	public static final int[] LOADING_TYPE_GAMEPLAY;


	public static int[] s_loadingType;
	public static int s_loadingCurrentStep;
	public static int s_loadingTotalSteps;
	public static int s_loadingLevel;

	static ASprite m_spriteLoadingBar;
	static GLLibPlayer loadingBarPlayer;


	  public static boolean s_isSoundEnabled;
	  public static boolean s_isVibrationEnabled;
	  public static boolean s_isAccelerometerEnabled;

	  public static int s_stateTime;
	  public static int s_genericTimer;
	  public static int s_genericCounter;
	  public static int s_gameLanguage;

	  public static ASprite[] s_gameSprites;
	  public static ASprite[] s_gameFishSprites;
	  public static ASprite[] s_gameTileSprites;
	  public static Image[] s_gameImages;

	  public static boolean s_isGamePaused;
	  public static boolean s_refreshAll;

	  public static String s_genericStringBuffer;
	  public static short[] s_genericStringFormat;
	  public static String s_LevelStringBuffer;
	  public static short[] s_LevelStringFormat;

	  public static int[] mWeightRecord;
	  public static int[] mScoreRecord;
	  public static int[] mStarRecord;
	  public static int mWeightTotol= 0;
	  public static int mScoreTotol= 0;
	  public static int mStarTotol= 0;



		static int s_scriptNumEvents;
		static cActor[] s_gameLevel_triggers;
		static cActor[] s_gameLevel_objects;
		static int s_gameLevel_state;
		static cActor s_fishLevel_sky;
		static cActor s_fishLevel_wap;
		static cActor s_fishLevel_maintimer;
		static cActor s_fishLevel_wave;
		static SpawnRect[] s_fishLevel_spawnrects;
		static cActor[] s_fishLevel_animobj;
		static cActor[] s_fishLevel_fishalone;
		static cActor s_camera;
		static cActor s_mainCharacter;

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
				if (templateId == 0x65) {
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
				case 51:
					nLevelObjs++;
					break;
				case 52:
				case 53:
				case 59:
					nTriggers++;
					break;
				case 54:
					nSpawnRects++;
					break;
				case 58:
				case 62:
					nAnimObj++;
					break;
				case 60:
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
			final int[][] translateTable = new int[5][];
			translateTable[0] = new int[nLevelObjs];
			translateTable[1] = new int[nTriggers];
			translateTable[2] = new int[s_scriptNumEvents];
			translateTable[3] = new int[nSpawnRects];
			translateTable[4] = new int[nFishs];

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

				if (templateId == 0x65) {
					pos = Script_Load(data, pos - 1, translateTable[2]);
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
				final int[] params = new int[3 + nParams + nExtraParams];
				params[0] = layerId;
				params[1] = posX;
				params[2] = posY;

				for (int iParam = 3; iParam < 3 + nParams; iParam++) {
					params[iParam] = Mem_GetShort(data, pos);
					pos += 2;
				}

				switch (templateId) {
				case 58:
				case 62:
					s_fishLevel_animobj[nAnimObj ] = cActor.Create(templateId, params);
					nAnimObj++;
					break;
				case 57:
					s_fishLevel_wap = cActor.Create(templateId, params);
					break;
				case 56:
					s_fishLevel_sky = cActor.Create(templateId, params);
					break;
				case 51:
					s_gameLevel_objects[nLevelObjs] = cActor.Create(templateId, params);
					translateTable[0][nLevelObjs] = layerId;
					nLevelObjs++;
					break;
				case 52:
				case 53:
				case 59:
					s_gameLevel_triggers[nTriggers] = cActor.Create(templateId, params);
					translateTable[1][nTriggers] = layerId;
					// Param index 7 is the fifth file param of a trigger; a value of 1 marks the
					// level's main timer. If several triggers have it, the last one read wins.
					if(params[7]== 1)
					{
						s_fishLevel_maintimer = s_gameLevel_triggers[nTriggers];
					}			
					nTriggers++;
					break;
				case 61:
					s_fishLevel_wave = cActor.Create(templateId, params);
					break;
				case 54:
					s_fishLevel_spawnrects [nSpawnRects ] = new SpawnRect();
					s_fishLevel_spawnrects [nSpawnRects ].mActor = cActor.Create(templateId, params);
					translateTable[3][nSpawnRects] = layerId;
					nSpawnRects++;
					break;
				case 60:
					s_fishLevel_fishalone[nFishs] = cActor.Create(templateId, params);
					translateTable[4][nFishs] = layerId;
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

				if (templateId == 0x65) {
					pos = Script_Init(data, pos - 1);
					continue;
				}

				pos += 6;
				final int nParams = Mem_GetByte(data, pos) & 0xFF;
				pos++;
				pos += nParams << 1;

				switch (templateId) {
				case 51:
					nLevelObjs++;
					break;
				case 52:
				case 53:
					nTriggers++;
					break;
				}
			}

			s_gameLevel_objects = new cActor[nLevelObjs];
			s_gameLevel_triggers = new cActor[nTriggers];

			// Rows 3 and 4 stay null here; GameLevel_TranslateIds only reads row 4 for template
			// 59, which this loader never creates.
			final int[][] translateTable = new int[5][];
			translateTable[0] = new int[nLevelObjs];
			translateTable[1] = new int[nTriggers];
			translateTable[2] = new int[s_scriptNumEvents];

			Script_CreateStructures();

			nLevelObjs = 0;
			nTriggers = 0;
			pos = 0;
			while (pos < data.length) {
				final int templateId = Mem_GetByte(data, pos) & 0xFF;
				pos++;

				if (templateId == 0x65) {
					pos = Script_Load(data, pos - 1, translateTable[2]);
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

				final int[] params = new int[3 + nParams + nExtraParams];
				params[0] = layerId;
				params[1] = posX;
				params[2] = posY;
				for (int iParam = 3; iParam < 3 + nParams; iParam++) {
					params[iParam] = Mem_GetShort(data, pos);
					pos += 2;
				}

				switch (templateId) {
				case 51:
					s_gameLevel_objects[nLevelObjs] = cActor.Create(templateId, params);
					translateTable[0][nLevelObjs] = layerId;
					nLevelObjs++;
					break;
				case 52:
				case 53:
					s_gameLevel_triggers[nTriggers] = cActor.Create(templateId, params);
					translateTable[1][nTriggers] = layerId;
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
			case 52:
			case 53:
			case 59:
			case 60:
				return 1;
			}

			return 0;
		}

		static void GameLevel_TranslateIds(final int translateTable[][]) {
			for (int iTrigger = 0; iTrigger < s_gameLevel_triggers.length; iTrigger++) {
				// The param index holding a reference differs per trigger type: 52 and 59 use
				// param 6, 53 uses param 5, and 59 also refers to a lone fish through param 7.
				switch (s_gameLevel_triggers[iTrigger].m_type) {
				case 52:
					GameLevel_TranslateObjId(s_gameLevel_triggers[iTrigger],
							6, translateTable[2]);
					break;
				case 59:
					GameLevel_TranslateObjId(s_gameLevel_triggers[iTrigger],
							6, translateTable[2]);
					GameLevel_TranslateObjId(s_gameLevel_triggers[iTrigger],
							7, translateTable[4]);
				break;
				case 53:
					GameLevel_TranslateObjId(s_gameLevel_triggers[iTrigger],
							5, translateTable[2]);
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
			s_gameLevel_state = 0;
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
			case 0: {
				for (int iTrigger = 0; iTrigger < s_gameLevel_triggers.length; iTrigger++) {
					cActor.Trigger_Update(s_gameLevel_triggers[iTrigger]);
				}
			} break;

			case 1: {
				Script_UpdateMultipleFrameActions();
			} break;
			}
		}

		static void GameLevel_Paint() {
			for (int iTrigger = 0; iTrigger < s_gameLevel_triggers.length; iTrigger++) {
				cActor.Trigger_Paint(s_gameLevel_triggers[iTrigger]);
			}

			if (s_gameLevel_state == 1) {
				Script_PaintMultipleFrameActions();
			}
		}

		boolean param1=false;

	public void game_handleMessage_STATE_INIT(final int message) throws Exception {
		if (message == 0) {
			Text_SetEncoding("UTF-8");
			s_gameImages = new Image[1];
			s_gameSprites = new ASprite[29];
			s_gameFishSprites = new ASprite[18];
			s_gameTileSprites = new ASprite[13];
			SpriteManager_Init();
			SoundManager_Init();

			s_isSoundEnabled = true;
			s_isVibrationEnabled = false;
			s_isAccelerometerEnabled = false;
			s_isGamePaused = false;
			s_gameLanguage = 8;

			Pack_Open("/18");
			m_spriteLoadingBar = LoadSprite(0, 1, true, true);
			Pack_Close();
		
			RMS_gameData_Load();
			// Totals are rebuilt from the loaded per-level records rather than stored separately.
			mStarTotol = getTotol(mStarRecord);
			mWeightTotol = getTotol(mWeightRecord);
			mScoreTotol = getTotol(mScoreRecord);
			Image.createImage("1t2");

		}

		if (message == 1) {
			SwitchState(2);
		}

		if(message == 4)
		{
			s_isGamePaused = false;
		}
		if(message == 5)
		{
			s_isGamePaused = true;
		}
	}
	/**
	 * Returns 0 for an empty array; the sum is not guarded against int overflow.
	 */
	public int getTotol(int[] array)
	{
		int result=0;
		for(int i=0;i<array.length;i++)
		{
			result += array[i];
		}
		return result;
	}
	public void game_handleMessage_STATE_PALMLINK_LOGO(final int message) throws Exception {
		if (message == 0) {
			Pack_Open("/5");
			s_gameSprites[24] = LoadSprite(0, 1, true, true);
			Pack_Close();

			SetClip(0, 0, GetScreenWidth(), GetScreenHeight());
			s_refreshAll = true;
		}

		if (message == 1) {
			// The logo is held for just over 2 seconds of state time before system loading starts.
			if (s_stateTime > 2000) {
				s_loadingType = LOADING_TYPE_SYSTEM;
				SwitchState(4);
			}
		}

		if (message == 2) {
			// The full screen is repainted only once, or again after an interruption, to avoid
			// redrawing a static logo every frame.
			if (s_refreshAll || s_game_interruptNotify) {
				SetColor(0xFFFFFFFF);
				FillRect(0, 0, GetScreenWidth(), GetScreenHeight());
				s_gameSprites[24].PaintFrame(g, 0, GetScreenWidth() >> 1, GetScreenHeight() >> 1, 0);

				s_refreshAll = false;
			}
		}

		if (message == 3) {
			s_gameSprites[24] = null;

		}
	}



	public void game_handleMessage_STATE_LOADING(final int message) throws Exception {
		if(message == 0)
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
				s_LevelStringBuffer = GetString(96+s_loadingLevel);
				
				short[] temp = s_gameSprites[26].WraptextB(s_LevelStringBuffer, 350, 300);
				// The wrap info is copied into a buffer of the configured maximum size; the copy
				// assumes the returned array is no longer than MAX_WRAP_TEXT_INFO.
				s_LevelStringFormat = new short [GLLibConfig.MAX_WRAP_TEXT_INFO];
				System.arraycopy(temp, 0, s_LevelStringFormat, 0, temp.length);
				
				s_genericStringBuffer = GetString(68);
				s_genericStringFormat = s_gameSprites[26].WraptextB(s_genericStringBuffer, 340, 370);
				// Scroll limit is line count times line pitch plus a 20 pixel margin; e.g. 5 lines
				// of pitch 20 give 120.
				int maxY = s_genericStringFormat[0]*(s_gameSprites[26].GetLineHeight()+s_gameSprites[26].GetLineSpacing());
				setMaxoffsetY(maxY + 20);
			}
		}

		if(message == 3)
		{
			SetCustomSleepTime(-1);
			s_loadingType = LOADING_TYPE_NONE;
		}

		if (message == 1) {
			Loading_Update();
			Loading_CheckComplete();
			// Progress maps onto 20 bar steps and is clamped to the last frame; e.g. step 7 of 10
			// gives frame 14. s_loadingTotalSteps must not be zero.
			int progress = (s_loadingCurrentStep*20)/s_loadingTotalSteps;
			if(progress > loadingBarPlayer.GetNbFrame()-1)
				progress = loadingBarPlayer.GetNbFrame()-1;  
			loadingBarPlayer.SetFrame(progress);
		}

		if(message == 2)
		{
			SetClip(0, 0, GetScreenWidth(), GetScreenHeight());
			DrawGradientRect(0, 0, GetScreenWidth(), GetScreenHeight(), 0x44AAD9, 0x174898, 32);
			loadingBarPlayer.Render();
			


			if (s_loadingType == LOADING_TYPE_GAMEPLAY) {
				m_spriteLoadingBar.PaintFrame(g, 22, GetScreenWidth() >> 1, (GetScreenHeight() * 3) / 10, 3);

				if(s_loadingCurrentStep>0)
				{
					s_gameSprites[26].SetCurrentPalette(0);
					s_gameSprites[26].DrawPageB(g, s_LevelStringBuffer, s_LevelStringFormat, GetScreenWidth() >> 1, (GetScreenHeight() * 3) / 10, 0, 8, 3);
				}

			}

			// At step 4 a random tip text is picked
			if (s_loadingType == LOADING_TYPE_SYSTEM) {
				if (s_loadingCurrentStep == 4) {
					// The tip index is in 0..24 and selects one of strings 70 to 94; it is picked
					// only on step 4 so the text stays fixed while later steps draw it.
					rnd = (int) ((System.currentTimeMillis()) % 1000)%25;
					s_genericStringBuffer = GetString(69)+"\n"+"\n"+GetString(70+rnd);
					s_genericStringFormat = s_gameSprites[26].WraptextB(s_genericStringBuffer, GetScreenWidth()-250, 0);
				}
				else if(s_loadingCurrentStep > 4&&s_gameSprites[26]!=null)
				{
					s_gameSprites[26].DrawPageB(g, s_genericStringBuffer, s_genericStringFormat, GetScreenWidth() >> 1, GetScreenHeight()/2-20, 0, 100, 3);
				}


			}
		}
	}

private static int rnd;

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
		if (message == 0) {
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

		if (message == 1) {
			final int keycode = WasAnyKeyReleased();
			if(keycode == 18||keycode == 5||keycode == 11){
				SwitchState(6);}

			if(TouchManager.ifReleased())
				SwitchState(6);
			// The cheat only opens when a press in the top-left area is later followed by a
			// release in the bottom-right area; param1 stays set once armed for the rest of the
			// splash.
			if(TouchManager.ifPressed() && TouchManager.touchIDs.m_touchID_cheat[0] == TouchManager.getPressedAreaId())
				param1 = true;
			if(TouchManager.ifReleased() && TouchManager.touchIDs.m_touchID_cheat[1] == TouchManager.getReleasedAreaId()&&param1){
				OpenCheatInSplash=true;}

			s_refreshAll = true;
		}

		if (message == 2) {
			final ASprite SCspriteB = s_gameSprites[26];
			SCspriteB.SetCurrentPalette(0);
			g.drawImage(s_gameImages[0], GetScreenWidth() >> 1,GetScreenHeight() >> 1, 3);
			// Blinks the prompt: shown for 13 of every 25 frames.
			if(frameCount%25<13)
			SCspriteB.DrawString(g, GetString(95), LOADING_BAR_OFFSET_X, LOADING_BAR_OFFSET_Y - 30, 3);
			frameCount++;
		}

		if(message == 3)
		{
			frameCount = 0;
			s_gameImages[0] = null;
			TouchManager.touchIDs.m_touchID_cheat = null;
		}

		if(message == 4)
		{
			PlayMusic(0, true);
		}
	}

}
