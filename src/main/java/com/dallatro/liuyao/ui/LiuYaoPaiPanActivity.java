/*
 * Draws one divination chart from the LiuYaoPaiPanInfo placed in the launching Intent under
 * LiuYaoPaiPanInfo.KEY. InitLoad finds the views, prepares the main layout and wires the buttons.
 * It then fills the question, the time with its 旬空 value, the LiuShen column, the main, changed
 * and fushen gua, and the conclusion, and every loader skips its section when the info is null.
 * One Gua_Total, built from the info's two gua indexes and moving-line flags, feeds all three gua
 * sections. Save renders the main layout to a PNG under LiuYao/ on the SD card, and share saves
 * first and then sends that file. The conclusion dialog writes the new text into the info and
 * through LiuYaoPaiPanRecord.
 */
package com.dallatro.liuyao.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.dallatro.liuyao.kits.LiuShen;
import com.dallatro.liuyao.widgets.LineBlock;
import com.dallatro.mingLi.JiaZi;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LiuYaoPaiPanActivity extends Activity {

    private TextView _textViewQuestion = null;
    private TextView _textViewTime = null;
    private TextView _textViewConclusion = null;
    private LinearLayout _linearLayout_main = null;
    private LineBlock _lineBlock_liuShen = null;
    private LineBlock _lineBlock_zhuGua = null;
    private LineBlock _lineBlock_bianGua = null;
    private LineBlock _lineBlock_fuShen = null;
    private Button _button_save = null;
    private Button _button_share = null;
    /**
     * Holds the filtered question appended after the timestamp in saved file names; it stays empty
     * when no info was passed.
     */
    private String _saveFileName = "";
    private Button _button_conclusion = null;

    /**
     * Kept as a field so the conclusion dialog can later change it and write it back.
     */
    private LiuYaoPaiPanInfo _paiPanInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liuyao_pai_pan);

        // getSerializableExtra yields null when the extra is absent, which is why every loader
        // below tests for null.
        _paiPanInfo = (LiuYaoPaiPanInfo) getIntent().getSerializableExtra(LiuYaoPaiPanInfo.KEY);
        InitLoad(_paiPanInfo);
    }

    private void InitLoad(LiuYaoPaiPanInfo paiPanInfo)
    {
        // The order matters: InitParams and BindEvent dereference the view fields that
        // FetchUIControls assigns.
        FetchUIControls();
        InitParams();
        BindEvent();

        LoadQuestion(paiPanInfo);
        LoadTime(paiPanInfo);
        LoadLiuShen(paiPanInfo);
        LoadGua(paiPanInfo);
        LoadConclusion(paiPanInfo);

        FetchPartSaveFileName(paiPanInfo);
    }

    private void FetchPartSaveFileName(LiuYaoPaiPanInfo paiPanInfo)
    {
        if(paiPanInfo != null)
        {
            // The question goes through StringSp.filterSpecialSymbol because it becomes part of a
            // file name in Save.
            _saveFileName = StringSp.filterSpecialSymbol(paiPanInfo.GetQuestion());
        }
    }

    private void InitParams()
    {
        // Enables the drawing cache, with a white background colour, on the same layout that Save
        // hands to BitmapSp.SaveImageFromView.
        _linearLayout_main.setDrawingCacheEnabled(true);
        _linearLayout_main.setDrawingCacheBackgroundColor(Color.WHITE);
    }

    private void FetchUIControls()
    {
        _textViewQuestion = (TextView)findViewById(R.id.TextView_question);
        _textViewTime = (TextView)findViewById(R.id.TextView_time);
        _textViewConclusion = (TextView)findViewById(R.id.TextView_liuYaoConclusion);
        _linearLayout_main = (LinearLayout) findViewById(R.id.LinearLayout_main);
        _lineBlock_liuShen = (LineBlock)findViewById(R.id.LineBlock_liuShen);
        _lineBlock_zhuGua = (LineBlock)findViewById(R.id.LineBlock_zhuGua);
        _lineBlock_bianGua = (LineBlock)findViewById(R.id.LineBlock_bianGua);
        _lineBlock_fuShen = (LineBlock)findViewById(R.id.LineBlock_fuShen);
        _button_save = (Button)findViewById(R.id.Button_save);
        _button_share = (Button)findViewById(R.id.Button_shareLiuYao);
        _button_conclusion = (Button)findViewById(R.id.Button_liuYaoConclusion);
    }

    private void BindEvent()
    {
        _button_save.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Save();
            }
        });

        _button_share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ShareSingleImage();
            }
        });

        _button_conclusion.setOnClickListener(new ConclusionButtonListener());
    }

    /**
     * Opens a dialog to edit the conclusion. Confirming stores it in the info, writes it to the
     * database, then updates the label (without an info, only the label); cancelling changes
     * nothing.
     */
    private class ConclusionButtonListener implements View.OnClickListener
    {
        public void onClick(View view)
        {
            // The editor is prefilled with the label's current text, not the info's stored
            // conclusion, so a conclusion edited earlier in this screen is what gets edited again.
            final EditText editTextConclusion = new EditText(LiuYaoPaiPanActivity.this);
            editTextConclusion.setText(_textViewConclusion.getText());
            editTextConclusion.setLines(10);
            editTextConclusion.setGravity(Gravity.TOP);
            editTextConclusion.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // Puts the cursor after the existing text so typing appends to it.
            editTextConclusion.setSelection(editTextConclusion.getText().length());
            AlertDialog.Builder builder=new AlertDialog.Builder(LiuYaoPaiPanActivity.this);
            // A null listener on the negative button only closes the dialog, leaving the label,
            // info and database unchanged.
            builder.setTitle("\u65ad\u8bed").setIcon(android.R.drawable.ic_dialog_info)
            .setView(editTextConclusion).setNegativeButton("\u53d6\u6d88", null);
            builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog,int which)
                {
                    String conclusion = editTextConclusion.getText().toString();
                    if(_paiPanInfo != null)
                    {
                        _paiPanInfo.SetConclusion(conclusion);
                    }
                    // Record repeats the null test, so without an info only the label below is
                    // changed.
                    Record(_paiPanInfo);
                    _textViewConclusion.setText(conclusion);
                }
            });
            builder.show();
        }
    }

    private void Record(LiuYaoPaiPanInfo paiPanInfo)
    {
        if(paiPanInfo != null)
        {
            // A fresh LiuYaoPaiPanRecord is built for each write; the whole info object, with its
            // new conclusion, is passed to UpdateDB.
            LiuYaoPaiPanRecord paiPanRecord = new LiuYaoPaiPanRecord(LiuYaoPaiPanActivity.this);
            paiPanRecord.UpdateDB(paiPanInfo);
        }
    }

    private void LoadQuestion(LiuYaoPaiPanInfo paiPanInfo)
    {
        if(paiPanInfo != null)
        {
            String question = paiPanInfo.GetQuestion();
            _textViewQuestion.setText(question);
        }
    }

    private void LoadTime(LiuYaoPaiPanInfo paiPanInfo)
    {
        if(paiPanInfo != null)
        {
            // The day string is both shown and passed to JiaZi.CalculateKongWang, whose result
            // fills the 旬空 slot.
            String time = String.format("%s年 %s月 %s日 %s时 (旬空:%s)",
                    paiPanInfo.GetYear(), paiPanInfo.GetMonth(),
                    paiPanInfo.GetDay(), paiPanInfo.GetHour(),
                    JiaZi.CalculateKongWang(paiPanInfo.GetDay()));
            _textViewTime.setText(time);
        }
    }

    private void LoadConclusion(LiuYaoPaiPanInfo paiPanInfo)
    {
        if(paiPanInfo != null)
        {
            String conclusion = paiPanInfo.GetConclusion();
            _textViewConclusion.setText(conclusion);
        }
    }

    private void LoadLiuShen(LiuYaoPaiPanInfo paiPanInfo)
    {
        if(paiPanInfo != null)
        {
            String day = paiPanInfo.GetDay();
            // The first character of the day string is taken as the 天干 fed to LiuShen. An empty
            // day string would make substring throw here.
            String tianGan = day.substring(0, 1);
            String[] liuShens = LiuShen.CalculateLiuShen(tianGan);
            // The even lines get six single spaces as placeholders, so the LiuShen names sit on
            // the odd lines beside the gua rows.
            String[] zhanWeis = new String[]{" ", " ", " ", " ", " ", " "};
            _lineBlock_liuShen.setEvenLineData(zhanWeis);
            _lineBlock_liuShen.setOddLineData(liuShens);
        }
    }

    private void LoadGua(LiuYaoPaiPanInfo paiPanInfo)
    {
        if(paiPanInfo != null)
        {
            // Built once and shared by the three loaders below, so they all read one consistent
            // calculation.
            Gua_Total guaTotal = new Gua_Total(
                    paiPanInfo.GetShangGuaIndex(),
                    paiPanInfo.GetXiaGuaIndex(),
                    paiPanInfo.GetDongYaos());
            LoadZhuGua(guaTotal);
            LoadBianGua(guaTotal);
            LoadFuShen(guaTotal);
        }
    }

    private void LoadZhuGua(Gua_Total guaTotal)
    {
        Gua_Complex gua_complex = guaTotal.ZhuGua;

        String[] taiYin_taiYangs = guaTotal.TaiYin_taiYangs;
        // The name is padded with a space on each side; the second title reads as
        // "(gong宫-BaZhaiName)".
        String guaNameText = String.format(" %s ",
                gua_complex.GuaName);
        String guaGongText = String.format("(%s宫-%s)",
                gua_complex.GuaGong, gua_complex.BaZhaiName);
        _lineBlock_zhuGua.SetTitle(guaNameText);
        _lineBlock_zhuGua.SetSecondTitle(guaGongText);
        // Rows 0–2 come from the lower trigram (XiaGua) and rows 3–5 from the upper (ShangGua),
        // each made of the yao picture plus the taiYin_taiYang, shi and ying markers at that row.
        // Each trigram therefore needs three YaoXiangs, and the marker arrays need six entries.
        String[] odd_zhuGuas = new String[]{
                gua_complex.XiaGua.YaoXiangs[0] + taiYin_taiYangs[0] + gua_complex.ShiYaos[0] + gua_complex.YingYaos[0],
                gua_complex.XiaGua.YaoXiangs[1] + taiYin_taiYangs[1] + gua_complex.ShiYaos[1] + gua_complex.YingYaos[1],
                gua_complex.XiaGua.YaoXiangs[2] + taiYin_taiYangs[2] + gua_complex.ShiYaos[2] + gua_complex.YingYaos[2],
                gua_complex.ShangGua.YaoXiangs[0] + taiYin_taiYangs[3] + gua_complex.ShiYaos[3] + gua_complex.YingYaos[3],
                gua_complex.ShangGua.YaoXiangs[1] + taiYin_taiYangs[4] + gua_complex.ShiYaos[4] + gua_complex.YingYaos[4],
                gua_complex.ShangGua.YaoXiangs[2] + taiYin_taiYangs[5] + gua_complex.ShiYaos[5] + gua_complex.YingYaos[5],
        };
        _lineBlock_zhuGua.setOddLineData(odd_zhuGuas);

        String[] liuQinNaJias = formatNaJiaLiuQins(gua_complex.NaJias, guaTotal.LiuQin_zhuGua);
        _lineBlock_zhuGua.setEvenLineData(liuQinNaJias);
    }

    private String[] formatNaJiaLiuQins(String[] naJias, String[] liuQins)
    {
        // Always six lines; both input arrays need at least six entries, or the loop throws
        // ArrayIndexOutOfBoundsException.
        String[] liuQinNaJias = new String[]{"", "", "", "", "", ""};

        for(int index = 0; index < 6; index++)
        {
            liuQinNaJias[index] = formatNaJiaLiuQin(naJias[index], liuQins[index]);
        }

        return liuQinNaJias;
    }

    private String formatNaJiaLiuQin(String naJia, String liuQin)
    {
        // The liu qin comes first: liuQin "A" with naJia "B" gives "A B".
        return String.format("%s %s", liuQin, naJia);
    }

    private void LoadFuShen(Gua_Total guaTotal)
    {
        // The fushen pairs use the na jia of GuaGongGua, not of the main gua, matched with
        // LiuQin_fuShen.
        String[] liuQinNaJias = formatNaJiaLiuQins(guaTotal.GuaGongGua.NaJias, guaTotal.LiuQin_fuShen);

        for(int fuShenIndex = 0; fuShenIndex < 6; fuShenIndex++)
        {
            // Rows without a fushen liu qin are blanked. Otherwise String.format would print " B"
            // for an empty string, or "null B" for null. Only the odd lines are set in this block.
            if(TextUtils.isEmpty(guaTotal.LiuQin_fuShen[fuShenIndex]))
            {
                liuQinNaJias[fuShenIndex] = "";
            }
        }

        _lineBlock_fuShen.setOddLineData(liuQinNaJias);
    }

    private void LoadBianGua(Gua_Total guaTotal)
    {
        Gua_Complex gua_complex = guaTotal.BianGua;

        String guaNameText = String.format(" %s ",
                gua_complex.GuaName);
        _lineBlock_bianGua.SetTitle(guaNameText);
        String guaGongText = String.format("(%s宫-%s)",
                gua_complex.GuaGong, gua_complex.BaZhaiName);
        _lineBlock_bianGua.SetSecondTitle(guaGongText);
        // Same row layout as the main gua, but without the taiYin_taiYang marker.
        String[] bianGuas = new String[]{
                gua_complex.XiaGua.YaoXiangs[0] + gua_complex.ShiYaos[0] + gua_complex.YingYaos[0],
                gua_complex.XiaGua.YaoXiangs[1] + gua_complex.ShiYaos[1] + gua_complex.YingYaos[1],
                gua_complex.XiaGua.YaoXiangs[2] + gua_complex.ShiYaos[2] + gua_complex.YingYaos[2],
                gua_complex.ShangGua.YaoXiangs[0] + gua_complex.ShiYaos[3] + gua_complex.YingYaos[3],
                gua_complex.ShangGua.YaoXiangs[1] + gua_complex.ShiYaos[4] + gua_complex.YingYaos[4],
                gua_complex.ShangGua.YaoXiangs[2] + gua_complex.ShiYaos[5] + gua_complex.YingYaos[5],
        };
        _lineBlock_bianGua.setOddLineData(bianGuas);
        String[] liuQinNaJias = formatNaJiaLiuQins(gua_complex.NaJias, guaTotal.LiuQin_bianGua);
        _lineBlock_bianGua.setEvenLineData(liuQinNaJias);
    }

    // Saves the chart as an image on the SD card; returns its path, or null without an SD card
    private String Save()
    {
        String filePath = null;

        if(!SDCardSp.Exist())
        {
            MessageSp.Show(getApplicationContext(), "\u8bf7\u63d2\u5165SD\u5361");
        }
        else
        {
            // The timestamp, down to seconds, goes first so that saves of one question get
            // different names; two saves in the same second give the same path.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd-HHmmss");
            String timeNow = sDateFormat.format(new Date());
            String fileName = timeNow + _saveFileName;

            String sDPath = SDCardSp.FetchPath(this);
            // SDCardSp.FetchPath may return a path with or without a trailing slash; adding one
            // makes the concatenation below a proper subdirectory.
            if(!sDPath.endsWith("/"))
            {
                sDPath += "/";
            }
            String liuYaoPath = sDPath + "LiuYao/";
            // The LiuYao folder is created before the image is written into it.
            DirectorySp.CreateDir(liuYaoPath);
            filePath = liuYaoPath + fileName + ".png";
            BitmapSp.SaveImageFromView(_linearLayout_main, filePath);

            // The message shows the path relative to the SD root, not the full filePath.
            String showPath = "LiuYao/" + fileName + ".png";
            MessageSp.Show(getApplicationContext(), "\u5df2\u4fdd\u5b58\u5230 " + showPath);
        }

        return filePath;
    }

    public void ShareSingleImage()
    {
        // Every share writes a new image first; when no SD card is present, Save returns null and
        // nothing is sent.
        String imagePath = Save();
        if(imagePath != null && imagePath.length() > 0)
        {
            Uri imageUri = Uri.fromFile(new File(imagePath));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "\u5206\u4eab\u5230"));
        }
    }

}
