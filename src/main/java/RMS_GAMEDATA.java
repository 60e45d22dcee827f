interface RMS_GAMEDATA
{
	/**
	 * Every per-level block holds 4 entries per level, so 15 levels take 60 slots.
	 */
	static final int LEVEL_COUNT = 15;

	static final int UNLOCKLEVEL_OFFSET = 0;	// 0 ~ 14
	/**
	 * A level's scores start at 15 + 4*level, e.g. level 2 starts at 23.
	 */
	static final int SCORESAVE_OFFSET = 15;	// 15 ~ 74	one level = 4 score, totle:60
	static final int WEIGHTSAVE_OFFSET = 75;	// 75 ~ 134	one level = 4 weight, totle:60
	static final int STARSAVE_OFFSET = 135;	// 135 ~ 194	one level = 4 star, totle:60

	static final int ACHIEV_OFFSET = 195;	// 195 ~ 254

	/**
	 * The slots from 255 up to SIZE (315) give 60 spare entries.
	 */
	static final int OTHER_OFFSET = 255;	// 255 ~ end

	static final int SIZE = 315;
}
