package com.dallatro.liuyao.ui;

/**
 * 键值
 *
 */
public class Keys {
	/**
	 * 更新排盘命名
	 */
	public static final String UPDATE_SIGNAL = "UPDATE_SIGNAL";
}
