/**
 * Fixed values for rune insets and for sparkle count, spacing, timing and control-point placement.
 */
interface IAlphaSpriteSample
{
	int RUNE_POSITION_INSETS			= 40;

	int SPARKLE_CREATE_NUM_PER_POP		= 8;
	int SPARKLE_CREATE_INSET			= 40;
	int	SPARKLE_EXPLOSION_FREQUENCY		= 1000;
	int	SPARKLE_TRAVEL_DURATION			= 1200;
	int SPARKLE_CONTROL_POINT_INSET		= 50;
}
