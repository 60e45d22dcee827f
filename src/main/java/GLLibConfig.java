/**
 * Holds configuration as static fields grouped by name prefix and section comments: display and
 * timing, key codes, math, text, sound, data packs, record stores, tiles, sprites and fonts,
 * networking, Doja codes, pathfinding, effects and landscape rotation. It has no methods or
 * constructors of its own, so nothing orders access beyond Java class initialisation, which sets
 * each field to its initialiser. Only the first four fields are final; the rest can be reassigned
 * at run time by any code in the same package, since the class itself is not public. Like-named
 * fields in GLLibConfiguration and GLLibDeviceConfig are separate variables, and several start
 * with different values.
 */
class GLLibConfig {
	/**
	 * DemoLevelCount and the three booleans below it are constant variables, so Java copies their
	 * values into every class that reads them; a change here takes effect there only after those
	 * classes are recompiled, and reading them does not trigger this class's initialisation.
	 */
	public static final int DemoLevelCount = 3;
	
	public static final boolean allTimeRefresh = true;
	/**
	 * As a constant false, a statement under if (GLLibConfig.useDemo) is still legal Java, and the
	 * language permits such guarded code to be left out of the built class altogether.
	 */
	public static final boolean useDemo = false;
	public static final boolean useMenuAnim = true;
	
	/**
	 * 854 by 480 is wider than tall, whereas GLLibDeviceConfig starts at 480 by 800; the pairs are
	 * separate fields, so assigning one never updates the other.
	 */
	public static int screenWidth = 854;
	public static int screenHeight = 480;
	/**
	 * Like every non-final field here, this is neither volatile nor guarded by a lock, so a value
	 * written on one thread is not guaranteed to be seen by another thread without
	 * synchronization.
	 */
	public static boolean useSystemGc = true;
	/**
	 * Both limits are in kilobytes and start at 0; a value of 512 would stand for 512 * 1024 =
	 * 524288 bytes.
	 */
	public static int lowMemoryLimit = 0;	// kb
	public static int highMemoryLimit = 0;	// kb
	public static boolean useFrameDT = true;
	public static boolean platformRequestOnExit = true;
	public static boolean disableNotifyDestroyed = false;
	public static boolean exitOnFailedAssert = false;
	public static boolean useRepaintAtResume = true;
	public static boolean useSafeFillRect = false;
	public static boolean useDrawLineClippingBug = false;
	public static boolean useSafeDrawRegion = true;
	public static boolean useSoftwareDoubleBuffer = false;
	public static boolean useSoftwareDoubleBufferScaling = false;
	public static boolean useSoftwareDoubleBufferLarge = false;
	/**
	 * If read as a cap in frames per second, 20 leaves 1000 / 20 = 50 ms for each frame; integer
	 * division truncates, so 30 would give 33 ms rather than 33.3.
	 */
	public static int FPSLimiter = 20;
	/**
	 * Thread.sleep pauses for at least the given time, while Thread.yield is only a hint to the
	 * scheduler and may return at once.
	 */
	public static boolean useSleepInsteadOfYield = true;
	public static int sleepDurationWhenSuspended = 1;
	public static boolean allowCustomSleepTime = true;
	public static boolean useCallSerially = false;
	public static boolean threadWaitOnInterrupt = false;
	public static boolean useServiceRepaints = true;
	public static boolean useFakeInterruptHandling = false;
	public static int FakeInterruptThreshold = 3000;
	public static boolean useDrawPartialRGB = false;
	public static boolean useDrawRGBTranslationFix = true;
	public static boolean MIDP2forceNonFullScreen = false;
	public static boolean useNokiaS60SetClipBugfix = false;
	public static boolean useDrawRGBOffsetFix = false;
	public static int alphaRectBufferSize = 16;
	public static boolean alphaRectUseImage = false;
	public static boolean useFillTriangleSoft = false;
	/**
	 * An int rather than a boolean so it can hold the third, automatic state; 0 means yes here,
	 * the reverse of reading zero as false.
	 */
	public static int useGetDisplayColorMagentaFix = -1; // -1=Auto, 0=Yes, 1=No	
	public static boolean divideLargeImageDrawing = false;
	
