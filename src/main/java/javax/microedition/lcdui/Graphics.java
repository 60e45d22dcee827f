package javax.microedition.lcdui;

/**
 * Records drawing calls for GLRenderer, which replays them once per frame. The recording and the
 * drawing state (colour, clip, font) are static: there is one screen and one stream per frame,
 * whichever instance records into it. Coordinates are final screen pixels. Colours are stored as
 * GLRenderer uploads them, 0xAABBGGRR (alpha in the top byte, red in the low byte).
 */
public class Graphics
{
    public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int TOP = 16;
    public static final int BOTTOM = 32;
    public static final int BASELINE = 64;

    /** Pooled calls. The pool grows, since tile maps and sprites record one call per module. */
    private static GraphicsCall[]	s_calls = new GraphicsCall[0];
    /**
     * Only s_calls[0, s_callCount) belong to this frame. The slots past it hold reused objects
     * from earlier frames.
     */
    private static int				s_callCount;

    /** Current colour as given (0xAARRGGBB) and as recorded (0xAABBGGRR). */
    private static int				s_argb;
    private static int				s_abgr;

    private static int				s_clipX;
    private static int				s_clipY;
    private static int				s_clipW;
    private static int				s_clipH;

    private static Font				s_font = Font.getDefaultFont();

    static GraphicsCall[] getRenderCalls()
    {
        // Returns the pooled array itself. Its length is usually larger than the call count, so
        // readers stop at getRenderCallCount().
        return s_calls;
    }

    static int getRenderCallCount()
    {
        return s_callCount;
    }

    /**
     * Starts the recording of a frame: no calls, the full screen as clip (recorded, because the
     * renderer keeps the last scissor box of the previous frame), opaque black, the default font.
     */
    public static void beginFrame(int w, int h)
    {
        // Resetting the count reuses the pooled objects, whose fields keep their values from
        // earlier frames. Each recorder therefore sets every field its type needs.
        s_callCount = 0;
        s_argb = 0xFF000000;
        s_abgr = 0xFF000000;
        s_font = Font.getDefaultFont();
        // clip() also records a call, so it must come after the count reset. Otherwise the call
        // would fall past the new count and be lost.
        clip(0, 0, w, h);
    }

    private static GraphicsCall record(int type)
    {
        if (s_callCount == s_calls.length)
        {
            // Twice the old size plus 256: the first growth gives 256 slots, then 768, then 1792,
            // so the cost of growing stays amortised.
            GraphicsCall[] calls = new GraphicsCall[s_calls.length * 2 + 256];
            System.arraycopy(s_calls, 0, calls, 0, s_callCount);

            // Only the new slots get fresh objects. The copied slots keep the same GraphicsCall
            // instances.
            for (int i = s_callCount; i < calls.length; i++)
            {
                calls[i] = new GraphicsCall();
            }

            s_calls = calls;
        }

        GraphicsCall call = s_calls[s_callCount++];
        call.callType = type;
        return call;
    }

    /** 0xAARRGGBB to 0xAABBGGRR. */
    private static int toABGR(int argb)
    {
        // Swaps the red and blue bytes and keeps alpha and green: 0x80FF2010 gives 0x801020FF. The
        // & 0xFF drops the sign bits that >> copies in from a negative value.
        return (argb & 0xFF00FF00) | ((argb >> 16) & 0xFF) | ((argb & 0xFF) << 16);
    }

    /** MIDP colour: the high byte is ignored and the colour is opaque. */
    public void setColor(int rgb)
    {
        setARGBColor(rgb | 0xFF000000);
    }

    /** Sets a colour that keeps its alpha, for translucent rectangles and gradients. */
    public void setARGBColor(int argb)
    {
        s_argb = argb;
        s_abgr = toABGR(argb);
    }

    public int getColor()
    {
        // Alpha is dropped, so the result is 0x00RRGGBB even after setARGBColor.
        return s_argb & 0xFFFFFF;
    }

    public void fillRect(int x, int y, int w, int h)
    {
        GraphicsCall call = record(5);
        call.x1 = x;
        call.y1 = y;
        // Stored as corners, not as a size: (10, 20, 30, 5) records x 10..40 and y 20..25.
        call.x2 = x + w;
        call.y2 = y + h;
        call.color1 = s_abgr;
    }

    public void drawRect(int x, int y, int w, int h)
    {
        GraphicsCall call = record(1);
        call.x1 = x;
        call.y1 = y;
        call.x2 = x + w;
        call.y2 = y + h;
        call.color1 = s_abgr;
    }

