/*
 * A progress indicator that adds itself, centered and full width, to the activity's content when
 * constructed; Start shows it and Stop removes it from layout.
 */
package com.dallatro.liuyao.ui;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class Wait extends ProgressBar {
	
	private Activity _activity = null;
	
	public Wait(Activity context, AttributeSet attrs) {
		super(context, attrs);
		_activity = context;
		Init();
	}
	
	private void Init() {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		// Runs in the constructor, so each new Wait adds another bar to the activity.
		_activity.addContentView(this, lp);
	}
	
	public void Start() {
		this.setVisibility(View.VISIBLE);
	}
	
	public void Stop() {
		this.setVisibility(View.GONE);
	}
}
