package com.dallatro.shensha;

/**
 * 月、日之“月德”
 */
public class YueDe {
	/**
	 * 月建：0~11 寅卯辰巳午未申酉戌亥子丑
	 */
	public static final String[] Data = { "丙", "甲", "壬", "庚", "丙", "甲",
			"壬", "庚", "丙", "甲", "壬", "庚", };
}
