import java.io.File;

/**
 * The fishing data: the gameplay sprites of pack "/8" (all but entry 5), the fish species of "/9"
 * that the levels use (but 0 and 1), the tile sprites of "/10", the 135 tile layers of "/13"
 * (Tileset_LoadLayer's format) and the 15 levels of "/16" (template records as FishLevel_Load
 * reads them).
 */
final class GenLevels
{
    /** World geometry shared by the maps and the levels (tiles of 64 px). */
    static final int TILE = 64;
    /**
     * The world is 32 x 12 tiles of 64 px, 2048 x 768 px; every map layer and every level position
     * below lives in this area.
     */
    static final int COLS = 32;
    static final int ROWS = 12;
    /** Tile row where the water starts (y 256): the wave's bottom edge. */
    static final int WATER_ROW = 4;
    /** The wave sprite's frame 0 height; the wave record sits this far above the water row. */
    static final int WAVE_H = 40;
    static final int BOAT_X = 40;
    static final int ANCHOR_Y = 130;

    /**
     * Written as the DATA byte of a tile that is left empty.
     */
    static final int NO_TILE = 0xFF;

    /**
     * Every step registers entries through Pack.get, so each pack gets its entries from whichever
     * generator writes them; /8 entry 5 and /9 entries 0 and 1 are left to GenSprites.
     */
    static void run(File out) throws Exception
    {
        gameplaySprites();
        fishSprites();
        tileSprites();
        maps();
        levels();
    }

    // ---------------------------------------------------------------- pack /8

    static void gameplaySprites()
    {
        Pack p = Pack.get("/8");
        p.set(0, monkey());
        p.set(1, still(120, 40, 0xFFF4F8FF, null));              // YUN, cloud
        p.set(2, plant());                                      // PLANTSUNDERWATER
        p.set(3, levelInfo());
        // WAVE_H is reused by levels() to place the wave record, so this height and the water line
        // move together.
        p.set(4, still(128, WAVE_H, 0xFF7FC8F0, null));           // wave band: its height sets the water line
        p.set(6, splash());
        p.set(7, ripple());
        p.set(8, bait());
        p.set(9, still(16, 16, 0xFFFFFFFF, null));                // PFX_TEST
        p.set(10, still(8, 12, 0xFFBFE8FF, null));                // SHUI_DI 1
        p.set(11, still(128, 12, 0xFFA8DCF5, null));              // SURFACE_WAVE
        p.set(12, still(128, 12, 0xFF98D0EE, null));              // SURFACE_WAVE2
        p.set(13, exclamation());
        p.set(14, still(8, 12, 0xFFAFE0FF, null));                // SHUI_DI 2
        p.set(15, still(40, 90, 0xFF8A6A3A, "图腾"));             // TUTENG
        p.set(16, still(160, 90, 0xFF7A7A7A, "遗迹"));            // FEIXU
        p.set(17, still(140, 40, 0xFF9A5A2A, "船"));              // BOAT
        p.set(18, still(8, 12, 0xFF9FD8FF, null));                // SHUI_DI 3
        p.set(19, still(24, 24, 0xFFE040E0, null));               // GEM
        p.set(20, still(160, 50, 0xFFE8E8F0, null));              // YUN_BOAT
        p.set(21, still(80, 80, 0xFFFFD040, null));               // SUN
        p.set(22, plant());                                     // PLANTS3
        p.set(23, finger());
    }

    /** One module, one frame, one animation. */
    static byte[] still(int w, int h, int argb, String word)
    {
        SpriteWriter s = new SpriteWriter(1);
        int m = s.module(w, h, argb, word);
        int f = s.frame(m, 0, 0);
        s.anim(f, 0);
        return s.toBytes();
    }

