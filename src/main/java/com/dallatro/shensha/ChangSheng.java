package com.dallatro.shensha;

/**
 * 月、日之“长生”
 */
public class ChangSheng {
	/**
	 * 月建：0~11 寅卯辰巳午未申酉戌亥子丑
	 */
	public static final String[] DataWithDiZhi = { "丙", "癸", "无", "庚", "乙",
			"无", "壬", "丁", "无", "甲", "辛", "无", };
}
