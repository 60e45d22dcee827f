/*
 * Runs a pool of up to 256 rectangle particles kept in parallel static arrays, one slot per index,
 * shared by every caller. particleAdd claims a free slot, the particleSet calls adjust it,
 * logicUpdate moves every live slot once per call, and particleDraw fills each live slot as a
 * rectangle centred on its position plus a scroll offset. Positions are stored as fixed point with
 * 10 fractional bits, and cleanParticles frees every slot at once by zeroing each time-to-live.
 */
import javax.microedition.lcdui.Graphics;

public class ParticleEngine
{
	static final int DELTATIME_SHIFT = 10;

	static final int FP_PRECISSION = 10;
	static final int PHYSICS_SHIFT = 4;
	static final int MAX_PARTICLES = 256;
	
	static final int TYPE_REGULAR 			= 0;
	static final int TYPE_UNIFORM_MOVE		= 1;
	static final int TYPE_DECREMENTAL_MOVE	= 2;
	static final int TYPE_INCREMENTAL_MOVE	= 3;

	/**
	 * Gravity uses the same 10-bit fixed point as positions, so the default is 5 × 1024 = 5120.
	 */
	static int physicsGravity = 5 << FP_PRECISSION ;
	static int[]	particleTTL 	= new int[MAX_PARTICLES];
	static int[]	particleTTLMax 	= new int[MAX_PARTICLES];
	static int[]	particleWeight 	= new int[MAX_PARTICLES];
	static int[]	particleStartX 	= new int[MAX_PARTICLES];
	static int[]	particleStartY 	= new int[MAX_PARTICLES];
	static int[]	particleXf 		= new int[MAX_PARTICLES];
	static int[]	particleYf 		= new int[MAX_PARTICLES];
	static int[]	particleXs 		= new int[MAX_PARTICLES];
	static int[]	particleYs 		= new int[MAX_PARTICLES];
	static int[]	particleW 		= new int[MAX_PARTICLES];
	static int[]	particleH 		= new int[MAX_PARTICLES];
	static int[]	particleType 	= new int[MAX_PARTICLES];
	static int[]	particleEffect	= new int[MAX_PARTICLES];
	static int[]	particleColor	= new int[MAX_PARTICLES];

	public static void setGravity (int g)
	{
		physicsGravity = g;
	}
	
	public static int particleAdd (int x, int y, int xs, int ys, int type, int timetolive, int weight, int w, int h)
	{
		int i = 0;
		
		// A slot counts as free once its TTL is zero or less, so the scan returns the lowest such
		// index.
		while ( i < MAX_PARTICLES && particleTTL [i] > 0 )
		{
			++i;
		}

		if ( i == MAX_PARTICLES )
		{
			i = -1;
		}
		else
		{
			particleTTL[i] = timetolive;
			particleTTLMax[i] = timetolive;
			particleStartX [i] = x;
			particleStartY [i] = y;
			particleXf [i] = x << FP_PRECISSION;
			particleYf [i] = y << FP_PRECISSION;
			particleXs [i] = xs;
			particleYs [i] = ys;
			particleW [i] = w;
			particleH [i] = h;
			particleType [i] = type;			
			particleWeight [i] = weight;
			particleColor [i] = 0x00A0A0A0;	// default color: gray
		}
		
		return i; // return -1 if creation is failed
	}
	
