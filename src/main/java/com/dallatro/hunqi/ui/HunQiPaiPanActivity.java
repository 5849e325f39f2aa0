/*
 * Shows the bride's and groom's chosen date values and the parents' zodiac signs received from
 * HunQiActivity. onCreate reads the HunQiPaiPanInfo from the intent under HunQiPaiPanInfo.KEY and
 * hands it to InitLoad. InitLoad looks up the six text views before LoadNanNvInfo fills them.
 */
package com.dallatro.hunqi.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dallatro.ZhouYi.R;
import com.dallatro.hehun.ui.HeHunPaiPanInfo;
import com.dallatro.kits.StringSp;

/**
 * 婚期 排盘界面
 * 
 * 
 */

public class HunQiPaiPanActivity extends Activity
{

	private TextView _textViewNvFang = null;
	private TextView _textViewNvFu = null;
	private TextView _textViewNvMu = null;

	private TextView _textViewNanFang = null;
	private TextView _textViewNanFu = null;
	private TextView _textViewNanMu = null;

	private String _saveFileName = "";// 保存的文件名称

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hunqi_pai_pan);

		// 获得传递过来的参数
		HunQiPaiPanInfo paiPanInfo = (HunQiPaiPanInfo) this.getIntent().getSerializableExtra(
				HunQiPaiPanInfo.KEY);

		// LoadNanNvInfo expects a non-null info whose NvFang and NanFang are both set, as
		// HunQiActivity builds it.
		InitLoad(paiPanInfo);
	}

	/**
	 * 初始化加载
	 */
	private void InitLoad(HunQiPaiPanInfo paiPanInfo)
	{
		FetchUIControls();
		InitParams();
		BindEvent();
		LoadNanNvInfo(paiPanInfo);
	}

	/**
	 * 生成文件的部分保存的文件名称
	 * 
	 * @param paiPanInfo
	 */
	private void FetchPartSaveFileName(HeHunPaiPanInfo paiPanInfo)
	{
		if (paiPanInfo != null)
		{
			// The name joins fixed prefixes with each side's name taken from a HeHunPaiPanInfo;
			// when the info is null, _saveFileName keeps its previous value, which starts as "".
			String fileName = "婚期_女_" + paiPanInfo.GetNvName() + "_男_" + paiPanInfo.GetNanName();

			_saveFileName = StringSp.filterSpecialSymbol(fileName);// 过滤特殊符号，生成保存文件时使用
		}
	}

	/**
	 * 获取不同的初始化参数
	 */
	private void InitParams()
	{}

	/**
	 * 获取UI控件
	 */
	private void FetchUIControls()
	{
		_textViewNvFang = (TextView) findViewById(R.id.TextView_hunQiNvFang);
		_textViewNvFu = (TextView) findViewById(R.id.TextView_hunQiNvFu);
		_textViewNvMu = (TextView) findViewById(R.id.TextView_hunQiNvMu);

		_textViewNanFang = (TextView) findViewById(R.id.TextView_hunQiNanFang);
		_textViewNanFu = (TextView) findViewById(R.id.TextView_hunQiNanFu);
		_textViewNanMu = (TextView) findViewById(R.id.TextView_hunQiNanMu);
	}

	/**
	 * 绑定事件
	 */
	private void BindEvent()
	{}

	/**
	 * 加载男女双方信息
	 * 
	 * @param paiPanInfo
	 */
	private void LoadNanNvInfo(HunQiPaiPanInfo paiPanInfo)
	{
		// Each value is followed by its unit character, so values Y, M, D and H give "Y年 M月 D日
		// H时".
		String nvFangInfo = paiPanInfo.NvFang.GetYear() + "年 " + paiPanInfo.NvFang.GetMonth() + "月 "
				+ paiPanInfo.NvFang.GetDay() + "日 " + paiPanInfo.NvFang.GetHour() + "时";
		_textViewNvFang.setText(nvFangInfo);
		// The parents' signs are shown exactly as stored, with no unit added.
		_textViewNvFu.setText(paiPanInfo.NvFang.GetFu());
		_textViewNvMu.setText(paiPanInfo.NvFang.GetMu());

		String nanFangInfo = paiPanInfo.NanFang.GetYear() + "年 " + paiPanInfo.NanFang.GetMonth() + "月 "
				+ paiPanInfo.NanFang.GetDay() + "日 " + paiPanInfo.NanFang.GetHour() + "时";
		_textViewNanFang.setText(nanFangInfo);
		_textViewNanFu.setText(paiPanInfo.NanFang.GetFu());
		_textViewNanMu.setText(paiPanInfo.NanFang.GetMu());
	}

	@SuppressLint("SimpleDateFormat")
	private void Save()
	{}
}
