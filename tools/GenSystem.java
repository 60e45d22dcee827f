import java.io.File;

final class GenSystem
{
    static void run(File out) throws Exception
    {
    }
}