    /**
     * MC: the monkey in its boat (MONKEY_ACT). Monkey.java places the rod bottom at (84, 76), the
     * rod tip at (194, 87), the thrown rod tip at (175, 41) and the barrel at (30, 100); frame 1's
     * width sizes the cast touch area. Anims 0 THROW, 4 TO_BOAT and 5 LINE_BREAK play once; 4 has
     * aframes 0 to 5, since aframes 1 to 4 move the rod.
     */
    static byte[] monkey()
    {
        SpriteWriter s = new SpriteWriter(1);
        int hull = s.module(240, 40, 0xFF8B4A1C, "渔船");
        int barrel = s.module(40, 40, 0xFF5A3010);
        int body = s.module(44, 60, 0xFFE08830);
        int head = s.module(34, 30, 0xFFF0B060);
        int rod = s.module(112, 5, 0xFF303030);
        int rodUp = s.module(8, 40, 0xFF303030);
        int sad = s.module(44, 60, 0xFF5070C0);
        // Frames get indices 0..7 in the order built here, and anims 0..5 below take their ids
        // from their order, so neither list can be reordered.
        int frameThrowA = s.frame(hull, 0, 90, barrel, 10, 60, body, 70, 30, head, 75, 0, rodUp, 90, 36);
        int frameIdle = s.frame(hull, 0, 90, barrel, 10, 60, body, 70, 30, head, 75, 0, rod, 84, 76);
        int frameThrowB = s.frame(hull, 0, 90, barrel, 10, 60, body, 74, 30, head, 80, 0, rodUp, 170, 41);
        int frameFishing = s.frame(hull, 0, 90, barrel, 10, 60, body, 70, 30, head, 75, 2, rod, 84, 80);
        int framePullA = s.frame(hull, 0, 90, barrel, 10, 60, body, 62, 30, head, 62, 2, rod, 84, 70);
        int framePullB = s.frame(hull, 0, 90, barrel, 10, 60, body, 58, 30, head, 58, 2, rod, 84, 66);
        int frameToBoat = s.frame(hull, 0, 90, barrel, 10, 60, body, 60, 30, head, 60, 0, rodUp, 60, 20);
        int frameBroken = s.frame(hull, 0, 90, barrel, 10, 60, sad, 70, 30, head, 75, 8, rod, 84, 86);
        s.anim(frameThrowA, 3, frameThrowB, 3);                                         // 0 THROW
        s.anim(frameIdle, 0);                                                           // 1 NONE
        s.anim(frameFishing, 0);                                                        // 2 FISHING
        s.anim(framePullA, 3, framePullB, 3);                                           // 3 PULL
        // frameToBoat is repeated four times so the anim keeps six aframes, with aframes 1 to 4 on
        // the raised rod.
        s.anim(frameFishing, 3, frameToBoat, 3, frameToBoat, 3, frameToBoat, 3, frameToBoat, 3, frameIdle, 3); // 4 TO_BOAT
        s.anim(frameBroken, 10, frameIdle, 3);                                          // 5 LINE_BREAK
        return s.toBytes();
    }

