/*
 * Runs one fish as a per-frame state machine that moves it, reacts to the players' hooks and hands
 * it to the scoring code once it is landed. The caller places the fish with setInWorldPos and
 * setSwimLimits and then calls logicUpdate each frame; logicUpdate reads per-player hook, rod,
 * button and line arrays and returns the index of a fisherman whose pull hooked the fish, or -1. A
 * fish patrols its path, swims to a nearby empty hook, bites, and after a pull follows the hook
 * until it jumps out and rolls into the fisherman's barrel, where kill records it. Some species
 * take other branches: 2 chases the fish in mTarget, 4 flees, 8 explodes and spreads blasts
 * through static fields, and 9 can lock and break hooks. fishLoad must run before fishInit,
 * because fishInit reads mSpecie to pick sprites and the bite time.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * The unqualified FISH_STATE_* constants come from IFishStates; every state value must also be a
 * valid index into the 19-entry mIsAlive and mIsFishable tables below.
 */
public class Fish implements IFishStates
{
	/*
     *  Module constants.
     */
	
	public static final int SIDE_RAND				= -1;
	public static final int SIDE_LEFT				= 0;
	public static final int SIDE_RIGHT				= 1;
	
	/**
	 * Direction indexes.
	 */
	public static final int DIR_LEFT 				= 0;
	public static final int DIR_RIGHT 				= 1;
	public static final int DIR_LEFT_UP 			= 2;
	public static final int DIR_LEFT_DOWN 			= 3;
	public static final int DIR_RIGHT_UP 			= 4;
	public static final int DIR_RIGHT_DOWN 			= 5;
	
	
	
	public static final int VALUE_ENABLED_TRUE		= 1;
    public static final int VALUE_ENABLED_FALSE		= 0;
    
    /**
     * The -1 markers mean "not set"; mSpeed at VALUE_SPEED_NONE makes path swimming interpolate by
     * time instead of moving at a fixed speed.
     */
    public static final int VALUE_CRUISELOOP_NONE  	= -1;
    public static final int VALUE_RESPAWNTIME_NONE 	= -1;
    public static final int VALUE_SPEED_NONE 		= -1;
	
	
	//  Duration of fish rotation in barrel rol
	public static final int BARREL_ROL_TOTAL_TIME	= 800;
	
	/**
	 * Animation indexes in the species sprite; FISH_ANIM_BOMB_ALL is played from the species 8
	 * sprite when a fish of another species is caught in a blast.
	 */
	public static final int FISH_ANIM_SWIM_LEFT				= 0;
	public static final int FISH_ANIM_SWIM_RIGHT				= 1;
	public static final int FISH_ANIM_TURN_LEFT					= 2;
	public static final int FISH_ANIM_TURN_RIGHT				= 3;
	public static final int FISH_ANIM_FISHED_LEFT				= 4;
	public static final int FISH_ANIM_FISHED_RIGHT				= 5;
	public static final int FISH_ANIM_BITING_LEFT				= 6;
	public static final int FISH_ANIM_BITING_RIGHT				= 7;
	public static final int FISH_ANIM_BOMB_LEFT					= 8;
	public static final int FISH_ANIM_COUNT						= 9;
	public static final int FISH_ANIM_BOMB_ALL					= 10;
	
	/**
	 * Shared by all fish; each constructor reseeds it with the current time.
	 */
	public static Random		mRnd;
	
	public int					mSpecie;
	/**
	 * Index into mIsAlive and mIsFishable; change it only through changeState so the path flag and
	 * the fall timer are kept in step.
	 */
	public int					mState;
	public int					mLookingToSide;
	private int					mCurrentFishAnim;
	private int					mTimeElapsedInCurrentFishAnim;
	/**
	 * Rope angle in 256 steps per turn, wrapped by checkBarrelRollInitPos.
	 */
	public int					mAngle; 
	public int					mWorldPosX;
	public int					mWorldPosY = 0;
 	public int					mFirstLookingToSide;
	/**
	 * Home position set by setInWorldPos; an off-path fish swims back to it, and respawning starts
	 * from it.
	 */
	private int					mFirstWorldPosX;
	private int					mFirstWorldPosY;
	/**
	 * Y of the previous jumping frame; 0 means no earlier frame has been recorded yet.
	 */
	public int					mWorldPrePosY;
	/**
	 * Straight-line y of the barrel roll, before the arc offset is added to mWorldPosY.
	 */
	private int					mWorldPosYCopy;
	/**
	 * Cached at fishInit from the first frame of the start animation; other fishes use them to
	 * build this fish's body rectangle.
	 */
	public int					mWidth;
	public int					mHeight;

	/**
	 * Maximum time the fish keeps biting the hook.
	 */
	public int					mTimeMaxBiting;
	public int					mTimeElapsedBiting;
	private int 				mRespawnElapsedTime; 
	
	/**
	 * Step in the species pull sequence, wrapping at FISH_PULLING_SEQUENCE_NUMBER.
	 */
	private int					mTimesPulled;

	/**
	 * Time since the fish last changed its pulling speed.
	 */
	private int					mTimeSinceLastPulling;
	
	/**
	 * Barrel roll start values, refreshed every hooked frame by checkBarrelRollInitPos so the roll
	 * begins wherever the fish last was.
	 */
	public int					mBarrelRolTimeElapsed;
	public int					mBarrelRolStartDistanceX;
	public int					mBarrelRolStartDistanceY;
	public int					mBarrelRolStartAngle;
	public int					mBarrelRolStartX;
	public int					mBarrelRolStartY;
	/**
	 * Reset by every changeState; the under-water fall uses it as its braking time.
	 */
	public int					mTimeElapsedFishFallinWater;
	
	/**
	 * Path ends: setSwimLimits keeps MinX at or below MaxX, pairs Y1 with MinX and Y2 with MaxX.
	 */
	public int					mWorldPosMinX;
	public int					mWorldPosY1;
	public int					mWorldPosMaxX;
	public int					mWorldPosY2;
	/**
	 * Time to swim the whole path; setSwimLimits never leaves it at zero, since it is a divisor.
	 */
	public int					mTimeMaxSwimmingInSameDir;
	private int					mTimeElapsedSwimmingInSameDir;
	/**
	 * Specifies the max amount of time the fish is turning before it goes
	 * back to its swimming animation.
	 * 
	 */
	private final int 			mTimeMaxSwimmingTurn = 600;
	
	public int					mFishId;
	public int					mWeight;
	public int					mDifficulty;
	/**
	 * Fish being chased by species 2 or fled from by species 4; null when there is none.
	 */
	public Fish					mTarget;	 
	/**
	 * Lets a species 4 fish be scared by a hooked fish only once until its flight ends and re-arms
	 * it.
	 */
	private boolean				mCanScareByhook;

	/**
	 * Player index into World.mMonkeys and the hook arrays; SWIMMING_ALONE sets it to -1, the
	 * SCARED state then flees from mLastTriggerX instead.
	 */
	public int					mFishermanCatchingIt;
	public boolean				mIsSomeFishermanCatchingIt;
	public int					mLastFishermanWhoCatchedIt;
	
	/**
	 * Point a fleeing fish measures its escape distance from.
	 */
	public int					mLastTriggerX;
	public int					mLastTriggerY;
	
	/**
	 * Replaced by fishInit, and by a blast hit, which swaps in the species 8 sprite.
	 */
	GLLibPlayer m_animationPlayer;
	// Alert animation shown while the fish goes for the hook
	GLLibPlayer m_tanhaoPlayer;
	
	/**
	 * Frames left before a delayed chain explosion; -1 when none is pending.
	 */
	public int 					waitingBomb = -1;
	/**
	 * Counts species 8 fish set off by the current blast: the first explodes at once and each
	 * later one waits one more frame. Cleared when the fish that published the blast next updates.
	 */
	public static int 			BombWaitCount = 0;
	
	/**
	 * Shared by all fish: set when a species 9 fish reaches a hook, and while set any biting fish
	 * flees.
	 */
	public static boolean		ishookLock;
		
	/**
	 * Reseeding the shared generator in each constructor means fish built within the same
	 * millisecond restart the same sequence.
	 */
	public Fish()
	{
	    mCanScareByhook = true;
	    mRnd = new Random();
	    mRnd.setSeed(System.currentTimeMillis());
	}
	
	/**
	 * Sound 9 plays on entering the bomb state. Any state other than SWIMMING_ALONE or TURNING
	 * drops the path flag, so a fish that was hooked or scared first swims home before it follows
	 * its path again.
	 */
	public void changeState(int newState)
	{
		switch (newState) {
		case FISH_STATE_BOMB:
			cGame.PlaySound(9);
			break;

		default:
			break;
		}

		mState = newState;

		if (newState != FISH_STATE_SWIMMING_ALONE && newState != FISH_STATE_TURNING)
		{
			mIsInPath = false;
		}
		mTimeElapsedFishFallinWater = 0;
	}

	/**
	 * Must run before fishInit, which reads mSpecie for sprites and bite time.
	 */
	public void fishLoad(int specie)
	{
        mSpecie = specie;
	}

