/**
 * GENERIC_DATA holds data that is common among all actor types.
 */
interface IActorData
{
	// Generic data
	int GENERIC_DATA_SIZE_X	= 0;
	/**
	 * Each constant is a slot index and most chain by +1, so inserting a slot shifts every later
	 * index in its block along with that block's _NUM count.
	 */
	int GENERIC_DATA_SIZE_Y	= GENERIC_DATA_SIZE_X + 1;

	// Soldiers data
	int SOLDIER_DATA_STATE	= 2;
	int SOLDIER_DATA_ACTIVE	= SOLDIER_DATA_STATE + 1;
	/**
	 * SOLDIER_DATA_NUM resolves to 4, which counts the two generic size slots (0, 1) plus state
	 * (2) and active (3).
	 */
	int SOLDIER_DATA_NUM	= SOLDIER_DATA_ACTIVE + 1;

	// Sparklies data
	int SPARKLIE_DATA_START_X		= 0;
	/**
	 * Sparkle slots start at 0, so they take the same indices as the generic size slots rather
	 * than following them.
	 */
	int SPARKLIE_DATA_START_Y		= SPARKLIE_DATA_START_X + 1;
	int SPARKLIE_DATA_TARGET_X		= SPARKLIE_DATA_START_Y + 1;
	int SPARKLIE_DATA_TARGET_Y		= SPARKLIE_DATA_TARGET_X + 1;
	int SPARKLIE_DATA_CONTROL_X		= SPARKLIE_DATA_TARGET_Y + 1;
	int SPARKLIE_DATA_CONTROL_Y		= SPARKLIE_DATA_CONTROL_X + 1;
	int SPARKLIE_DATA_TIME			= SPARKLIE_DATA_CONTROL_Y + 1;
	/**
	 * Resolves to 7: start 0-1, target 2-3, control 4-5, time 6.
	 */
	int SPARKLIE_DATA_NUM			= SPARKLIE_DATA_TIME + 1;

	// Tower thingys
	int TOWER_DATA_FRAME_ID			= 2;
	int TOWER_DATA_NUM				= TOWER_DATA_FRAME_ID + 1;

	// Level layer data
	int SKY_DATA_GRADIENTRECT_WIDTH			= 3;
	int SKY_DATA_GRADIENTRECT_HEIGHT		= SKY_DATA_GRADIENTRECT_WIDTH + 1;
	int SKY_DATA_GRADIENTRECT_DIRECTION		= SKY_DATA_GRADIENTRECT_HEIGHT + 1;
	int SKY_DATA_GRADIENTRECT_COLOR1_A		= SKY_DATA_GRADIENTRECT_DIRECTION + 1;
	int SKY_DATA_GRADIENTRECT_COLOR1_R		= SKY_DATA_GRADIENTRECT_COLOR1_A + 1;
	int SKY_DATA_GRADIENTRECT_COLOR1_G		= SKY_DATA_GRADIENTRECT_COLOR1_R + 1;
	int SKY_DATA_GRADIENTRECT_COLOR1_B		= SKY_DATA_GRADIENTRECT_COLOR1_G + 1;
	int SKY_DATA_GRADIENTRECT_COLOR2_A		= SKY_DATA_GRADIENTRECT_COLOR1_B + 1;
	int SKY_DATA_GRADIENTRECT_COLOR2_R		= SKY_DATA_GRADIENTRECT_COLOR2_A + 1;
	int SKY_DATA_GRADIENTRECT_COLOR2_G		= SKY_DATA_GRADIENTRECT_COLOR2_R + 1;
	int SKY_DATA_GRADIENTRECT_COLOR2_B		= SKY_DATA_GRADIENTRECT_COLOR2_G + 1;
	/**
	 * Resolves to 14: width 3, height 4, direction 5, first colour A/R/G/B 6-9 and second colour
	 * 10-13.
	 */
	int SKY_DATA_NUM						= SKY_DATA_GRADIENTRECT_COLOR2_B + 1;
}