    /**
     * LEVEL_INFO, the fishing HUD: frames in the interface's order; module 8 is the weight icon
     * World paints for weight goals; frames 8 to 15 are the reel button (anim 1 turns it).
     */
    static byte[] levelInfo()
    {
        SpriteWriter s = new SpriteWriter(1);
        int small = s.module(20, 20, 0xFFFFFFFF);                 // 0
        int bar = s.module(274, 20, 0xFF40D040);                  // 1
        int fishBox = s.module(30, 20, 0xFFFFA040);               // 2
        int box = s.module(170, 40, 0xC0203050);                  // 3
        int scoreLabel = s.module(64, 40, 0xC0304870, "分数");    // 4
        int weightLabel = s.module(64, 40, 0xC0304870, "重量");   // 5
        int levelBox = s.module(130, 55, 0xC0203050);             // 6
        int levelLabel = s.module(70, 55, 0xC0304870, "关卡");    // 7
        int weightIcon = s.module(60, 30, 0xFFE0C040, "kg");      // 8: the weight icon
        int wheelA = s.module(120, 120, 0xFF3070D0, "收线");      // 9
        int wheelB = s.module(120, 120, 0xFF2058B0, "收线");      // 10
        int pause = s.module(60, 60, 0xFF707070, "暂停");         // 11
        int pauseDown = s.module(60, 60, 0xFF404040, "暂停");     // 12
        // Fourteen colours, one per fish icon frame, 18..31; adding one shifts the random-fish
        // frame past 32.
        int[] fishColors = {0xFFFF9F40, 0xFFFFE040, 0xFF60C0FF, 0xFFB0B0B0, 0xFFFF6060, 0xFF60E080, 0xFFC080FF,
            0xFF40E0E0, 0xFFFF80C0, 0xFFA0FF60, 0xFF8090FF, 0xFFFFC080, 0xFF80FFC0, 0xFFD0A060};
        // Frames 0..2 all show module 0, so that frame indices 0 to 7 line up ahead of the reel
        // frames.
        for (int i = 0; i < 3; i++)
            s.frame(small, 0, 0);                                              // 0..2
        s.frame(bar, 0, 0);                                                    // 3 time bar
        int frameFish = s.frame(fishBox, 0, 0);                                // 4 fish box
        s.frame(box, 0, 0, scoreLabel, 0, 0);                                  // 5 score box
        s.frame(box, 0, 0, weightLabel, 0, 0);                                 // 6 weight box
        s.frame(levelBox, 0, 0, levelLabel, 0, 0);                             // 7 level box
        for (int i = 0; i < 8; i++)
            s.frame(i % 2 == 0 ? wheelA : wheelB, 0, 0);                       // 8..15 reel wheel
        s.frame(pause, 0, 0);                                                  // 16 pause
        s.frame(pauseDown, 0, 0);                                              // 17 pause pressed
        for (int c : fishColors)
            s.frame(s.module(60, 30, c), 0, 0);                                // 18..31 fish icons
        s.frame(s.module(60, 30, 0xFFFFFFFF, "?"), 0, 0);                      // 32 random fish
        // small stands as a frame index here: module 0 and frame 0 share index 0, and frame 0
        // shows small.
        s.anim(frameFish, 4, small, 4);                                        // 0 EAT_BAR
        // The reel anim names frames 8..15 by number. It holds only while exactly eight frames are
        // built before the wheel loop.
        s.anim(8, 2, 9, 2, 10, 2, 11, 2, 12, 2, 13, 2, 14, 2, 15, 2);          // 1 WHEEL_RUNNING
        // Guards the module order above. Adding or moving a module before weightIcon fails the
        // build instead of giving World a wrong icon.
        if (weightIcon != 8)
            throw new IllegalStateException("LEVEL_INFO module 8 must be the weight icon");
        return s.toBytes();
    }

    /** SHUI_HUA: the splash where the hook (anim 0) or a leaping fish (anim 1) meets the water. */
    static byte[] splash()
    {
        SpriteWriter s = new SpriteWriter(1);
        int a = s.module(20, 14, 0xFFFFFFFF);
        int b = s.module(40, 26, 0xFFE8F8FF);
        int c = s.module(60, 36, 0xC0D0F0FF);
        // Each splash frame sits at (-w/2, -h), so its bottom centre is on the origin, the point
        // where the water is hit.
        int f0 = s.frame(a, -10, -14);
        int f1 = s.frame(b, -20, -26);
        int f2 = s.frame(c, -30, -36);
        s.anim(f0, 2, f1, 2, f2, 2);
        s.anim(f1, 2, f2, 3, f1, 2);
        return s.toBytes();
    }

    /** BO_WEN: the ripple around the bait (7 frames, 1 anim). */
    static byte[] ripple()
    {
        SpriteWriter s = new SpriteWriter(1);
        // Laid out as (frame, duration) pairs: 7 frames, each held 2 ticks.
        int[] frames = new int[14];
        for (int i = 0; i < 7; i++)
        {
            int w = 10 + i * 6;
            // Widths grow 10, 16, ... 46 and x = -w/2 keeps each ring centred on the bait, 6 px
            // below it.
            frames[i * 2] = s.frame(s.module(w, 4, 0x90E0F4FF), -w / 2, 6);
            frames[i * 2 + 1] = 2;
        }
        s.anim(frames);
        return s.toBytes();
    }

    /** YUER: frame 0 the baited hook, frames 3 to 11 the line tension icons, yellow to red. */
    static byte[] bait()
    {
        SpriteWriter s = new SpriteWriter(1);
        int hook = s.module(12, 12, 0xFFFF3030);
        // Three identical hook frames take indices 0..2, so the tension icons start at frame 3.
        s.frame(hook, -6, -6);
        s.frame(hook, -6, -6);
        s.frame(hook, -6, -6);
        for (int i = 0; i < 9; i++)
            s.frame(s.module(18, 18, 0xFF000000 | (0xFF << 16) | ((0xE0 - i * 0x1C) << 8)), -9, -9);
        return s.toBytes();
    }

