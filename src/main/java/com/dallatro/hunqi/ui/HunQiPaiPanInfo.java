/*
 * Serializable holder that carries both persons between the two activities under the extra name
 * KEY.
 */
package com.dallatro.hunqi.ui;

import java.io.Serializable;

/**
 * 婚期，排盘所需要的信息
 * 
 * 
 */
public class HunQiPaiPanInfo implements Serializable
{
	public static final String KEY = "HunQiPaiPanInfo";

	public HunQiPerson NvFang = null;
	public HunQiPerson NanFang = null;
}
