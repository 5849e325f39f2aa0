/*
 * Shows a marriage-match chart built from the HeHunPaiPanInfo carried in the starting Intent.
 * InitLoad fetches the views, enables the main layout's drawing cache and wires the save button.
 * It then fills the name labels, builds a Gua_Total from the two trigram indexes and prepares the
 * save file name. The Gua_Total feeds three displays: the main hexagram block, the fu shen block,
 * and a result text chosen by the hexagram's BaZhai name. If the Intent carries no info, all these
 * loaders skip their work and _saveFileName stays empty. Save writes the main layout as a PNG
 * under a LiuYao folder on the SD card.
 */
package com.dallatro.hehun.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallatro.ZhouYi.R;
import com.dallatro.kits.BitmapSp;
import com.dallatro.kits.DirectorySp;
import com.dallatro.kits.MessageSp;
import com.dallatro.kits.SDCardSp;
import com.dallatro.kits.StringSp;
import com.dallatro.liuyao.kits.Gua_Complex;
import com.dallatro.liuyao.kits.Gua_Total;
import com.dallatro.liuyao.widgets.LineBlock;
import com.dallatro.mingLi.BaZhai;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HeHunPaiPanActivity extends Activity
{
	private TextView _textViewNanFangInfo = null; 
	private TextView _textViewNvFangInfo = null;
	private TextView _textViewResult = null;
	private LinearLayout _linearLayout_main = null;
	private LineBlock _lineBlock_zhuGua = null;
	private LineBlock _lineBlock_fuShen = null;
	private Button _button_save = null;
	
	/**
	 * Suffix appended after the timestamp in Save; empty when no info was received.
	 */
	private String _saveFileName = "";
	
	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hehun_pai_pan);
		
		Intent intent = getIntent();
        HeHunPaiPanInfo info = (HeHunPaiPanInfo)intent.getSerializableExtra(HeHunPaiPanInfo.KEY);
		InitLoad(info);
	}

	private void InitLoad(HeHunPaiPanInfo info)
	{
		FetchUIControls();
		InitParams();
		BindEvent();
		LoadNanNvInfo(info);
		LoadGua(info);
		FetchPartSaveFileName(info);
	}

	private void FetchPartSaveFileName(HeHunPaiPanInfo info)
	{
		if (info != null)
		{
			// Special symbols are filtered out of the names so the result can be used in a file
			// name.
			String fileName = "合婚_女_" + info.GetNvName() + "_男_" + info.GetNanName();
			_saveFileName = StringSp.filterSpecialSymbol(fileName);
		}
	}
	
	private void InitParams()
	{
		// The main layout is the view handed to BitmapSp.SaveImageFromView in Save; its cache
		// background is set to white.
		_linearLayout_main.setDrawingCacheEnabled(true);
		_linearLayout_main.setDrawingCacheBackgroundColor(Color.WHITE);
	}
	
	private void FetchUIControls()
	{
		_textViewNanFangInfo = (TextView)findViewById(R.id.TextView_nanFangInfo);
		_textViewNvFangInfo = (TextView)findViewById(R.id.TextView_nvFangInfo);
		_textViewResult = (TextView)findViewById(R.id.TextView_heHunResult);
		_linearLayout_main = (LinearLayout)findViewById(R.id.LinearLayout_heHunPaiPanMain);
		_lineBlock_zhuGua = (LineBlock)findViewById(R.id.LineBlock_heHunZhuGua);
		_lineBlock_fuShen = (LineBlock)findViewById(R.id.LineBlock_heHunFuShen);
		_button_save = (Button)findViewById(R.id.Button_heHunSave);
	}
	
	private void BindEvent()
	{
		_button_save.setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v) {Save();}
		});
	}
	
	private void LoadNanNvInfo(HeHunPaiPanInfo info)
	{
		if (info != null)
		{
			String nvFangInfo = "女方:" + info.GetNvName() + "  属" + info.GetNvShengXiao();
			String nanFangInfo = "男方:" + info.GetNanName() + "  属" + info.GetNanShengXiao();
			_textViewNanFangInfo.setText(nanFangInfo);
			_textViewNvFangInfo.setText(nvFangInfo);
		}
	}
	
	private void LoadGua(HeHunPaiPanInfo info)
	{
		if (info != null)
		{
			// Builds the chart from the stored upper and lower trigram indexes plus a six-element
			// array of false values.
			Gua_Total guaTotal = new Gua_Total(info.GetShangGuaIndex(), info.GetXiaGuaIndex(), new boolean[]{false, false, false, false, false, false});

			LoadZhuGua(guaTotal);
			LoadFuShen(guaTotal);
			LoadBaZhaiResult(guaTotal.ZhuGua.BaZhaiName);
		}
	}
	
	private void LoadBaZhaiResult(String baZhaiName)
	{
		String result = "未知";
		
		// A name matching none of the eight constants leaves the result as "未知".
		if (baZhaiName == BaZhai.FU_WEI)
		{
			result = getResources().getString(R.string.he_hun_fu_wei);
		}
		else if (baZhaiName == BaZhai.HUO_HAI)
		{
			result = getResources().getString(R.string.he_hun_huo_hai);
		}
		else if (baZhaiName == BaZhai.JUE_MING)
		{
			result = getResources().getString(R.string.he_hun_jue_ming);
		}
		else if (baZhaiName == BaZhai.LIU_SHA)
		{
			result = getResources().getString(R.string.he_hun_liu_sha);
		}
		else if (baZhaiName == BaZhai.SHENG_QI)
		{
			result = getResources().getString(R.string.he_hun_sheng_qi);
		}
		else if (baZhaiName == BaZhai.TIAN_YI)
		{
			result = getResources().getString(R.string.he_hun_tian_yi);
		}
		else if (baZhaiName == BaZhai.WU_GUI)
		{
			result = getResources().getString(R.string.he_hun_wu_gui);
		}
		else if (baZhaiName == BaZhai.YAN_NIAN)
		{
			result = getResources().getString(R.string.he_hun_yan_nian);
		}
		
		// The disclaimer line is appended in every case, including the unknown one.
		result += "\n" + "以上仅供参考";
		_textViewResult.setText(result);
	}

	private void LoadZhuGua(Gua_Total guaTotal)
	{
		Gua_Complex gua_complex = guaTotal.ZhuGua;
		String[] taiYin_taiYangs = guaTotal.TaiYin_taiYangs;
		
		String title = String.format(" %s ", gua_complex.GuaName);
		String secondTitle = String.format("(%s宫-%s)", gua_complex.GuaGong, gua_complex.BaZhaiName);
		_lineBlock_zhuGua.SetTitle(title);
		_lineBlock_zhuGua.SetSecondTitle(secondTitle);
		
		// Rows 0 to 2 come from the lower trigram and rows 3 to 5 from the upper one. Each row
		// joins the line image, the taiyin/taiyang mark and the shi and ying marks for that
		// position.
		String[] oddLineData = new String[]{
			gua_complex.XiaGua.YaoXiangs[0] + taiYin_taiYangs[0] + gua_complex.ShiYaos[0] + gua_complex.YingYaos[0],
			gua_complex.XiaGua.YaoXiangs[1] + taiYin_taiYangs[1] + gua_complex.ShiYaos[1] + gua_complex.YingYaos[1],
			gua_complex.XiaGua.YaoXiangs[2] + taiYin_taiYangs[2] + gua_complex.ShiYaos[2] + gua_complex.YingYaos[2],
			gua_complex.ShangGua.YaoXiangs[0] + taiYin_taiYangs[3] + gua_complex.ShiYaos[3] + gua_complex.YingYaos[3],
			gua_complex.ShangGua.YaoXiangs[1] + taiYin_taiYangs[4] + gua_complex.ShiYaos[4] + gua_complex.YingYaos[4],
			gua_complex.ShangGua.YaoXiangs[2] + taiYin_taiYangs[5] + gua_complex.ShiYaos[5] + gua_complex.YingYaos[5]
		};
		_lineBlock_zhuGua.setOddLineData(oddLineData);
		
		String[] evenLineData = this.formatNaJiaLiuQins(gua_complex.NaJias, guaTotal.LiuQin_zhuGua);
		_lineBlock_zhuGua.setEvenLineData(evenLineData);
	}
	
	/**
	 * Always returns six entries, so naJias and liuQins must each hold at least six items.
	 */
	private String[] formatNaJiaLiuQins(String[] naJias, String[] liuQins)
	{
		String[] naJiaLiuQins = new String[]{"", "", "", "", "", ""};
		for (int index = 0; index < naJiaLiuQins.length; index++)
		{
			naJiaLiuQins[index] = formatNaJiaLiuQin(naJias[index], liuQins[index]);
		}
		return naJiaLiuQins;
	}

	private String formatNaJiaLiuQin(String naJia, String liuQin)
	{
		// The relation label comes first, then the na jia, separated by a space.
		return String.format("%s %s", liuQin, naJia);
	}

	private void LoadFuShen(Gua_Total guaTotal)
	{
		String[] oddLineData = this.formatNaJiaLiuQins(guaTotal.GuaGongGua.NaJias, guaTotal.LiuQin_fuShen);
		// Blanks each row whose fu shen relation is empty, so only rows that carry a fu shen show
		// text.
		for (int fuShenIndex = 0; fuShenIndex < 6; fuShenIndex++)
		{
			if (TextUtils.isEmpty(guaTotal.LiuQin_fuShen[fuShenIndex]))
			{
				oddLineData[fuShenIndex] = "";
			}
		}
		_lineBlock_fuShen.setOddLineData(oddLineData);
	}
	
	@SuppressLint("SimpleDateFormat")
	private void Save()
	{
		// Without an SD card, the user only sees a prompt and nothing is written.
		if (!SDCardSp.Exist())
		{
			MessageSp.Show(getApplicationContext(), "请插入SD卡");
		}
		else
		{
			// The file name starts with a timestamp in yyyy-MM-dd-HHmmss form, followed by
			// _saveFileName.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HHmmss");
	        String date = simpleDateFormat.format(new Date());
			
			String fileName = date + _saveFileName;
			
			String liuYaoPath = SDCardSp.FetchPath(this);
			// Ensures a separator before the LiuYao folder whether or not FetchPath returns a
			// trailing slash.
			if (!liuYaoPath.endsWith("/"))
				liuYaoPath += "/";
			liuYaoPath += "LiuYao/";
			DirectorySp.CreateDir(liuYaoPath);
			String fileFullPath = liuYaoPath + fileName + ".png";
			BitmapSp.SaveImageFromView(_linearLayout_main, fileFullPath);
			// The toast shows only the path relative to the SD card root.
			String showPath = "LiuYao/" + fileName + ".png";
			MessageSp.Show(getApplicationContext(), "已保存到 " + showPath);
		}
	}
}
