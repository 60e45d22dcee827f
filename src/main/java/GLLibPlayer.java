import java.io.File;
import java.io.FileOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import android.media.AudioAttributes;
import android.media.SoundPool;

public class GLLibPlayer
{
    // Animation player: the sprite's animation `_anim`, showing animation frame `_aframe` for
    // `_time` ms so far; `_loops` plays left (-1 forever).
    private int _posX;
    private int _posY;
    private int _anim = -1;
    private int _aframe;
    private int _time;
    private int _loops;
    private boolean _over;
    private int _angle;

    GLLibPlayer(ASprite sprite,int x,int y) {
        this.sprite = sprite;
        _posX = x;
        _posY = y;
    }

    public int GetAnim() {
        return _anim;
    }

    public int GetFrame() {
        return _aframe;
    }

    public int GetNbFrame() {
        return sprite.GetAFrames(_anim);
    }

    public ASprite GetSprite() {
        return sprite;
    }

    /** True once an animation with a finite loop count has played its last loop. */
    public boolean IsAnimOver() {
        return _over;
    }

    /** Draws the current frame at the position on GLLib.g; nothing once the animation is over. */
    public void Render() {
        if (_anim < 0 || _over)
            return;
        sprite.PaintFrame(GLLib.g, sprite.GetAnimFrame(_anim, _aframe), _posX, _posY, 0, _angle);
    }

    /** Turns the drawing about the position (Trigonometry units: 256 a turn). */
    public void SetAngle(int angle) {
        _angle = angle;
    }

    /** Starts animation anim from its first frame, played nbLoops times (-1 or 0: forever). */
    public void SetAnim(int anim,int nbLoops) {
        _anim = anim;
        // nbLoops of 0 or less becomes -1, which Update treats as looping forever. For example,
        // SetAnim(a, 0) and SetAnim(a, -1) behave the same.
        _loops = nbLoops > 0 ? nbLoops : -1;
        _aframe = 0;
        _time = 0;
        _over = false;
    }

    public void SetFrame(int aframe) {
        _aframe = aframe;
        _time = 0;
    }

    public void SetPos(int x,int y) {
        _posX = x;
        _posY = y;
    }

    //--------------------------------------------------------------------------------------------
    // Sound: one SoundPool; the sounds of pack "/4" are written to the cache directory (with the
    // extension of their MIME type from GLLib.s_pack_mimeTypes) and loaded from there. Channels
    // 0 music, 1 effects, 2 others each play one sound at a time.
    //--------------------------------------------------------------------------------------------

    static SoundPool s_snd_pool;
    private static int[] s_snd_sampleId;
    private static int[] s_snd_channelStream;
    private static int[] s_snd_channelSound;
    private static int[] s_snd_channelVolume;

    public static void Snd_Init(int nbSounds) {
        // Releasing the old pool drops all its samples. The arrays are then remade, so earlier
        // sample ids are lost and every sound needs loading again.
        if (s_snd_pool != null)
            s_snd_pool.release();
        int channels = GLLibConfig.sound_numberOfChannels;
        s_snd_pool = new SoundPool.Builder()
                .setMaxStreams(channels)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        // A sample id of 0 marks a sound that is not loaded, and a stream id of 0 marks an idle
        // channel.
        s_snd_sampleId = new int[nbSounds];
        s_snd_channelStream = new int[channels];
        s_snd_channelSound = new int[channels];
        s_snd_channelVolume = new int[channels];
    }

    public static boolean Snd_IsLoaded(int soundId) {
        return s_snd_sampleId != null && s_snd_sampleId[soundId] != 0;
    }

    public static void Snd_LoadSound(String packName,int soundId) {
        GLLib.Pack_Open(packName);
        byte[] data = GLLib.Pack_ReadData(soundId);
        GLLib.Pack_Close();
        String mime = GLLib.s_pack_mimeTypes[soundId];
        // The extension is the text after the last '-' of the MIME type, or the whole type if it
        // has none. For example, "audio/x-wav" gives "snd3.wav" for sound 3.
        File file = new File(MIDlet.getContext().getCacheDir(),
                "snd" + soundId + "." + mime.substring(mime.lastIndexOf('-') + 1));
        try
        {
            FileOutputStream out = new FileOutputStream(file);
            out.write(data);
            out.close();
        }
        catch (java.io.IOException e)
        {
            // A failed write becomes unchecked, and the sound stays unloaded (its id stays 0).
            throw new RuntimeException(e);
        }
        s_snd_sampleId[soundId] = s_snd_pool.load(file.getPath(), 1);
    }

