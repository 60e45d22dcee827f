/**
 * IActorLists define all actor lists types. Add a list as needed for your application requirements.
 */
interface IActorLists
{
	/**
	 * ACTOR_LIST_NUM defines the total number of actor lists
	 */
	int ACTOR_LIST_NUM	= 4;

	/**
	 * Main actor list.
	 */
	int MAIN			= 1;

	/**
	 * Effects actor list.
	 */
    int EFFECTS			= 2;

    /**
     * HUD actor list.
     */
    int HUD				= 3;
}
