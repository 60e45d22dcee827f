import java.io.File;

/**
 * Pack "/1" (math tables) and pack "/CN" (the menu strings).
 */
final class GenSystem
{
	/**
	 * Only fills the packs in memory; Pack.writeAll writes them to disk.
	 */
	static void run(File out) throws Exception
	{
		Pack math = Pack.get("/1");
		// Type 0 stores each value as a u32, so negative cosines go out as two's complement. For
		// example, entry 128 is -256.
		math.set(0, Pack.array(0, cosTable()));
		math.set(1, Pack.array(0, sqrtTable()));
		// The trig block is raw shorts, not wrapped by Pack.array, so it carries no type byte or
		// count.
		math.set(2, trigTable());

		Pack.get("/CN").set(0, text(menuStrings()));
	}

	/** GLLib.Math_Init's cosine: 256 angle units per turn, fixed point base 8. */
	static int[] cosTable()
	{
		int[] t = new int[256];
		for (int i = 0; i < t.length; i++)
			t[i] = (int)Math.round(256 * Math.cos(2 * Math.PI * i / 256));
		return t;
	}

	/** GLLib.Math_Init's square roots of 0..255, fixed point base 8. */
	static int[] sqrtTable()
	{
		int[] t = new int[256];
		for (int i = 0; i < t.length; i++)
			t[i] = (int)Math.round(256 * Math.sqrt(i));
		return t;
	}

	/**
	 * Trigonometry.init(): 64 sines, 64 cosines, 64 tangents of the first quarter (256 units per
	 * turn), Q10, big-endian shorts. The tangents are capped at 32767 and rise monotonically.
	 */
	static byte[] trigTable()
	{
		Pack.Bytes b = new Pack.Bytes();
		for (int i = 0; i < 64; i++)
			b.u16((int)Math.round(1024 * Math.sin(2 * Math.PI * i / 256)));
		for (int i = 0; i < 64; i++)
			b.u16((int)Math.round(1024 * Math.cos(2 * Math.PI * i / 256)));
		for (int i = 0; i < 64; i++)
			b.u16((int)Math.min(32767, Math.round(1024 * Math.tan(2 * Math.PI * i / 256))));
		return b.toByteArray();
	}

	/** GLLib.Text_LoadTextFromPack: u16 count, then each string as u16 length and UTF-8 bytes. */
	static byte[] text(String[] strings)
	{
		Pack.Bytes b = new Pack.Bytes();
		// Each CJK character takes 3 UTF-8 bytes, and each string's length must fit in a u16.
		b.u16(strings.length);
		for (String s : strings)
			b.utf(s);
		return b.toByteArray();
	}