    /** TANHAO: the "!" over a fish going for the bait (anim 1) and biting (anim 0). */
    static byte[] exclamation()
    {
        SpriteWriter s = new SpriteWriter(1);
        int bite = s.module(14, 26, 0xFFFF4020, "!");
        int see = s.module(14, 26, 0xFFFFE020, "!");
        int fBite = s.frame(bite, -7, -26);
        int fSee = s.frame(see, -7, -26);
        int fSeeHigh = s.frame(see, -7, -30);
        s.anim(fBite, 3, fSee, 3);
        s.anim(fSee, 4, fSeeHigh, 4);
        return s.toBytes();
    }

    /** SHOU_ZHI: the tutorial hand; anim 0 swipes (cast), anim 1 blinks (reel). */
    static byte[] finger()
    {
        SpriteWriter s = new SpriteWriter(1);
        int swipe = s.module(64, 40, 0xE0FFFFFF, "滑动");
        int hold = s.module(64, 40, 0xE0FFFFFF, "按住");
        int holdDim = s.module(64, 40, 0x80FFFFFF, "按住");
        int f0 = s.frame(swipe, 0, 0);
        int f1 = s.frame(swipe, 40, -40);
        int f2 = s.frame(hold, 0, 0);
        int f3 = s.frame(holdDim, 0, 0);
        s.anim(f0, 8, f1, 8);
        s.anim(f2, 8, f3, 8);
        return s.toBytes();
    }

    static byte[] plant()
    {
        SpriteWriter s = new SpriteWriter(1);
        int stem = s.module(16, 80, 0xFF2A8A3A);
        int leaf = s.module(30, 14, 0xFF3AAA4A);
        int f0 = s.frame(stem, 0, 0, leaf, -14, 20);
        int f1 = s.frame(stem, 0, 0, leaf, 0, 24);
        s.anim(f0, 12, f1, 12);
        return s.toBytes();
    }

    // ---------------------------------------------------------------- pack /9

    /** Species the levels use (0 and 1 are written with the menu's fish). */
    static final int[] SPECIES = {3, 5, 6, 7, 10, 11, 12, 13, 14, 15, 16};
    static final int[][] SPECIES_LOOK = {
        // species, width, height, body colour, head colour
        {3, 70, 30, 0xFF60C0FF, 0xFF3080C0},
        {5, 74, 32, 0xFF60E080, 0xFF309050},
        {6, 70, 34, 0xFFC080FF, 0xFF8040C0},
        {7, 80, 32, 0xFF40E0E0, 0xFF20A0A0},
        {10, 84, 36, 0xFFFF80C0, 0xFFC04080},
        {11, 90, 38, 0xFFA0FF60, 0xFF60B030},
        {12, 96, 40, 0xFF8090FF, 0xFF4050C0},
        {13, 110, 44, 0xFFFFC080, 0xFFC08040},
        {14, 100, 42, 0xFF80FFC0, 0xFF40B080},
        {15, 116, 46, 0xFFD0A060, 0xFF906020},
        {16, 100, 40, 0xFFFF6060, 0xFFB03030},
    };

    static void fishSprites()
    {
        Pack p = Pack.get("/9");
        // Writes only the listed species' entries; 0 and 1 come from GenSprites, and other entries
        // of /9 are not set here.
        for (int[] look : SPECIES_LOOK)
            p.set(look[0], fish(look[1], look[2], look[3], look[4]));
    }