	/**
	 * Index i must be a slot returned by particleAdd; passing its -1 failure value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void particleSetPosition (int i, int x, int y)
	{
		particleStartX [i] = x;
		particleStartY [i] = y;
		particleXf [i] = x << FP_PRECISSION;
		particleYf [i] = y << FP_PRECISSION;
	}
	
	public static void particleSetEffect (int i, int effect)
	{
		particleEffect [i] = effect;
	}
	
	public static void particleSetEffect (int i, int effect, int color)
	{
		particleEffect [i] = effect;
		particleColor [i] = color;
	}
	
	public static void logicUpdate (int frameDT)
	{
		for ( int i = 0; i < MAX_PARTICLES; ++i )
		{
			if ( particleTTL [i] > 0 )
			{
				int pX, pY;
				
				switch ( particleType [i] )
				{
				// Linear interpolation from the start point toward (xs, ys), treated as a target
				// in whole pixels: with start 0, target 100, TTLMax 1000 and TTL 250, elapsed is
				// 750 and the position becomes 0 + 100 × 750 / 1000 = 75 pixels before the shift
				// into fixed point.
				case TYPE_UNIFORM_MOVE :
					pX = particleStartX [i];
					pY = particleStartY [i];
					
					particleXf [i] = pX + ((particleXs [i] - pX) * (particleTTLMax [i] - particleTTL [i]) / particleTTLMax [i]);
					particleYf [i] = pY + ((particleYs [i] - pY) * (particleTTLMax [i] - particleTTL [i]) / particleTTLMax [i]);

					particleXf [i] = particleXf [i] << FP_PRECISSION;
					particleYf [i] = particleYf [i] << FP_PRECISSION;
					
					particleTTL [i] -= frameDT;
					break;
					
				case TYPE_DECREMENTAL_MOVE :
					pX = particleXf [i] >> FP_PRECISSION;
					pY = particleYf [i] >> FP_PRECISSION;
					
					particleXf [i] = pX + ((particleXs [i] - pX) * (particleTTLMax [i] - particleTTL [i]) / particleTTLMax [i]);
					particleYf [i] = pY + ((particleYs [i] - pY) * (particleTTLMax [i] - particleTTL [i]) / particleTTLMax [i]);

					particleXf [i] = particleXf [i] << FP_PRECISSION;
					particleYf [i] = particleYf [i] << FP_PRECISSION;

					particleTTL [i] -= frameDT;
					break;
					
				// Scales the remaining gap by TTLMax / (TTL + 1); only slots with TTL above zero
				// reach here, so the divisor is at least 2, and TTLMax 1000 with TTL 499 gives a
				// factor of 2.
				case TYPE_INCREMENTAL_MOVE :
					pX = particleXf [i] >> FP_PRECISSION;
					pY = particleYf [i] >> FP_PRECISSION;
					
					particleXf [i] = pX + ((particleXs [i] - pX) * particleTTLMax [i] / (particleTTL [i] + 1));
					particleYf [i] = pY + ((particleYs [i] - pY) * particleTTLMax [i] / (particleTTL [i] + 1));

					particleXf [i] = particleXf [i] << FP_PRECISSION;
					particleYf [i] = particleYf [i] << FP_PRECISSION;

					particleTTL [i] -= frameDT;
					break;
					
				case TYPE_REGULAR :
				default :
					particleXf [i]	+= particleXs [i] * frameDT >> PHYSICS_SHIFT;
					particleYf [i]	+= particleYs [i] * frameDT >> PHYSICS_SHIFT;
					// Gravity times weight is shifted by 4, multiplied by frameDT and shifted by
					// 10: default gravity 5120, weight 16 and frameDT 16 give 5120 × 16 >> 4 =
					// 5120, then × 16 >> 10 = 80 added to vertical speed.
					particleYs [i]	+= ((physicsGravity * particleWeight [i]) >> PHYSICS_SHIFT) * frameDT >> DELTATIME_SHIFT;
					break;
				}
			}
		}
	}

	public static void particleDraw (Graphics g, int ofstX, int ofstY)
	{
		for ( int i = 0; i < MAX_PARTICLES; ++i )
		{
			if ( particleTTL [i] > 0 )
			{
				g.setColor (particleColor [i]);
				int x = particleXf [i] >> FP_PRECISSION;
				int y = particleYf [i] >> FP_PRECISSION;
				x += ofstX;
				y += ofstY;
				// Half the width and height are subtracted to centre the rectangle; odd sizes
				// round the half down.
				x -= particleW [i] >> 1;
				y -= particleH [i] >> 1;
				g.fillRect (x, y, particleW [i], particleH [i]);
			}
		}
	}

	public static void cleanParticles ()
	{
		if ( particleTTL != null )
		{
			for ( int i = 0; i < MAX_PARTICLES; ++i )
			{
				particleTTL [i] = 0;
			}
		}
	}
}
