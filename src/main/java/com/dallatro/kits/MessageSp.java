/*
 * Shows the given text as a long toast; a null context is ignored silently instead of being passed
 * to Toast.makeText.
 */
package com.dallatro.kits;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * @note 消息框
 * @fileName MessageSp.java
 */
public class MessageSp
{
	@SuppressLint("ShowToast")
	public static void Show(Context theContext, String info)
	{
		if(theContext != null)
		{
			Toast.makeText(theContext, info, Toast.LENGTH_LONG).show();
		}
	}
}
