import java.io.File;

/**
 * Writes the GUI data: pack /11 (GUI sprites 0-4, frames in the order of MENU_UI, MAINMENU_BG,
 * IGM_UI and SCORE) and pack /17 (the 13 GUI layers in the record format of cGame's
 * GUI_LoadLayerData, laid out for the 854x480 screen). Placeholder art: solid shapes, buttons
 * carry their words, pressed looks have another colour.
 */
final class GenGui
{
    /**
     * CX and CY are the screen centre, 427 and 240; frames are centred on their origin, so layers
     * place them at these.
     */
    static final int W = 854, H = 480, CX = W / 2, CY = H / 2;

    // colours: button released / pressed, panels, stars, dialogs
    static final int BTN = 0xFF2F6FD0, BTN_DOWN = 0xFFE0802A;
    static final int LVL = 0xFF2AA198, LVL_DOWN = 0xFF17615B;
    static final int YELLOW = 0xFFE8C228, YELLOW_DOWN = 0xFF9C8218;
    static final int GREEN = 0xFF4CB050, GREEN_DOWN = 0xFF2E6B31;
    static final int PANEL = 0xFF1C3552, PANEL_LIGHT = 0xFF3A6A96, DIALOG = 0xFFF2E6C8;
    static final int GREY = 0xFF808080, DARK = 0xFF404040, CLEAR = 0x00000000;
    static final int YES = 0xFF3FA34D, NO = 0xFFC0392B;

    static void run(File out) throws Exception
    {
        Pack gui = Pack.get("/11");
        gui.set(0, splash());
        gui.set(1, menuUi());
        gui.set(2, mainMenuBg());
        gui.set(3, igmUi());
        gui.set(4, score());
        Pack layers = Pack.get("/17");
        // Ids 0-12 are all set, the unused ones to an empty array, so each layer keeps its index
        // as its id.
        for (int i = 0; i < 13; i++)
            layers.set(i, layer(i));
    }

    // ---------------------------------------------------------------- sprites (pack /11)

    /** A module of w x h centred on the frame origin. */
    static int[] centred(SpriteWriter s, int w, int h, int argb, String word)
    {
        // Offsets -w/2 and -h/2 centre the module: 260x64 sits at -130,-32. Odd sizes round toward
        // zero, so an 85-wide module spans -42..43.
        return new int[] { word == null ? s.module(w, h, argb) : s.module(w, h, argb, word), -w / 2, -h / 2 };
    }

    static int frame(SpriteWriter s, int w, int h, int argb, String word)
    {
        return s.frame(centred(s, w, h, argb, word));
    }

    /** A yes/no question box centred on the origin; the answers sit where cGame puts the confirm touch zones. */
    static int confirmFrame(SpriteWriter s, String question)
    {
        int panel = s.module(380, 240, PANEL_LIGHT);
        int text = s.module(340, 70, DIALOG, question);
        int yes = s.module(70, 70, YES, "是");
        int no = s.module(70, 70, NO, "否");
        // Around the origin the panel covers -190..190 by -120..120; yes sits at x -100..-30 and
        // no at x 20..90, both at y 8..78.
        return s.frame(panel, -190, -120, text, -170, -100, yes, -100, 8, no, 20, 8);
    }

    static byte[] splash()
    {
        SpriteWriter s = new SpriteWriter(1);
        frame(s, 200, 100, PANEL, null);
        return s.toBytes();
    }

    /** Full-width digits: the font file that draws the words (FLBM24) has CJK glyphs but no ASCII. */
    static final String[] LEVEL_WORDS = {
        "１", "２", "３", "４", "５", "６", "７", "８", "９", "１０", "１１", "１２", "１３", "１４", "１５", "无限" };

