/*
 * Holds the game's tuning numbers in one static class: physics and rope settings, fish timing and
 * area sizes, reeling speeds, per-species stat rows, rod rows, level score thresholds, and index
 * constants that name columns in those tables. Callers read a table by using a fish type, rod or
 * level number as the row and an index constant as the column, such as
 * Specie[FISH_TYPE_3][SPECIE_LENGTH]. The only code is the static initializer. It fills Areas with
 * one unit cell per grid position, once, when the class is first initialized.
 */
import java.lang.reflect.Array;

public class MyConst {
	
	public static final int FISHES_STRENGTH = 4;
	public static final int FISH_PULLING_SEQUENCE_NUMBER = 10;
	public static final int FISH_PULL_STRENGTH = 5;
	public static final int MAX_TIME_CHARGING_HOOK = 1000;
	public static final int GRAVITY_FP = 2569011;
	public static final int HOOK_WATER_DRAG_FP = 131072;
	public static final int HOOK_AIR_DRAG_FP = 20971;
	public static final int ROPE_SEGMENTS = 30;
	public static final int LINE_START_LENGTH = 1;
	public static final int LINE_START_LENGTH_FP = 262144;
	/**
	 * The float and _FP forms of the rope and drag values are separate constants. Nothing here
	 * derives one from the other, so changing one leaves its counterpart as it is.
	 */
	public static final float ROPE_HOOK_PART_M = (float) 0.5;
	public static final float ROPE_OTHER_PART_M = (float) 0.05;
	public static final int ROPE_HOOK_PART_M_FP = 131072;
	public static final int ROPE_OTHER_PART_M_FP = 13107;
	public static final float HOOK_WATER_DRAG = (float) 0.6;
	public static final float HOOK_AIR_DRAG = (float) 0.08;
	  
	
	// boss/timid fish 
	public static final int BOSS_FISH_OFFSCREEN = 150;
	public static final int BOSS_FISH_MAX_RUNING_TIME = 10000;
	public static final int TIMID_FISH_OFFSCREEN = 250;
	public static final int TIMID_FISH_MAX_RUNING_TIME = 15000;

	// timid fish
	public static final int TIMID_FISH_AREA_WIDTH = 150;
	public static final int TIMID_FISH_AREA_HEIGHT = 150;
	
	// boss fish
	public static final int BG_FISH_AREA_WIDTH = 364;

	// X fish image size
	public static final int FISH_TEMP_WIDTH = 64;

	public static final int RELATIVE_FISH_HORIZ_STRENGTH_DIVISOR = 300;

	public static final int RELATIVE_FISH_VERTI_STRENGTH_DIVISOR = 400;
	
	// weight limits for small and big fishes, and reeling speeds
	public static final int MAXIMUM_WEIGHT_FOR_SMALL_FISHES = 600;
	public static final int MINIMUM_WEIGHT_FOR_BIG_FISHES = 2600;
	/**
	 * The _FP speeds are the factor times 65536, and the int cast truncates. For example, 0.8 *
	 * 65536 = 52428.8 becomes 52428, 0.6 gives 39321, and 3.2 gives 209715.
	 */
	public static final int ROD_REELING_IN_SPEED_SMALL_FISHES_FP = (int) (1.000000*65536);
	public static final int ROD_REELING_IN_SPEED_NORMAL_FISHES_FP = (int) (0.800000*65536);
	public static final int ROD_REELING_IN_SPEED_BIG_FISHES_FP    = (int) (0.600000*65536);
	public static final int ROD_REELING_IN_SPEED_EMPTY_FP = (int) (1.000000*65536);
	public static final int ROD_REELING_IN_SPEED_BROKEN_FP = (int) (3.200000*65536);
	
	// fish types
	public static final int FISH_TYPE_0 = 0; 
	public static final int FISH_TYPE_1 = 1; 
	public static final int FISH_TYPE_2 = 2; 
	public static final int FISH_TYPE_3 = 3; 
	public static final int FISH_TYPE_4 = 4; 
	public static final int FISH_TYPE_5 = 5; 
	public static final int FISH_TYPE_6 = 6; 
	public static final int FISH_TYPE_7 = 7; 
	/**
	 * FISH_TYPE_I and FISH_TYPE_J take values 8 and 9, so the types run without gaps from 0 to 17.
	 * Each type can therefore index a Specie row and a FishType_SCORE entry, which both hold 18
	 * items.
	 */
	public static final int FISH_TYPE_I = 8; 
	public static final int FISH_TYPE_J = 9; 
	public static final int FISH_TYPE_10 = 10;
	public static final int FISH_TYPE_11 = 11;
	public static final int FISH_TYPE_12 = 12;
	public static final int FISH_TYPE_13 = 13;
	public static final int FISH_TYPE_14 = 14;
	public static final int FISH_TYPE_15 = 15;
	public static final int FISH_TYPE_16 = 16;
	public static final int FISH_TYPE_17 = 17;
	
