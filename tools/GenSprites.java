import java.io.File;

final class GenSprites
{
    static void run(File out) throws Exception
    {
    }
}
