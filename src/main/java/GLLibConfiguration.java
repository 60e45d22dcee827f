/**
 * Holds thirty-nine static settings, thirty-eight of them booleans that all start true and one int
 * buffer size, each under the same name as a field in GLLibConfig. The names match but the
 * variables are separate, so assigning one class's field leaves the other's unchanged;
 * TMP_BUFFER_SIZE, sprite_bufferTextPageFormatting, sprite_useEncodeFormatA256_I256 and the
 * thirteen PFX switches start with different values here than there. None is final, so any code in
 * the package can change them at run time.
 */
class GLLibConfiguration {
	public static boolean allowCustomSleepTime = true;
	public static boolean useDrawRGBTranslationFix = true;
	// Sound
	public static boolean sound_useCachedPlayers = true;
	// Data pack
	public static boolean pack_supportLZMADecompression = true;
	// Tilemap
	public static boolean tileset_usePixelEffects = true;
	public static boolean tileset_useLayerLastUpdatedArea = true;
	/**
	 * 8192 elements against 76800 in GLLibConfig; as an int array 8192 take 32768 bytes, as bytes
	 * 8192.
	 */
	public static int TMP_BUFFER_SIZE = 8192;
	// Sprites
	public static boolean sprite_useBSpriteFlags = true;
	public static boolean sprite_useTransfRot = true;
	public static boolean sprite_useTransfFlip = true;
	public static boolean sprite_useTransMappings = true;
	public static boolean sprite_usePrecomputedFrameRect = true;
	public static boolean sprite_useManualCacheRGBArrays = true;
	public static boolean sprite_usePixelFormat0888 = true;
	public static boolean sprite_useEncodeFormatA256_I256 = true;
	public static boolean sprite_useEncodeFormatA256_I256RLE = true;
	public static boolean sprite_useModuleXYShort = true;
	public static boolean sprite_useModuleWHShort = true;
	public static boolean sprite_useFMOffShort = true;
	public static boolean sprite_fontBackslashChangePalette = true;
	public static boolean sprite_useMultipleModuleTypes = true;
	public static boolean sprite_useFrameRects = true;
	public static boolean sprite_bufferTextPageFormatting = true;
	public static boolean sprite_useDynamicPaletteBlendingCache = true;
	public static boolean sprite_useCacheEffectReflection = true;
	// XPlayer
	public static boolean xplayer_CARRIER_USCINGULAR_ORANGE = true;
	// PFX
	public static boolean pfx_useFullScreenEffectBlur = true;
	public static boolean pfx_useFullScreenEffectBlend = true;
	public static boolean pfx_useFullScreenEffectAdditive = true;
	public static boolean pfx_useFullScreenEffectSubtractive = true;
	public static boolean pfx_useFullScreenEffectMultiplicative = true;
	public static boolean pfx_useEffectGlow = true;
	public static boolean pfx_useSpriteEffectAdditive = true;
	public static boolean pfx_useSpriteEffectMultiplicative = true;
	public static boolean pfx_useSpriteEffectGrayscale = true;
	public static boolean pfx_useSpriteEffectShine = true;
	public static boolean pfx_useSpriteEffectBlend = true;
	public static boolean pfx_useSpriteEffectScale = true;
	public static boolean pfx_useSpriteEffectStencil = true;
}
