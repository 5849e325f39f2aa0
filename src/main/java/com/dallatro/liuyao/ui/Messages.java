/*
 * Four distinct int codes, 100 to 103, used as message identifiers.
 */
package com.dallatro.liuyao.ui;

public class Messages {
	
	public final static int START_LOAD = 100;
	public final static int LOAD_COMPLETED = 101;
	public final static int UPDATE_SIGNAL = 102;
	public final static int ADD_ITEM = 103;
	
}
