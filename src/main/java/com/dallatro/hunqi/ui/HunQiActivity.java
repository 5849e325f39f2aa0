/*
 * Collects the birth year, month, day and hour, plus the parents' zodiac signs, for a bride and a
 * groom through twelve spinners, then opens HunQiPaiPanActivity with these values. onCreate sets
 * the layout and calls InitLoad, which must look up the controls before events and data use them.
 * The year, month, day and hour spinners share one adapter over JiaZi.Data, and the four parent
 * spinners share one over ShengXiao.Data. On a button press, the selected text of every spinner is
 * copied into a Serializable HunQiPaiPanInfo and passed in the intent extras under
 * HunQiPaiPanInfo.KEY.
 */
package com.dallatro.hunqi.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.dallatro.ZhouYi.R;
import com.dallatro.mingLi.JiaZi;
import com.dallatro.mingLi.ShengXiao;

/**
 * 婚期计算，选择女方和男方的年、月、日、时及父母生肖
 * 
 */

public class HunQiActivity extends Activity
{

	Spinner _spinnerNvFangYear = null;
	Spinner _spinnerNvFangMonth = null;
	Spinner _spinnerNvFangDay = null;
	Spinner _spinnerNvFangHour = null;
	Spinner _spinnerNvFuShengXiao = null;
	Spinner _spinnerNvMuShengXiao = null;

	Spinner _spinnerNanFangYear = null;
	Spinner _spinnerNanFangMonth = null;
	Spinner _spinnerNanFangDay = null;
	Spinner _spinnerNanFangHour = null;
	Spinner _spinnerNanFuShengXiao = null;
	Spinner _spinnerNanMuShengXiao = null;