	/**
	 * Resets the fish for a new life and builds its animation players. Bite time is the species
	 * limit minus half its range plus a random share of the range: with limit 3000 and range 1000
	 * the fish bites for 2500 to 3499. Species 9 gets -1, so in BITING it never holds the hook and
	 * only leaves once the bite animation ends or runs past mTimeMaxSwimmingTurn.
	 */
	public void fishInit(int id, int weight, int dif, int side)
	{
	    
		mFishId = id;
		mWeight = weight;
		mDifficulty = dif;
		mRespawnElapsedTime = 0;
		changeState(FISH_STATE_SWIMMING_ALONE);

		mLastFishermanWhoCatchedIt = 0;
		mIsSomeFishermanCatchingIt = false;
		
		mAngle = 0;

		if (side == SIDE_RAND)
		{
			if (Math.abs(mRnd.nextInt()) % 2 == 0)
			{
				mLookingToSide = SIDE_RIGHT;
				mCurrentFishAnim = FISH_ANIM_SWIM_RIGHT;
			}
			else
			{
				mLookingToSide = SIDE_LEFT;
				mCurrentFishAnim = FISH_ANIM_SWIM_LEFT;
			}
		}
		else
		{
			mLookingToSide = side;
			// Valid only because SIDE values match the swim animation indexes.
			mCurrentFishAnim = side;
		}
		
		if(mSpecie == 9) {
			mTimeMaxBiting = -1;	
		}
		else {
			mTimeMaxBiting = (MyConst.Specie[mSpecie][MyConst.SPECIE_TIME_LIMIT_FOR_BAIT] - MyConst.Specie[mSpecie][MyConst.SPECIE_RANGO_BAIT] / 2 +
					Math.abs(mRnd.nextInt()) % MyConst.Specie[mSpecie][MyConst.SPECIE_RANGO_BAIT]);
		}

		mTimeSinceLastPulling = 0;
		mBarrelRolTimeElapsed = 0;
		mTimesPulled = 0;
		mTimeElapsedBiting = 0;
		mTimeElapsedSwimmingInSameDir = 0;

		ASprite sprite = cGame.s_gameFishSprites[mSpecie];

		m_animationPlayer = new GLLibPlayer(sprite, 0, 0);

		m_animationPlayer.SetAnim(mCurrentFishAnim, -1);
		
		ASprite tsprite = cGame.s_gameSprites[13];
		m_tanhaoPlayer= new GLLibPlayer(tsprite,0,0);
		
		// Width and height come from the animation just set, so they are taken after SetAnim.
		mWidth = getFishWidth();
		mHeight = getFishHeight();
	}