	//--- Key codes ---
	public static boolean softkeyOKOnLeft = true;
    /**
     * The seven softkey, fire and arrow codes -1 to -7 are distinct and negative; MIDP gives the
     * standard digit, star and pound keys positive codes, so these cannot collide with those.
     */
    public static int keycodeLeftSoftkey = -6;
    public static int keycodeRightSoftkey = -7;
    public static int keycodeFire = -5;			// return
    public static int keycodeUp = -1;
    public static int keycodeDown = -2;
    public static int keycodeLeft = -3;
    public static int keycodeRight = -4;	
    public static boolean useKeyAccumulation = true; // force all key codes to 0xFF and use flags
    public static boolean useQwertyKeyboard = false;
    public static boolean useAbsoluteValueOfKeyCode = false; // Blackberry
    public static int blackberryTrackballSensitivity = 0;
    public static boolean useBBFirmware420 = false;
    public static boolean useBugFixMultipleKeyPressed = false;
    public static boolean useNativeKeyBehavior = false;
    public static boolean useVolumeKeys = false;
    /**
     * Both volume codes start at 0 and so equal each other; a key event cannot be matched to one
     * rather than the other while they share that value.
     */
    public static int keycodeVolumeUp = 0;
    public static int keycodeVolumeDown = 0;
    public static boolean simulateNavigation = false;
    /**
     * At 20 frames per second, 2 frames last 2 * 50 = 100 ms, so the held time stretches or
     * shrinks with the frame rate.
     */
    public static int simulatedHoldDuration = 2; // in frames
    public static boolean useFlashLightInsteadOfVibration = false;
	
	//--- Math ---
	public static int math_fixedPointBase = 8;
	/**
	 * This, math_fixedPointBase and FIXED_PRECISION all start at 8 but are separate fields; taken
	 * as bit counts, 8 gives a scale of 1 << 8 = 256, so 1.5 would be stored as 384.
	 */
	public static int math_angleFixedPointBase = 8;
	public static boolean math_AtanUseCacheTable = true;
	
	//--- Text ---
	public static boolean text_useStringCache = true;
	public static boolean text_useInternalUTF8Converter = false;
	public static boolean text_useMultipleTextPacks = false;
	public static int text_maxPacks = 32;
	/**
	 * Taken as a base-2 exponent, 10 means 1 << 10 = 1024; each step up doubles that, and in int
	 * arithmetic 1 << 31 is negative while 1 << 32 wraps back to 1.
	 */
	public static int text_maxStringsLog2 = 10;	
	public static boolean text_useTextFormatByLanguageRules = false;
	
	//--- Sound ---
	public static boolean sound_enable = true;
	public static int sound_numberOfChannels = 3;
	public static boolean sound_enableThread = true;
	public static boolean sound_useSynchronization = false;
	/**
	 * JSR 135 is the Mobile Media API; REALIZED and PREFETCHED are states of its Player,
	 * prefetched coming after realized, and the two switches for them below start false.
	 */
	public static boolean sound_useJSR135 = true;
	public static boolean sound_useCachedPlayers = true;
	public static boolean sound_useRealizedPlayers = false;
	public static boolean sound_usePrefetchedPlayers = false;
	public static boolean sound_useSetMediaTimeBeforePlay = true;
	public static boolean sound_useFakeMediaDuration = false;
	public static boolean sound_useFreeChannelOnStop = false;
	public static boolean sound_useStopSoundsOnInterrupt = true;
	public static boolean sound_useSetLevel = true;
	public static boolean sound_allowURLCreation = false;
	public static boolean sound_forcePromptOnURLLoad = false;	
	public static boolean sound_debugVerbose = false;	
	public static boolean sound_usePlayerListener = false;
	public static boolean sound_useADPCMtoPCMConversion = false;
	public static int sound_maxQueueLength = 7;
	
	
	
	//--- Datapack ---
	public static int pack_skipbufferSize = 256;
	public static boolean pack_keepLoaded = false;
	public static boolean pack_dbgDataAccess = false;
	public static boolean pack_useBlackBerryGZipDecompression = false;
	public static boolean pack_supportLZMADecompression = true;
	public static boolean pack_useSDCard = false;
	public static boolean pack_use_CORE_ResourceManager = false;
	public static boolean pack_CORE_ReadFromStreamBug = false;
	public static boolean pack_CORE_UseStreamReset = false;
		
