/*
 * Lets the owner of the history list mirror deletions, either one row by position or all rows.
 */
package com.dallatro.liuyao.ui;

/**
 * 回调接口
 */
public interface ICallback {
	void RemoveAt(int position);
	void RemoveAll();
}