    /** Plays a sound on a channel, replacing what it played; loopCount 0 loops forever. */
    public static void Snd_Play(int channel,int soundId,int loopCount,int volumePercent,int priority) {
        if (!Snd_IsLoaded(soundId))
            return;
        // The channel's previous stream is stopped first, so each channel never plays more than
        // one stream.
        Snd_Stop(channel);
        // Both values are percents, multiplied as ints before the division. For example, 80 * 50 /
        // 10000f = 0.4.
        float v = volumePercent * s_snd_masterVolume / 10000f;
        // SoundPool counts repeats after the first play, with -1 meaning forever. So loopCount 3
        // becomes 2 (three plays) and 0 becomes -1.
        s_snd_channelStream[channel] = s_snd_pool.play(s_snd_sampleId[soundId], v, v, priority, loopCount == 0 ? -1 : loopCount - 1, 1f);
        s_snd_channelSound[channel] = soundId;
        s_snd_channelVolume[channel] = volumePercent;
    }

    public static void Snd_SetMasterVolume(int volumePercent) {
        s_snd_masterVolume = volumePercent;
        // Before Snd_Init only the master volume is stored, and later plays use it.
        for (int c = 0; s_snd_channelStream != null && c < s_snd_channelStream.length; c++)
        {
            if (s_snd_channelStream[c] != 0)
            {
                // The channel's own percent is kept, so a master change rescales playing streams
                // without losing their volume.
                float v = s_snd_channelVolume[c] * volumePercent / 10000f;
                s_snd_pool.setVolume(s_snd_channelStream[c], v, v);
            }
        }
    }

    public static void Snd_Stop(int channel) {
        if (s_snd_channelStream == null || s_snd_channelStream[channel] == 0)
            return;
        s_snd_pool.stop(s_snd_channelStream[channel]);
        // Clearing the id makes a repeated stop return early, and makes Snd_SetMasterVolume skip
        // this channel.
        s_snd_channelStream[channel] = 0;
    }

    public static void Snd_UnLoadSound(int soundId) {
        // Any channel still holding this sound is stopped before its sample is unloaded. Snd_Stop
        // ignores channels that are already idle.
        for (int c = 0; c < s_snd_channelStream.length; c++)
        {
            if (s_snd_channelSound[c] == soundId)
                Snd_Stop(c);
        }
        s_snd_pool.unload(s_snd_sampleId[soundId]);
        // Reset to 0 so that Snd_IsLoaded reports false and Snd_Play skips the sound.
        s_snd_sampleId[soundId] = 0;
    }

    /** SoundPool plays and ends its streams by itself; Snd_Play acts at once, so nothing is queued. */
    public static void Snd_Update() {
    }

    public static void Tileset_Destroy(int layer)
    {
        // Before Tileset_Init there are no layer arrays to clear.
        if (s_tilesetMap == null)
            return;
        s_tilesetMap[layer] = null;
        s_tilesetFlip[layer] = null;
        s_tilesetSprite[layer] = null;
        s_tilesetCols[layer] = 0;
        s_tilesetRows[layer] = 0;
    }

    public static void Tileset_Draw(Graphics g,int layer)
    {
        if (s_tilesetMap == null || s_tilesetMap[layer] == null)
            return;
        int cols = s_tilesetCols[layer];
        int camX = s_tilesetCamX[layer];
        int camY = s_tilesetCamY[layer];
        // Only tiles overlapping the view are drawn, clamped to the map. For example, with
        // 64-pixel tiles, an 854 view and camX 100, the columns are 1 to (954 / 64) = 14.
        int c0 = Math.max(0, camX / s_tilesetTileW);
        int r0 = Math.max(0, camY / s_tilesetTileH);
        int c1 = Math.min(cols - 1, (camX + s_tilesetViewW) / s_tilesetTileW);
        int r1 = Math.min(s_tilesetRows[layer] - 1, (camY + s_tilesetViewH) / s_tilesetTileH);
        for (int r = r0; r <= r1; r++)
        {
            for (int c = c0; c <= c1; c++)
            {
                // The & 0xFF reads the byte as unsigned, so modules 0 to 254 are usable and 0xFF
                // leaves the cell empty.
                int tile = s_tilesetMap[layer][r * cols + c] & 0xFF;
                if (tile != 0xFF)
                    s_tilesetSprite[layer].PaintModule(g, tile, c * s_tilesetTileW - camX, r * s_tilesetTileH - camY, s_tilesetFlip[layer][r * cols + c]);
            }
        }
    }

