package javax.microedition.lcdui;

/** One recorded drawing call, replayed by GLRenderer. */
final class GraphicsCall
{
    /**
     * Pooled and reused by Graphics. Fields that a call's type does not set may hold values from
     * earlier calls.
     */
    int callType;
    int x1, y1, x2, y2, x3, y3;
    int color1, color2, color3;
    int arcWidth, arcHeight;
    int src_x, src_y, src_width, src_height;
    int anchor;
    int transform;
    int rotation;
    Image texture;
    String string;
    Font font;
}