	// specie index
	public static final int SPECIE_WEIGHT = 0 ;
	public static final int SPECIE_WEIGHT_RANGE = 1 ;
	public static final int SPECIE_LENGTH = 2 ;
	public static final int SPECIE_LENGTH_RANGE = 3 ;
	public static final int SPECIE_DEFAULT_AREA = 4 ;
	public static final int SPECIE_TIME_SWIMMING = 5 ;
	public static final int SPECIE_TIME_RANGE = 6 ;
	public static final int SPECIE_TIME_LIMIT_FOR_BAIT = 7 ;
	public static final int SPECIE_RANGO_BAIT = 8 ;
	/**
	 * SPECIE_NUM is the width of every Specie row: each of the 18 rows has exactly 29 entries, one
	 * per index 0 to 28. Adding a column means widening every row and raising this count. For
	 * example, row 2 starts with weight 7000, weight range 2000, length 250 and length range 30.
	 */
	public static final int SPECIE_NUM = 29;
	/**
	 * Bait columns run from 9 to 18. Most rows rise by 2 per column, but row 9 falls from 120 to
	 * 90.
	 */
	public static final int SPECIE_BAIT_1 = 9;
	public static final int SPECIE_BAIT_2 = 10;
	public static final int SPECIE_BAIT_3 = 11;
	public static final int SPECIE_BAIT_4 = 12;
	public static final int SPECIE_BAIT_5 = 13;
	public static final int SPECIE_BAIT_6 = 14;
	/**
	 * SPECIE_BAIT_HUNTER and SPECIE_BAIT_7 both name column 15, so a read through either returns
	 * the same entry.
	 */
	public static final int SPECIE_BAIT_HUNTER = 15;
	public static final int SPECIE_BAIT_7 = 15;
	public static final int SPECIE_BAIT_8 = 16;
	public static final int SPECIE_BAIT_9 = 17;
	public static final int SPECIE_BAIT_10 = 18;
	/**
	 * Pull columns run from 19 to 28, ending at the last column of each row.
	 */
	public static final int SPECIE_PULL_1 = 19;
	public static final int SPECIE_PULL_2 = 20;
	public static final int SPECIE_PULL_3 = 21;
	public static final int SPECIE_PULL_4 = 22;
	public static final int SPECIE_PULL_5 = 23;
	public static final int SPECIE_PULL_6 = 24;
	public static final int SPECIE_PULL_7 = 25;
	public static final int SPECIE_PULL_8 = 26;
	public static final int SPECIE_PULL_9 = 27;
	public static final int SPECIE_PULL_10 = 28;
	