	/**
	 * Advances this fish by dt: first the bomb bookkeeping and the hook checks for every player,
	 * then the handler of the current state. Returns the player whose pull turned a bite into a
	 * catch this frame, else -1. The arrays are indexed by player, up to World.playerCount.
	 */
	public int logicUpdate(int dt, int _mHookSimDataWorldPosX[], int _mHookSimDataWorldPosY[],
			boolean _mActionButtonIsPressed[], boolean _hookIsEmpty[], boolean _lineIsBroken[],
			boolean _hookIsUnderWater[], int _mRodWorldPosX[], int _mRodWorldPosY[])
	{
		if(m_animationPlayer!=null)
		{
			m_animationPlayer.Update(GLLib.s_game_frameDT);
		}
		
		// The blast this fish published stays up until its own next update, so each other fish
		// updated in between gets one check against it.
		if(bombCheckID == mFishId)
		{
			bombCheckID = -1;
			bombX = -1000;
			bombY = -1000;
			
			BombWaitCount = 0;
		}
		
		if(waitingBomb > -1)
		{
			waitingBomb--;
		}
		
		int bitingFishermanIndex = -1;
		// Per-player step toward the hook: a far hook gives dt/10, a near one half the distance.
		// With dt 50, a hook 30 away gives 5 and a hook 8 away gives 4, so the fish closes in
		// without passing the hook.
		int movingPixelsX[] = new int[World.playerCount];
		int movingPixelsY[] = new int[World.playerCount];
		for(int i = 0 ; i < World.playerCount ; i++)
		{
			movingPixelsX[i] = dt / 5 < Math.abs(mWorldPosX - _mHookSimDataWorldPosX[i]) ? dt / 10 : Math.abs(mWorldPosX - _mHookSimDataWorldPosX[i]) / 2;
			movingPixelsY[i] = dt / 5 < Math.abs(mWorldPosY - _mHookSimDataWorldPosY[i]) ? dt / 10 : Math.abs(mWorldPosY - _mHookSimDataWorldPosY[i]) / 2;
		}
		
		mTimeElapsedInCurrentFishAnim += dt;
		
		// Dead states skip hook and blast checks but still run their state handler.
		if(mIsAlive[mState])
		{
			// Species 9 goes for any hook not already holding a fish, empty or not, and skips the
			// isFishable test.
			if(mSpecie == 9)
			{
				for(int i = 0 ; i < World.playerCount ; i++)
				{
					if(mIsFishable[mState] && isNearHook(i, _mHookSimDataWorldPosX[i], _mHookSimDataWorldPosY[i]) && !_lineIsBroken[i]
					   && mWorldPosY > World.mBackground.mWavesBottomWorldPosY && World.mMonkeys[i].mHookedFishID == -1)
					{
						mFishermanCatchingIt = i;
						mLastFishermanWhoCatchedIt = mFishermanCatchingIt;
						mIsSomeFishermanCatchingIt = true;
						
						m_tanhaoPlayer.SetAnim(1, -1);
						
						changeState(FISH_STATE_SWIMMING_FASTER_HUNGRY);
					}
				}
			}
			
			// If several players qualify, the last one in the loop becomes the catching fisherman.
			for(int i = 0 ; i < World.playerCount ; i++)
			{
				if( mIsFishable[mState] && !World.mMonkeys[i].mHasSomeFishBiting && isNearHook(i, _mHookSimDataWorldPosX[i], _mHookSimDataWorldPosY[i])
				   && _hookIsEmpty[i] && !_lineIsBroken[i] && mWorldPosY > World.mBackground.mWavesBottomWorldPosY && isFishable(mSpecie))
				{
					mFishermanCatchingIt = i;
					mLastFishermanWhoCatchedIt = mFishermanCatchingIt;
					mIsSomeFishermanCatchingIt = true;
					
					m_tanhaoPlayer.SetAnim(1, -1);
					
					changeState(FISH_STATE_SWIMMING_FASTER_HUNGRY);
				}
				
				// A fish reacts to another fish's blast when not already waiting, caught or
				// exploding; 22500 is a squared distance, so the test means closer than 150.
				if(bombCheckID != -1 && bombCheckID != mFishId && waitingBomb == -1 && mState != FISH_STATE_CATCHED && mState != FISH_STATE_BOMB)
				{
					if((bombX + 15 - mWorldPosX) * (bombX + 15 - mWorldPosX) + 
					   (bombY - mWorldPosY) * (bombY - mWorldPosY) < 22500) 
					{

						// Species 8 chains: the first fish hit explodes now from frame 17; each
						// further one gets a wait of BombWaitCount frames and explodes through the
						// countdown check below.
						if(mSpecie == 8)
						{
							if(BombWaitCount == 0)
							{
								m_animationPlayer.SetAnim(FISH_ANIM_BOMB_LEFT,1);
								m_animationPlayer.SetFrame(17);
								BombWaitCount ++;
								changeState(FISH_STATE_BOMB);
							}
							else
							{
								waitingBomb = BombWaitCount;
								BombWaitCount ++;
							}
						}
						else
						{
							// Other species borrow the species 8 sprite to play the all-purpose
							// blast once.
							ASprite sprite = cGame.s_gameFishSprites[8];
							m_animationPlayer = new GLLibPlayer(sprite, 0, 0);

							m_animationPlayer.SetAnim(FISH_ANIM_BOMB_ALL,1);
							changeState(FISH_STATE_BOMB);
						}
					}
				}
				
				// The countdown reached zero this frame, so the delayed explosion starts.
				if(waitingBomb == 0)
				{
					m_animationPlayer.SetAnim(FISH_ANIM_BOMB_LEFT,1);
					m_animationPlayer.SetFrame(17);
					BombWaitCount ++;
					changeState(FISH_STATE_BOMB);
					waitingBomb = -1;
				}
			}
		}
		
		switch(mState)
		{
			case FISH_STATE_SWIMMING_ALONE:
			{
				// A fish swimming alone belongs to no fisherman.
				mFishermanCatchingIt=-1;
				mTimeElapsedSwimmingInSameDir += dt;
			
				boolean turn = false;
				
				// Species 4 scans for threats each frame and may switch to fleeing here.
				if(mSpecie == 4)
				{
					timidFishUpdate(_mHookSimDataWorldPosX, _mHookSimDataWorldPosY, _hookIsEmpty, 
							_lineIsBroken, _hookIsUnderWater);
				}
				
				// Off the path the fish moves home in steps taken only after more than 30 time
				// units.
				if (!mIsInPath)
				{
					if (m_animationPlayer.IsAnimOver())
					{
						m_animationPlayer.SetAnim(mCurrentFishAnim, -1);
						mTimeElapsedInCurrentFishAnim = 0;
					}

					if (mTimeElapsedSwimmingInSameDir > 30)
					{
						mTimeElapsedSwimmingInSameDir = 0;
						
						// Above the waves it first sinks 6 and drifts 1 per step.
						if(mWorldPosY < World.mBackground.mWavesBottomWorldPosY)
						{
							mWorldPosX += 1;
							mWorldPosY += 6;
						}
						else
						{
							int dx = mFirstWorldPosX - mWorldPosX;
							int dy = mFirstWorldPosY - mWorldPosY;
						
							// It turns to face home before moving toward it.
							if (dx > 0 && mLookingToSide == SIDE_LEFT)
							{
								mCurrentFishAnim = FISH_ANIM_TURN_RIGHT;
								turn = true;
							}
							else
							{
								if (dx < 0 && mLookingToSide == SIDE_RIGHT)
								{
									mCurrentFishAnim = FISH_ANIM_TURN_LEFT;
									turn = true;
								}
								else
								{
									// Swim back towards the initial position
									if (dx > 3 || dx < -3)
									{
										mWorldPosX += dx > 0 ? 3 : -3;
									}
									else
									{
										if (dx != 0)
										{
											mWorldPosX += dx > 0 ? 1 : -1;
										}
									}
									
									if (dy != 0)
									{
										mWorldPosY += dy > 0 ? 1 : -1;
									}
									
									// At home it rejoins the path halfway through its run.
									if (dx == 0 && dy == 0)
									{
										mIsInPath = true;
										mTimeElapsedSwimmingInSameDir = mTimeMaxSwimmingInSameDir / 2;
									}
									// This break leaves the whole switch, so the animation restart
									// at the end of the case is skipped on these steps.
									break;
								}
							}
						}
					}
				}
				else
				{
					// On the path the fish runs from the end behind it to the end it faces.
					int originX;
					int originY;
					int targetX;
					int targetY;

					if (mLookingToSide == SIDE_LEFT)
					{
						originX = mWorldPosMaxX;
						originY = mWorldPosY2;
						targetX = mWorldPosMinX;
						targetY = mWorldPosY1;
						
						if (mSpeed != VALUE_SPEED_NONE)
						{
							// mSpeed stays positive and the facing side signs moveSpeed, so a
							// speed of 1 never becomes -1, which means no speed.
							mSpeed = (mSpeed > 0) ? mSpeed : mSpeed * (-1);
						}
						
						// Speed is per 1000 time units; the remainder is carried over in mspeedsave
						moveSpeed =  -mSpeed * dt;
						// Example moving left: mSpeed 30, dt 50 gives -1500; remainder -500 is
						// saved and 1 pixel moved. A second -500 reaches -1000 and adds one more
						// pixel.
						mspeedsave += moveSpeed % 1000;
						moveSpeed /= 1000;
                        if (mspeedsave <= -1000)
                        {
                            mspeedsave += 1000;
                            moveSpeed--;
                        }
					}
					else
					{
						originX = mWorldPosMinX;
						originY = mWorldPosY1;
						targetX = mWorldPosMaxX;
						targetY = mWorldPosY2;
						
						if (mSpeed != VALUE_SPEED_NONE)
						{
							mSpeed = (mSpeed > 0) ? mSpeed : mSpeed * (-1);
						}
						
						moveSpeed =  mSpeed * dt;
						// Moving right, mSpeed 30 and dt 50 give 1500: 1 pixel now with 500 saved,
						// and the next 500 reaches 1000 and adds a second pixel.
						mspeedsave += moveSpeed % 1000;
						moveSpeed /= 1000;
                        if (mspeedsave >= 1000)
                        {
                            mspeedsave -= 1000;
                            moveSpeed++;
                        }
					}
					
					// Example: origin 100, target 300, elapsed 250 of 1000 gives x 150.
					if(mSpeed == VALUE_SPEED_NONE)
					{
						// Interpolation uses elapsed time, which resets on a turn or a wrap.
						mWorldPosX = ((targetX - originX) * mTimeElapsedSwimmingInSameDir / mTimeMaxSwimmingInSameDir + originX);
						mWorldPosY = ((targetY - originY) * mTimeElapsedSwimmingInSameDir / mTimeMaxSwimmingInSameDir + originY);
					}
					else
					{
						mWorldPosX += moveSpeed;
					}
					
					// Cruising fish turn back at a path end; others jump to the far end and
					// restart the run.
					if(mIsCruise == VALUE_ENABLED_TRUE) {
						
						if (mLookingToSide == SIDE_LEFT)
						{
							if (mWorldPosX < mWorldPosMinX)
							{
								mCurrentFishAnim = FISH_ANIM_TURN_RIGHT;
								turn = true;
							}
						}
						else
						{
							if (mWorldPosX > mWorldPosMaxX)
							{
								mCurrentFishAnim = FISH_ANIM_TURN_LEFT;
								turn = true;
							}
						}
						
					} else {
						// Without cruising, the fish wraps around to the other end.
						
						if (mLookingToSide == SIDE_LEFT)
						{
							if (mWorldPosX < mWorldPosMinX)
							{ 
								mWorldPosX = mWorldPosMaxX;
								mTimeElapsedSwimmingInSameDir = 0;
							}
						}
						else
						{ 
							if (mWorldPosX > mWorldPosMaxX)
							{
								mWorldPosX = mWorldPosMinX;
								mTimeElapsedSwimmingInSameDir = 0;
							}
						}
						
					}
					 
				}

				// A turn plays its animation once and hands over to the TURNING state, which flips
				// the facing side.
				if (turn)
				{
					mTimeElapsedSwimmingInSameDir = 0;
					m_animationPlayer.SetAnim(mCurrentFishAnim, 1);
					mTimeElapsedInCurrentFishAnim = 0;
					
					changeState(FISH_STATE_TURNING);
				}
				else
				{
					if (m_animationPlayer.IsAnimOver())
					{
						m_animationPlayer.SetAnim(mCurrentFishAnim, -1);
						mTimeElapsedInCurrentFishAnim = 0;
					}
				}
				break;
			}
			case FISH_STATE_SWIMMING_FASTER_HUNGRY:
				// The fish gives up if the hook gets a fish, leaves the water or its line breaks.
				if (!_hookIsEmpty[mFishermanCatchingIt] || !_hookIsUnderWater[mFishermanCatchingIt] || _lineIsBroken[mFishermanCatchingIt])
				{
					changeState(FISH_STATE_SWIMMING_FASTER_SCARED);
		    	}
				else
				{
					if(m_tanhaoPlayer!=null)
					{
						m_tanhaoPlayer.Update(GLLib.s_game_frameDT);
					}
					
					// Within 4 pixels of the hook on both axes the fish starts biting.
					if (mWorldPosX > _mHookSimDataWorldPosX[mFishermanCatchingIt] - 4 &&
							mWorldPosX < _mHookSimDataWorldPosX[mFishermanCatchingIt] + 4 &&
							mWorldPosY > _mHookSimDataWorldPosY[mFishermanCatchingIt] - 4 &&
							mWorldPosY < _mHookSimDataWorldPosY[mFishermanCatchingIt] + 4)
					{
						mTimeElapsedBiting = 0;
						if(mLookingToSide == SIDE_LEFT)
							mCurrentFishAnim = FISH_ANIM_BITING_LEFT;
						else
							mCurrentFishAnim = FISH_ANIM_BITING_RIGHT;
						
						m_animationPlayer.SetAnim(mCurrentFishAnim, -1);
						mTimeElapsedInCurrentFishAnim = 0;
						
						if(mSpecie == 9) {
							ishookLock = true;
						}
						m_tanhaoPlayer.SetAnim(0, -1);
						changeState(FISH_STATE_BITING);
              
					} else {
						// A fish facing away from the hook turns instead of moving; the y step
						// below still applies that frame.
						if (_mHookSimDataWorldPosX[mFishermanCatchingIt] < mWorldPosX)
						{
							if (mLookingToSide == SIDE_LEFT)
							{
								mWorldPosX -= movingPixelsX[mFishermanCatchingIt];
							}
							else
							{
								mTimeElapsedSwimmingInSameDir = 0;
								mCurrentFishAnim = FISH_ANIM_TURN_LEFT;
								
								m_animationPlayer.SetAnim(mCurrentFishAnim, -1);
								mTimeElapsedInCurrentFishAnim = 0;
								changeState(FISH_STATE_TURNING);

							}
						}

						if (_mHookSimDataWorldPosX[mFishermanCatchingIt] > mWorldPosX)
						{
							if (mLookingToSide == SIDE_RIGHT)
							{
								mWorldPosX += movingPixelsX[mFishermanCatchingIt];
							}
							else
							{
								mTimeElapsedSwimmingInSameDir = 0;
								mCurrentFishAnim = FISH_ANIM_TURN_RIGHT;
								
								m_animationPlayer.SetAnim(mCurrentFishAnim, 2);
								mTimeElapsedInCurrentFishAnim = 0;
								changeState(FISH_STATE_TURNING);

							}
						}

						if (_mHookSimDataWorldPosY[mFishermanCatchingIt] < mWorldPosY)
						{
							mWorldPosY -= movingPixelsY[mFishermanCatchingIt];
						}
						else
						{
							if (_mHookSimDataWorldPosY[mFishermanCatchingIt] > mWorldPosY)
							{
								mWorldPosY += movingPixelsY[mFishermanCatchingIt];
							}
						}						
					}
				}		 
				break;
			case FISH_STATE_SWIMMING_FASTER_SCARED:
				// With a fisherman the escape is measured from that hook's x, otherwise from
				// mLastTriggerX; the fish swims dt/5 per frame until more than a quarter screen
				// width away, 60 on a 240-wide screen.
				if (mFishermanCatchingIt != -1)
				{
					mAngle = 0;

					if (mWorldPosX > _mHookSimDataWorldPosX[mFishermanCatchingIt] + (World.getScreenWidth() >> 2) || mWorldPosX < _mHookSimDataWorldPosX[mFishermanCatchingIt] - (World.getScreenWidth() >> 2))
					{
						mIsSomeFishermanCatchingIt = false;
						mIsInPath = false;
						changeState(FISH_STATE_SWIMMING_ALONE);
					}
					else
					{
						if (mLookingToSide == SIDE_RIGHT)
						{
							mWorldPosX += dt / 5;
						}
						else
						{
							mWorldPosX -= dt / 5;
						}
					}
				}
				else
				{
					mAngle = 0;

					if (mWorldPosX > mLastTriggerX + (World.getScreenWidth() >> 2) || mWorldPosX < mLastTriggerX - (World.getScreenWidth() >> 2))
					{
						mIsSomeFishermanCatchingIt = false;
						mIsInPath = false;
						changeState(FISH_STATE_SWIMMING_ALONE);
					}
					else
					{
						if (mLookingToSide == SIDE_RIGHT)
						{
							mWorldPosX += dt / 5;
						}
						else
						{
							mWorldPosX -= dt / 5;
						}
					}
				}
				break;
			// The jumping fish is pinned to the hook and splashes on the way down.
			case FISH_STATE_JUMPING_OUTSIDE_WATER:
			{
				mSpeedPullingX = -2621440;
								 
				mWorldPosX = _mHookSimDataWorldPosX[mFishermanCatchingIt];
			
				mWorldPosY = _mHookSimDataWorldPosY[mFishermanCatchingIt];
								 
				int shuihuaAngle = 0;
				if(mWorldPosY > World.mBackground.mWavesBottomWorldPosY){ 
					// A splash plays only when the fish fell more than 3 since the last frame and
					// no splash is playing.
					if(World.mMonkeys[mFishermanCatchingIt].m_shuihuaPlayer.IsAnimOver() && mWorldPrePosY != 0){
						if(mWorldPosY - mWorldPrePosY > 3){
							World.mMonkeys[mFishermanCatchingIt].m_shuihuaPlayer.SetAnim(1,1);
						}
						World.mMonkeys[mFishermanCatchingIt].shuihuaX = mWorldPosX;
						World.mMonkeys[mFishermanCatchingIt].shuihuaY = World.mBackground.mWavesTopWorldPosY;
					}
				}
				// Back down in the fish range it resumes pulling.
				if(mWorldPosY >= World.minWorldFishCoorY){	
					mWorldPrePosY = 0;
					changeState(FISH_STATE_PULLING);
				}	
				else{
					if(mWorldPosY < World.mBackground.mWavesBottomWorldPosY){
					// Close to the rod, its horizontal offset is added to the rope angle.
					if((mWorldPosX - _mRodWorldPosX[mFishermanCatchingIt]) < 32 && mWorldPosY > _mRodWorldPosY[mFishermanCatchingIt])
						shuihuaAngle = mWorldPosX - _mRodWorldPosX[mFishermanCatchingIt];
					mWorldPrePosY = mWorldPosY;
					}
					else{
						
						mWorldPrePosY = mWorldPosY;
					}
				}
				
				checkBarrelRollInitPos(dt, shuihuaAngle, _mRodWorldPosX, _mRodWorldPosY);
			
				break;
			}
			case FISH_STATE_BITING:
			{
				// goesAway collects every reason the fish leaves the hook this frame.
				boolean goesAway = false;
				
				if(m_tanhaoPlayer!=null)
				{
					m_tanhaoPlayer.Update(GLLib.s_game_frameDT);
				}
				
				if (_hookIsUnderWater[mFishermanCatchingIt] && !_lineIsBroken[mFishermanCatchingIt] &&
						_hookIsEmpty[mFishermanCatchingIt] && World.mMonkeys[mFishermanCatchingIt].mHookedFishID == -1)
				{
					// While the hook is breaking the fish waits and its timer stops.
					if (World.mMonkeys[mFishermanCatchingIt].mHookState == Monkey.HOOK_STATE_BREAKING_HOOK)
					{
						break;
					}
					
					if(mTimeElapsedBiting < mTimeMaxBiting)
					{
						mTimeElapsedBiting += dt;
						
						mWorldPosX = _mHookSimDataWorldPosX[mFishermanCatchingIt]; 
						mWorldPosY = _mHookSimDataWorldPosY[mFishermanCatchingIt];
						
						// The shared lock makes any other biting fish flee.
						if(ishookLock)
						{
							changeState(FISH_STATE_SWIMMING_FASTER_SCARED);
						}
						else
						{
							// A pull by button, touch or drag hooks the fish.
							if(_mActionButtonIsPressed[mFishermanCatchingIt] || World.mMonkeys[mFishermanCatchingIt].mActionTouchIsPressed[Monkey.TOUCH_PULL_BUTTON] 
                                                                        || World.mMonkeys[mFishermanCatchingIt].mActionTouchIsDrag[Monkey.TOUCH_PULL_BUTTON])
							{
								bitingFishermanIndex = mFishermanCatchingIt;
						    
								// Writing into the caller's array marks the hook as full for
								// whatever reads it later this frame.
								_hookIsEmpty[mFishermanCatchingIt] = false;
						
								mCurrentFishAnim = FISH_ANIM_FISHED_LEFT;
							
								m_animationPlayer.SetAnim(mCurrentFishAnim, -1);
								mTimeElapsedInCurrentFishAnim = 0;
	
								mTimeSinceLastPulling = 0;
								mTimesPulled = 0;
	
								World.mMonkeys[mFishermanCatchingIt].mHookIsShow = false;
							
								// A hooked species 8 fish explodes instead of being pulled.
								if(mSpecie == 8)
								{
									mCurrentFishAnim = FISH_ANIM_BOMB_LEFT;
									m_animationPlayer.SetAnim(mCurrentFishAnim,1);
									changeState(FISH_STATE_BOMB);
								}
								else
								{
									changeState(FISH_STATE_PULLING);
								}
							}
						}
					}
					else
					{
						// Once the bite time is spent the fish leaves when its animation ends or
						// after 600.
						if (m_animationPlayer.IsAnimOver() || mTimeElapsedInCurrentFishAnim > mTimeMaxSwimmingTurn)
						{ 
							System.out.println("fish bite time out");
							goesAway = true;
						}
					}
				}
				else
				{
					goesAway = true;
				}
				
				if (goesAway)
				{
					// A departing species 9 fish still attached breaks that hook and releases the
					// shared lock.
					if(mSpecie == 9)
					{
						if(bitingFishermanIndex > 0)
						{
							changeState(FISH_STATE_SWIMMING_ALONE);
						}
						else
						{
							if(mIsSomeFishermanCatchingIt)
							{
								World.mMonkeys[mFishermanCatchingIt].mHookIsShow = false;
								
								World.mMonkeys[mFishermanCatchingIt].hookChangeState(Monkey.HOOK_STATE_BREAKING_HOOK);
								World.mMonkeys[mFishermanCatchingIt].mHookedFishID = -1;
								
								mIsSomeFishermanCatchingIt = false;
								ishookLock = false;
							}
						}
					}
				
					mTimeElapsedSwimmingInSameDir = 0;

					if (mLookingToSide == SIDE_LEFT)
					{
						mCurrentFishAnim = FISH_ANIM_SWIM_LEFT;
					}
					else
					{
						mCurrentFishAnim = FISH_ANIM_SWIM_RIGHT;
					}
					
					m_animationPlayer.SetAnim(mCurrentFishAnim, -1);
					mTimeElapsedInCurrentFishAnim = 0;
                    
					changeState(FISH_STATE_SWIMMING_FASTER_SCARED);
				}
				
				break;
			}
			case FISH_STATE_PULLING:
				// Each pull step lasts the time stored for it in the species row; leftover time
				// carries into the next step.
				if (mTimeSinceLastPulling > MyConst.Specie[mSpecie][mTimesPulled + MyConst.SPECIE_PULL_1])
				{
					mTimeSinceLastPulling %= MyConst.Specie[mSpecie][mTimesPulled + MyConst.SPECIE_PULL_1];
					// The pulling pattern repeats every 10 pulls
					mTimesPulled++;
					mTimesPulled %= MyConst.FISH_PULLING_SEQUENCE_NUMBER;
					
					// Pull strength grows with difficulty; if a divisor were 10, difficulty 20
					// would give (2 + 3) * 5 = 25 before conversion to fixed point.
					int pullX = FP.toFP((mDifficulty / MyConst.RELATIVE_FISH_HORIZ_STRENGTH_DIVISOR + 3) * 5);
					int pullY = FP.toFP((mDifficulty / MyConst.RELATIVE_FISH_VERTI_STRENGTH_DIVISOR + 3) * 5);
					// Unary minus binds before %, so each speed is random in the range from just
					// above minus the strength up to zero.
					mSpeedPullingX = -Math.abs(mRnd.nextInt()) % pullX;
					mSpeedPullingY = -Math.abs(mRnd.nextInt()) % pullY;
					
					// The fish goes for a jump near the top eighth or below ten twelfths of the
					// range: for range 100 to 580 that is y under 160 or over 500.
					if (mWorldPosY < World.minWorldFishCoorY + (World.maxWorldFishCoorY - World.minWorldFishCoorY) / 8
							|| mWorldPosY > World.minWorldFishCoorY + (World.maxWorldFishCoorY - World.minWorldFishCoorY) * 10 / 12)
					{
						changeState(FISH_STATE_GOING_TO_JUMP_OUTSIDE_WATER);
					}
				}
				
				mSpeedPullingX += 131072;
				
				// Logic pins the fish to the hook; doDraw then overrides the position from the
				// rope particle.
				mWorldPosX = _mHookSimDataWorldPosX[mFishermanCatchingIt];
				mWorldPosY = _mHookSimDataWorldPosY[mFishermanCatchingIt];
				
				this.mAngleAddition = 0;
				checkBarrelRollInitPos(dt, this.mAngleAddition, _mRodWorldPosX, _mRodWorldPosY);
				
				mTimeSinceLastPulling += dt;
				break;
			case FISH_STATE_TURNING:
				// A turn ends when its animation finishes or after mTimeMaxSwimmingTurn, whichever
				// is first.
				if (m_animationPlayer.IsAnimOver() || mTimeElapsedInCurrentFishAnim > mTimeMaxSwimmingTurn)
				{
					if (mLookingToSide == SIDE_LEFT)
					{
						mLookingToSide = SIDE_RIGHT;
						mCurrentFishAnim = FISH_ANIM_SWIM_RIGHT;
					}
					else
					{
						mLookingToSide = SIDE_LEFT;
						mCurrentFishAnim = FISH_ANIM_SWIM_LEFT;
					}

					m_animationPlayer.SetAnim(mCurrentFishAnim, -1);
					mTimeElapsedInCurrentFishAnim = 0;
				
					// Species 2 and 4 with a target go back to chasing or fleeing after the turn.
					if (mTarget != null && mSpecie == 2)
					{
						changeState(FISH_STATE_TYPEC_FASTER_HUNGRY);
					}
					else if (mTarget != null && mSpecie == 4)
					{
						changeState(FISH_STATE_TYPEE_FASTER_SCARED);
					}
					else
					{
						changeState(FISH_STATE_SWIMMING_ALONE);
					}
                }
				
				break;
			case FISH_STATE_ROLLING_TO_BOAT:
			{
				// Elapsed time stops growing once it reaches 800 but may pass it by up to one dt.
				if (mBarrelRolTimeElapsed < BARREL_ROL_TOTAL_TIME)
				{
					mBarrelRolTimeElapsed += dt;
				}
				
			    // Brings the start angle into (0, 256] before choosing the target angle 128 or
			    // 256.
			    while(mBarrelRolStartAngle - 256 > 0) {
			        mBarrelRolStartAngle -= 256;
			    }
			    int angleDifference;
				if (mBarrelRolStartAngle < 128)
				{
					angleDifference = 128 - mBarrelRolStartAngle;
				}
				else
				{
					angleDifference = 256 - mBarrelRolStartAngle;
				}
				
				// Integer maths left to right: from 200 the difference is 56, 56 * 256 / 360 = 39,
				// so the angle goes from 200 to 239 over the roll.
				mAngle = mBarrelRolStartAngle + angleDifference * 256 / 360 * mBarrelRolTimeElapsed / BARREL_ROL_TOTAL_TIME;
				
				int fishDestX = World.mMonkeys[mFishermanCatchingIt].mBarrelWorldPosX - getFishWidth() / 2;
				
				if(mWorldPosX != fishDestX)
				{
					// With D the start distance, x goes from dest + D at time 0 to dest at 800.
					mWorldPosX = mBarrelRolStartDistanceX + fishDestX - mBarrelRolStartDistanceX * mBarrelRolTimeElapsed / BARREL_ROL_TOTAL_TIME;
				}
				
				if(mWorldPosYCopy != World.mMonkeys[mFishermanCatchingIt].mBarrelWorldPosY)
				{
					mWorldPosYCopy = World.mMonkeys[mFishermanCatchingIt].mBarrelWorldPosY + mBarrelRolStartDistanceY - mBarrelRolStartDistanceY * mBarrelRolTimeElapsed / BARREL_ROL_TOTAL_TIME;
				}
				// Guards the division in the arc angle below.
				if (mBarrelRolStartDistanceX == 0)
				{
					mBarrelRolStartDistanceX = 1;
				}
				
				// The arc angle climbs from 0 at the start to 128 at the barrel, so the sine
				// offset lifts the fish along a hump.
				int angle = 128 - (mWorldPosX - fishDestX) * 128 / mBarrelRolStartDistanceX;
				mWorldPosY = mWorldPosYCopy + (Trigonometry.sin(angle) * -200 >> 10);
			
				
				// Reaching the barrel scores the fish, resets the fisherman and the hook, and
				// removes the fish.
				if (mWorldPosX <= fishDestX)
				{
					cGame.addScore(mFishermanCatchingIt, mSpecie, mWeight, mDifficulty);
					World.mMonkeys[mFishermanCatchingIt].fishermanSetAnim(Monkey.FISHERMAN_ANIM_NONE);
					World.mMonkeys[mFishermanCatchingIt].hookChangeState(Monkey.HOOK_STATE_NONE);
					kill();
				}
				break;
			}
			case FISH_STATE_GOING_TO_JUMP_OUTSIDE_WATER:
				mWorldPosX = _mHookSimDataWorldPosX[mFishermanCatchingIt];
				mWorldPosY = _mHookSimDataWorldPosY[mFishermanCatchingIt];
				
				this.mAngleAddition = 0;
				checkBarrelRollInitPos(dt, this.mAngleAddition, _mRodWorldPosX, _mRodWorldPosY);
				
				// Each frame the rope's first particle gets a kick, a steeper one when the fish is
				// in the top tenth of the range.
				if (mWorldPosY < World.minWorldFishCoorY + (World.maxWorldFishCoorY - World.minWorldFishCoorY) / 10)
				{
					World.smPhysics.setParticleVelocity(World.mMonkeys[mFishermanCatchingIt].mRopeParticle[0], -786432, -5242880);
				}
				else
				{
					World.smPhysics.setParticleVelocity(World.mMonkeys[mFishermanCatchingIt].mRopeParticle[0], 1048576, -1572864);
				}
				
				// Once above the waves it splashes, plays sound 3 and starts the jump.
				if (mWorldPosY < World.mBackground.mWavesBottomWorldPosY)
				{
					World.mMonkeys[mFishermanCatchingIt].m_shuihuaPlayer.SetAnim(1, 1);
					World.mMonkeys[mFishermanCatchingIt].shuihuaX = mWorldPosX;
					World.mMonkeys[mFishermanCatchingIt].shuihuaY = World.mBackground.mWavesTopWorldPosY;
					changeState(FISH_STATE_JUMPING_OUTSIDE_WATER);
					cGame.PlaySound(3);
				}
				break;
			// A one-frame state: it clears the timers, places the fish to the right of home facing
			// left and starts respawning.
			case FISH_STATE_WAITING_RESPAWN:
				mRespawnElapsedTime += dt;
				
				mTimeSinceLastPulling = 0;
				mBarrelRolTimeElapsed = 0;
				mTimesPulled = 0;
				
				mTimeElapsedBiting = 0;
				mTimeElapsedSwimmingInSameDir = 0;

				mLookingToSide = SIDE_LEFT;
				mWorldPosX = mFirstWorldPosX + 1092;				
				mWorldPosY = mFirstWorldPosY;
				
				mCurrentFishAnim = FISH_ANIM_SWIM_LEFT;

				mTimeElapsedInCurrentFishAnim = 0;
				changeState(FISH_STATE_RESPAWNING);
				break;
			// The fish swims back in at dt/16 per frame, 3 for dt 48, and is reinitialised with a
			// random side once it passes home.
			case FISH_STATE_RESPAWNING:
				mWorldPosX -=  dt / 16;
				if (mFirstWorldPosX > mWorldPosX)
	            {
					mRespawnElapsedTime = 0;
	                
					mWorldPosX = mFirstWorldPosX;
					
					fishInit(mFishId, mWeight, mDifficulty, SIDE_RAND);
	
					changeState(FISH_STATE_SWIMMING_ALONE);
	            }
				
				break;
			case FISH_STATE_SWIMMING_FALL:
			{
				// Below the waves, speed from the air fall is braked more strongly near the
				// surface; when the net distance drops to zero or below the fish swims off scared.
				if (mWorldPosY > World.mBackground.mWavesBottomWorldPosY)
				{
					// Under water the fall slows down until the fish starts swimming again
					int depthFactor = 200 - mWorldPosY + World.mBackground.mWavesBottomWorldPosY;
					// Example: saved speed 400, dt 50, 20 below the waves: first frame 200000, 6
					// pixels; next, 210 * 50 * 25 brakes it past zero.
					int sinkDistance = mTimeElapsedSwimmingInSameDir * 10 * dt
							- (depthFactor + 30) * mTimeElapsedFishFallinWater * dt / 2;
					if (sinkDistance <= 0)
					{
						if (mLookingToSide == SIDE_LEFT)
						{
							mCurrentFishAnim = FISH_ANIM_SWIM_LEFT;
						}
						else
						{
							mCurrentFishAnim = FISH_ANIM_SWIM_RIGHT;
						}
						m_animationPlayer.SetAnim(mCurrentFishAnim, -1);
						changeState(FISH_STATE_SWIMMING_FASTER_SCARED);
					}
					else
					{
						mWorldPosY += sinkDistance / 30000;
					}
					mTimeElapsedFishFallinWater += dt;
					break;
				}
				
				// Above the water the fall accelerates
				int fallDistance = mTimeElapsedSwimmingInSameDir * 10 * dt + dt * 10 * dt / 2;
				if (fallDistance / 30000 > 1)
				{
					mWorldPosY += fallDistance / 30000;
				}
				mTimeElapsedSwimmingInSameDir += dt * 2;
				break;
			}
			// Like the fisherman-free SCARED case, escaping a quarter screen from mLastTriggerX.
			case FISH_STATE_SCHOOL_FASTER_SCARED:
				if (mLookingToSide == SIDE_RIGHT){
					if (mWorldPosX <= mLastTriggerX + (World.getScreenWidth() >> 2) && mWorldPosX >= mLastTriggerX - (World.getScreenWidth() >> 2))
					{
						mWorldPosX += dt / 5;
					}
					else
					{
						mIsSomeFishermanCatchingIt = false;
						mIsInPath = false;
						changeState(FISH_STATE_SWIMMING_ALONE);
					}
				}else{
					
					if (mWorldPosX <= mLastTriggerX + (World.getScreenWidth() >> 2) && mWorldPosX >= mLastTriggerX - (World.getScreenWidth() >> 2))
					{
						mWorldPosX -= dt / 5;
					}
					else
					{
						mIsSomeFishermanCatchingIt = false;
						mIsInPath = false;
						changeState(FISH_STATE_SWIMMING_ALONE);
					}
				}
				break;
			case FISH_STATE_TYPEC_FASTER_HUNGRY:
				// The hunter moves up to dt/2 per axis, never more than the remaining gap.
				if(mTarget != null){
					mRuningTime += dt;

					int xSpeed , ySpeed;
					xSpeed = dt/2 < Math.abs(mWorldPosX - mTarget.mWorldPosX) ? dt/2 : Math.abs(mWorldPosX - mTarget.mWorldPosX) ;
					ySpeed = dt/2 < Math.abs(mWorldPosY - mTarget.mWorldPosY) ? dt/2 : Math.abs(mWorldPosY - mTarget.mWorldPosY) ;
					int[] fishRect = new int[4];
					// A 60 by 60 box around the hunter is tested against the target's body, which
					// lies behind its position in the facing direction.
					fishRect[0] = mWorldPosX - 30;
					fishRect[1] = mWorldPosY - 30;
					fishRect[2] = mWorldPosX + 30;
					fishRect[3] = mWorldPosY + 30;
					
					int tempXMin, tempXMax;
					int tempYMin, tempYMax;
					if(mTarget.mLookingToSide == SIDE_LEFT){
						  tempXMin = mTarget.mWorldPosX;
						  tempYMin = mTarget.mWorldPosY - (mTarget.mHeight >> 1);
						  tempXMax = mTarget.mWorldPosX + mTarget.mWidth;
						  tempYMax = mTarget.mWorldPosY + (mTarget.mHeight >> 1);
					}else{
						  tempXMin = mTarget.mWorldPosX - mTarget.mWidth;
						  tempYMin = mTarget.mWorldPosY - (mTarget.mHeight >> 1);
						  tempXMax = mTarget.mWorldPosX ;
						  tempYMax = mTarget.mWorldPosY + (mTarget.mHeight >> 1);
					}

					int[] areaTempRect= new int[4];
					areaTempRect[0] = tempXMin;
					areaTempRect[1] = tempYMin;
					areaTempRect[2] = tempXMax;
					areaTempRect[3] = tempYMax;
					if(GLLib.Math_RectIntersect(fishRect, areaTempRect)){
						mTimeElapsedBiting = 0;
						
						mRuningTime = 0;
						if(mLookingToSide == SIDE_LEFT)
							mCurrentFishAnim = FISH_ANIM_BITING_LEFT;
						else
							mCurrentFishAnim = FISH_ANIM_BITING_RIGHT;

						m_animationPlayer.SetAnim(mCurrentFishAnim, 1);
						mTimeElapsedInCurrentFishAnim = 0;
						changeState(FISH_STATE_TYPEC_BITING);
					}else{
						if (mTarget.mWorldPosX < mWorldPosX){
							if (mLookingToSide == SIDE_LEFT){
								mWorldPosX -= xSpeed;
							}else{
								mTimeElapsedSwimmingInSameDir = 0;
								mCurrentFishAnim = FISH_ANIM_TURN_LEFT;

								m_animationPlayer.SetAnim(mCurrentFishAnim, -1);
								mTimeElapsedInCurrentFishAnim = 0;
								changeState(FISH_STATE_TURNING);
							}
						}
						if (mTarget.mWorldPosX > mWorldPosX){
							if (mLookingToSide == SIDE_RIGHT){
								mWorldPosX += xSpeed;
							}else{
								mTimeElapsedSwimmingInSameDir = 0;
								mCurrentFishAnim = FISH_ANIM_TURN_RIGHT;

								m_animationPlayer.SetAnim(mCurrentFishAnim, -1);
								mTimeElapsedInCurrentFishAnim = 0;
								changeState(FISH_STATE_TURNING);
							}
						}

						if (mTarget.mWorldPosY < mWorldPosY){
							mWorldPosY -= ySpeed;
						}else if(mTarget.mWorldPosY > mWorldPosY){
							mWorldPosY += ySpeed;
						}
						// Keeps the hunter inside the layer plus an off-screen margin and between
						// the wave bottom and the water bottom.
						if (mWorldPosX < -MyConst.BOSS_FISH_OFFSCREEN){
							mWorldPosX = -MyConst.BOSS_FISH_OFFSCREEN;
						}else if (mWorldPosX > GLLibPlayer.Tileset_GetLayerWidth(0) + MyConst.BOSS_FISH_OFFSCREEN){
							mWorldPosX = GLLibPlayer.Tileset_GetLayerWidth(0) + MyConst.BOSS_FISH_OFFSCREEN;
						}

						if (mWorldPosY < World.mBackground.mWavesBottomWorldPosY){
							mWorldPosY = World.mBackground.mWavesBottomWorldPosY;
						}else if (mWorldPosY > World.mBackground.mWaterBottomWorldPosY){
							mWorldPosY = World.mBackground.mWaterBottomWorldPosY;
						}
						
						// The chase gives up after the maximum running time.
						if(mRuningTime >= MyConst.BOSS_FISH_MAX_RUNING_TIME){
							if (mLookingToSide == SIDE_LEFT)
				            {
				            	mCurrentFishAnim = FISH_ANIM_SWIM_LEFT;
				            }
							else
							{
								mCurrentFishAnim = FISH_ANIM_SWIM_RIGHT;
							}
							mRuningTime = 0;
							mTarget = null;
				            m_animationPlayer.SetAnim(mCurrentFishAnim, -1);
							changeState(FISH_STATE_SWIMMING_FASTER_SCARED);
						}
					}
				}else{
					changeState(FISH_STATE_SWIMMING_FASTER_SCARED);
				}
					
				break;
			case FISH_STATE_TYPEC_BITING:
				// Once the bite animation ends, the target is removed and the hunter flees from
				// where it was.
				if(mTarget != null && m_animationPlayer.IsAnimOver()){
					mLastTriggerX = mTarget.mWorldPosX;
					mLastTriggerY = mTarget.mWorldPosY;
					mTimeElapsedSwimmingInSameDir = 0;
					if (mLookingToSide == SIDE_LEFT)
		            {
		            	mCurrentFishAnim = FISH_ANIM_SWIM_LEFT;
		            }
					else
					{
						mCurrentFishAnim = FISH_ANIM_SWIM_RIGHT;
					}

		            m_animationPlayer.SetAnim(mCurrentFishAnim, -1);
					mTimeElapsedInCurrentFishAnim = 0;
					changeState(FISH_STATE_SCHOOL_FASTER_SCARED);
					if(mTarget != null){
						mTarget.killbyboss();
						mTarget = null;
					}
				}
				break;
			case FISH_STATE_BOMB:
				// A hooked species 8 fish above the fish range breaks the hook each frame, and
				// from frame 18 it also releases it.
				if(mSpecie == 8)
				{
					if(mFishermanCatchingIt > -1)
					{
						if(mWorldPosY < World.minWorldFishCoorY )
						{
							if(m_animationPlayer.GetFrame() >= 18)
							{
								World.mMonkeys[mFishermanCatchingIt].mHookedFishID = -1;
								
								mIsSomeFishermanCatchingIt = false;
								
								World.mMonkeys[mFishermanCatchingIt].mHookIsShow = false;
							}
							
							World.mMonkeys[mFishermanCatchingIt].hookChangeState(Monkey.HOOK_STATE_BREAKING_HOOK);
						}
						else
						{
							mWorldPosX = _mHookSimDataWorldPosX[mFishermanCatchingIt]; 
							mWorldPosY = _mHookSimDataWorldPosY[mFishermanCatchingIt];
						}
						
						// Frame 20 publishes the blast other fish check against.
						if(m_animationPlayer.GetFrame() == 20)
						{
							bombX = mWorldPosX;
							bombY = mWorldPosY;
							bombCheckID = mFishId;
						}
						
						if(m_animationPlayer.IsAnimOver())
						{
							World.mMonkeys[mFishermanCatchingIt].mHookIsShow = false;
						
							World.mMonkeys[mFishermanCatchingIt].hookChangeState(Monkey.HOOK_STATE_BREAKING_HOOK);
							World.mMonkeys[mFishermanCatchingIt].mHookedFishID = -1;
							mIsSomeFishermanCatchingIt = false;
							
							// The exploded fish is removed as bombed, so no weight is added.
							kill(true);
						}
					}
					else
					{
						if(m_animationPlayer.GetFrame() == 20)
						{
							bombX = mWorldPosX;
							bombY = mWorldPosY;
							bombCheckID = mFishId;
						}
						
						if(m_animationPlayer.IsAnimOver())
						{
							kill(true);
						}
					}
				}
				else
				{
					// A fish caught in a blast scores for player 0 with weight 0.
					if(m_animationPlayer.IsAnimOver())
					{
						cGame.addScore(0, mSpecie, 0, mDifficulty);
						
						kill(true);
					}
				}
                break;
			case FISH_STATE_TYPEE_FASTER_SCARED:
					// Same movement as the hunt but reversed, so the fish moves away on both axes
					// and turns to face away first.
					timidFishUpdate(_mHookSimDataWorldPosX, _mHookSimDataWorldPosY, _hookIsEmpty, 
							_lineIsBroken, _hookIsUnderWater);
					if(mTarget != null){
						mRuningTime += dt;

						int xSpeed , ySpeed;
						xSpeed = dt/2 < Math.abs(mWorldPosX - mTarget.mWorldPosX) ? dt/2 : Math.abs(mWorldPosX - mTarget.mWorldPosX) ;
						ySpeed = dt/2 < Math.abs(mWorldPosY - mTarget.mWorldPosY) ? dt/2 : Math.abs(mWorldPosY - mTarget.mWorldPosY) ;

						// Swim away from the target
						if (mTarget.mWorldPosX > mWorldPosX){
							if (mLookingToSide == SIDE_LEFT){
								mWorldPosX -= xSpeed;
							}else{
								mTimeElapsedSwimmingInSameDir = 0;
								mCurrentFishAnim = FISH_ANIM_TURN_LEFT;

								m_animationPlayer.SetAnim(mCurrentFishAnim, -1);
								mTimeElapsedInCurrentFishAnim = 0;
								changeState(FISH_STATE_TURNING);
							}
						}
						if (mTarget.mWorldPosX < mWorldPosX){
							if (mLookingToSide == SIDE_RIGHT){
								mWorldPosX += xSpeed;
							}else{
								mTimeElapsedSwimmingInSameDir = 0;
								mCurrentFishAnim = FISH_ANIM_TURN_RIGHT;

								m_animationPlayer.SetAnim(mCurrentFishAnim, -1);
								mTimeElapsedInCurrentFishAnim = 0;
								changeState(FISH_STATE_TURNING);
							}
						}

						if (mTarget.mWorldPosY > mWorldPosY){
							mWorldPosY -= ySpeed;
						}else if(mTarget.mWorldPosY < mWorldPosY){
							mWorldPosY += ySpeed;
						}
						if (mWorldPosX < -MyConst.TIMID_FISH_OFFSCREEN){
							mWorldPosX = -MyConst.TIMID_FISH_OFFSCREEN;
						}else if (mWorldPosX > GLLibPlayer.Tileset_GetLayerWidth(0) + MyConst.TIMID_FISH_OFFSCREEN){
							mWorldPosX = GLLibPlayer.Tileset_GetLayerWidth(0) + MyConst.TIMID_FISH_OFFSCREEN;
						}

						if (mWorldPosY < World.mBackground.mWavesBottomWorldPosY){
							mWorldPosY = World.mBackground.mWavesBottomWorldPosY;
						}else if (mWorldPosY > World.mBackground.mWaterBottomWorldPosY){
							mWorldPosY = World.mBackground.mWaterBottomWorldPosY;
						}
						
						// When the flight ends the fish forgets the target and may be scared by a
						// hooked fish again.
						if (mRuningTime >= MyConst.TIMID_FISH_MAX_RUNING_TIME){
							
							if (mLookingToSide == SIDE_LEFT)
				            {
				            	mCurrentFishAnim = FISH_ANIM_SWIM_LEFT;
				            }
							else
							{
								mCurrentFishAnim = FISH_ANIM_SWIM_RIGHT;
							}
				            
							m_animationPlayer.SetAnim(mCurrentFishAnim, -1);
							
							mTarget = null;
							mRuningTime = 0;
							mCanScareByhook = true;
							changeState(FISH_STATE_SWIMMING_FASTER_SCARED);
						}
					}else{
						changeState(FISH_STATE_SWIMMING_FASTER_SCARED);
					}
				
				break;
			default:
	            break;
		}

		return bitingFishermanIndex;
	}
	
