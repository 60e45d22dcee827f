import java.io.File;

final class GenLevels
{
    static void run(File out) throws Exception
    {
    }
}
