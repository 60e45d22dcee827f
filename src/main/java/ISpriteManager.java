interface ISpriteManager
{
	// data handling
	static final int SPR_UNLOAD = 1;
	static final int SPR_LOAD   = 0;
	static final int SPR_CUSTOM = 2;

	/**
	 * Action flags take bits 0 to 2 (1, 2, 4), so the other flags start at 8.
	 */
	static final int SPR_FLAG_LOAD   = (1 << SPR_LOAD);
	static final int SPR_FLAG_UNLOAD = (1 << SPR_UNLOAD);
	static final int SPR_FLAG_CUSTOM = (1 << SPR_CUSTOM);

	static final int SPR_FLAG_BUILD_CACHE = 8;
	static final int SPR_FLAG_FREE_CACHE_DATA = 16;
	static final int SPR_FLAG_CACHE_AS_RGB = 32;
	static final int SPR_FLAG_PERSISTENT = 64; // sprite is not freed until manual dereference
	static final int SPR_FLAG_FISHALONG = 128;
	static final int SPR_FLAG_TILESET = 256;

	static final int SPR_FLAGS_DATA_SIZE = 8;
	static final int SPR_MASK       = ( 1 << SPR_FLAGS_DATA_SIZE );
	/**
	 * Value 7, covering the three action bits.
	 */
	static final int SPR_LOAD_MASK       = ( (1 << 3) - 1 );
	/**
	 * 255 minus 7 = 248, bits 0 to 7 without the three action bits. SPR_FLAG_TILESET (256) lies
	 * outside it.
	 */
	static final int SPR_FLAG_MASK = (SPR_MASK - 1) - (SPR_FLAG_CUSTOM | SPR_FLAG_LOAD | SPR_FLAG_UNLOAD);

	static final int SPR_NUM_MANAGED_SPRITES = 24;

	/**
	 * The logo id directly follows the 24 managed sprite ids 0 to 23.
	 */
	static final int SPR_PALMLINK_LOGO   = 24;                     // main palmlink logo


	static final int SPR_PAL_MAX    = 16; // no more than 16 palettes are maintained
	static final int SPR_PAL_ALL    = 0xFFFF;
}
