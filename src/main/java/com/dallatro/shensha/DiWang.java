package com.dallatro.shensha;

/**
 * 月、日之“帝旺”
 */
public class DiWang {
	/**
	 * 月建：0~11 寅卯辰巳午未申酉戌亥子丑
	 */
	public static final String[] DataWithDiZhi = { "乙", "甲", "无", "丁", "丙",
			"无", "辛", "庚", "无", "癸", "壬", "无", };
}
