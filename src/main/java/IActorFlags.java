/**
 * Bit flags describing an actor's state.
 */
interface IActorFlags
{
	/**
	 * Each flag is a separate bit, so flags can be combined with OR and tested with AND.
	 */
	int MOVED			= (1<<0);

	/**
	 * Value 2. It does not overlap MOVED, so both can be set together.
	 */
	int ACTION_COMPLETE	= (1<<1);
}