	//--- RMS ---
	public static boolean rms_usePackRead = false;
	public static boolean rms_useSharing = false;
	/**
	 * At -1 this is no usable size: as an array length it would throw NegativeArraySizeException,
	 * so it stands apart from every real limit.
	 */
	public static int rms_maxRecordSize = -1;
	public static boolean rms_disableScratchPad = false;
		
	//--- Tileset ---
	public static boolean tileset_useTileShift = true;
	public static int tileset_maxLayerCount = 4; // for render buffer
	public static boolean tileset_useIndexAsShort = false;
	public static boolean tileset_usePixelEffects = true;
	public static boolean tileset_useClip = false;
	public static boolean tileset_useBugFixImageOddSize = false;
	public static boolean tileset_useLayerLastUpdatedArea = true;
	public static int tileset_maxUpdatedAreas = 6; // for layers
	public static boolean tileset_useMultiSprites = false;
	public static boolean tileset_useMultiBlockTileset = false;
	public static boolean tileset_useDrawRegionForBackBufferBlit = false;
	
	//--- Sprite ---
	
	public static int sprite_animFPS = 25;
	public static boolean sprite_noFrameSkip = false;	
	
	public static int MAX_SPRITE_PALETTES = 16;
	public static int MAX_FLIP_COUNT = 3;
	/**
	 * 76800 here against 8192 in GLLibConfiguration; as an int array this many elements take 76800
	 * * 4 = 307200 bytes of heap, as a byte array 76800.
	 */
	public static int TMP_BUFFER_SIZE = 76800;
	/**
	 * Shares the -1 of rms_maxRecordSize, which no array accepts as a length.
	 */
	public static int TMP_ALT_BUFFER_SIZE = -1;
	public static int PNG_BUFFER_SIZE = 256;
	public static int FIXED_PRECISION = 8;
	// for tile versions
	public static boolean sprite_useNokiaUI = false;
	public static boolean sprite_useDynamicPng = false;
	public static boolean sprite_usePrecomputedCRC = false;
	public static boolean sprite_useBSpriteFlags = true;
	public static boolean sprite_useCreateRGB = true;
	public static boolean sprite_useGifHeader = false;
	public static boolean sprite_useLoadImageWithoutTransf = false;
	public static boolean sprite_useTransfRot = true;
	public static boolean sprite_useTransfFlip = true;
	public static boolean sprite_useTransMappings = true;
	public static boolean sprite_usePrecomputedFrameRect = true;
	public static boolean sprite_useDynamicTransformBuffer = false;
	public static boolean sprite_useBugFixImageOddSize = false;
	public static boolean sprite_useDrawRegionClipping = false;
	public static boolean sprite_useNokia7650DrawPixelBug = false;
	public static boolean sprite_drawPixelClippingBug = false;
	public static boolean sprite_fillRoundRectBug = false;
	public static boolean sprite_drawRegionFlippedBug = false;
	public static boolean sprite_drawRegionRotationBug = false;
	public static boolean sprite_useDrawStringSleep = false;
	public static int SLEEP_DRAWSTRINGB = 1;
	public static boolean sprite_useCreateRGBTransparencyBug = false;
	public static boolean sprite_drawRGBTransparencyBug = true;
	public static boolean sprite_getRGBTransparencyBug = false;	
	public static boolean sprite_useA870CreateRGBTransparencyFix = false;	
	public static boolean sprite_useSingleDirectGraphics = false;
    public static boolean sprite_useSingleImageForAllModules = false;    
    public static boolean sprite_fpsRegion = false;
    public static boolean sprite_useCacheFlipXY = false;    
    public static boolean sprite_allowRAWSprites = true;    
    public static boolean sprite_ModuleMapping_useModuleImages = true;    	
    public static boolean sprite_useCacheRGBArrays = false;
    public static boolean sprite_useManualCacheRGBArrays = true;
    public static boolean sprite_RGBArraysUseDrawRGB = false;
    public static boolean useDrawRGBClipNotOnScreenBugFix = false;
    public static boolean sprite_useTruncatedRGBBuffer = false;
    public static boolean sprite_useSkipFastVisibilityTest = false;        
	// normal
    public static boolean sprite_useModuleMapping = true;
    public static int MAX_MODULE_MAPPINGS = 16;
    public static boolean sprite_useSingleArrayForFMAF = false;
    public static boolean sprite_useExternImage = false;
    public static boolean sprite_useModuleDataOffAsShort = false;
	public static boolean sprite_useCachePool = false;    
	public static boolean sprite_useARGBCachePool = false;    
	public static boolean sprite_useSingleFModuleCache = false;
	/**
	 * Five of the six pixel-format switches start true; only 0332 is off.
	 */
	public static boolean sprite_usePixelFormat8888 = true;
	public static boolean sprite_usePixelFormat0888 = true;
	public static boolean sprite_usePixelFormat4444 = true;
	public static boolean sprite_usePixelFormat1555 = true;	
	public static boolean sprite_usePixelFormat0565 = true;	
	public static boolean sprite_usePixelFormat0332 = false;
	/**
	 * Nine of these fifteen encoding switches start true; A256_I256 is false here but true in
	 * GLLibConfiguration, whose field is a separate variable.
	 */
	public static boolean sprite_useEncodeFormatI2 = true;
	public static boolean sprite_useEncodeFormatI4 = true;
	public static boolean sprite_useEncodeFormatI16 = true;
	public static boolean sprite_useEncodeFormatI64RLE = true;
	public static boolean sprite_useEncodeFormatI127RLE = true;
	public static boolean sprite_useEncodeFormatI256RLE = true;
	public static boolean sprite_useEncodeFormatI256 = false;
	public static boolean sprite_useEncodeFormatA8_I32 = false;
	public static boolean sprite_useEncodeFormatA32_I8 = true;
	public static boolean sprite_useEncodeFormatA256_I64 = false;
	public static boolean sprite_useEncodeFormatA256_I128 = false;
	public static boolean sprite_useEncodeFormatA256_I256 = false;
	public static boolean sprite_useEncodeFormatA256_I64RLE = false;
	public static boolean sprite_useEncodeFormatA256_I127RLE = true;
	public static boolean sprite_useEncodeFormatA256_I256RLE = true;
	public static boolean sprite_useNonInterlaced = false;    
	public static boolean sprite_useModuleXY = false;
	public static boolean sprite_useModuleXYShort = true;
	public static boolean sprite_useModuleWHShort = true;
	public static boolean sprite_useIndexExFmodules = false;
	/**
	 * Each allow switch for FModules is paired with a force switch, and all four start false; the
	 * AFrames group below repeats the same pattern.
	 */
	public static boolean sprite_allowShortIndexForFModules = false;
	public static boolean sprite_forceShortIndexForFModules = false;
	public static boolean sprite_allowShortNumOfFModules = false;
	public static boolean sprite_forceShortNumOfFModules = false;
	public static boolean sprite_useFMOffShort = true;
	public static boolean sprite_alwaysBsNfm1Byte = false;
	public static boolean sprite_useFMPalette = false;
	public static boolean sprite_useHyperFM = true;
	public static boolean sprite_alwaysBsNoFmStart = false;
	public static boolean sprite_useAfOffShort = true;
	public static boolean sprite_alwaysBsNoAfStart = false;	
	public static boolean sprite_useIndexExAframes = false;
	public static boolean sprite_allowShortIndexForAFrames = false;
	public static boolean sprite_forceShortIndexForAFrames = false;
	public static boolean sprite_allowShortNumOfAFrames = false;
	public static boolean sprite_forceShortNumOfAFrames = false;
	public static boolean sprite_useOperationRecord = false;
	public static boolean sprite_useOperationRect = false;
	public static boolean sprite_useOperationMark = false;
	public static boolean sprite_useModuleUsageFromSprite = false;
	public static boolean sprite_fontUseOneFramePerLetter = false;
	public static boolean sprite_fontBackslashChangePalette = true;
	public static boolean sprite_fontDisableUnderlineBoldEffect = false;
	public static boolean sprite_fontDisableBackslashChangePaletteEffect = false;	
	public static boolean sprite_useResize = false;
	/**
	 * Holds the number 16 rather than an on/off value, unlike most sprite_use fields.
	 */
	public static int sprite_useGenPalette = 16;
	public static boolean sprite_useMultipleModuleTypes = true;
	public static boolean sprite_useModuleColorAsByte = false;
	public static boolean sprite_useOriginalDrawRect = false;
	public static boolean sprite_convertMarkersToImageTypes = false;
	public static boolean sprite_useFrameRects = true;
	public static boolean sprite_alwaysBsSkipFrameRc = false;
	public static boolean sprite_useFrameCollRC = false;
	public static boolean sprite_useDeactivateSystemGc = false;
	public static boolean sprite_useCreateImageOnDrawPFX = true;
	public static boolean sprite_debugLoading = false;
	public static boolean sprite_debugErrors = false;
	public static boolean sprite_debugUsedMemory = false;
	public static boolean sprite_debugModuleUsage = false;
	public static boolean sprite_debugColision = false;
	public static boolean sprite_debugTogglePaintModule = false;
	// Text rendering
	public static boolean sprite_newTextRendering = true;
	public static boolean sprite_allowRotatedFont = false;
	public static boolean sprite_allowCharYOffset = false;
	public static boolean sprite_useIntCharMap = false;
	/**
	 * False here but true in GLLibConfiguration; MAX_WRAP_TEXT_INFO below is a separate int of
	 * 250.
	 */
	public static boolean sprite_bufferTextPageFormatting = false;      
	public static int MAX_WRAP_TEXT_INFO = 250;
	public static boolean sprite_useCanBreakLine = false;
	public static boolean sprite_useDynamicPaletteBlendingCache = true;
	public static boolean sprite_useBitmapFont = true;
	public static boolean sprite_useBitmapFontCachePool = true;
	public static boolean sprite_useBitmapFontFreeWrap = false;
	public static boolean sprite_useBitmapFontFixedWidth = false;
	public static boolean sprite_useSystemFont = false;
	public static boolean sprite_useCacheEffectReflection = true;
	// PFX specific config
	public static boolean sprite_useCachedFrames = true;
	public static boolean sprite_useCacheFramesWithCustomBlit = true;
	public static boolean sprite_allowPixelArrayGraphics = true;	
	public static boolean sprite_allowModuleMarkerMasking = false;
	public static boolean sprite_animStillDrawWhenOver = false;
	public static boolean sprite_animDurationZeroAsInfinite = true;
	public static boolean sprite_removeOnePixelModule = false;
	public static boolean sprite_useDoubleArrayForModuleData = false;
		
