/*
 * Shows, for a month picked in a spinner, a set of values looked up in fixed twelve-entry tables.
 * onCreate inflates the layout, then InitLoad fetches the views, attaches the selection listener
 * and fills the spinner with Months. Each selection passes its position to SwapMonth, which uses
 * it as the same index into every table. Months and each table must therefore stay in the same
 * order, starting at the 寅 month.
 */
package com.dallatro.monthjiaqi.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dallatro.ZhouYi.R;
import com.dallatro.shensha.ChangSheng;
import com.dallatro.shensha.DiWang;
import com.dallatro.shensha.GuiRen;
import com.dallatro.shensha.LiuHe;
import com.dallatro.shensha.LuShen;
import com.dallatro.shensha.SanHe;
import com.dallatro.shensha.TianDe;
import com.dallatro.shensha.YueDe;
import com.dallatro.zeji.MonthJiaQi;

public class MonthJiaQiActivity extends Activity {
	/**
	 * Labels for the spinner; position i here is index i in each looked-up table, e.g. position 4,
	 * 五月(午), shows LiuHe.Data[4] = 未.
	 */
	public static final String[] Months = { "一月(寅)", "二月(卯)", "三月(辰)",
			"四月(巳)", "五月(午)", "六月(未)", "七月(申)", "八月(酉)", "九月(戌)", "十月(亥)",
			"十一月(子)", "十二月(丑)" };

	private Spinner _spinnerMonth = null;

	private TextView _textViewTianDe = null;
	private TextView _textViewYueDe = null;

	private TextView _textViewTaiYang = null;
	private TextView _textViewSanHe = null;

	private TextView _textViewGuiRen = null;
	private TextView _textViewLuShen = null;

	private TextView _textViewDiWang = null;
	private TextView _textViewChangSheng = null;

	private TextView _textViewDay = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monthjiaqi);
		InitLoad();
	}

	/**
	 * The view lookups must run first, because BindEvents and LoadData both dereference
	 * _spinnerMonth.
	 */
	private void InitLoad() {
		FetchUIControls();
		BindEvents();
		LoadData();
	}

	private void FetchUIControls() {
		_spinnerMonth = (Spinner) findViewById(R.id.Spinner_jia_qi_month);

		_textViewTianDe = (TextView) findViewById(R.id.TextView_jia_qi_tian_de);
		_textViewYueDe = (TextView) findViewById(R.id.TextView_jia_qi_yue_de);

		_textViewTaiYang = (TextView) findViewById(R.id.TextView_jia_qi_tai_yang);
		_textViewSanHe = (TextView) findViewById(R.id.TextView_jia_qi_san_he);

		_textViewGuiRen = (TextView) findViewById(R.id.TextView_jia_qi_whose_gui_ren);
		_textViewLuShen = (TextView) findViewById(R.id.TextView_jia_qi_whose_lu_shen);

		_textViewDiWang = (TextView) findViewById(R.id.TextView_jia_qi_whose_di_wang);
		_textViewChangSheng = (TextView) findViewById(R.id.TextView_jia_qi_whose_chang_sheng);

		_textViewDay = (TextView) findViewById(R.id.TextView_jia_qi_day);

		_spinnerMonth.setSelection(0);
	}

	private void BindEvents() {
		_spinnerMonth.setOnItemSelectedListener(new MonthSelectedListener());
	}

	private void LoadData() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, Months);
		_spinnerMonth.setAdapter(adapter);
	}

	/**
	 * monthIndex must be 0 to 11; the shensha tables each hold twelve entries, so a larger index
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private void SwapMonth(int monthIndex) {
		_textViewTianDe.setText(TianDe.Data[monthIndex]);
		_textViewYueDe.setText(YueDe.Data[monthIndex]);

		_textViewTaiYang.setText(LiuHe.Data[monthIndex]);
		_textViewSanHe.setText(SanHe.Data[monthIndex]);

		// Entries are shown verbatim; some list several stems and some are a phrase rather than a
		// single character.
		_textViewGuiRen.setText(GuiRen.DataWithDiZhi[monthIndex]);
		_textViewLuShen.setText(LuShen.DataWithDiZhi[monthIndex]);

		_textViewDiWang.setText(DiWang.DataWithDiZhi[monthIndex]);
		_textViewChangSheng.setText(ChangSheng.DataWithDiZhi[monthIndex]);
		
		_textViewDay.setText(MonthJiaQi.Data[monthIndex]);
	}

	private class MonthSelectedListener implements
			AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> adapter, View view,
				int position, long id) {
			// position is the index within Months, since that array backs the adapter set in
			// LoadData.
			SwapMonth(position);
		}

		/**
		 * Left empty, so the text views keep the last month's values if the selection is cleared.
		 */
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	}
}
