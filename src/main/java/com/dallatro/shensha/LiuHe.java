package com.dallatro.shensha;

/**
 * 月、日之“六合”
 */
public class LiuHe {
	/**
	 * 月建：0~11 寅卯辰巳午未申酉戌亥子丑
	 */
	public static final String[] Data = { "亥", "戌", "酉", "申", "未", "午",
			"巳", "辰", "卯", "寅", "丑", "子", };
}