	// fish species
	public final static int[][] Specie = {	//	0	1	2	3	4	5	6	7	8	9	10	11	12	13	14	15	16	17	18	19	20	21	22	23	24	25	26	27	28
												{600,100,150, 10,  1,2000,200,600,100, 50, 52, 54, 56, 58, 60, 62, 64, 66, 68,150,150,150,1000,150,150,150,400,150,1000},
												{1000, 100, 200, 20, 0, 600, 100, 1000, 200, 52, 54, 56, 58, 60, 62, 64, 66, 68, 70, 100, 200, 100, 2000, 100, 200, 100, 1000, 100, 2000},
												{7000, 2000, 250, 30, 0, 3000, 100, 1000, 200, 52, 54, 56, 58, 60, 62, 64, 66, 68, 70, 200, 200, 200, 2000, 200, 200, 200, 2000, 200, 2000},
												{1500, 150, 550, 30, 0, 3000, 100, 1000, 200, 54, 56, 58, 60, 62, 64, 66, 68, 70, 72, 200, 2000, 200, 1000, 200, 200, 200, 100, 2000, 200},
												{2100, 500, 600, 50, 0, 3000, 100, 1000, 200, 56, 58, 60, 62, 64, 66, 68, 70, 72, 74, 200, 200, 200, 1000, 200, 200, 200, 3000, 200, 200},
												{2100, 150, 600, 40, 0, 3000, 100, 1000, 200, 56, 58, 60, 62, 64, 66, 68, 70, 72, 74, 200, 300, 200, 2000, 200, 200, 200, 2000, 200, 2000},
												{3000, 400, 480, 70, 0, 3000, 100, 1000, 200, 58, 60, 62, 64, 66, 68, 70, 72, 74, 76, 1000, 200, 200, 1000, 200, 200, 1000, 2000, 200, 1000},
												{2800, 200, 700, 50, 0, 3000, 100, 1000, 200, 58, 60, 62, 64, 66, 68, 70, 72, 74, 76, 200, 1000, 200, 500, 200, 600, 200, 700, 200, 300},
												{4000, 700, 2, 1, 0, 3000, 100, 1500, 200, 60, 62, 64, 66, 68, 70, 72, 74, 76, 78, 200, 1200, 200, 200, 1600, 200, 200, 200, 200, 2000},
												{5000, 1000, 600, 100, 0, 3000, 100, 300, 200, 120, 117, 113, 110, 107, 104, 101, 98, 94, 90, 1000, 200, 200, 200, 200, 1000, 200, 500, 200, 300},
												{3600, 200, 850, 60, 0, 3000, 100, 1000, 200, 60, 62, 64, 66, 68, 70, 72, 74, 76, 78, 200, 300, 200, 2000, 200, 1000, 200, 1000, 200, 700},
												{4500, 250, 1000, 70, 0, 3000, 100, 1000, 200, 62, 64, 66, 68, 70, 72, 74, 76, 78, 80, 200, 100, 100, 2000, 200, 2000, 200, 2000, 200, 100},
												{5500, 250, 1300, 80, 0, 3000, 100, 1000, 200, 62, 64, 66, 68, 70, 72, 74, 76, 78, 80, 500, 200, 200, 2000, 200, 200, 200, 2000, 200, 300},
												{6600, 300, 2500, 90, 0, 3000, 100, 1000, 200, 62, 64, 66, 68, 70, 72, 74, 76, 78, 80, 500, 200, 200, 2000, 200, 200, 200, 2000, 200, 300},
												{7800, 300, 1800, 100, 0, 3000, 100, 1000, 200, 62, 64, 66, 68, 70, 72, 74, 76, 78, 80, 500, 200, 200, 2000, 200, 200, 200, 2000, 200, 300},
												{9100, 350, 2500, 110, 0, 3000, 100, 1000, 200, 62, 64, 66, 68, 70, 72, 74, 76, 78, 80, 500, 200, 200, 2000, 200, 200, 200, 2000, 200, 300},
												{3000, 350, 1800, 120, 0, 3000, 100, 1000, 200, 62, 64, 66, 68, 70, 72, 74, 76, 78, 80, 500, 200, 200, 2000, 200, 200, 200, 2000, 200, 300},
												{1, 1, 50, 1, 0, 3000, 100, 1000, 200, 30, 33, 36, 39, 42, 45, 48, 51, 54, 55, 500, 200, 200, 2000, 200, 200, 200, 2000, 200, 300}
											};
	
	// index
	public static final int AREA_MIN_X = 0;
	/**
	 * Column indices into an Areas row. The static block fills all four for every cell.
	 */
	public static final int AREA_MIN_Y = 1;
	public static final int AREA_MAX_X = 2;
	public static final int AREA_MAX_Y = 3;


	// rod info
	public static final int ROD_LENGTH = 0;
	/**
	 * Column indices into an smRods row.
	 */
	public static final int ROD_COLOR = 1;
	public static final int ROD_MIN_THROW_X_SPEED = 2;
	public static final int ROD_MAX_THROW_X_SPEED = 3;
	public static final int ROD_MIN_THROW_Y_SPEED = 4;
	public static final int ROD_MAX_THROW_Y_SPEED = 5;
	
	public static final int ROD_TOP_LENGTH = 80;
	public static final int ROD_CENTER_LENGTH = 50;
	public static final int ROD_BASE_LENGTH = 40;
	
	// level type
	public static final int LEVEL_TYPE0 = 0;
	public static final int LEVEL_TYPE1 = 1;
	public static final int LEVEL_TYPE2 = 2;
	public static final int LEVEL_TYPE3 = 3;
	
	// level type
	public static final int LEVEL_TYPE_TOTAL_WEIGHT = 0;
	public static final int LEVEL_TYPE_TOTAL_FISH = 1;
	public static final int LEVEL_TYPE_SPECIFIED_FISH = 2;

	// fail type
	public static final int LEVEL_FAIL_TYPE_TIMEOUT = 0;
	public static final int LEVEL_FAIL_TYPE_FISHZERO = 1;
	public static final int LEVEL_FAIL_TYPE_BOTH = 2;
	
	public final static int COMP_TYPE_TOTAL_WEIGHT = 0;
	
	// section definition
	public final static int DISTANCE_BETWEEN_PLAYER_RIVAL = 40;
	
	// game material custom
	public final static int FIRST_CUSTOM = 250;  

	public final static boolean debug_showLineInfo = false;
	public static final boolean useBlackBackground = true;
	
