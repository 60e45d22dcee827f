public final class cGame extends GLLib
						 implements 	IDefines,
						 				ILoading,
						 				IStates,
						 				ISprites,
						 				ISpriteManager,
						 				IMenus,
						 				IImages,
						 				IPathfinding,
						 				IVibration,
						 				IGameLevel,
						 				ISoundManager,
						 				DATA,
						 				LobbyObserver {

	public static int					s_loadingCurrentMultiStep = 0;
	public static boolean				s_loadingIsFinished	= false;
	public static boolean 				s_loadingIsMultiStep = false;
	public static int[] 				s_loadingType 		= null;
	public static int					s_loadingTotalSteps = 0;
	public static int 					s_loadingCurrentStep;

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
			if (templateId==101) {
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
				case 57:
					request[0] = true;
					break;
					
				case 58:
				case 62:
					// params[3] is the sprite index and params[6] a palette number, so this
					// template needs at least four file params. A palette of 3 gives mask 1 << 3 =
					// 8; a palette of 0 or less leaves the mask as it was.
					spriteId = params[3];
					request[spriteId] = true;
					if (params[6]>0) {
						paletteflag[spriteId] = 1 << params[6];
					}
					break;
					
				case 60:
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
					flag[spriteId] |= 0x80;
					Fish_request[spriteId] = true;
					break;
					
				case 61:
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
	//	--------------------------------------------------------------------------------------------------------------
	//	Sprite Manager Methods
	//	--------------------------------------------------------------------------------------------------------------

	public static ASprite[] s_gameFishSprites;
	public static ASprite[] s_gameSprites;
	public static ASprite[] s_gameTileSprites;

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
		ASprite sprByteModule = new ASprite();
		sprByteModule.Load(Pack_ReadData(dataID),0);
		

		// Set RGB cache
		if(cacheAsRGB) 	sprByteModule.SetUseCacheRGB( true );

		// Load/Build the palettes
		for (int n = 0; paletteMask >> n != 0; n++) {
			if (((paletteMask >> n) & 1) != 0) {

				// Modify the palette alpha
				if (alphaType != 0) {
					if (alphaType == 1) {
						sprByteModule.ModifyPaletteAlpha(n, alphaParam);
					} else if (alphaType == 2) {
						sprByteModule.ModifyPaletteAlphaUsingLastPalette(n);
					}
				}
				if (buildCache) {						
					sprByteModule.BuildCacheImages(n, 0, -1, -1);
				}
			}
		}
		// Cache data is freed only after the cache images were built; without a build it stays.
		if (buildCache && freeCacheData) {
			sprByteModule.FreeCacheData();	
		}
		return(sprByteModule);
	}

	static void SpriteManager_Init() {
		
		s_sprRequestStatus = new short[29];
		s_sprPaletteRequests = new short[29];		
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
		if ((s_sprRequestStatus[i] & 1) != 0) {

			// Get action flags
			boolean buildCache = (s_sprRequestStatus[i] & 8) != 0;
			boolean freeCacheData = (s_sprRequestStatus[i] & 0x10) != 0;
			boolean cacheAsRGB = (s_sprRequestStatus[i] & 0x20) != 0;

			if ((s_sprRequestStatus[i] & 0x80) != 0) {
				if (s_gameFishSprites[i] == null) {
					s_gameFishSprites[i] = LoadSprite(i, s_sprPaletteRequests[i], buildCache, freeCacheData, cacheAsRGB);
					// Clearing the low three bits ends the request but keeps the cache flags,
					// which SpriteManager_Request compares on later calls. If the slot was already
					// filled, the load bit stays set, done stays false, and an ExecuteRequest pass
					// stops here.
					s_sprRequestStatus[i] &= ~7;
				}
			
			} else if((s_sprRequestStatus[i] & 0x100) != 0) {
				if(s_gameTileSprites[i] == null) {
					s_gameTileSprites[i] = LoadSprite(i, s_sprPaletteRequests[i], buildCache, freeCacheData, cacheAsRGB);
					s_sprRequestStatus[i] &= ~7;
				}
			
			} else {
				if (s_gameSprites[i] == null) {
					s_gameSprites[i] = LoadSprite(i, s_sprPaletteRequests[i], buildCache, freeCacheData, cacheAsRGB);
					s_sprRequestStatus[i] &= ~7;
				}
			}
		
		// Unload the sprite
		} else if ((s_sprRequestStatus[i] & 2) != 0) {

			// Was a free all request
			if ((s_sprPaletteRequests[i]&0xFFFF) == 0xFFFF) {

				if ((s_sprRequestStatus[i] & 0x80) != 0) {
					s_gameFishSprites[i].unload();
					s_gameFishSprites[i] = null;
					s_sprRequestStatus[i] = 0;
							
				} else if((s_sprRequestStatus[i] & 0x100) != 0) {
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

				if ((s_sprRequestStatus[i] & 0x80) != 0) {
					for (int j = 0; j < 18; j ++) {
						if ((s_sprPaletteRequests[i] & loadedPalettes & (1 << j)) != 0) {
							s_gameFishSprites[i].FreeModuleImage(j, -1);
						}
					}
				} else if((s_sprRequestStatus[i] & 0x100) != 0) {
					for (int j = 0; j < 13; j ++) {
						if ((s_sprPaletteRequests[i] & loadedPalettes & (1 << j)) != 0) {
							s_gameTileSprites[i].FreeModuleImage(j, -1);
						}
					}
				} else {
					for (int j = 0; j < 16; j ++) {
						if ((s_sprPaletteRequests[i] & loadedPalettes & (1 << j)) != 0) {

							s_gameSprites[i].FreeModuleImage(j, -1);
						}
					}
				}
				s_sprRequestStatus[i] &= ~2;
			}
			s_sprPaletteRequests[i] = 0;
			done = true;	
			
		// Ignore the action
		} else if ((s_sprRequestStatus[i] & 4) != 0) {
			done = true;	
		}
		
		return(done);
	}

	static void SpriteManager_RequestUnloadAll() {
		int		i;

		// Entries flagged 4 or 0x40 are skipped, so they survive an unload-all.
		for (i = 0; i < 24; i++) {
			if ((s_sprRequestStatus[i] & 0x44) == 0) {
				SpriteManager_Request(i, 0xFFFF, 1, 0);
			}
		}
	}
	
	static void SpriteManager_RequestUnloadFishSprite() {
		int		i;

		for (i = 0; i < 18; i++) {
			if ((s_sprRequestStatus[i] & 0x44) == 0) {
				SpriteManager_Request(i, 0xFFFF, 1, 0x80);
			}
		}
	}
	
	static void SpriteManager_RequestUnloadTileprite() {
		int		i;

		for (i = 0; i < 13; i++) {
			if ((s_sprRequestStatus[i] & 0x44) == 0) {
				SpriteManager_Request(i, 0xFFFF, 1, 0x100);
			}
		}
	}
	

	static final void SpriteManager_RequestAndExec(int sprId, int paletteFlags, int action) {
		SpriteManager_RequestAndExec(sprId, paletteFlags, 0, action);
	}
	
	static void SpriteManager_RequestAndExec(int sprId, int paletteFlags, int priority, int action) {
		SpriteManager_Request(sprId, paletteFlags, priority, action);
		// Exec reads from pack "/8", so it is opened just around this single request.
		Pack_Open("/8");
		SpriteManager_Exec(sprId);
		Pack_Close();
	}
	
	static final void SpriteManager_Request(int sprId, int paletteFlags, int action) {
		SpriteManager_Request(sprId, paletteFlags, 0, action);
	}
	
	/**
	 * priority is the request kind: 0 asks for a load, 1 for a free. It becomes bit 1 << priority
	 * in the status.
	 */
	static void SpriteManager_Request(int sprId, int paletteFlags, int priority, int action) {
		boolean skip;

		// Load
		if (priority == 0) {
			
			if((action & (0x80 | 0x100)) == 0) {
				// Load only if:
				//  - Needs to load a new palette
				//  OR
				//  - Needs to alloc/build module or palette caches 
				skip = ((paletteFlags & ~SpriteManager_GetLoadedPalettes(sprId)) != 0);
				skip = ((skip) || ((action & ~(s_sprRequestStatus[sprId] & ~7)) != 0));
				
				if(!((s_gameSprites[sprId] == null) || (skip))) return;
			}
						
		// Free
		} else if (priority == 1) {
			// Cancel a pending load request for this sprite
			if ((s_sprRequestStatus[sprId] & 1) != 0) {
				s_sprRequestStatus[sprId] = 0;
			}
			if (action == 0x80) {
				//Return if the sprite is free
				if (s_gameFishSprites[sprId] == null) {
					return;
				}
				
								
			} else if(action == 0x100) {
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
		s_sprRequestStatus[sprId] = (short) ((1 << priority) | action);
		// The cast keeps the low 16 bits; 0xFFFF is stored as -1 and read back with & 0xFFFF.
		s_sprPaletteRequests[sprId] = (short) paletteFlags;
	}
	
	static int SpriteManager_GetNextRequestIndex(int currentRequestIndex) {
		int		i;

		for (i = currentRequestIndex; i < 29; i++) {
			if ((s_sprRequestStatus[i] & 3) != 0) {
				return(i);
			}
		}
		return(-1);
	}
	
	static int SpriteManager_GetNumRequests() {
		int		i;
		int		num;

		num = 0;
		for (i = 0; i < 29; i++) {
			if ((s_sprRequestStatus[i] & 1) != 0) {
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
		for (i = 0; i < 16; i++) {

			// If we have the palette cached
			if ((s_gameSprites[sprId].DoesPaletteHaveImageCache(i)) || (((s_sprRequestStatus[sprId] & 0x20) != 0) && (s_gameSprites[sprId].DoesPaletteHaveARGBCache(i)))) {
				palettes |= (1 << i);
			}
		}
		return(palettes);	
	}
	
	static short[] s_sprRequestStatus;
	static short[] s_sprPaletteRequests;
	
	// ====================================================================
	// SOUND MANAGER
	// ====================================================================
	
	static void SoundManager_Init() {
		
		s_sndRequestStatus = new byte[13];		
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
			if ((s_sndRequestStatus[sndId] & 5) != 0) {
				if (GLLibPlayer.Snd_IsLoaded(sndId)) {
					done = true;
				} else {
					try {
						GLLibPlayer.Snd_LoadSound("/4", sndId);
						// Only bit 1 is cleared on success. If the load throws, the request stays
						// and is retried on the next pass.
						s_sndRequestStatus[sndId] &= ~1;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					done = false;
				}
			// UNLOAD
			} else if ((s_sndRequestStatus[sndId] & 0xa) != 0) {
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
		SoundManager_Request(sndId, 0);
	}
	
	static void SoundManager_Request(int sndId, int action) {
		switch(action){
		case 0:
			if(GLLibPlayer.Snd_IsLoaded(sndId))return;
			break;
		// already loaded and locked -> skip; not loaded -> drop a pending load request
		case 1:
			if(GLLibPlayer.Snd_IsLoaded(sndId) && (s_sndRequestStatus[sndId]&4) == 4)return;
			if(!GLLibPlayer.Snd_IsLoaded(sndId) ) {
				if( (s_sndRequestStatus[sndId]&5)!=0 )
					s_sndRequestStatus[sndId] = 0;
				return;
			}
			break;
		// not loaded -> skip and drop a pending load request
		case 3:
			if(!GLLibPlayer.Snd_IsLoaded(sndId) ) {
				if( (s_sndRequestStatus[sndId]&5)!=0 )
					s_sndRequestStatus[sndId] = 0;
				return;
			}
			break;
		default:
			break;
		}
		
		// Action n stores bit 1 << n: 0 load, 1 load and keep, 2 unload, 3 unload.
		s_sndRequestStatus[sndId] = (byte) (1 << action);
	}
					
	static void SoundManager_RequestAndExec(int sndId, int action) {
		SoundManager_Request(sndId, action);
		SoundManager_Exec(sndId);
	}

	
	
	static void SoundManager_RequestUnloadAll() {
		for(int sndIdx = 0; sndIdx < s_sndRequestStatus.length; ++sndIdx) {
			SoundManager_Request(sndIdx, 2);
		}
	}
	
	static int SoundManager_GetNextRequestIndex(int startRequestIdx) {
		int		reqIdx;

		for (reqIdx = startRequestIdx; reqIdx < 13; ++reqIdx) {
			if ((s_sndRequestStatus[reqIdx] != 0)) {
				return(reqIdx);
			}
		}
		return(-1);
	}
	
	static int SoundManager_GetNumRequests() {
		int i, numReq;

		numReq = 0;
		for (i = 0; i < 13; ++i) {
			if ((s_sndRequestStatus[i] & 1) != 0) {
				++numReq;
			}
		}
		return(numReq);
	}	
	
	static byte[] s_sndRequestStatus;
	
	
	//	--------------------------------------------------------------------------------------------------------------

	public static boolean				s_refreshAll;
	
	//	Menu references
	public static int[] 				s_menuCurrent 		= null; // message ids of the current menu items (hidden items carry the high bit)
	public static int 					s_menuGeneric			= 0; // generic text message (if this is set all options of a menu have the same message id)
	public static int 					s_menuLastIndex[] 	= null; // one of this for each menu with the last cursor index
	public static int 					s_menuMaxItemsShown	= 0;
	public static int 					s_menuNumItems 		= 0;
	public static int[] 				s_menuRef 			= null;
	public static int 					s_menuSelection		= 0;
	public static int 					s_menuStartIndex		= 0; // when going up and down on a menu this represents the first element drawn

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
		// menu is restored, and it falls back to 0 when it lies past the item count.
		s_menuSelection = (p_menuID < 0) ? 0 : s_menuLastIndex[p_menuID];
		if (s_menuSelection > s_menuNumItems) 
			s_menuSelection = 0;
		
		// Scrolls the window so the selected item is the last one visible.
		if (s_menuSelection > s_menuMaxItemsShown - 1) 
			s_menuStartIndex = s_menuSelection - (s_menuMaxItemsShown - 1);
	}
	
	
	public static void Menu_DisableItem(int p_stringID, boolean p_remove) {
		boolean b = false;
		for (int i = 0; i < s_menuNumItems; i++) {
			if (s_menuCurrent[i] == p_stringID) {
				// The high bit hides the item, and the cursor loops in Menu_Update pass over it.
				s_menuCurrent[i] |= 0x80000000;
				if (p_remove) {
					b = true;
				}
			}
			if (b) {
				// Once the removed item is found, each later entry shifts down one place. This
				// reads s_menuCurrent[i + 1], so the array must hold at least one slot past
				// s_menuNumItems.
				s_menuCurrent[i] = s_menuCurrent[i + 1];
			}
		}
		if (b) {
			s_menuNumItems--;
			if (s_menuSelection > s_menuNumItems) {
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
		if (keyRelease == 1 || keyRelease == 8) {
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
		if (keyRelease == 2 || keyRelease == 14) {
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
}