    /** MENU_UI: 113 frames in the order of MENU_UI.java. */
    static byte[] menuUi()
    {
        // Frame indices are positional: each frame() call adds the next one, and layers refer to
        // them by number (14 + 2n, 50, 52, 64), so an insertion moves every later frame.
        SpriteWriter s = new SpriteWriter(1);
        // 0-1: the main menu's generic button (its word is the label frame drawn over it)
        frame(s, 260, 64, BTN, null);
        frame(s, 260, 64, BTN_DOWN, null);
        // 2-7: help, about, achievement buttons
        String[] words = { "帮助", "关于", "成就" };
        for (String w : words)
        {
            frame(s, 260, 64, BTN, w);
            frame(s, 260, 64, BTN_DOWN, w);
        }
        // 8-11: sound (pressed on, pressed off, released on, released off)
        frame(s, 70, 70, GREEN_DOWN, "声开");
        frame(s, 70, 70, DARK, "声关");
        frame(s, 70, 70, GREEN, "声开");
        frame(s, 70, 70, GREY, "声关");
        // 12-13: back soft key
        frame(s, 60, 56, BTN, "返回");
        frame(s, 60, 56, BTN_DOWN, "返回");
        // 14-45: level buttons 1-15 and infinite, released/pressed
        for (String w : LEVEL_WORDS)
        {
            frame(s, 84, 64, LVL, w);
            frame(s, 84, 64, LVL_DOWN, w);
        }
        // 46-47: locks drawn over a level button
        frame(s, 84, 64, DARK, "锁");
        // Two lock frames, so the star frames stay at 49-50.
        frame(s, 84, 64, DARK, "锁");
        // 48: fish amount
        frame(s, 40, 30, DIALOG, "９");
        // 49-50: empty and earned star
        frame(s, 24, 24, GREY, null);
        frame(s, 24, 24, YELLOW, null);
        // 51: achievement
        frame(s, 200, 48, PANEL_LIGHT, "成就");
        // 52-53: level choose background: the screen, and a panel around the 580x360 level grid
        // and the help and about text areas (x 125..729, y 63..433)
        int bg = s.module(W, H, PANEL);
        int panel = s.module(620, 386, PANEL_LIGHT);
        // Placed at the screen centre, the panel spans x 117..737 and y 50..436, around the text
        // areas above.
        s.frame(bg, -CX, -CY, panel, -310, -190);
        // Frame 53 repeats frame 52 so that the score background keeps index 54.
        s.frame(bg, -CX, -CY, panel, -310, -190);
        // 54: score background
        frame(s, 600, 400, PANEL_LIGHT, null);
        // 55-59: the main menu's labels, drawn over buttons 0/1
        String[] labels = { "开始", "帮助", "关于", "成就", "退出" };
        for (String w : labels)
            frame(s, 200, 48, CLEAR, w);
        // 60-61: pause button
        frame(s, 64, 64, BTN, "暂停");
        frame(s, 64, 64, BTN_DOWN, "暂停");
        // 62-63: quit question and back-to-level-choose question
        confirmFrame(s, "退出游戏？");
        confirmFrame(s, "返回选关？");
        // 64: score total label, left of the number that level select draws at its right
        s.frame(s.module(90, 36, DIALOG, "总分"), -130, -18);
        // 65-88: yellow level set (1-11, infinite); 89-112: green set
        int[][] sets = { { YELLOW, YELLOW_DOWN }, { GREEN, GREEN_DOWN } };
        for (int[] c : sets)
        {
            for (int i = 0; i < 12; i++)
            {
                // The twelfth button takes the infinite word, index 15: 12 pairs give frames 65-88
                // for yellow, then 89-112 for green.
                String w = i < 11 ? LEVEL_WORDS[i] : LEVEL_WORDS[15];
                frame(s, 84, 64, c[0], w);
                frame(s, 84, 64, c[1], w);
            }
        }
        s.anim(0, 0);
        return s.toBytes();
    }

