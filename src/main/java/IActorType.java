/**
 * IActorType defines actor types.
 */
interface IActorType
{
	/**
	 * Negative, so it never collides with the positive type ids below.
	 */
	int EMPTY					= -1;

	// Game level actors

	int GAMELEVEL_TRIGGER_POSITIONAL	= 52;

	/**
	 * Values 52, 53 and 59 match the trigger template ids in IGameLevel.
	 */
	int GAMELEVEL_TRIGGER_TEMPORAL		= 53;

	/**
	 * Gaps in the numbering are fish level ids, not free values.
	 */
	int GAMELEVEL_TRIGGER_MOBILE		= 59;

	// Fish level actors

	int FISHLEVEL_SPAWN_RECT	= 54;

	/**
	 * Fish level ids 54 and 56 to 62 match the IGameLevel template ids for spawn, sky, wap,
	 * animobj, fishalone, wave and light.
	 */
	int FISHLEVEL_SKY			= 56;

	int FISHLEVEL_WAP			= 57;

	int FISHLEVEL_ANIMOBJ		= 58;

	int FISHLEVEL_FISHALONE		= 60;

	int FISHLEVEL_WAVE			= 61;

	int FISHLEVEL_PFXLIGHT		= 62;
}
