/*
 * Holds a particle-and-stick simulation in fixed point, where 262144 stands for 1.0: each particle
 * keeps its current and previous position, and Verlet integration derives motion from their
 * difference. addParticle and addDistanceConstraint hand out slots in order from counters that
 * only init resets, integrateParticleSystem advances every active particle, and
 * updateDistanceConstraintsSystem then pulls linked pairs back toward their rest length. A mass
 * argument of zero stores 0 in pM, marking a static particle that integration and constraints both
 * leave in place.
 */
import javax.microedition.lcdui.Graphics;

public class PhysicsFP
{
	private static final boolean DEBUG_PHYSICS_DRAW_IS_ENABLED	= false;

	final int maxParticles = 100;
	int pIdx = 0;
	int numParticles = 0;
	boolean[]	pActive	= new boolean[maxParticles];
	public int[]		pX		= new int[maxParticles];
	public int[]		pY		= new int[maxParticles];
	int[]		ppX		= new int[maxParticles];
	int[]		ppY		= new int[maxParticles];
	int[]		pfX		= new int[maxParticles];
	int[]		pfY		= new int[maxParticles];
	int[]		pM		= new int[maxParticles];
	int[]		pdX		= new int[maxParticles];
	int[]		pdY		= new int[maxParticles];

	final int maxConstraints = 100;
	int cIdx = 0;
	int numConstraints = 0;
	boolean[]	cActive	= new boolean[maxConstraints];
	int[]		cpA		= new int[maxConstraints];
	int[]		cpB		= new int[maxConstraints];
	int[]		cL	= new int[maxConstraints];
	int[]		cE		= new int[maxConstraints];

	public void init()
	{
		try
		{
		for( int i = 0; i < maxParticles; ++i )
			pActive[i] = false;
		pIdx = 0;
		numParticles = 0;

		for( int i = 0; i < maxConstraints; ++i )
			cActive[i]	= false;
		cIdx = 0;
		numConstraints = 0;
		}
		catch (Exception e) {e.printStackTrace();}
	}

	public void draw( Graphics g, int scrollOffsetX, int scrollOffsetY )
	{
	}

/* Particles functions */

	int addParticle( int px, int py, int pm )
	{
		pActive[pIdx] = true;
		pX[pIdx] = px;
		pY[pIdx] = py;
		ppX[pIdx] = px;
		ppY[pIdx] = py;
		pfX[pIdx] = 0;
		pfY[pIdx] = 0;
		setParticleDrag( pIdx, 0, 0 );
		if( pm == 0 )
			pM[pIdx] = 0;			// static particle
		else
			pM[pIdx] = FP.inv( pm );
		pIdx++;
		return ( pIdx - 1 );
	}

	void processParticleDrag( int pidx )
	{
		ppX[pidx] = pX[pidx] + FP.mul( ppX[pidx] - pX[pidx], pdX[pidx] );
		ppY[pidx] = pY[pidx] + FP.mul( ppY[pidx] - pY[pidx], pdY[pidx] );
	}

	void setParticleDrag( int pidx, int kx, int ky )
	{
		pdX[pidx] = kx;
		pdY[pidx] = ky;
	}

	/**
	 * Velocity is set by placing the previous position behind the current one: pX 100 and vx 5
	 * give ppX 95, so the next step moves the particle by 5 before forces.
	 */
	void setParticleVelocity( int pidx, int vx, int vy )	{	ppX[pidx] = pX[pidx] - vx;		ppY[pidx] = pY[pidx] - vy;		}
	void addParticleVelocity( int pidx, int vx, int vy )	{	ppX[pidx] -= vx;	ppY[pidx] -= vy;	}

	void setParticleForce( int pidx, int fx, int fy )
	{
		pfX[pidx] = fx;
		pfY[pidx] = fy;
	}

	void setParticlePosition( int pidx, int px, int py )	{	pX[pidx] = px;		pY[pidx] = py;		}
	/**
	 * Setting both current and previous position moves the particle with zero velocity, whereas
	 * setParticlePosition keeps the old previous point and so implies a change in speed.
	 */
	void forceParticlePosition( int pidx, int px, int py )
	{
		pX[pidx] = px;		pY[pidx] = py;
		ppX[pidx] = px;		ppY[pidx] = py;
	}

