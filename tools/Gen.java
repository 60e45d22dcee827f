import java.io.File;

/**
 * The data generator: writes the game's resource packs, images and sounds into the build output
 * (the directory given as the only argument). Run by the build before the tests and the start.
 */
public class Gen
{
    public static void main(String[] args) throws Exception
    {
        File out = new File(args[0]);
        GenSystem.run(out);
        GenSprites.run(out);
        GenGui.run(out);
        GenLevels.run(out);
        // Runs last: the generators above only fill the packs, and this writes them out.
        Pack.writeAll(out);
    }
}
