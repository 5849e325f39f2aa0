/*
 * Holds one menu entry's label and drawable id, used as icon and dispatch key.
 */
package com.dallatro.common.ui;

public class MenuItemInfo {

	public String Name = "";
	public int Flag = 0;
}
