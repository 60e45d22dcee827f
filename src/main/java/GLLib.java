import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public abstract class GLLib extends Canvas
{
    abstract void Game_update() throws Exception;

    abstract void Game_Run() throws Exception;

    protected void paint(Graphics g) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    protected GLLib(Object app, Object display) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static void AlphaRect_Draw(Graphics g,int x,int y,int w,int h) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static void AlphaRect_SetColor(int argb) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static void Dbg(String msg) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static void DrawAlphaGradientRect(int x,int y,int w,int h,int argb0,int argb1,int direction) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static void DrawGradientRect(int x,int y,int w,int h,int color0,int color1,int direction) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static void DrawLine(int x1,int y1,int x2,int y2) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static void DrawRect(int x,int y,int w,int h) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static void FillRect(int x,int y,int w,int h) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static void FillTriangle(int x1,int y1,int x2,int y2,int x3,int y3) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static void Game_KeySetKeyCode(boolean flag,int keyCode,int gameKey) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static int GetClipHeight() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static int GetClipWidth() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static int GetClipX() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static int GetClipY() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static int GetRealHeight() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static int GetRealWidth() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static int GetScreenHeight() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static int GetScreenWidth() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public void Init() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static int IsAnyKeyDown() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static boolean IsKeyDown(int gameKey) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static int Math_FixedPointToInt(int fp) {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public static void Math_Init(String packName,int cosIndex,int sqrtIndex) {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public static int Math_IntToFixedPoint(int v) {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public static boolean Math_RectIntersect(int ax0,int ay0,int ax1,int ay1,int bx0,int by0,int bx1,int by1) {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public static boolean Math_RectIntersect(int[] a,int[] b) {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public static byte Mem_GetByte(byte[] data,int offset) {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public static short Mem_GetShort(byte[] data,int offset) {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public static void Mem_SetShort(byte[] data,int offset,short value) {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public static void PFX_EnableEffect(int effectId) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static void Pack_Close() {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public static void Pack_LoadMIME(String packName) {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public static void Pack_Open(String packName) {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public static Object Pack_ReadArray(int index) {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public static byte[] Pack_ReadData(int index) {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public void Pause() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static void Quit() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static void ResetKey() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public void Resume() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static byte[] Rms_Read(String recordStoreName) {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public static void Rms_Write(String recordStoreName,byte[] data) {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public static void SetClip(int x,int y,int w,int h) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static void SetColor(int argb) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static void SetCustomSleepTime(int ms) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static String StringFormat(String template,String arg) {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public static String Text_FormatNumber(int number,int lang) {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public static String Text_GetLanguageAsString(int lang) {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public static String Text_GetString(int id) {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public static void Text_LoadTextFromPack(String packName,int index) {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public static void Text_SetEncoding(String enc) {
        throw new UnsupportedOperationException("Resource packs, text, math tables and saved progress, with the data generator");
    }

    public static void Vibrate(int durationMs) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static int WasAnyKeyPressed() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static int WasAnyKeyReleased() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static boolean WasKeyPressed(int gameKey) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static Graphics g;

    public void hideNotify() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static MIDlet s_application;

    public static int s_game_frameDT;

    public static boolean s_game_interruptNotify;

    public static GLLib s_gllib_instance;

    public void showNotify() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }
}
