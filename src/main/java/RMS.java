/**
 * Indices 0 to 5 into a settings record of SIZE six entries; CURRENT_VERSION also equals 1, like
 * LANGUAGE.
 */
interface RMS
{
	static final int VERSION = 0;
	static final int CURRENT_VERSION = 1;
	static final int LANGUAGE = 1;
	static final int SOUND_ENABLED = 2;
	static final int SOUND_LEVEL = 3;
	static final int VIBRATION_ENABLED = 4;
	static final int ACCELEROMETER_ENABLED = 5;
	static final int SIZE = 6;
}