    public void drawLine(int x1, int y1, int x2, int y2)
    {
        GraphicsCall call = record(9);
        call.x1 = x1;
        call.y1 = y1;
        call.x2 = x2;
        call.y2 = y2;
        call.color1 = s_abgr;
    }

    public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3)
    {
        GraphicsCall call = record(7);
        call.x1 = x1;
        call.y1 = y1;
        call.x2 = x2;
        call.y2 = y2;
        call.x3 = x3;
        call.y3 = y3;
        call.color1 = s_abgr;
    }

    /**
     * A rectangle shaded from argbStart to argbEnd: from the top edge down when vertical, from the
     * left edge rightwards otherwise. The colours keep their alpha.
     */
    public void fillGradient(int x, int y, int w, int h, int argbStart, int argbEnd, boolean vertical)
    {
        // The renderer gives color2 to the top (or left) edge and color1 to the opposite one.
        GraphicsCall call = record(vertical ? 12 : 13);
        call.x1 = x;
        call.y1 = y;
        call.x2 = x + w;
        call.y2 = y + h;
        call.color1 = toABGR(argbEnd);
        call.color2 = toABGR(argbStart);
    }

    public void setClip(int x, int y, int w, int h)
    {
        clip(x, y, w, h);
    }

    private static void clip(int x, int y, int w, int h)
    {
        s_clipX = x;
        s_clipY = y;
        s_clipW = w;
        s_clipH = h;

        // Recorded into the stream so the renderer applies the clip in order with the draws around
        // it. The getters only read the stored values.
        GraphicsCall call = record(14);
        call.x1 = x;
        call.y1 = y;
        call.x2 = x + w;
        call.y2 = y + h;
    }

    public int getClipX()
    {
        return s_clipX;
    }

    public int getClipY()
    {
        return s_clipY;
    }

    public int getClipWidth()
    {
        return s_clipW;
    }

    public int getClipHeight()
    {
        return s_clipH;
    }

    public void drawImage(Image img, int x, int y, int anchor)
    {
        // The whole image with no transform. A null img throws NullPointerException here.
        drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 0, x, y, anchor);
    }

    /** MIDP drawRegion; transform is a Sprite.TRANS_* value (0..7). The image is not tinted. */
    public void drawRegion(Image img, int srcX, int srcY, int w, int h, int transform, int x, int y, int anchor)
    {
        record(10, img, srcX, srcY, w, h, transform, x, y).anchor = anchor;
    }

    /**
     * drawRegion turned by rotation (pi/256 units, counter-clockwise on screen) about (x,y), where
     * (refX,refY) is the region's top-left corner relative to (x,y) before turning (call type 16).
     */
    public void drawRegion(Image img, int srcX, int srcY, int w, int h, int transform, int x, int y, int refX, int refY, int rotation)
    {
        GraphicsCall call = record(16, img, srcX, srcY, w, h, transform, x, y);
        call.x2 = refX;
        call.y2 = refY;
        // unscaled; the destination size only matters for anchors other than TOP|LEFT
        call.x3 = 4096;
        call.y3 = 4096;
        call.arcWidth = w;
        call.arcHeight = h;
        call.rotation = rotation;
        // Forced whatever anchor the caller might want, because refX and refY do the positioning.
        call.anchor = TOP | LEFT;
    }

    /** A textured call (type 10 or 16) of the region at (x,y), untinted. */
    private static GraphicsCall record(int type, Image img, int srcX, int srcY, int w, int h, int transform, int x, int y)
    {
        GraphicsCall call = record(type);
        call.texture = img;
        call.src_x = srcX;
        call.src_y = srcY;
        call.src_width = w;
        call.src_height = h;
        call.transform = transform;
        call.x1 = x;
        call.y1 = y;
        // Opaque white is the untinted value. It is set on every call because a pooled call may
        // still hold an older colour.
        call.color1 = 0xFFFFFFFF;
        return call;
    }

    /** The string in the current font and colour. */
    public void drawString(String s, int x, int y, int anchor)
    {
        GraphicsCall call = record(15);
        call.string = s;
        // Set explicitly because the pooled call may still hold a region from an earlier textured
        // call. The whole string is drawn.
        call.src_x = 0;
        call.src_width = s.length();
        // The font is captured per call, so a later setFont in the same frame does not change this
        // string.
        call.font = s_font;
        call.x1 = x;
        call.y1 = y;
        call.anchor = anchor;
        call.color1 = s_abgr;
    }

    public void setFont(Font font)
    {
        // Static, like the colour: a font set through any Graphics applies to all of them until
        // the next beginFrame.
        s_font = font;
    }

    public Font getFont()
    {
        return s_font;
    }
}
