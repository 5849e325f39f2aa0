package com.dallatro.shensha;

/**
 * 月、日之“禄神”
 */
public class LuShen {
	/**
	 * 月建：0~11 寅卯辰巳午未申酉戌亥子丑
	 */
	public static final String[] DataWithDiZhi = { "甲", "乙", "无", "丙", "丁",
			"无", "庚", "辛", "无", "壬", "癸", "无", };
}