    public static int Tileset_GetCameraX(int layer)
    {
        return s_tilesetCamX[layer];
    }

    public static int Tileset_GetCameraY(int layer)
    {
        return s_tilesetCamY[layer];
    }

    public static int Tileset_GetLayerHeight(int layer)
    {
        return s_tilesetRows[layer] * s_tilesetTileH;
    }

    public static int Tileset_GetLayerWidth(int layer)
    {
        return s_tilesetCols[layer] * s_tilesetTileW;
    }

    public static void Tileset_Init(int viewW,int viewH,int tileW,int tileH)
    {
        s_tilesetViewW = viewW;
        s_tilesetViewH = viewH;
        s_tilesetTileW = tileW;
        s_tilesetTileH = tileH;
        // The per-layer map, flip and sprite tables are remade, dropping any loaded layers. Sizes
        // and cameras keep their values.
        s_tilesetMap = new byte[GLLibConfig.tileset_maxLayerCount][];
        s_tilesetFlip = new byte[GLLibConfig.tileset_maxLayerCount][];
        s_tilesetSprite = new ASprite[GLLibConfig.tileset_maxLayerCount];
    }

    /**
     * Tile layer format (the generator's GenLevels writes it): sizeData = u16 columns, u16 rows;
     * mapData = one byte per tile, row by row, the tile sprite's module (0xFF = no tile);
     * flipData = one byte per tile, the flags PaintModule gets. The trailing engine options are
     * not used by this tileset.
     */
    public static void Tileset_LoadLayer(int layer,byte[] sizeData,byte[] mapData,byte[] flipData,ASprite tiles,boolean b,int i1,int i2,int i3)
    {
        // Sizes are read as unsigned 16-bit values (0 to 65535), so the world size is cols *
        // tileW.
        s_tilesetCols[layer] = GLLib.Mem_GetShort(sizeData, 0) & 0xFFFF;
        s_tilesetRows[layer] = GLLib.Mem_GetShort(sizeData, 2) & 0xFFFF;
        // The arrays are kept as given, and Tileset_Draw indexes them as row * cols + column.
        s_tilesetMap[layer] = mapData;
        s_tilesetFlip[layer] = flipData;
        s_tilesetSprite[layer] = tiles;
    }

    /** Moves a layer's camera (world position at the top-left of the view); Scene drives it. */
    public static void Tileset_SetCamera(int layer,int x,int y)
    {
        s_tilesetCamX[layer] = x;
        s_tilesetCamY[layer] = y;
    }

    private static int s_tilesetViewW;
    private static int s_tilesetViewH;
    /**
     * 64-pixel tiles are used until Tileset_Init sets the real size.
     */
    private static int s_tilesetTileW = 64;
    private static int s_tilesetTileH = 64;
    private static int[] s_tilesetCols = new int[GLLibConfig.tileset_maxLayerCount];
    private static int[] s_tilesetRows = new int[GLLibConfig.tileset_maxLayerCount];
    private static int[] s_tilesetCamX = new int[GLLibConfig.tileset_maxLayerCount];
    private static int[] s_tilesetCamY = new int[GLLibConfig.tileset_maxLayerCount];
    private static byte[][] s_tilesetMap;
    private static byte[][] s_tilesetFlip;
    private static ASprite[] s_tilesetSprite;

    /** Advances the animation by dtMs; a duration unit is 1000 / sprite_animFPS ms, 0 holds the frame. */
    public void Update(int dtMs) {
        if (_anim < 0 || _over)
            return;
        _time += dtMs;
        // Frame times are counted in animation ticks. For example, at 20 fps a tick is 1000 / 20 =
        // 50 ms, so a frame time of 3 lasts 150 ms.
        int unit = 1000 / GLLibConfig.sprite_animFPS;
        // One call can step through several frames when dtMs covers more than one frame's
        // duration. The leftover time carries into the next frame.
        while (true)
        {
            int duration = sprite.GetAFrameTime(_anim, _aframe) * unit;
            // A zero-length frame holds until SetFrame or SetAnim.
            if (duration == 0 || _time < duration)
                return;
            _time -= duration;
            if (_aframe + 1 < sprite.GetAFrames(_anim))
                _aframe++;
            else if (_loops < 0 || --_loops > 0)
                _aframe = 0;
            else
            {
                // The animation stays on its last frame, but Render draws nothing from now on.
                _over = true;
                return;
            }
        }
    }

    public static int s_snd_masterVolume;

    public ASprite sprite;
}
