/*
 * Names the eight trigrams as one-character string constants and fixes their order in Data. It
 * converts between a trigram's name, its index in that order, its element character and its three
 * line strings. The name is the hub: the int overloads look the name up in Data and pass it to the
 * String versions, and CalculateIndex reverses that lookup.
 */
package com.dallatro.mingLi;

public class BaGua {
	public static final String QIAN = "乾";
	public static final String DUI = "兑";
	public static final String LI = "离";
	public static final String ZHEN = "震";
	public static final String XUN = "巽";
	public static final String KAN = "坎";
	public static final String GEN = "艮";
	public static final String KUN = "坤";

	/**
	 * This index order is used by every int overload: QIAN is 0, DUI is 1, and so on up to KUN at
	 * 7.
	 */
	public static final String[] Data = {QIAN, DUI, LI, ZHEN, XUN, KAN, GEN, KUN};
	
	/**
	 * Returns null for a name outside the eight constants, and a null name throws
	 * NullPointerException at the first equals.
	 */
	public static String CalculateWuXing(String pureGuaName) {
		String wuXingName = null;
		if (pureGuaName.equals(ZHEN) || pureGuaName.equals(XUN)) {
			wuXingName = "木";
		}
		else if (pureGuaName.equals(LI)){
			wuXingName = "火";
		}
		else if (pureGuaName.equals(KUN) || pureGuaName.equals(GEN)){
			wuXingName = "土";
		}
		else if (pureGuaName.equals(QIAN) || pureGuaName.equals(DUI)){
			wuXingName = "金";
		}
		else if (pureGuaName.equals(KAN)){
			wuXingName = "水";
		}
		return wuXingName;
	}
	
	/**
	 * Indices outside 0 to 7 throw ArrayIndexOutOfBoundsException from the Data lookup.
	 */
	public static String CalculateWuXing(int pureGuaIndex) {
		String pureGuaName = Data[pureGuaIndex];
		return CalculateWuXing(pureGuaName);
	}

	/**
	 * Does a linear search by content and returns the first match, or -1 when the name is not one
	 * of the eight; for example, GEN gives 6.
	 */
	public static int CalculateIndex(String pureGuaName) {
		int index = -1;
		for (int i = 0; i < Data.length; i++) {
			if (pureGuaName.equals(Data[i])) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Each of these getters repeats the search instead of returning a literal, so they stay
	 * correct if Data is reordered.
	 */
	public static int GetQianIndex() {
		return CalculateIndex(QIAN);
	}

	public static int GetDuiIndex() {
		return CalculateIndex(DUI);
	}

	public static int GetLiIndex() {
		return CalculateIndex(LI);
	}

	public static int GetZhenIndex() {
		return CalculateIndex(ZHEN);
	}

	public static int GetXunIndex() {
		return CalculateIndex(XUN);
	}

	public static int GetKanIndex() {
		return CalculateIndex(KAN);
	}

	public static int GetGenIndex() {
		return CalculateIndex(GEN);
	}

	public static int GetKunIndex() {
		return CalculateIndex(KUN);
	}

	public static String[] CalculateGuaXiang(int guaIndex) {
		String guaName = Data[guaIndex];
		return CalculateGuaXiang(guaName);
	}

	/**
	 * Returns a new three-element array of line strings, so callers can change it freely. For
	 * example, ZHEN yields YAO_YANG, YAO_YIN, YAO_YIN. A name outside the eight keeps the initial
	 * values and so gives the same result as QIAN.
	 */
	public static String[] CalculateGuaXiang(String guaName) {
		final String YAO_YANG = "▅▅▅▅▅";
		final String YAO_YIN = "▅▅  ▅▅";

		String[] yaoXiangs = new String[] { YAO_YANG, YAO_YANG, YAO_YANG };
		String chuYaoXiang = yaoXiangs[0];
		String erYaoXiang = yaoXiangs[1];
		String sanYaoXiang = yaoXiangs[2];
		if (guaName.equals(QIAN)) {
			chuYaoXiang = YAO_YANG;
			erYaoXiang = YAO_YANG;
			sanYaoXiang = YAO_YANG;
		} else if (guaName.equals(DUI)) {
			chuYaoXiang = YAO_YANG;
			erYaoXiang = YAO_YANG;
			sanYaoXiang = YAO_YIN;
		} else if (guaName.equals(LI)) {
			chuYaoXiang = YAO_YANG;
			erYaoXiang = YAO_YIN;
			sanYaoXiang = YAO_YANG;
		} else if (guaName.equals(ZHEN)) {
			chuYaoXiang = YAO_YANG;
			erYaoXiang = YAO_YIN;
			sanYaoXiang = YAO_YIN;
		} else if (guaName.equals(XUN)) {
			chuYaoXiang = YAO_YIN;
			erYaoXiang = YAO_YANG;
			sanYaoXiang = YAO_YANG;
		} else if (guaName.equals(KAN)) {
			chuYaoXiang = YAO_YIN;
			erYaoXiang = YAO_YANG;
			sanYaoXiang = YAO_YIN;
		} else if (guaName.equals(GEN)) {
			chuYaoXiang = YAO_YIN;
			erYaoXiang = YAO_YIN;
			sanYaoXiang = YAO_YANG;
		} else if (guaName.equals(KUN)) {
			chuYaoXiang = YAO_YIN;
			erYaoXiang = YAO_YIN;
			sanYaoXiang = YAO_YIN;
		}

		yaoXiangs[0] = chuYaoXiang;
		yaoXiangs[1] = erYaoXiang;
		yaoXiangs[2] = sanYaoXiang;
		return yaoXiangs;
	}
}