	void integrateParticleSystem( int step )
	{
		final int t2 = FP.pow2( step );

		for( int i = 0; i < maxParticles; ++i )
		{
			if( pActive[i] == true && pM[i] != 0 )
			{
				// Verlet integration
				int	tmpX = pX[i], tmpY = pY[i];
				int dragX = -FP.mul( pX[i] - ppX[i], FP.div( pdX[i], pM[i] ) ), dragY = -FP.mul( pY[i] - ppY[i], FP.div( pdY[i], pM[i] ) );

				final int resForceX = pfX[i] + FP.div( dragX, t2 ), resForceY = pfY[i] + FP.div( dragY, t2 );
				int aX = FP.mul( resForceX, pM[i] ), aY = FP.mul( resForceY, pM[i] );
				// The next position is current plus (current − previous) plus the force term; tmpX
				// and tmpY hold the old position because this line overwrites pX and pY.
				pX[i] += ( pX[i] - ppX[i] ) + ( FP.mul( aX, t2 ) * 2 / 5 ); pY[i] += ( pY[i] - ppY[i] ) + ( FP.mul( aY, t2 ) * 2 / 5 );
				ppX[i] = tmpX; ppY[i] = tmpY;
			}
		}
	}

	/* Constraint functions */

	int addDistanceConstraint( int cpa, int cpb, int l, int e )
	{
		cActive[cIdx] = true;
		cpA[cIdx] = cpa;
		cpB[cIdx] = cpb;
		cL[cIdx] = l;
		cE[cIdx] = e;
		cIdx++;
		return ( cIdx - 1 );
	}

	void updateDistanceConstraintsSystem( int loops )
	{
		int a, b, i, src, dst, inc;
		for (int j = 0; j < loops; ++j)
		{
			// alternate iteration direction on each pass
			src = 0; dst = maxConstraints; inc = 1;
			// Even passes, including the first, walk from the last slot down and odd passes walk
			// up, so the same constraint is not always solved last.
			if( j % 2 == 0 )
			{
				src = maxConstraints - 1; dst = -1; inc = -1;
			}

			for(i = src; i != dst; i += inc )
			{
				if(cActive[i] == true)
				{
					a = cpA[i]; b = cpB[i];
					if ( pActive[a] == true && pActive[b] == true && (pM[a] != 0 || pM[b] != 0) )
					{
						int	dx = pX[b] - pX[a], dy = pY[b] - pY[a],
							distAB = distance( dx, dy );
						// Coincident particles give no direction, so a moving partner of a static
						// particle is placed onto it, and two moving particles are left where they
						// are.
						if( distAB != 0 )
						{
							dx = FP.div( dx, distAB );
							dy = FP.div( dy, distAB );
						}
						else
						{
							dx = 0;
							dy = 0;
						}

						if( pM[a] == 0 )
							setParticlePosition( b, pX[a] + FP.mul( dx, cL[i] ), pY[a] + FP.mul( dy, cL[i] ) );
						else if( pM[b] == 0 )
							setParticlePosition( a, pX[b] - FP.mul( dx, cL[i] ), pY[b] - FP.mul( dy, cL[i] ) );
						else
						{
							int dif = (distAB - cL[i]) / 2;
							int difX = FP.mul( FP.mul( dx, dif ), cE[i] ), difY = FP.mul( FP.mul( dy, dif ), cE[i] );

							// 262144 is 1.0 in fixed point
							int	fA = FP.div( pM[a], pM[a] + pM[b] ), fB = 262144 - fA;
							setParticlePosition( a, pX[a] + FP.mul( difX, fA ), pY[a] + FP.mul( difY, fA ) );
							setParticlePosition( b, pX[b] - FP.mul( difX, fB ), pY[b] - FP.mul( difY, fB ) );
						}
					}
				}
			}
		}
	}

	/**
	 * Gravity is written into each particle's force from pM, so it only reaches particles that
	 * already exist; addParticle later resets the force of new ones to zero.
	 */
	void setGravity( int gravity )
	{
		for( int i = 0; i < maxParticles; ++i )
		{
			if( pActive[i] == true && pM[i] != 0 )
				pfY[i] = FP.div( gravity, pM[i] );
		}
	}

	// approximate length: max + 3/8 of min
	public static int distance( int dx, int dy )
	{
		int minD, maxD;

		dx = Math.abs( dx );
		dy = Math.abs( dy );

		minD = dx;
		maxD = dy;
		if( dx > dy )
		{
			minD = dy;
			maxD = dx;
		}
		return maxD + ( ( minD >> 3 ) + ( minD >> 3 ) + ( minD >> 3 ) );
	}

	/**
	 * The same estimate applied to the vector from (x1, y1) to (x2, y2).
	 */
	public static int distance( int x1, int y1, int x2, int y2)
	{
		return distance( x2 - x1, y2 - y1 );
	}

}
