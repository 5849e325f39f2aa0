package com.dallatro.shensha;

/**
 * 月、日之“天德”
 */
public class TianDe {
	/**
	 * 月建：0~11 寅卯辰巳午未申酉戌亥子丑
	 */
	public static final String[] Data = { "丁", "坤", "壬", "辛", "乾", "甲",
			"癸", "艮", "丙", "乙", "巽", "庚", };
}
