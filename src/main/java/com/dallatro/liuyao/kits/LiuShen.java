/*
 * Gives the six spirits in order for a day, starting from the spirit picked by that day's heavenly
 * stem and wrapping around Data.
 */
package com.dallatro.liuyao.kits;

/**
 * 六神：依据日干，分别按青龙、朱雀、勾陈、腾蛇、白虎、玄武顺序排布来依不同的日干起算的六神。
 */
public class LiuShen {
	/**
	 * 青龙
	 */
	public static final String QING_LONG = "青龙";
	/**
	 * 朱雀
	 */
	public static final String ZHU_QUE = "朱雀";
	/**
	 * 勾陈
	 */
	public static final String GOU_CHEN = "勾陈";
	/**
	 * 腾蛇
	 */
	public static final String TENG_SHE = "腾蛇";
	/**
	 * 白虎
	 */
	public static final String BAI_HU = "白虎";
	/**
	 * 玄武
	 */
	public static final String XUAN_WU = "玄武";
	
	/**
	 * 六神字符串数组
	 */
	public static final String[] Data = 
		{
		QING_LONG, 
		ZHU_QUE, 
		GOU_CHEN, 
		TENG_SHE, 
		BAI_HU, 
		XUAN_WU
		};
	
	/**
	 * 以日干，计算六神。
	 * @param tianGan 日干
	 * @return 六神数组
	 */
	public static String[] CalculateLiuShen(String tianGan){
		String[] liuShen = new String[6];
		int startIndex = 0;
		// A stem outside the ten checked here keeps startIndex 0, the same result as 甲 or 乙. A
		// null argument throws a NullPointerException at the first equals call.
		if (tianGan.equals("甲") || tianGan.equals("乙")) { startIndex = 0; }
		else if (tianGan.equals("丙") || tianGan.equals("丁")) { startIndex = 1; }
		else if (tianGan.equals("戊")) { startIndex = 2; }
		else if (tianGan.equals("己")) { startIndex = 3; }
		else if (tianGan.equals("庚") || tianGan.equals("辛")) { startIndex = 4; }
		else if (tianGan.equals("壬") || tianGan.equals("癸")) { startIndex = 5; }
		
		for (int i = 0; i < 6; i++) {
			// Example: 庚 gives startIndex 4, so the slots read Data[4], Data[5], Data[0] through
			// Data[3], which is 白虎, 玄武, 青龙, 朱雀, 勾陈, 腾蛇.
			int index = (startIndex + i) % 6;
			liuShen[i] = Data[index];
		}
		return liuShen;
	}
}
