/*
 * Collects the woman's and man's names and zodiac signs, derives an upper and a lower trigram
 * index from the signs, and passes everything to HeHunPaiPanActivity. The flow is onCreate, then
 * InitLoad, then the button click. On click, TurnToPaiPanActivity reads both spinners, fills a
 * HeHunPaiPanInfo and sends it as a serializable Intent extra. The upper trigram depends only on
 * whether the woman's sign is yang. The lower trigram depends on the distance from her sign to
 * his.
 */
package com.dallatro.hehun.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dallatro.ZhouYi.R;
import com.dallatro.mingLi.BaGua;
import com.dallatro.mingLi.ShengXiao;

public class HeHunActivity extends Activity
{
	private Spinner _spinnerNvShengXiao = null;
	private Spinner _spinnerNanShengXiao = null;
	private EditText _editTextNvName = null;
	private EditText _editTextNanName = null;
	private Button _buttonPaiPan = null;
	private Button _buttonHistory = null;
	
	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hehun);
		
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
		_spinnerNvShengXiao = (Spinner)findViewById(R.id.Spinner_nv_sheng_xiao);
		_spinnerNanShengXiao = (Spinner)findViewById(R.id.Spinner_nan_sheng_xiao);
		_buttonPaiPan = (Button)findViewById(R.id.Button_heHun);
		_buttonHistory = (Button)findViewById(R.id.Button_heHunHistory);
		_editTextNanName = (EditText)findViewById(R.id.EditText_nan_name);
		_editTextNvName = (EditText)findViewById(R.id.EditText_nv_name);
	}
	
	private void BindEvents()
	{
		_buttonPaiPan.setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v) {TurnToPaiPanActivity();}});
		_buttonHistory.setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v) {TurnToHistoryActivity();}});
	}
	
	protected void TurnToHistoryActivity()
	{
	}

	protected void TurnToPaiPanActivity()
	{
		HeHunPaiPanInfo info = new HeHunPaiPanInfo();

		// Both spinners show ShengXiao.Data, so the selected item's text is a sign name that
		// ShengXiao.CalculateIndex can map back to an index.
		String nvShengXiao = _spinnerNvShengXiao.getSelectedItem().toString();
		String nanShengXiao = _spinnerNanShengXiao.getSelectedItem().toString();
		
		info.SetNvName(_editTextNvName.getText().toString());
		info.SetNvShengXiao(nvShengXiao);
		info.SetShangGuaIndex(CalculateShangGuaIndex(nvShengXiao));
		
		info.SetNanName(_editTextNanName.getText().toString());
		info.SetNanShengXiao(nanShengXiao);
		info.SetXiaGuaIndex(CalculateXiaGuaIndex(nvShengXiao, nanShengXiao));

		Bundle bundle = new Bundle();
        // Stored under HeHunPaiPanInfo.KEY, which HeHunPaiPanActivity uses to read the object back
        // from its Intent.
        bundle.putSerializable(HeHunPaiPanInfo.KEY, info);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, HeHunPaiPanActivity.class);
        startActivity(intent);
	}
	
	private void LoadData()
	{
		// One adapter instance is shared by both spinners, so they list the same signs in the same
		// order.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ShengXiao.Data);
		_spinnerNvShengXiao.setAdapter(adapter);
		_spinnerNanShengXiao.setAdapter(adapter);
	}
	
	private boolean IsYangNv(String nvShengXiao)
	{
		int shengXiaoIndex = ShengXiao.CalculateIndex(nvShengXiao);
		return (shengXiaoIndex % 2 == 0); // 0, 2, 4, 6, 8, 10为阳
	}
	
	private int CalculateShangGuaIndex(String nvShengXiao)
	{
		// A yang woman's sign gives the Gen trigram; any other sign gives Kun.
		return IsYangNv(nvShengXiao) ? BaGua.GetGenIndex() : BaGua.GetKunIndex();
	}
	
	/**
	 * Counts the steps from the woman's sign forward to the man's sign, wrapping around the twelve
	 * signs. That count indexes one of two twelve-entry tables of trigram names, chosen by the
	 * woman's yin or yang.
	 */
	private int CalculateXiaGuaIndex(String nvShengXiao, String nanShengXiao)
	{
		String[] yinNvGuas = {"巽", "震", "坤", "坎", "离", "艮", "兑", "乾", "坤", "巽", "震", "坤"};
		String[] yangNvGuas = {"乾", "兑", "艮", "离", "坎", "坤", "震", "巽", "艮", "乾", "兑", "艮"};

		int nvShengXiaoIndex = ShengXiao.CalculateIndex(nvShengXiao);
		int nanShengXiaoIndex = ShengXiao.CalculateIndex(nanShengXiao);

		int nanHeHunGuaIndex;
		// Identical signs use the last table entry, index 11.
		if (nanShengXiaoIndex == nvShengXiaoIndex)
		{
			nanHeHunGuaIndex = 11;
		}
		else if (nanShengXiaoIndex > nvShengXiaoIndex)
		{
			// Man ahead of woman. For example, woman 2 and man 5 give 5 - 2 - 1 = 2.
			nanHeHunGuaIndex = nanShengXiaoIndex - nvShengXiaoIndex - 1;
		}
		else
		{
			// Man behind woman, so the count wraps. For example, woman 5 and man 2 give 2 + 11 - 5
			// = 8. With indexes 0 to 11, distinct signs always land in 0 to 10.
			nanHeHunGuaIndex = nanShengXiaoIndex + 11 - nvShengXiaoIndex;
		}

		String pureGuaName;
		if (IsYangNv(nvShengXiao))
		{
			pureGuaName = yangNvGuas[nanHeHunGuaIndex];
		}
		else
		{
			pureGuaName = yinNvGuas[nanHeHunGuaIndex];
		}

		// Converts the chosen trigram name back to a BaGua index for HeHunPaiPanInfo.
		return BaGua.CalculateIndex(pureGuaName);
	}
}
