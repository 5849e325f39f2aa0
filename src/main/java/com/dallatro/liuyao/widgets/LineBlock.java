/*
 * Builds a vertical column of fourteen text views: a title, a second title, then six rows numbered
 * from 6 at the top down to 1 at the bottom, with the even view stacked above the odd view in each
 * row. The constructor creates and adds every view once. The setters only replace text, so they
 * can be called in any order and repeatedly after construction.
 */
package com.dallatro.liuyao.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LineBlock extends LinearLayout {

	/**
	 * Kept only so InitLoad can create the child views with the same context the layout was built
	 * with.
	 */
	private Context _context = null;
	private TextView _textViewTitle = null;
	private TextView _textViewSecondTitle = null;
	/**
	 * Odd and even views share the numbering 1 to 6, and setOddLineData and setEvenLineData fill
	 * view n from array element n-1.
	 */
	private TextView _textViewOdd1 = null;
	private TextView _textViewOdd2 = null;
	private TextView _textViewOdd3 = null;
	private TextView _textViewOdd4 = null;
	private TextView _textViewOdd5 = null;
	private TextView _textViewOdd6 = null;
	private TextView _textViewEven1 = null;
	private TextView _textViewEven2 = null;
	private TextView _textViewEven3 = null;
	private TextView _textViewEven4 = null;
	private TextView _textViewEven5 = null;
	private TextView _textViewEven6 = null;

	/**
	 * This two-argument constructor is the one Android uses when inflating the layout from XML;
	 * all children exist once it returns.
	 */
	public LineBlock(Context context, AttributeSet attrs) {
		super(context, attrs);
		_context = context;
		InitLoad();

	}

	private void InitLoad() {
		this.setOrientation(LinearLayout.VERTICAL);

		_textViewTitle = new TextView(_context);
		_textViewSecondTitle = new TextView(_context);
		_textViewOdd1 = new TextView(_context);
		_textViewOdd2 = new TextView(_context);
		_textViewOdd3 = new TextView(_context);
		_textViewOdd4 = new TextView(_context);
		_textViewOdd5 = new TextView(_context);
		_textViewOdd6 = new TextView(_context);
		_textViewEven1 = new TextView(_context);
		_textViewEven2 = new TextView(_context);
		_textViewEven3 = new TextView(_context);
		_textViewEven4 = new TextView(_context);
		_textViewEven5 = new TextView(_context);
		_textViewEven6 = new TextView(_context);

		// setTextSize(float) reads these as scaled pixels, and only the second title is one size
		// smaller than the rest.
		float fontSizeTitle = 13f;
		float fontSizeSecondTitle = 12f;
		float fontSizeOdd = 13f;
		float fontSizeEven = 13f;
		_textViewTitle.setTextSize(fontSizeTitle);
		_textViewSecondTitle.setTextSize(fontSizeSecondTitle);
		_textViewOdd1.setTextSize(fontSizeOdd);
		_textViewOdd2.setTextSize(fontSizeOdd);
		_textViewOdd3.setTextSize(fontSizeOdd);
		_textViewOdd4.setTextSize(fontSizeOdd);
		_textViewOdd5.setTextSize(fontSizeOdd);
		_textViewOdd6.setTextSize(fontSizeOdd);
		_textViewEven1.setTextSize(fontSizeEven);
		_textViewEven2.setTextSize(fontSizeEven);
		_textViewEven3.setTextSize(fontSizeEven);
		_textViewEven4.setTextSize(fontSizeEven);
		_textViewEven5.setTextSize(fontSizeEven);
		_textViewEven6.setTextSize(fontSizeEven);

		// The add order sets the screen order from the top: the two titles, then rows 6 down to 1
		// with even above odd. So each array's element 0 ends up in the lower rows, and odd view 1
		// is the last child.
		addView(_textViewTitle);
		addView(_textViewSecondTitle);
		addView(_textViewEven6);
		addView(_textViewOdd6);
		addView(_textViewEven5);
		addView(_textViewOdd5);
		addView(_textViewEven4);
		addView(_textViewOdd4);
		addView(_textViewEven3);
		addView(_textViewOdd3);
		addView(_textViewEven2);
		addView(_textViewOdd2);
		addView(_textViewEven1);
		addView(_textViewOdd1);
	}

	public void SetTitle(String title) {
		_textViewTitle.setText(title);
	}

	public void SetSecondTitle(String secondTitle) {
		_textViewSecondTitle.setText(secondTitle);
	}

	/**
	 * Needs at least six elements, or it throws ArrayIndexOutOfBoundsException after the earlier
	 * views have already been updated; extra elements are ignored. For example, data[0] goes to
	 * the last child and data[5] to the fourth child from the top.
	 */
	public void setOddLineData(String[] data) {
		_textViewOdd1.setText(data[0]);
		_textViewOdd2.setText(data[1]);
		_textViewOdd3.setText(data[2]);
		_textViewOdd4.setText(data[3]);
		_textViewOdd5.setText(data[4]);
		_textViewOdd6.setText(data[5]);
	}

	/**
	 * Follows the same six-element rule as setOddLineData: data[5] lands in the third child,
	 * directly under the second title, and data[0] lands in the second-to-last child.
	 */
	public void setEvenLineData(String[] data) {
		_textViewEven1.setText(data[0]);
		_textViewEven2.setText(data[1]);
		_textViewEven3.setText(data[2]);
		_textViewEven4.setText(data[3]);
		_textViewEven5.setText(data[4]);
		_textViewEven6.setText(data[5]);
	}
}