	//--- Sprite test defines
	
	public static boolean sprite_drawImageOffscreenBug = false;
	public static boolean sprite_supportTransparentIndexData = false;
	public static boolean sprite_useAsphaltFunctionality = false;
		
	//--- Xplayer ---	
	public static int xplayer_XPLAYER_VERSION = 1;
	public static boolean xplayer_ENABLE_DEBUG = true;
	public static boolean xplayer_ENABLE_TIMEOUT = false; // break the connection if no communication for the duration of KEEP_ALIVE_TIME 
	/**
	 * No unit is stated; read as milliseconds, 30000 is 30 seconds, and KEEP_ALIVE_INTERVAL at
	 * 90000 is exactly three times it.
	 */
	public static int xplayer_CONN_TIMEOUT = 30000;
	public static boolean xplayer_HTTP_NO_CANCEL = false;
	public static boolean xplayer_USE_HTTP_POST = false;
	/**
	 * Only one of the six CARRIER switches starts true, and GLLibConfiguration starts its own copy
	 * of that one true as well.
	 */
	public static boolean xplayer_CARRIER_USSPRINT = false;
	public static boolean xplayer_CARRIER_USNEXTEL = false;
	public static boolean xplayer_CARRIER_USCINGULAR_ORANGE = true;
	public static boolean xplayer_CARRIER_USCINGULAR_BLUE = false;
	public static boolean xplayer_CARRIER_USVIRGIN = false;
	public static boolean xplayer_ENABLE_M7_SUPPORT = false;
	public static boolean xplayer_CARRIER_MXTELCEL = false;
	public static boolean xplayer_USE_BUG_FIX_MESSAGE_SIZE = false;
	public static boolean xplayer_ENABLE_MULTIPLAYER = false;
	public static boolean xplayer_ENABLE_DUAL_TCP = false;	
	public static boolean xplayer_ENABLE_PLAYER_SPECIFIC_DATA = false;
	public static boolean xplayer_ENABLE_FIND_PLAYER = false;
	public static int xplayer_KEEP_ALIVE_TIME = 7000;	// how long without receiving data before the connection is killed, not sending
	