    /**
     * A fish centred on its origin, anims 0..7 as Fish.java names them: SWIM L/R, TURN L/R,
     * FISHED L/R, BITING L/R; the head shows the side it looks to.
     */
    static byte[] fish(int w, int h, int body, int head)
    {
        SpriteWriter s = new SpriteWriter(1);
        int mBody = s.module(w, h, body);
        int mHead = s.module(h, h, head);
        int mTurn = s.module(w / 3, h, body);
        // A module of h x w, the body turned upright for the hooked frames.
        int mHooked = s.module(h, w, body);
        int mBite = s.module(h, h, 0xFFFF3030);
        // Body offset (-w/2, -h/2) centres the fish; e.g. w 70, h 30 gives (-35, -15).
        int x = -w / 2, y = -h / 2;
        int swimL0 = s.frame(mBody, x, y, mHead, x, y);
        int swimL1 = s.frame(mBody, x, y + 2, mHead, x, y + 2);
        // -x - h = w/2 - h puts the square head flush with the right end of the body; e.g. w 70, h
        // 30 gives x 5, spanning 5..35.
        int swimR0 = s.frame(mBody, x, y, mHead, -x - h, y);
        int swimR1 = s.frame(mBody, x, y + 2, mHead, -x - h, y + 2);
        int turn = s.frame(mTurn, -w / 6, y, mHead, -h / 2, y);
        int hookedL = s.frame(mHooked, -h / 2, -w / 2, mHead, -h / 2, -w / 2);
        int hookedR = s.frame(mHooked, -h / 2, -w / 2 + 4, mHead, -h / 2, -w / 2 + 4);
        int biteL = s.frame(mBody, x, y, mBite, x, y);
        int biteR = s.frame(mBody, x, y, mBite, -x - h, y);
        s.anim(swimL0, 5, swimL1, 5);          // 0 SWIM LEFT
        s.anim(swimR0, 5, swimR1, 5);          // 1 SWIM RIGHT
        s.anim(swimL0, 3, turn, 3, swimR0, 3); // 2 TURN LEFT (from facing right)
        s.anim(swimR0, 3, turn, 3, swimL0, 3); // 3 TURN RIGHT
        s.anim(hookedL, 3, hookedR, 3);        // 4 FISHED LEFT
        s.anim(hookedR, 3, hookedL, 3);        // 5 FISHED RIGHT
        s.anim(biteL, 3, swimL0, 3);           // 6 BITING LEFT
        s.anim(biteR, 3, swimR0, 3);           // 7 BITING RIGHT
        return s.toBytes();
    }

    // ---------------------------------------------------------------- packs /10 and /13

    /** Tile colours per band of five levels: day, evening, night. */
    static final int[][] SKY = {{0xFF8CCBFF, 0xFFC8E8FF}, {0xFFF0A070, 0xFFFFD0A0}, {0xFF203060, 0xFF40507A}};
    static final int[][] WATER = {
        {0xFF3AA0E8, 0xFF1E7CC8, 0xFF125A9A, 0xFFD8C080},
        {0xFF3A88C0, 0xFF24689E, 0xFF164A78, 0xFFC0A070},
        {0xFF20507A, 0xFF183E62, 0xFF0E2A48, 0xFF807050}};
    static final int[][] ROCK = {
        {0xFF7A7A7A, 0xFF6A6A60, 0xFF8A8070, 0xFF5A5A5A},
        {0xFF7A6A5A, 0xFF6A5A4A, 0xFF8A7A6A, 0xFF5A4A3A},
        {0xFF4A4A5A, 0xFF3A3A4A, 0xFF5A5A6A, 0xFF2A2A3A}};

    static void tileSprites()
    {
        Pack p = Pack.get("/10");
        // Three bands of five levels each. Every band writes its own sky, water and rock sprites.
        for (int band = 0; band < 3; band++)
        {
            SpriteWriter sky = new SpriteWriter(1);
            for (int c : SKY[band])
                sky.module(TILE, TILE, c);
            SpriteWriter water = new SpriteWriter(1);
            for (int c : WATER[band])
                water.module(TILE, TILE, c);
            SpriteWriter rock = new SpriteWriter(1);
            for (int c : ROCK[band])
                rock.module(TILE, TILE, c);
            // Frame 0 tiles the four rock modules as a 2 x 2 block, 128 x 128 px, from the origin.
            rock.frame(0, 0, 0, 1, TILE, 0, 2, 0, TILE, 3, TILE, TILE);  // JIAO_SHI frame 0
            // Band b fills entries 4 + 3b, 5 + 3b and 6 + 3b, so entries 4..12 in all; band 2 uses
            // 10, 11 and 12.
            p.set(4 + band * 3, sky.toBytes());
            p.set(5 + band * 3, water.toBytes());
            p.set(6 + band * 3, rock.toBytes());
        }
    }

