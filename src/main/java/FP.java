/**
 * 18-bit fixed point (1.0 = 262144), as PhysicsFP, Monkey, Fish, World and cActor use it.
 */
public class FP
{
    private static final int SHIFT = 18;

    public static int toFP(int v)
    {
        return v << SHIFT;
    }

    public static int toInt(int fp)
    {
        return fp >> SHIFT;
    }

    public static int mul(int a,int b)
    {
        // The product is taken in long so it cannot overflow before the shift: mul(toFP(2),
        // toFP(3)) = toFP(6).
        return (int)(((long)a * b) >> SHIFT);
    }

    public static int div(int a,int b)
    {
        return (int)(((long)a << SHIFT) / b);
    }

    public static int inv(int a)
    {
        return div(1 << SHIFT, a);
    }

    public static int pow2(int a)
    {
        return mul(a, a);
    }
}