	/**
	 * Non-final, so it can be reassigned; if passed to String.getBytes(String) or an
	 * InputStreamReader, a name the platform does not support throws UnsupportedEncodingException.
	 */
	public static String xplayer_DEFAULT_ENCODING = "UTF-8";
	public static boolean xplayer_ENABLE_DOWNLOAD = false;
	public static int xplayer_MAX_USERNAME_PASSWORD_LEN = 15;
	public static boolean xplayer_FULLSCREEN_CHANGE = false;
	public static boolean xplayer_ENABLE_KEEP_ALIVE = true;
	public static int xplayer_KEEP_ALIVE_INTERVAL = 90000;
	public static boolean xplayer_ENABLE_READ_COMMUNICATION_SUPPORT = false;
	
	/**
	 * 7000, the same as KEEP_ALIVE_TIME above, though the two are separate fields.
	 */
	public static int xplayer_LOBBY_KEEP_ALIVE_INTERVAL = 7000; // lobby ping (by the client) to determine the latency between the server and client
	
	/**
	 * If turned into milliseconds with int arithmetic, 10 days is 10 * 86400000 = 864000000, which
	 * fits; from 25 days on the product exceeds 2147483647 and overflows.
	 */
	public static int xplayer_CONFIG_OUT_OF_DATE = 10; // days
	public static String xplayer_SERVER_CONFIG_SAVE_FILE = "server.cfg";
	public static boolean xplayer_USE_NEW_VERSION = true;
	