    /**
     * Per level nine entries (SIZE, DATA, FLIP for layers 0 SKY, 1 water and bottom, 2 rocks in
     * front), in the format Tileset_LoadLayer reads: SIZE = u16 columns, u16 rows; DATA and FLIP
     * one byte per tile, row by row (0xFF: no tile).
     */
    static void maps()
    {
        Pack p = Pack.get("/13");
        for (int level = 0; level < 15; level++)
        {
            // One byte per tile: 32 * 12 = 384 bytes for each of the three layers.
            byte[][] layers = new byte[3][COLS * ROWS];
            for (int r = 0; r < ROWS; r++)
            {
                for (int c = 0; c < COLS; c++)
                {
                    int i = r * COLS + c;
                    // Sky: rows 0..2 take tile 0, row 3 (just above the water) tile 1, rows 4 and
                    // below stay empty.
                    layers[0][i] = (byte) (r < WATER_ROW - 1 ? 0 : r == WATER_ROW - 1 ? 1 : NO_TILE);
                    // Water: row 4 is the surface tile 0, rows 5..7 tile 1, rows 8..10 tile 2, and
                    // the last row (11) tile 3.
                    layers[1][i] = (byte) (r < WATER_ROW ? NO_TILE : r == WATER_ROW ? 0 : r == ROWS - 1 ? 3 : r < 8 ? 1 : 2);
                    // Rocks only on the bottom row, in the columns where (7c + 3 * level) % 5 ==
                    // 0. For level 0 that is columns 0, 5, 10, ... with tile c % 4 (0, 1, 2, 3, 0,
                    // ...); the level term shifts both the columns and the tiles.
                    layers[2][i] = (byte) (r == ROWS - 1 && (c * 7 + level * 3) % 5 == 0 ? (c + level) % 4 : NO_TILE);
                }
            }
            for (int layer = 0; layer < 3; layer++)
            {
                // Entry = level * 9 + layer * 3 (+1 DATA, +2 FLIP); level 2, layer 1 uses 21, 22,
                // 23. 15 levels * 9 = 135 entries.
                p.set(level * 9 + layer * 3, new Pack.Bytes().u16(COLS).u16(ROWS).toByteArray());
                p.set(level * 9 + layer * 3 + 1, layers[layer]);
                // FLIP is one zero byte per tile, the same size as DATA.
                p.set(level * 9 + layer * 3 + 2, new byte[COLS * ROWS]);
            }
        }
    }

    // ---------------------------------------------------------------- pack /16

    /**
     * The 15 levels. Per level: {win type, weight goal (g), fish goal, species 1, count 1,
     * species 2, count 2, fail type, fail species, fail count, seconds}, then its fish species.
     * Win types: 0 weight, 1 fish count, 2 two species; fail types: 0 time out, 2 time out or
     * too many of the fail species.
     */
    static final int[][] RULES = {
        {1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 90},
        {1, 0, 2, 0, 0, 0, 0, 0, 0, 0, 100},
        {1, 0, 3, 0, 0, 0, 0, 0, 0, 0, 110},
        {1, 0, 3, 0, 0, 0, 0, 0, 0, 0, 110},
        {1, 0, 4, 0, 0, 0, 0, 0, 0, 0, 120},
        {0, 2500, 0, 0, 0, 0, 0, 0, 0, 0, 120},
        {0, 3500, 0, 0, 0, 0, 0, 0, 0, 0, 130},
        {0, 4500, 0, 0, 0, 0, 0, 0, 0, 0, 140},
        {0, 6000, 0, 0, 0, 0, 0, 0, 0, 0, 150},
        {0, 8000, 0, 0, 0, 0, 0, 0, 0, 0, 160},
        {2, 0, 0, 10, 1, 11, 1, 0, 0, 0, 170},
        {2, 0, 0, 11, 2, 12, 1, 0, 0, 0, 180},
        {2, 0, 0, 12, 2, 14, 1, 0, 0, 0, 190},
        {2, 0, 0, 13, 1, 14, 2, 2, 0, 2, 200},
        {2, 0, 0, 15, 1, 16, 2, 2, 1, 2, 220},
    };
    /**
     * Every species here must be 0 or 1 (written by GenSprites) or a species with a SPECIES_LOOK
     * row. Each entry becomes one fish record, so a level has as many fish as its row has values.
     */
    static final int[][] LEVEL_FISH = {
        {0, 0, 0, 1, 0, 1},
        {0, 1, 0, 1, 0, 1, 3},
        {1, 0, 3, 1, 0, 3, 1},
        {3, 1, 5, 0, 3, 1, 5},
        {3, 5, 1, 6, 3, 5, 0, 6},
        {3, 5, 6, 7, 1, 5, 3, 6},
        {5, 6, 7, 3, 6, 7, 5, 10},
        {6, 7, 10, 5, 7, 10, 6, 11},
        {7, 10, 11, 6, 10, 11, 7, 12},
        {10, 11, 12, 7, 11, 12, 10, 13},
        {10, 11, 5, 10, 11, 6, 10, 11},
        {11, 12, 11, 12, 7, 11, 12, 6},
        {12, 14, 12, 14, 10, 12, 14, 7},
        {13, 14, 14, 0, 13, 14, 0, 14, 10},
        {15, 16, 16, 1, 15, 16, 1, 16, 11},
    };

