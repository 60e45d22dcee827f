public class FP
{
    public static int div(int a,int b) {
        throw new UnsupportedOperationException("Fishing: tilesets, camera, fixed point, schools and the 15 levels");
    }

    public static int inv(int a) {
        throw new UnsupportedOperationException("Fishing: tilesets, camera, fixed point, schools and the 15 levels");
    }

    public static int mul(int a,int b) {
        throw new UnsupportedOperationException("Fishing: tilesets, camera, fixed point, schools and the 15 levels");
    }

    public static int pow2(int a) {
        throw new UnsupportedOperationException("Fishing: tilesets, camera, fixed point, schools and the 15 levels");
    }

    public static int toFP(int v) {
        throw new UnsupportedOperationException("Fishing: tilesets, camera, fixed point, schools and the 15 levels");
    }

    public static int toInt(int fp) {
        throw new UnsupportedOperationException("Fishing: tilesets, camera, fixed point, schools and the 15 levels");
    }
}