	//--- Doja ---
	public static int doja_ScratchPad_EOF = -1;
	/**
	 * EOF above and both file indices start at -1, so comparisons cannot tell them apart while
	 * they share that value.
	 */
	public static int doja_ScratchPad_SaveGameFile = -1;
	public static int doja_ScratchPad_CreditsFile = -1;
	/**
	 * The four network codes are distinct, with the no-error code at -1 apart from the error codes
	 * 0, 1 and 4.
	 */
	public static int doja_Network_NoError = -1;
	public static int doja_Network_ErrorNoNetwork = 0;
	public static int doja_Network_ErrorNoNetworkAccess = 1;
	public static int doja_Network_ErrorNoCredits = 4;
	
	//--- Pathfinding ---
	public static int pathfinding_MaxNode = 400;
	public static boolean pathfinding_Debug = false;
	
	public static boolean pathfinding_UseTunnelingMoveCostFunc = false;
	
	//--- PFX ---
	public static boolean pfx_useScreenBuffer = false;
	/**
	 * Every PFX switch here starts false, while GLLibConfiguration starts its own copies of the
	 * five full-screen effects, glow and seven sprite effects true.
	 */
	public static boolean pfx_useFullScreenEffectBlur = false;
	public static boolean pfx_useFullScreenEffectBlend = false;
	public static boolean pfx_useFullScreenEffectAdditive = false;
	public static boolean pfx_useFullScreenEffectSubtractive = false;
	public static boolean pfx_useFullScreenEffectMultiplicative = false;
	public static boolean pfx_useEffectGlow = false;
	public static boolean pfx_glowUseOneBuffer = false;
	public static boolean pfx_useSpriteEffectAdditive = false;
	public static boolean pfx_useSpriteEffectMultiplicative = false;
	public static boolean pfx_useSpriteEffectGrayscale = false;
	public static boolean pfx_useSpriteEffectShine = false;
	public static boolean pfx_useSpriteEffectBlend = false;
	public static boolean pfx_useSpriteEffectScale = false;
	public static boolean pfx_useSpriteEffectStencil = false;
	public static boolean pfx_useSpriteEffectReflection = false;
	
	//--- PFX TimeProf ---
	
	public static boolean time_prof_enabled = false;

	//--- Landscape ---
	public static boolean landscape_useRotateBuffer = false;
	/**
	 * Four rows by two columns divide into 4 * 2 = 8 cells.
	 */
	public static int landscape_useRotateBuffer_divisionRows = 4;
	public static int landscape_useRotateBuffer_divisionCols = 2;
	public static boolean landscape_useRotateBuffer_rotate270 = false;
	
	public static boolean landscape_useRotatedModules = false;	
}