	/**
	 * Scans every other living fish against a trigger box centred on this fish. Species 2 always
	 * scares it; other fish scare it only while hooked and while the one-shot flag is armed. The
	 * last match in the scan becomes the target, and each new overlap restarts the running time.
	 */
	private void timidFishUpdate(int _mHookSimDataWorldPosX[], int _mHookSimDataWorldPosY[], 
			boolean _hookIsEmpty[], boolean _lineIsBroken[], boolean _hookIsUnderWater[]){
		int triggerXMin, triggerXMax;
		int triggerYMin, triggerYMax;
		triggerXMin = mWorldPosX - MyConst.TIMID_FISH_AREA_WIDTH / 2;
		triggerYMin = mWorldPosY - MyConst.TIMID_FISH_AREA_HEIGHT / 2;
		triggerXMax = triggerXMin + MyConst.TIMID_FISH_AREA_WIDTH;
		triggerYMax = triggerYMin + MyConst.TIMID_FISH_AREA_HEIGHT;
		for(int i = 0; i < World.mFishesCount; i ++){
			if(World.mFishesOfStage[i] == this || !mIsAlive[World.mFishesOfStage[i].mState]){
				continue;
			}

			int tempXMin, tempXMax;
			int tempYMin, tempYMax;
			if(World.mFishesOfStage[i].mSpecie == 2){
				if(World.mFishesOfStage[i].mLookingToSide == SIDE_LEFT){
					  tempXMin = World.mFishesOfStage[i].mWorldPosX;
					  tempYMin = World.mFishesOfStage[i].mWorldPosY - (World.mFishesOfStage[i].mHeight >> 1);
					  tempXMax = World.mFishesOfStage[i].mWorldPosX + World.mFishesOfStage[i].mWidth;
					  tempYMax = World.mFishesOfStage[i].mWorldPosY + (World.mFishesOfStage[i].mHeight >> 1);
				}else{
					   tempXMin = World.mFishesOfStage[i].mWorldPosX - World.mFishesOfStage[i].mWidth;
					   tempYMin = World.mFishesOfStage[i].mWorldPosY - (World.mFishesOfStage[i].mHeight >> 1);
					   tempXMax = World.mFishesOfStage[i].mWorldPosX ;
					   tempYMax = World.mFishesOfStage[i].mWorldPosY + (World.mFishesOfStage[i].mHeight >> 1);
				}
					
				boolean isPlayerInsideTheRegion = GLLib.Math_RectIntersect(tempXMin, tempYMin, tempXMax, tempYMax, 
						triggerXMin, triggerYMin, triggerXMax, triggerYMax);
				
				if (isPlayerInsideTheRegion){
					mLastTriggerX = mWorldPosX;
					mLastTriggerY = mWorldPosY;
					mTarget = World.mFishesOfStage[i];
					mRuningTime = 0;
					changeState(FISH_STATE_TYPEE_FASTER_SCARED);
				}
			}else{
				if(this.mCanScareByhook){
					if(World.mFishesOfStage[i].mIsSomeFishermanCatchingIt){
						if(World.mFishesOfStage[i].mLookingToSide == SIDE_LEFT){
							  tempXMin = World.mFishesOfStage[i].mWorldPosX;
							  tempYMin = World.mFishesOfStage[i].mWorldPosY - (World.mFishesOfStage[i].mHeight >> 1);
							  tempXMax = World.mFishesOfStage[i].mWorldPosX + World.mFishesOfStage[i].mWidth;
							  tempYMax = World.mFishesOfStage[i].mWorldPosY + (World.mFishesOfStage[i].mHeight >> 1);
						}else{
							  tempXMin = World.mFishesOfStage[i].mWorldPosX - World.mFishesOfStage[i].mWidth;
							  tempYMin = World.mFishesOfStage[i].mWorldPosY - (World.mFishesOfStage[i].mHeight >> 1);
							  tempXMax = World.mFishesOfStage[i].mWorldPosX ;
							  tempYMax = World.mFishesOfStage[i].mWorldPosY + (World.mFishesOfStage[i].mHeight >> 1);
						}
							
						boolean isPlayerInsideTheRegion = GLLib.Math_RectIntersect(tempXMin, tempYMin, tempXMax, tempYMax, 
								triggerXMin, triggerYMin, triggerXMax, triggerYMax);

						if (isPlayerInsideTheRegion){	
							mLastTriggerX = mWorldPosX;
							mLastTriggerY = mWorldPosY;
							mTarget = World.mFishesOfStage[i];
							mRuningTime = 0;
							mCanScareByhook = false;
							changeState(FISH_STATE_TYPEE_FASTER_SCARED);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Aims the fish along the rope from the rod and snapshots the position, distance to the barrel
	 * and angle the roll starts from. shuihuaAngle is added before wrapping to 256.
	 */
	public void checkBarrelRollInitPos(int dt, int shuihuaAngle, int[] _mRodWorldPosX, int[] _mRodWorldPosY)
	{
		mAngle = Trigonometry.trigon_atan(mWorldPosX - _mRodWorldPosX[mFishermanCatchingIt], mWorldPosY - _mRodWorldPosY[mFishermanCatchingIt]);

		mAngle=(mAngle + shuihuaAngle) % 256;
		
		mBarrelRolStartAngle = mAngle;				
		mBarrelRolStartDistanceX = mWorldPosX - World.mMonkeys[mFishermanCatchingIt].mBarrelWorldPosX;
		// A zero distance would divide by zero in the roll.
		if (mBarrelRolStartDistanceX == 0)
		{
			mBarrelRolStartDistanceX = 1;				
		}
		mBarrelRolStartDistanceY = mWorldPosY - World.mMonkeys[mFishermanCatchingIt].mBarrelWorldPosY;				
		mBarrelRolStartX = mWorldPosX;				
		mBarrelRolStartY = mWorldPosY;														  	
		mBarrelRolTimeElapsed = 0;
		mWorldPosYCopy = mWorldPosY;
	}
	
	/**
	 * The reach is the bait value for this species times 64/100; a value of 50 gives 32, so a hook
	 * counts from x - 32 up to but not including x + 32, and likewise on y.
	 */
	public boolean isNearHook(int fishermanID, int hookX, int hookY)
	{
		boolean ret = false;
		int size = MyConst.Specie[mSpecie][World.mMonkeys[fishermanID].mBaitType + MyConst.SPECIE_BAIT_1] * 64 / 100 ;

		if (hookX >= mWorldPosX - size && hookX < mWorldPosX + size
				&& hookY >= mWorldPosY - size && hookY < mWorldPosY + size)
		{
			ret = true;
		}
		
		return ret;
	} 
	
	/**
	 * Species 2 and 4 never take an empty hook in the main hook check.
	 */
	public boolean isFishable(int specie){
		boolean ret = true;
		switch (specie) 
		{
			case 2:
			case 4:
				ret = false;
				break;
		}
		return ret;
	}
	
	/**
	 * Size of the frame now shown, so it changes with the animation.
	 */
	int getFishWidth(){

		int anim = m_animationPlayer.GetAnim();
		int afrm = m_animationPlayer.GetFrame();
		int fram = m_animationPlayer.GetSprite().GetAnimFrame(anim, afrm);
		int wfrm = m_animationPlayer.GetSprite().GetFrameWidth(fram);
		return wfrm;
	}
	int getFishHeight(){

		int anim = m_animationPlayer.GetAnim();
		int afrm = m_animationPlayer.GetFrame();
		int fram = m_animationPlayer.GetSprite().GetAnimFrame(anim, afrm);
		int hfrm = m_animationPlayer.GetSprite().GetFrameHeight(fram);
		return hfrm;
	}
	public void kill()
	{
		
		kill(false);
	}
	/**
	 * Updates the level counters for the current goal; species 8 never counts toward a win, and a
	 * bombed fish adds no weight. A fish of the fail species lowers fishesRemain, which is held at
	 * zero or above, unless the level fails on time.
	 */
	public void kill(boolean isBombed)
	{
		if(mSpecie != 8)
		{	
			switch( cGame.Win_LevelType )
	        {
	            case MyConst.LEVEL_TYPE_TOTAL_WEIGHT :
	            {
	                if( isBombed == false ) cGame.onBoatFishesWeight +=  mWeight;
	            }
	            	break;
	            case MyConst.LEVEL_TYPE_TOTAL_FISH :
	                cGame.onBoatFishes++;
	                break;
	            case MyConst.LEVEL_TYPE_SPECIFIED_FISH :
	            {
	            	if(mSpecie == cGame.Win_fishType1) cGame.onBoatFishesNumb1++;
	            	if(mSpecie == cGame.Win_fishType2) cGame.onBoatFishesNumb2++;
	            }
	            default:
	                break;
	        }
		}
		if( cGame.Fails_LevelType!=MyConst.LEVEL_FAIL_TYPE_TIMEOUT )
		{
			if(mSpecie == cGame.Fails_fishType)
			{
				cGame.fishesRemain--;
			}
			if(cGame.fishesRemain<0)
			{
				cGame.fishesRemain=0;
			}
		}
		mIsSomeFishermanCatchingIt = false;
		changeState(FISH_STATE_CATCHED);
	}
	/**
	 * Removal by a hunter: the hook is broken if a fisherman held this fish, and nothing is
	 * scored.
	 */
	public void killbyboss()
	{
		if(mIsSomeFishermanCatchingIt)
		{
			if(mFishermanCatchingIt != -1){
				World.mMonkeys[mFishermanCatchingIt].hookChangeState(Monkey.HOOK_STATE_BREAKING_HOOK);
				World.mMonkeys[mFishermanCatchingIt].mHookedFishID = -1;
				mIsSomeFishermanCatchingIt = false;
				
			}
		}

		changeState(FISH_STATE_CATCHED);
	}
	/**
	 * Draws only living fish. While pulled or about to jump, the position is taken from the rope
	 * particle, which also changes the world position. The fish is culled with a margin of one
	 * frame size on every side.
	 */
	public void doDraw(Graphics g, int scrollOffsetX, int scrollOffsetY, int canvasWidth, int canvasHeight)
	{
		if(mIsAlive[mState])
		{
			if(mState != FISH_STATE_ROLLING_TO_BOAT)
			{
				if(mState == FISH_STATE_PULLING || mState == FISH_STATE_GOING_TO_JUMP_OUTSIDE_WATER)
				{
					mWorldPosX = FP.toInt((World.smPhysics.pX[World.mMonkeys[mFishermanCatchingIt].mRopeParticle[0]]));
					mWorldPosY = FP.toInt((World.smPhysics.pY[World.mMonkeys[mFishermanCatchingIt].mRopeParticle[0]]));
				}
			}
				
			int fishX = mWorldPosX - scrollOffsetX;
			int fishY = mWorldPosY - scrollOffsetY;
			
			int fishWidth = getFishWidth();
			int fishHeight = getFishHeight();
							
			int x=  fishX ;
			int y=  fishY ;
						
			if (x + fishWidth >= 0 && x - fishWidth < canvasWidth && y + fishHeight >= 0 && y - fishHeight < canvasHeight)
			{
				m_animationPlayer.GetSprite().SetCurrentPalette(0);

				m_animationPlayer.SetPos(x, y);
				m_animationPlayer.Render();
			}
			
			if(mState == FISH_STATE_ROLLING_TO_BOAT)
			{
			    g.setClip(0, 0, canvasWidth, canvasHeight);
			}
		}
	}
	
	/**
	 * A fish above the waves falls first and keeps its animation; in water it flees at once.
	 */
	public void scare()
	{
		mTimeElapsedSwimmingInSameDir = 0;

		if (mLookingToSide == SIDE_LEFT)
		{
			mCurrentFishAnim = FISH_ANIM_SWIM_LEFT;
		}
		else
		{
			mCurrentFishAnim = FISH_ANIM_SWIM_RIGHT;
		}

		mTimeElapsedInCurrentFishAnim = 0;

		if(mWorldPosY < World.mBackground.mWavesBottomWorldPosY)
		{
			changeState(FISH_STATE_SWIMMING_FALL);	
		}
		else
		{
	        m_animationPlayer.SetAnim(mCurrentFishAnim, -1);
			changeState(FISH_STATE_SWIMMING_FASTER_SCARED);
		}
	}
	
	/**
	 * Unlike scare, this keeps the current animation.
	 */
	public void ScaredInSchool()
	{
		mTimeElapsedSwimmingInSameDir = 0;

		if (mLookingToSide == SIDE_LEFT)
		{
			mCurrentFishAnim = FISH_ANIM_SWIM_LEFT;
		}
		else
		{
			mCurrentFishAnim = FISH_ANIM_SWIM_RIGHT;
		}

		mTimeElapsedInCurrentFishAnim = 0;
		changeState(FISH_STATE_SCHOOL_FASTER_SCARED);     
	}
	
	/**
	 * Sets both the current and the home position.
	 */
	public void setInWorldPos(int fishX, int fishY){
        mWorldPosX = fishX;
        mWorldPosY = fishY;
        mFirstWorldPosX = fishX;
        mFirstWorldPosY = fishY;
	}
	
	/**
	 * Example: ends (300, 50) and (100, 80) give MinX 100, MaxX 300, length 200 + 30 = 230,
	 * converted to time by World.distToTime. The fish starts at a random point along its run.
	 */
	public void setSwimLimits(int fishX1, int fishY1, int fishX2, int fishY2)
	{
		if (fishX1 < fishX2)
		{
			mWorldPosMinX = fishX1;
			mWorldPosMaxX = fishX2;
		}
		else
		{
			mWorldPosMinX = fishX2;
			mWorldPosMaxX = fishX1;
		}
		
		mWorldPosY1 = fishY1;
		mWorldPosY2 = fishY2;
		
		
		int distToSwim = Math.abs(mWorldPosMaxX - mWorldPosMinX) + Math.abs(mWorldPosY1 - mWorldPosY2);
		mTimeMaxSwimmingInSameDir = World.distToTime(distToSwim);
		// A path of no length gets a time of 1, so neither the modulo below nor the interpolation
		// in logicUpdate divides by zero.
		if(mTimeMaxSwimmingInSameDir == 0)
		{
			mTimeElapsedSwimmingInSameDir = 0;
			mTimeMaxSwimmingInSameDir = 1;
		}
		else
		{
			mTimeElapsedSwimmingInSameDir = Math.abs(mRnd.nextInt()) % mTimeMaxSwimmingInSameDir;
		}
		mIsInPath = true;
	}
	
	/**
	 * Indexed by state; true where the fish may go for a hook.
	 */
	public static final boolean mIsFishable[] = 
	{
		true, 
		true, 
		false, 
		false, 
		false, 
		false, 
		false, 
		false, 
		false, 
		false, 
		false, 
		false, 
		true, 
		true, 
		false, 
		false, 
		false, 
		false, 
		false
	};
	
	/**
	 * Indexed by state; false states skip hook checks and drawing.
	 */
	public static final boolean mIsAlive[] = 
	{
		true, 
		true, 
		true, 
		true, 
		true, 
		true, 
		true, 
		false, 
		true, 
		true, 
		true, 
		false, 
		true, 
		true, 
		true, 
		true, 
		true, 
		true, 
		true
	};
	
	/**
	 * Speed moved this frame and the remainder below 1000 carried between frames.
	 */
	private int			moveSpeed ;
	private int			mspeedsave=0;
	/**
	 * Set by the pulling and jumping states.
	 */
	public int			mSpeedPullingX;
	public int			mSpeedPullingY;
	/**
	 * Enabled: turn back at path ends; disabled: wrap to the other end.
	 */
	public int			mIsCruise = VALUE_ENABLED_TRUE;
	public int			mCruiseLoop = VALUE_CRUISELOOP_NONE;
	public int			mRespawnTime = VALUE_RESPAWNTIME_NONE;
	/**
	 * Path speed per 1000 time units; VALUE_SPEED_NONE uses time interpolation.
	 */
	public int			mSpeed = VALUE_SPEED_NONE;
	
	/**
	 * Time spent in the current chase or flight.
	 */
	private int 		mRuningTime;
	
	/**
	 * False while returning home; set again at home or by setSwimLimits.
	 */
	private boolean		mIsInPath = true;

	/**
	 * Shared blast position and source fish; -1000 and -1 when there is no blast.
	 */
	static int bombX = -1000;
	static int bombY = -1000;
	static int bombCheckID = -1;
	
	final static int bombR = 150;
	
	/**
	 * Set to 0 before each pass to checkBarrelRollInitPos.
	 */
	public int			mAngleAddition;
	
	private int			mRunawayDir;

}