    /** MAINMENU_BG: 0 water (drawn over the swimming fish), 1 background, 2-6 decorations. */
    static byte[] mainMenuBg()
    {
        SpriteWriter s = new SpriteWriter(1);
        // Alpha 0x80 leaves the surface half transparent over the fish; the sand fills the bottom
        // 36 rows (y 204..240 from the centre).
        int surface = s.module(W, 40, 0x8090D0F0);
        int sand = s.module(W, 36, 0xFFC8A860);
        s.frame(surface, -CX, -CY, sand, -CX, CY - 36);
        int sky = s.module(W, 60, 0xFF87CEEB);
        int water = s.module(W, 420, 0xFF1E5A8C);
        // 60 rows of sky and 420 of water fill the 480-row screen.
        s.frame(sky, -CX, -CY, water, -CX, -CY + 60);
        frame(s, 40, 80, 0xFF2E8B57, null);
        frame(s, 60, 40, 0xFF6B8E23, null);
        frame(s, 30, 30, 0xFFB0C4DE, null);
        frame(s, 80, 20, 0xFF8B7355, null);
        frame(s, 20, 20, 0xFFFFFFFF, null);
        return s.toBytes();
    }

    /** IGM_UI: pause menu buttons, the pause panel with its resume tab, the back question. */
    static byte[] igmUi()
    {
        SpriteWriter s = new SpriteWriter(1);
        String[] words = { "重玩", "帮助", "选关", "声开", "声关" };
        int[] colours = { BTN, BTN, BTN, GREEN, GREY };
        for (int i = 0; i < words.length; i++)
        {
            frame(s, 110, 80, colours[i], words[i]);
            frame(s, 110, 80, BTN_DOWN, words[i]);
        }
        // 10: the panel (x 0..164 once placed at 82,240) and the resume tab at x 150..200, y 200..270
        int panel = s.module(164, H, PANEL);
        int tab = s.module(50, 70, YES, "继续");
        s.frame(panel, -82, -CY, tab, 68, -40);
        // 11: the back-to-level-choose question
        confirmFrame(s, "返回选关？");
        return s.toBytes();
    }

    /** SCORE: score screen background, buttons, icons, star, pass and fail. */
    static byte[] score()
    {
        SpriteWriter s = new SpriteWriter(1);
        // Frames: 0 background, 1-6 the restart, continue and level choose pairs, 7-10 labels, 11
        // star, 12 pass, 13 fail; layer 12 picks them by these numbers.
        frame(s, 600, 400, PANEL_LIGHT, null);
        String[] words = { "重玩", "继续", "选关" };
        for (String w : words)
        {
            frame(s, 120, 56, BTN, w);
            frame(s, 120, 56, BTN_DOWN, w);
        }
        // 7-10: row labels; their top is the row's y, where the numbers are drawn
        String[] icons = { "得分", "重量", "时间", "总分" };
        for (String w : icons)
            s.frame(s.module(90, 36, DIALOG, w), -45, 0);
        frame(s, 36, 36, YELLOW, null);
        frame(s, 160, 60, YES, "过关");
        frame(s, 160, 60, NO, "失败");
        return s.toBytes();
    }

    // ---------------------------------------------------------------- layers (pack /17)

