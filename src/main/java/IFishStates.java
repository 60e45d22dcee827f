/**
 * IFishStates defines the fish states.
 */
public interface IFishStates
{
		/**
		 * Fish states run consecutively from 0 to 18, so FISH_STATE_COUNT (19) equals the number
		 * of states; a new state must go before COUNT, and COUNT must be raised.
		 */
		int FISH_STATE_SWIMMING_ALONE = 0;
		int FISH_STATE_SWIMMING_FOLOWING_GROUP = 1;
		int FISH_STATE_SWIMMING_FASTER_HUNGRY = 2;
		int FISH_STATE_SWIMMING_FASTER_SCARED = 3;
        int FISH_STATE_JUMPING_OUTSIDE_WATER = 4;
        int FISH_STATE_BITING = 5;
        int FISH_STATE_PULLING = 6;
        int FISH_STATE_CATCHED = 7;
        int FISH_STATE_TURNING = 8;
        int FISH_STATE_ROLLING_TO_BOAT = 9;
        int FISH_STATE_GOING_TO_JUMP_OUTSIDE_WATER = 10;
        int FISH_STATE_WAITING_RESPAWN = 11;
        int FISH_STATE_RESPAWNING = 12;
        int FISH_STATE_SWIMMING_FALL = 13;
        int FISH_STATE_SCHOOL_FASTER_SCARED = 14;
        int FISH_STATE_TYPEC_FASTER_HUNGRY = 15;
        int FISH_STATE_TYPEC_BITING = 16;
        int FISH_STATE_BOMB = 17;
        int FISH_STATE_TYPEE_FASTER_SCARED = 18;
        int FISH_STATE_COUNT = 19;
    /**
     * At -1 this lies outside 0..18, so it never matches a real state.
     */
    int FISH_STATE_NONE = -1;
}
