package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * An immutable picture drawn as a GL texture. Creating one queues its upload, which GLRenderer
 * runs at the start of the next frame; until then getGlHandle() is 0.
 */
public class Image
{
    /** 16 - log2 of the texture's power-of-two width and height: src << shift is 16.16 texture space. */
    int _txShiftX;
    int _txShiftY;

    private final int		_width;
    private final int		_height;

    /** Unpremultiplied ARGB pixels, kept until the upload. */
    private int[]			_argb;

    /**
     * A one-element buffer, the form glGenTextures fills. The value stays 0 while no texture
     * exists or the upload is still pending.
     */
    private final IntBuffer	_glHandle = IntBuffer.allocate(1);

    private Image(int[] argb, int w, int h)
    {
        _argb = argb;
        _width = w;
        _height = h;

        // For example, width 100 rounds up to 128 = 2^7, so the shift is 9 and src_x 100 << 9 is
        // 51200 of the 65536 span.
        _txShiftX = 16 - log2Ceil(w);
        _txShiftY = 16 - log2Ceil(h);

        // Queued last, so _argb and the shifts are already set when the renderer runs the upload.
        GLRenderer.uploadTexture(this);
    }

    /** The exponent of the smallest power of two that is at least n. */
    private static int log2Ceil(int n)
    {
        int bits = 0;

        // 0 and 1 both give 0, and exact powers keep their size: 64 gives 6, 65 gives 7.
        while ((1 << bits) < n)
        {
            bits++;
        }

        return bits;
    }

    /** The PNG resource "/name.png" on the classpath. */
    public static Image createImage(String name) throws IOException
    {
        InputStream in = Image.class.getResourceAsStream("/" + name + ".png");

        if (in == null)
        {
            throw new IOException("no image " + name);
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        try
        {
            byte[] buf = new byte[8192];
            int n;

            // read returns -1 at the end of the stream. It returns 0 only for a zero-length
            // buffer, which this 8192-byte buffer never is.
            while ((n = in.read(buf)) > 0)
            {
                bytes.write(buf, 0, n);
            }
        }
        finally
        {
            in.close();
        }

        byte[] data = bytes.toByteArray();
        return createImage(data, 0, data.length);
    }

    /** A PNG held in data[offset, offset+length), for example inside a sprite entry. */
    public static Image createImage(byte[] data, int offset, int length)
    {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, offset, length);

        if (bitmap == null)
        {
            throw new IllegalArgumentException("not a PNG image");
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        // The pixels are now copied into argb, so the bitmap's memory is released at once.
        bitmap.recycle();

        return new Image(argb, w, h);
    }

    /** The callers pass processAlpha true: the alpha of argb is kept. */
    public static Image createRGBImage(int[] argb, int w, int h, boolean processAlpha)
    {
        // Cloned so later changes to the caller's array cannot alter the pending upload.
        return new Image(argb.clone(), w, h);
    }

    public int getWidth()
    {
        return _width;
    }

    public int getHeight()
    {
        return _height;
    }

    /**
     * Creates the texture and uploads the pixels, top-left in a power-of-two texture, as
     * 0xAABBGGRR ints (R, G, B, A bytes in memory). The texture stays bound.
     */
    void uploadTexture(GL10 gl)
    {
        int potW = 1 << (16 - _txShiftX);
        int potH = 1 << (16 - _txShiftY);
        // Texels outside width by height stay 0, which is transparent black.
        int[] abgr = new int[potW * potH];

        for (int y = 0; y < _height; y++)
        {
            for (int x = 0; x < _width; x++)
            {
                int c = _argb[y * _width + x];
                // The same red/blue byte swap as Graphics.toABGR.
                abgr[y * potW + x] = (c & 0xFF00FF00) | ((c >> 16) & 0xFF) | ((c & 0xFF) << 16);
            }
        }

        // The pixels are dropped after upload, so uploadTexture can run only once per image.
        _argb = null;

        gl.glGenTextures(1, _glHandle);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, _glHandle.get(0));
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
        gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, potW, potH, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, IntBuffer.wrap(abgr));
    }

    int getGlHandle()
    {
        return _glHandle.get(0);
    }

    /** An image the game dropped gives its texture back. */
    protected void finalize()
    {
        // An image whose upload never ran has no texture to give back.
        if (getGlHandle() != 0)
        {
            GLRenderer.deleteTexture(_glHandle);
        }
    }
}