    /**
     * The template id is the first byte of each record.
     */
    static final int T_ANIMOBJ = 58, T_WAP = 57, T_TIMER = 53, T_FISH = 60, T_WAVE = 61;

    static void levels()
    {
        Pack p = Pack.get("/16");
        for (int level = 0; level < 15; level++)
        {
            int[] r = RULES[level];
            Pack.Bytes b = new Pack.Bytes();
            // Layer ids start at 10 and rise by one per record, so they are unique within a level.
            int id = 10;
            // Record x 0, y ANCHOR_Y. Its parameters are BOAT_X, 0 and then RULES columns 0..9 in
            // table order; the seconds (column 10) go to the timer record.
            record(b, T_WAP, id++, 0, ANCHOR_Y, BOAT_X, 0, r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8], r[9]);
            // y = 4 * 64 - 40 = 216, so the 40 px wave band ends at y 256, the top of the water
            // row.
            record(b, T_WAVE, id++, 0, WATER_ROW * TILE - WAVE_H);
            record(b, T_TIMER, id++, 0, 0, 0, r[10], -1, 0, 1);
            // sun and a cloud far behind, plants on the bottom
            record(b, T_ANIMOBJ, id++, 560 + level * 20, 30, 21, 0, 0, 0, 0, 1, 0);
            record(b, T_ANIMOBJ, id++, 200 + level * 37, 60, 1, 0, 0, 0, 0, 1, 0);
            for (int i = 0; i < 4; i++)
                record(b, T_ANIMOBJ, id++, 420 + i * 380 + level * 11, (ROWS - 1) * TILE - 80, 2, 0, 0, 0, 0, 1, 0);
            int[] species = LEVEL_FISH[level];
            for (int j = 0; j < species.length; j++)
            {
                // The first two fish of every level cruise along the bottom near the boat, where
                // a short cast sinks the hook; the others spread over the water.
                int y = j < 2 ? (ROWS - 1) * TILE - 16 : 330 + (j * 97 + level * 31) % 340;
                // The others start at x 300..1199 and swim 300..599 px, so x1 stays at most 1798,
                // inside the 2048 px world.
                int x0 = j < 2 ? 260 + j * 120 : 300 + (j * 173 + level * 59) % 900;
                int x1 = x0 + (j < 2 ? 520 : 300 + (j * 61) % 300);
                // Speed stays in 40..79.
                int speed = 40 + (j * 13 + level * 7) % 40;
                // The record sits at the middle of its x0..x1 range, which is also passed on as
                // parameters.
                record(b, T_FISH, id++, (x0 + x1) / 2, y, 1, species[j], 0, speed, -1, 1, x0, x1, -1, -1);
            }
            p.set(level, b.toByteArray());
        }
    }

    /** u8 template, u16 layer id, s16 x, s16 y, u8 parameter count, s16 parameters. */
    static void record(Pack.Bytes b, int template, int layerId, int x, int y, int... params)
    {
        // x, y and every parameter take two bytes each. The parameter count takes one byte.
        b.u8(template).u16(layerId).u16(x).u16(y).u8(params.length);
        for (int v : params)
            b.u16(v);
    }
}
