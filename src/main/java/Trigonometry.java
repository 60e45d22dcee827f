/**
 * Integer trigonometry on a circle of 256 steps, using three 64-entry quarter tables that init
 * reads from entry 2 of pack "/1"; init must run before any other call. sin and cos fold an angle
 * onto the first-quarter table by mirroring and sign, the Accurate forms interpolate between
 * neighbouring steps, and trigon_atan maps a sine and cosine pair back to a step from 0 to 255.
 */
public final class Trigonometry
{
	public static final int PRECISSION = 10;
	private static short[] tantable;
	private static short[] costable;
	private static short[] sintable;
	
	public static void init()
	{
		cGame.Pack_Open("/1");
		byte[] temp = cGame.Pack_ReadData(2);
		cGame.Pack_Close();

		sintable = new short[64];
		costable = new short[64];
		tantable = new short[64];

		for (int i = 0; i < 64; i++)
		{
			// Each table holds 64 big-endian 16-bit values: sin starts at byte 0, cos at byte 128
			// and tan at byte 256.
			sintable[i] = (short)((temp[(i * 2)] & 0xFF) << 8 | (temp[(i * 2) + 1] & 0xFF));
			costable[i] = (short)((temp[(i * 2) + 128] & 0xFF) << 8 | (temp[(i * 2) + 128 + 1] & 0xFF));
			tantable[i] = (short)((temp[(i * 2) + 256] & 0xFF) << 8 | (temp[(i * 2) + 256 + 1] & 0xFF));
		}		
	}	


	public static int sin(int angle)
	{
		angle &= 0xFF;		
		// Angle 200 has bit 0x40 set and low bits 8, so it reads sintable[55], negated because 200
		// is 128 or more.
		int v = ( (angle & 0x40) == 0 ) ? 
			sintable[angle & 0x3F] : 
			sintable[63 - (angle & 0x3F)];
		return ( angle < 128 ) ? v : -v;
	}

	public static int sinAccurate(int angle)
	{
		// The upper bits are the step and the low 10 bits the fraction: 0x2200 gives step 8 and
		// fraction 512, halfway between sin(8) and sin(9).
		int angleReal = angle >> PRECISSION;
		int i = angle & ((1 << PRECISSION) - 1);
		return ( sin(angleReal) * ((1 << PRECISSION) - i) 
			+ sin(angleReal + 1) * i ) >> PRECISSION;
	}

	public static int cos(int angle)
	{
		angle &= 0xFF;
		int v = ( (angle & 0x40) == 0 ) ? 
			costable[angle & 0x3F] : 
			costable[63 - (angle & 0x3F)];
		return ( angle < 64 || angle >= 192 ) ? v : -v;
	}

	public static int cosAccurate(int angle)
	{
		int angleReal = angle >> PRECISSION;
		int i = angle & ((1 << PRECISSION) - 1);
		return ( cos(angleReal) * ((1 << PRECISSION) - i) 
			+ cos(angleReal + 1) * i ) >> PRECISSION;
	}


	public static int trigon_atan(int s, int c)
	{
		int v = 99999;

		// A zero cosine keeps the 99999 ratio, which is above any short in tantable, so the search
		// ends at step 63.
		if( c != 0 )
			v = (s << PRECISSION) / c;
		if( v < 0 ) v = -v;
		int i0 = 0, i1 = 64;
		int i = 32;

		// binary search of the tangent table for the first-quadrant angle
		while( i0 < i1 - 1 )
		{
			if( v > tantable[i] )
				i0 = i; 
			else if( v < tantable[i] )
				i1 = i;
			else
				break;
            
			i = (i0 + i1)/2;
		}

		if( s >= 0 )
		{
			if( c < 0 )
				i = 128 - i;
		}
		else
		{
			if( c < 0 )
				i += 128;
			else
				i = -i & 255;
		}

		return i;
	}


}
