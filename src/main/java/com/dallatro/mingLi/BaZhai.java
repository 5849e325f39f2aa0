/*
 * Classifies a pair of trigrams by which of their three lines differ, naming the result with one
 * of eight string constants. It builds both line arrays through BaGua.CalculateGuaXiang and
 * compares them position by position.
 */
package com.dallatro.mingLi;

public class BaZhai {
	public static String SHENG_QI = "生气";
	public static String YAN_NIAN = "延年";
	public static String TIAN_YI = "天医";
	public static String FU_WEI = "伏位";
	public static String HUO_HAI = "祸害";
	public static String WU_GUI = "五鬼";
	public static String LIU_SHA = "六煞";
	public static String JUE_MING = "绝命";

	/**
	 * The eight branches cover every same/different combination of the three positions, so one
	 * always matches and the initial placeholder is never returned; invalid indices throw inside
	 * BaGua. For example, QIAN (0) against DUI (1) differs only at position 2 and gives SHENG_QI,
	 * while any trigram against itself gives FU_WEI.
	 */
	public static String CalculateBaZhaiName(int mainGuaIndex, int compareGuaIndex) {
		String[] mainGuaXiang = BaGua.CalculateGuaXiang(mainGuaIndex);
		String[] compareGuaXiang = BaGua.CalculateGuaXiang(compareGuaIndex);
		String baZhaiName = "未知";

		if (mainGuaXiang[2] != compareGuaXiang[2] && mainGuaXiang[1] == compareGuaXiang[1]
				&& mainGuaXiang[0] == compareGuaXiang[0]) {
			baZhaiName = SHENG_QI;
		}
		else if (mainGuaXiang[2] == compareGuaXiang[2] && mainGuaXiang[1] != compareGuaXiang[1]
				&& mainGuaXiang[0] == compareGuaXiang[0]) {
			baZhaiName = JUE_MING;
		}
		else if (mainGuaXiang[2] == compareGuaXiang[2] && mainGuaXiang[1] == compareGuaXiang[1]
				&& mainGuaXiang[0] != compareGuaXiang[0]) {
			baZhaiName = HUO_HAI;
		}
		else if (mainGuaXiang[2] != compareGuaXiang[2] && mainGuaXiang[1] != compareGuaXiang[1]
				&& mainGuaXiang[0] == compareGuaXiang[0]) {
			baZhaiName = WU_GUI;
		}
		else if (mainGuaXiang[2] == compareGuaXiang[2] && mainGuaXiang[1] != compareGuaXiang[1]
				&& mainGuaXiang[0] != compareGuaXiang[0]) {
			baZhaiName = TIAN_YI;
		} else if (mainGuaXiang[2] != compareGuaXiang[2] && mainGuaXiang[1] == compareGuaXiang[1]
				&& mainGuaXiang[0] != compareGuaXiang[0]) {
			baZhaiName = LIU_SHA;
		} else if (mainGuaXiang[2] != compareGuaXiang[2] && mainGuaXiang[1] != compareGuaXiang[1]
				&& mainGuaXiang[0] != compareGuaXiang[0]) {
			baZhaiName = YAN_NIAN;
		} else if (mainGuaXiang[2] == compareGuaXiang[2] && mainGuaXiang[1] == compareGuaXiang[1]
				&& mainGuaXiang[0] == compareGuaXiang[0]) {
			baZhaiName = FU_WEI;
		}

		return baZhaiName;
	}
}
