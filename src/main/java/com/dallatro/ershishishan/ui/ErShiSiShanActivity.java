/*
 * Shows a spinner of entries from ErShiSiShan.Data and displays the ErShiSiShan.ZuoShan text at
 * the selected position as formatted HTML. onCreate inflates the layout, then InitLoad fetches the
 * views, attaches the selection listener and sets the adapter, in that order, because the last two
 * steps use the fetched views. Each selection calls SwapZuoShan with the spinner position, which
 * indents the text, turns "$" into line breaks and bolds marked runs.
 */
package com.dallatro.ershishishan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dallatro.ZhouYi.R;
import com.dallatro.zeji.ErShiSiShan;

public class ErShiSiShanActivity extends Activity
{
	private Spinner _spinnerErShiSiShan = null;
	private TextView _textViewZuoShanContent = null;
	
	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ershisishan);

		InitLoad();
	}

	private void InitLoad()
	{
		FetchUIControls();
		BindEvents();
		LoadData();
	}
	
	private void FetchUIControls()
	{
		_spinnerErShiSiShan = (Spinner)findViewById(R.id.Spinner_er_shi_si_shan);
		_textViewZuoShanContent = (TextView)findViewById(R.id.TextView_zuo_shan_content);
	}
	
	private void BindEvents()
	{
		_spinnerErShiSiShan.setOnItemSelectedListener(new ShanSelectedListener());
	}
	
	private void LoadData()
	{
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ErShiSiShan.Data);
		_spinnerErShiSiShan.setAdapter(adapter);
	}
	
	private void SwapZuoShan(int index)
	{
		try
		{
			// The spinner position indexes ZuoShan directly, so ZuoShan is expected to line up
			// entry for entry with Data. Any exception, such as an out-of-range index, is
			// swallowed and leaves the previous text on screen.
			String s = ErShiSiShan.ZuoShan[index];
			String space = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
			s = space + s;
			// Each replace pair opens and closes a bold run. For example, "A兼B，用C分金" becomes
			// "A兼<strong>B</strong>，用<strong>C</strong>分金", so only the parts between the markers
			// are bold.
			s = s.replace("$", "<br/>" + space)
				.replace("兼", "兼<strong>")
				.replace("，用", "</strong>，用<strong>")
				.replace("分金", "</strong>分金")
				.replace("穿山", "穿山<strong>")
				.replace("管局", "</strong>管局")
				.replace("纳水", "纳水<strong>")
				.replace("，来吉去凶", "</strong>，来吉去凶")
				.replace("。门", "。门<strong>")
				.replace("。水放", "</strong>。水放<strong>")
				.replace("。井", "</strong>。井");
			// Html.fromHtml renders the non-breaking-space indent and the strong tags built above.
			_textViewZuoShanContent.setText(Html.fromHtml(s));
		}
		catch (Exception e)
		{
		}
	}
	
	private class ShanSelectedListener implements AdapterView.OnItemSelectedListener
	{
		@Override public void onItemSelected(AdapterView<?> adapter, View view, int position, long id)
		{
			SwapZuoShan(position);
		}

		@Override public void onNothingSelected(AdapterView<?> adapter)
		{
			
		}
	}
}
