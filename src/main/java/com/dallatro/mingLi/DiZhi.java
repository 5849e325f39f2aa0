/*
 * Holds the twelve branch characters as constants in a fixed order. It maps each one, by name or
 * by index, to an element character, and also looks up a name's index.
 */
package com.dallatro.mingLi;

public class DiZhi {
	public static final String ZI = "子";
	public static final String CHOU = "丑";
	public static final String YIN = "寅";
	public static final String MAO = "卯";
	public static final String CHEN = "辰";
	public static final String SI = "巳";
	public static final String WU = "午";
	public static final String WEI = "未";
	public static final String SHEN = "申";
	public static final String YOU = "酉";
	public static final String XU = "戌";
	public static final String HAI = "亥";

	public static final String[] Data = { ZI, CHOU, YIN, MAO, CHEN, SI, WU, WEI, SHEN, YOU, XU, HAI };

	/**
	 * Two branches each map to 木, 火, 金 and 水, and four map to 土; any other string gives null.
	 */
	public static String CalculateWuXing(String diZhi) {
		String wuXingName = null;
		if (diZhi.equals(YIN) || diZhi.equals(MAO)) {
			wuXingName = "木";
		} else if (diZhi.equals(SI) || diZhi.equals(WU)) {
			wuXingName = "火";
		} else if (diZhi.equals(CHEN) || diZhi.equals(XU) || diZhi.equals(CHOU) || diZhi.equals(WEI)) {
			wuXingName = "土";
		} else if (diZhi.equals(SHEN) || diZhi.equals(YOU)) {
			wuXingName = "金";
		} else if (diZhi.equals(HAI) || diZhi.equals(ZI)) {
			wuXingName = "水";
		}
		return wuXingName;
	}

	/**
	 * The index follows Data, so 0 is ZI and 11 is HAI; anything outside 0 to 11 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String CalculateWuXing(int diZhiIndex) {
		String diZhi = Data[diZhiIndex];
		return CalculateWuXing(diZhi);
	}

	/**
	 * Returns -1 for a string not in Data, and a null argument throws NullPointerException.
	 */
	public static int CalculateIndex(String diZhi) {
		int index = -1;
		for (int i = 0; i < Data.length; i++) {
			if (diZhi.equals(Data[i])) {
				index = i;
				break;
			}
		}
		return index;
	}
}
