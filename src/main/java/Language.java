interface Language
{
    /**
     * Matches the single enabled language flag below.
     */
    static final int count = 1;

    // 当前使用的语言
    //JP, KR, FR, DE, IT, ES, BR, PL, PT, RU, TR, CZ, 分别对应以下语言
//    JP = 日文,
//    KR = 韩文,
//    FR = 法文,
//    DE = 德文,
//    IT = 意大利文,
//    ES = 西班牙文,
//    BR = 巴西文,
//    PL = 波兰文,
//    PT = 葡萄牙文,
//    RU = 俄文,
//    TR = 土耳其文,
//    CZ = 测试用的,
    static final boolean EN = false;
    /**
     * Exactly one flag is true; CN is the language in use.
     */
    static final boolean CN = true; //中
    static final boolean JP = false; //日
    static final boolean KR = false; //韩
    static final boolean FR = false;
    static final boolean DE = false;
    static final boolean IT = false;
    static final boolean ES = false;
    static final boolean BR = false;
    static final boolean PL = false;
    static final boolean PT = false;
    static final boolean RU = false;
    static final boolean TR = false;
    static final boolean CZ = false;	/* TEST LANGUAGE, SHOWS LABELS 
										 INSTEAD OF ACTUAL STRINGS */
}
