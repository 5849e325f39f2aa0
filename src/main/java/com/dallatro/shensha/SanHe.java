package com.dallatro.shensha;

/**
 * 月、日之“三合”
 */
public class SanHe {
	/**
	 * 月建：0~11 寅卯辰巳午未申酉戌亥子丑
	 */
	public static final String[] Data = { "午、戌", "亥、未", "申、子", "酉、丑",
			"寅、戌", "亥、卯", "子、辰", "巳、丑", "寅、午", "卯、未", "申、辰", "巳、酉", };
}
