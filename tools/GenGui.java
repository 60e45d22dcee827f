import java.io.File;

final class GenGui
{
    static void run(File out) throws Exception
    {
    }
}