	/** The 122 menu strings, ids as in TEXT.java. Ids no code fetches stay empty. */
	static String[] menuStrings()
	{
		String[] s = new String[122];
		// Unset ids are written with length 0. A null left in the array would throw when it is
		// encoded.
		java.util.Arrays.fill(s, "");

		// soft keys
		s[0] = "选择";
		s[1] = "确定";
		s[2] = "返回";

		s[27] = "要开启声音吗？";
		s[38] = "确定要退出游戏吗？";
		s[56] = "密码已开启：可以解锁关卡";
		s[57] = "无敌模式已开启";

		// about: %s is the version (GLLib.StringFormat)
		s[65] = "关于\n\n"
			+ "版本 %s\n\n"
			+ "一款轻松的触屏钓鱼游戏。\n"
			+ "坐上小船，甩出鱼竿，\n"
			+ "钓起小河、湖泊和大海里的鱼。\n\n"
			+ "感谢游玩！";

		// help, wrapped 560 px wide
		s[67] = "游戏目标\n"
			+ "在规定时间内钓到足够的鱼，完成本关目标。\n"
			+ "剩余时间越多，得分越高，星星也越多。\n\n"
			+ "甩竿\n"
			+ "按住猴子，向上滑动后松开。\n"
			+ "滑得越快，鱼钩抛得越远。\n\n"
			+ "收线\n"
			+ "鱼咬钩后，按住右下角的收线按钮，\n"
			+ "把鱼拉到船上。\n\n"
			+ "鱼线拉力\n"
			+ "收线时拉力会上升，拉力太大鱼线就会断。\n"
			+ "松开按钮，拉力会慢慢回落。\n\n"
			+ "查看四周\n"
			+ "没有甩竿时，拖动画面可以左右查看。\n\n"
			+ "升级\n"
			+ "过关后可以得到更好的鱼饵、\n"
			+ "更结实的鱼线和更长的鱼线。";

		// in-game help, wrapped 340 px wide
		s[68] = "甩竿：按住猴子，\n"
			+ "向上滑动后松开。\n\n"
			+ "收线：鱼咬钩后，\n"
			+ "按住右下角的按钮。\n\n"
			+ "拉力太大鱼线会断，\n"
			+ "松开按钮让拉力回落。\n\n"
			+ "在时间内完成目标\n"
			+ "就能过关。";

		// loading tips: header, then 25 tips
		s[69] = "小提示";
		String[] tips = {
			"甩竿时滑得越快，鱼钩就抛得越远。",
			"鱼线拉力太大会断，记得适时松手。",
			"大鱼更重，收线也更慢，要有耐心。",
			"有些鱼游在深水里，需要更长的鱼线。",
			"过关后可能得到更好的鱼饵。",
			"更结实的鱼线能承受更大的拉力。",
			"剩余时间越多，得分越高。",
			"每关最多可以得到三颗星星。",
			"没有甩竿时，拖动画面可以查看四周。",
			"鱼被惊动后会游开，等一会儿再试。",
			"看准鱼游动的方向再下钩。",
			"有的鱼从不咬钩，别在它们身上浪费时间。",
			"鱼上钩后，不要一直按住收线按钮。",
			"鱼咬钩时会挣扎，这时收线要小心。",
			"越重的鱼，分数越高。",
			"完成目标就能解锁下一关。",
			"已解锁的关卡可以重玩，刷新成绩。",
			"暂停菜单里可以查看帮助。",
			"在主菜单可以打开或关闭声音。",
			"鱼饵越好，鱼咬钩越快。",
			"时间有限，先钓离小船近的鱼。",
			"湖里的鱼比小河里的更大。",
			"大海深处藏着最重的鱼。",
			"鱼线断了鱼会跑掉，重新甩竿再来。",
			"耐心是钓鱼最好的技巧。",
		};
		// The 25 tips fill ids 70 to 94 and must end before id 95.
		System.arraycopy(tips, 0, s, 70, tips.length);

		s[95] = "点击屏幕开始";

		// level names, wrapped 350 px wide
		String[] levels = {
			"第一关 清晨小河\n先试试甩竿，\n钓几条小鱼吧。",
			"第二关 柳树河湾\n河湾里的鱼多了起来。",
			"第三关 石桥下\n桥下的水更深一些。",
			"第四关 芦苇丛\n鱼躲在芦苇旁边。",
			"第五关 黄昏小河\n天快黑了，抓紧时间。",
			"第六关 平静湖面\n湖里的鱼个头更大。",
			"第七关 湖心小岛\n绕着小岛找找鱼群。",
			"第八关 荷花塘\n小心别惊动了鱼。",
			"第九关 雨中湖泊\n下雨天鱼更爱咬钩。",
			"第十关 月光湖\n夜里的湖水很安静。",
			"第十一关 海边码头\n第一次到大海钓鱼。",
			"第十二关 珊瑚礁\n礁石边的鱼颜色鲜艳。",
			"第十三关 深海\n需要更长的鱼线。",
			"第十四关 风浪海面\n海浪很大，稳住鱼竿。",
			"第十五关 远洋\n最重的鱼在这里等你。",
		};
		// The 15 levels fill ids 96 to 110, so ids 111 and 112 stay empty.
		System.arraycopy(levels, 0, s, 96, levels.length);

		s[113] = "要返回选择关卡吗？";

		// score screen: 114 + level + 115, and so on
		s[114] = "鱼饵升至";
		s[115] = "级";
		s[116] = "拉力升至";
		s[117] = "级";
		s[118] = "线长升至";
		s[119] = "级";

		// hook init: 120 + level number
		s[120] = "关卡 ";
		// The trailing space in id 120 separates it from the level number appended after it.
		s[121] = "点击屏幕继续";
		return s;
	}
}