    static byte[] layer(int id)
    {
        Pack.Bytes b = new Pack.Bytes();
        switch (id)
        {
        case 1: // main menu backing: background, then the water drawn over the fish
            gfx(b, CX, CY, 2, 1); // FRAME_MANU_BG
            gfx(b, CX, CY, 2, 0); // FRAME_MANU_WATER
            break;
        case 2: // main menu: 4 items of 64 + 12, centred in 300x340 at (277,80)
            menu(b, 277, 80, 300, 340, 4, 64, 12);
            break;
        case 4: // level buttons, 5 x 3 in the 580x360 grid area; stars are drawn 47 below each
            for (int n = 0; n < 15; n++)
                gfx(b, CX + (n % 5 - 2) * 112, 120 + (n / 5) * 116, 1, 14 + 2 * n); // FRAME_n_RELEASED
            break;
        case 5: // main menu item templates: default, pressed, disabled
            menuItem(b, 1, 0);
            menuItem(b, 1, 1);
            menuItem(b, 1, 0);
            break;
        case 7: // level choose background; [1] star total anchor, [2] score total anchor
            gfx(b, CX, CY, 1, 52); // FRAME_LEVEL_CHOOSE_BG
            invisible(b, 330, 30);
            // Frame 64 spans x -130..-40 from its origin, so the label covers x 470..560 and the
            // number goes to the right of it.
            gfx(b, 600, 30, 1, 64); // FRAME_SCORE_TOTAL
            gfx(b, 290, 30, 1, 50); // FRAME_NORMAL_STAR, beside the star total
            break;
        case 8: // pause panel
            gfx(b, 82, CY, 3, 10); // FRAME_PAUSE_BG
            break;
        case 10: // pause menu: 4 rows of 80 + 10 centred in 150x360 at (0,60)
            menu(b, 0, 60, 150, 360, 4, 80, 10);
            break;
        case 11: // pause menu slots: restart, level choose, help, sound on, their pressed looks, sound off, pressed
            int[] f = { 0, 4, 2, 6, 1, 5, 3, 7, 8, 9 };
            for (int frame : f)
                menuItem(b, 3, frame);
            break;
        case 12: // score screen
            gfx(b, CX, CY, 4, 0); // FRAME_SCORE_BG
            gfx(b, CX - 150, 390, 4, 5); // touch 0: level choose
            gfx(b, CX, 390, 4, 1); // touch 1: restart
            gfx(b, CX + 150, 390, 4, 3); // touch 2: continue
            gfx(b, 217, 90, 4, 7); // score row
            gfx(b, 217, 140, 4, 8); // weight row
            gfx(b, 217, 190, 4, 9); // time row
            gfx(b, 217, 255, 4, 10); // total row
            gfx(b, CX, 320, 4, 11); // star anchor (not painted)
            gfx(b, 600, 150, 4, 12); // PASS
            gfx(b, CX, 200, 4, 13); // FAIL
            break;
        default: // 0, 3, 6, 9: never used
            break;
        }
        return b.toByteArray();
    }

    /** Common header: template, layer id (unread), x, y, extra param count (unread). */
    static void header(Pack.Bytes b, int template, int x, int y, int count)
    {
        // The header takes 8 bytes; count is the number of fields that follow, and each writer
        // below keeps it equal to its own: gfx 13 (eight bytes, five shorts), invisible 8, menu
        // 10, menuItem 7.
        b.u8(template).u16(0).u16(x).u16(y).u8(count);
    }

    /** 205 GFXITEM: sprite, frame, anim, palette, useThisPal, visible, reset, ended, time, delay, offX, offY, 2 spare. */
    static void gfx(Pack.Bytes b, int x, int y, int sprite, int frame)
    {
        header(b, 205, x, y, 13);
        b.u8(sprite).u8(frame).u8(0).u8(0).u8(0).u8(1).u8(0).u8(0);
        b.u16(0).u16(0).u16(0).u16(0).u16(0);
    }

    /** 202 FILLRECT of alpha 0: draws nothing; a position the code reads. */
    static void invisible(Pack.Bytes b, int x, int y)
    {
        header(b, 202, x, y, 8);
        b.u16(0).u16(0).u8(0).u8(0).u8(0).u8(0).u8(0).u8(0);
    }

    /** 206 MENU: visible, w, h, visible items, item height, spacing, item and text alignment centred. */
    static void menu(Pack.Bytes b, int x, int y, int w, int h, int items, int itemHeight, int spacing)
    {
        header(b, 206, x, y, 10);
        b.u8(1).u16(w).u16(h).u8(items).u8(itemHeight).u8(spacing).u8(1).u8(1).u8(1).u8(1);
    }

    /** 207 MENUITEM (signed bytes): sprite, frame, anim -1, palette 0, font 1, font palette 0, activate anim -1. */
    static void menuItem(Pack.Bytes b, int sprite, int frame)
    {
        header(b, 207, 0, 0, 7);
        b.u8(sprite).u8(frame).u8(-1).u8(0).u8(1).u8(0).u8(-1);
    }
}