	Button _buttonTuiSuan = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hunqi);
		InitLoad();
	}

	/**
	 * 初始化加载
	 */
	private void InitLoad()
	{
		// FetchUIControls has to run first, because BindEvents and LoadData dereference the fields
		// it sets, and those fields are null until then.
		FetchUIControls();
		BindEvents();
		LoadData();
	}

	/**
	 * 获取UI控件
	 */
	private void FetchUIControls()
	{
		_spinnerNvFangYear = (Spinner) findViewById(R.id.Spinner_hunQiNvFangYear);
		_spinnerNvFangMonth = (Spinner) findViewById(R.id.Spinner_hunQiNvFangMonth);
		_spinnerNvFangDay = (Spinner) findViewById(R.id.Spinner_hunQiNvFangDay);
		_spinnerNvFangHour = (Spinner) findViewById(R.id.Spinner_hunQiNvFangHour);
		_spinnerNvFuShengXiao = (Spinner) findViewById(R.id.Spinner_hunQiNvFuShengXiao);
		_spinnerNvMuShengXiao = (Spinner) findViewById(R.id.Spinner_hunQiNvMuShengXiao);

		_spinnerNanFangYear = (Spinner) findViewById(R.id.Spinner_hunQiNanFangYear);
		_spinnerNanFangMonth = (Spinner) findViewById(R.id.Spinner_hunQiNanFangMonth);
		_spinnerNanFangDay = (Spinner) findViewById(R.id.Spinner_hunQiNanFangDay);
		_spinnerNanFangHour = (Spinner) findViewById(R.id.Spinner_hunQiNanFangHour);
		_spinnerNanFuShengXiao = (Spinner) findViewById(R.id.Spinner_hunQiNanFuShengXiao);
		_spinnerNanMuShengXiao = (Spinner) findViewById(R.id.Spinner_hunQiNanMuShengXiao);

		_buttonTuiSuan = (Button) findViewById(R.id.Button_hunQiCalculate);
	}

	/**
	 * 绑定事件
	 */
	private void BindEvents()
	{
		_buttonTuiSuan.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				TurnToPaiPanActivity();
			}
		});
	}

	/**
	 * 加载数据
	 */
	private void LoadData()
	{
		LoadJiaZi();
		LoadShengXiao();
	}

	/**
	 * 加载干支数据信息，作为下拉框内容使用
	 */
	private void LoadJiaZi()
	{
		try
		{
			// All eight date spinners share this one adapter instance, so each shows the same
			// JiaZi.Data entries, while each spinner keeps its own selected position.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
					JiaZi.Data);

			_spinnerNvFangYear.setAdapter(adapter);
			_spinnerNvFangMonth.setAdapter(adapter);
			_spinnerNvFangDay.setAdapter(adapter);
			_spinnerNvFangHour.setAdapter(adapter);

			_spinnerNanFangYear.setAdapter(adapter);
			_spinnerNanFangMonth.setAdapter(adapter);
			_spinnerNanFangDay.setAdapter(adapter);
			_spinnerNanFangHour.setAdapter(adapter);
		}
		catch (Exception e)
		{}
	}

	/**
	 * 加载生肖信息，作为下拉框内容使用
	 */
	private void LoadShengXiao()
	{
		// Shared the same way as the date spinners, but over the zodiac list, for the four parent
		// fields.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				ShengXiao.Data);
		_spinnerNvFuShengXiao.setAdapter(adapter);
		_spinnerNvMuShengXiao.setAdapter(adapter);
		_spinnerNanFuShengXiao.setAdapter(adapter);
		_spinnerNanMuShengXiao.setAdapter(adapter);
	}

	/**
	 * 跳转到排盘显示画面
	 */
	protected void TurnToPaiPanActivity()
	{
		try
		{
			// Both person objects must be created here, because HunQiPaiPanInfo starts with NvFang
			// and NanFang set to null.
			HunQiPaiPanInfo paiPanInfo = new HunQiPaiPanInfo();
			paiPanInfo.NvFang = new HunQiPerson();
			paiPanInfo.NanFang = new HunQiPerson();

			// Values are stored as the displayed text of the selected item, so the receiving
			// screen gets labels, not positions.
			paiPanInfo.NvFang.SetYear(_spinnerNvFangYear.getSelectedItem().toString());
			paiPanInfo.NvFang.SetMonth(_spinnerNvFangMonth.getSelectedItem().toString());
			paiPanInfo.NvFang.SetDay(_spinnerNvFangDay.getSelectedItem().toString());
			paiPanInfo.NvFang.SetHour(_spinnerNvFangHour.getSelectedItem().toString());
			paiPanInfo.NvFang.SetFu(_spinnerNvFuShengXiao.getSelectedItem().toString());
			paiPanInfo.NvFang.SetMu(_spinnerNvMuShengXiao.getSelectedItem().toString());

			paiPanInfo.NanFang.SetYear(_spinnerNanFangYear.getSelectedItem().toString());
			paiPanInfo.NanFang.SetMonth(_spinnerNanFangMonth.getSelectedItem().toString());
			paiPanInfo.NanFang.SetDay(_spinnerNanFangDay.getSelectedItem().toString());
			paiPanInfo.NanFang.SetHour(_spinnerNanFangHour.getSelectedItem().toString());
			paiPanInfo.NanFang.SetFu(_spinnerNanFuShengXiao.getSelectedItem().toString());
			paiPanInfo.NanFang.SetMu(_spinnerNanMuShengXiao.getSelectedItem().toString());

			// 跳转,需要传递参数
			Bundle bundle = new Bundle();
			// The shared constant HunQiPaiPanInfo.KEY is the name that HunQiPaiPanActivity uses to
			// read the object back with getSerializableExtra.
			bundle.putSerializable(HunQiPaiPanInfo.KEY, paiPanInfo);
			Intent intent = new Intent();
			intent.putExtras(bundle);

			intent.setClass(this, HunQiPaiPanActivity.class);
			startActivity(intent);
		}
		catch (Exception e)
		{
			// Any exception while reading selections or starting the activity is shown as a long
			// toast of its message instead of propagating. For example, getSelectedItem returns
			// null on a spinner with no selection, and the toString call on it then throws.
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