	// score for every fish type
	public final static int[] FishType_SCORE = {500, 1000, 0, 1500, 530, 2000, 800, 2500, 1000, 1300, 3000, 3500, 4000, 8888, 4500, 5000, 7000, 10000};
	/**
	 * These values are 0 and 1, the two column positions in each LEVEL_SCORE_STAR row.
	 */
	public final static int LEVEL_STAR2 = 0;
	public final static int LEVEL_STAR3 = 1;

	
	// level score.
	public final static int[][] LEVEL_SCORE_STAR = {
		// Score(0) Score(1)
				{8500,	 11000},	// Level = 0	
				{11000,	 13800},	// etc
				{13000,	 18000}, 
				{7500,	9850}, 

				{16500,  21000},
				{11000,	 19000}, 
				{17000,	 25000}, 
				{35000,	 47000}, 
				{35000,	 50000}, 
				{40000,	 47000},  
				
				{45000,	 57000},  
				{80000,	 125000},  
				{30000,	 40000},  
				{50000,	 90000},  
				{56000,	 70000}  
		};

	/**
	 * Equals the 15 rows of LEVEL_SCORE_STAR and the 15 entries of timeScore, so a level index
	 * from 0 to 14 is in range for both.
	 */
	public static final int TOTAL_LEVEL = 15;

	public static final int TOTAL_BOTTOM_INGAME = 2;
	public static final int TOTAL_BOTTOM_MENU_SCORE = 3;
	public static final int TOTAL_BOTTOM_MENU_INGAME = 5;
	
	/**
	 * The species offsets start at 4 and span 10 entries, so they cover 4 to 13 and end just below
	 * the quantity offset 14.
	 */
	public final static int LEVEL_FISH_QUANTITY = 14;
	public final static int LEVEL_FISH_SPECIE_FIRST = 4;
	public final static int LEVEL_FISH_AREA_FIRST = 24;
	public final static int LEVEL_FISH_SPECIE_COUNT = 10;
	public final static int LEVEL_COUNT = 32;
	
	/**
	 * The grid is 25 by 10 cells, which gives 250 Areas rows. The static block also uses
	 * GRID_SIZEX, 4, as the width of each Areas row, which matches the four AREA_ indices.
	 */
	public final static int GRID_NUM_X = 25;
	public final static int GRID_NUM_Y = 10;
	public final static int GRID_SIZEX = 4;
	public final static int GRID_SIZEY = 10;

	/**
	 * Assigned only in the static block. final covers the outer reference only, so the entries
	 * inside the rows can still be written.
	 */
	public static final int[][] Areas;
	
	/**
	 * Eight hook strengths in rising order, from 3000 to 40000.
	 */
	public static int[] strengthHook = {3000, 5500, 7000, 10000,
		                            13000, 18000, 25000, 40000};
	
	/**
	 * Each row follows the ROD_ indices: length, a color written in hex, minimum and maximum X
	 * throw speed, then minimum and maximum Y throw speed. Row 1, for example, has length 1800,
	 * color 0x10f561, X speed 2 to 65 and Y speed -2 to -22.
	 */
	public static int[][] smRods = {
		 {1200, 0xffffff, 4, 55, -3,  -10},
		 {1800, 0x10f561, 2, 65, -2,  -22},
		 {2200, 0xffc800, 0, 80, -3,  -30}
	};
	/**
	 * Nine rising thresholds, from 20000 to 750000.
	 */
	public static final int[] updateBaitId = {20000, 50000, 100000, 150000, 200000,
		300000, 400000, 550000, 750000};

	/**
	 * Holds one entry per level, 15 in all, matching TOTAL_LEVEL.
	 */
	public static final int[] timeScore = {50, 60, 70,80,90,100,190,200,210,220,250,350,210,800,10};

	static {
		// one area per grid cell, each holding min x, min y, max x, max y
		int[] dim = { GRID_NUM_X * GRID_NUM_Y, GRID_SIZEX };
		// Array.newInstance with the two sizes builds a rectangular int[250][4], the same as new
		// int[250][4]. Every entry starts at zero until the loops fill it.
		Areas = (int[][]) Array.newInstance(int.class, dim);
		// The outer loop walks grid rows and the inner loop walks columns, so k rises by one per
		// cell, from 0 to 249 in row-major order.
		for (int j = 0; j < GRID_NUM_Y; j++) {
			for (int i = 0; i < GRID_NUM_X ; i++) {
				// Example: i = 3 and j = 2 give k = 3 + 2 * 25 = 53, and Areas[53] becomes {3, 2,
				// 4, 3}.
				int k = (i + ((j)*MyConst.GRID_NUM_X));
				Areas[k][AREA_MIN_X] = i;
				Areas[k][AREA_MIN_Y] = j;
				Areas[k][AREA_MAX_X] = i + 1;
				Areas[k][AREA_MAX_Y] = j + 1;				
			}
		}		
	}
}
