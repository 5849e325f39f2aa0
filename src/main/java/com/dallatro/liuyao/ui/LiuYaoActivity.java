/*
 * Main input screen for a divination. The year and day spinners list the sixty stem-branch pairs,
 * and the month and hour spinners are refilled from the chosen year and day. Two trigram spinners
 * and six moving-line check boxes serve manual casting. On start it preselects the current
 * pillars, and from 23:01 onward it counts the time as the next day. The cast button gets trigram
 * indices and moving lines either from the pillars or from the manual controls, saves the record
 * to history and opens LiuYaoPaiPanActivity.
 */
package com.dallatro.liuyao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.dallatro.ZhouYi.R;
import com.dallatro.mingLi.BaGua;
import com.dallatro.mingLi.DiZhi;
import com.dallatro.mingLi.JiaZi;
import com.dallatro.mingLi.TianGan;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.UUID;

/**
 * 主界面，用于输入问题，开始/使用排盘来显示排盘的结果。
 *
 */
public class LiuYaoActivity extends Activity {

    private Spinner _spinnerYear = null;//年
    private Spinner _spinnerMonth = null;//月
    private Spinner _spinnerDay = null;//日
    private Spinner _spinnerHour = null;//时
    private Spinner _spinnerShangGua = null;//上卦
    private Spinner _spinnerXiaGua = null;//下卦
    /**
     * This field is reused as each adapter is built. Each spinner keeps the adapter it was given,
     * so overwriting the field does not change earlier spinners.
     */
    private ArrayAdapter<String> adapter = null;
    private Button _buttonPaiPan = null;//排盘
    private Button _buttonHistory = null;//历史记录
    private EditText _editTextQuestion = null;
    private CheckBox _checkBoxChuYao = null;
    private CheckBox _checkBoxErYao = null;
    private CheckBox _checkBoxSanYao = null;
    private CheckBox _checkBoxSiYao = null;
    private CheckBox _checkBoxWuYao = null;
    private CheckBox _checkBoxShangYao = null;
    private RadioButton _radioButtonAutoQiGua = null;
    private RadioButton _radioButtonManualQiGua = null;
    private LinearLayout _linearLayoutManual = null;
    /**
     * The month pillar for today, set in LoadJiaZi. AssignMonthSpinner selects it each time the
     * month list is rebuilt, and selects nothing if the new list lacks it.
     */
    private String _currentMonthJiaZi = "";//月干支
    /**
     * The hour pillar for today, set in LoadJiaZi and selected by AssignHourSpinner in the same
     * way.
     */
    private String _currentHourJiaZi = "";//时干支

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liuyao);
        this.InitLoad();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //初始化加载
    private void InitLoad(){
        // Controls must be fetched before anything else uses them. LoadJiaZi sets the year and day
        // selections and today's month and hour pillars before BindEvent attaches listeners. The
        // month and hour spinners get their items only through those listeners.
        this.FetchUIControls();
        this.LoadJiaZi();
        this.LoadGua();
        this.BindEvent();
    }

    private void FetchUIControls(){
        this._spinnerYear = (Spinner) this.findViewById(R.id.Spinner_year);
        this._spinnerMonth = (Spinner) this.findViewById(R.id.Spinner_month);
        this._spinnerDay = (Spinner) this.findViewById(R.id.Spinner_day);
        this._spinnerHour = (Spinner) this.findViewById(R.id.Spinner_hour);
        this._spinnerShangGua = (Spinner) this.findViewById(R.id.Spinner_shangGua);
        this._spinnerXiaGua = (Spinner) this.findViewById(R.id.Spinner_xiaGua);
        this._editTextQuestion = (EditText) this.findViewById(R.id.EditText_question);
        this._checkBoxChuYao = (CheckBox) this.findViewById(R.id.CheckBox_chuYao);
        this._checkBoxErYao = (CheckBox) this.findViewById(R.id.CheckBox_erYao);
        this._checkBoxSanYao = (CheckBox) this.findViewById(R.id.CheckBox_sanYao);
        this._checkBoxSiYao = (CheckBox) this.findViewById(R.id.CheckBox_siYao);
        this._checkBoxWuYao = (CheckBox) this.findViewById(R.id.CheckBox_wuYao);
        this._checkBoxShangYao = (CheckBox) this.findViewById(R.id.CheckBox_shangYao);
        this._buttonPaiPan = (Button) this.findViewById(R.id.Button_paiPan);
        this._buttonHistory = (Button) this.findViewById(R.id.Button_history);
        this._radioButtonAutoQiGua = (RadioButton) this.findViewById(R.id.RadioButton_AutoQiGua);//radiobutton
        this._radioButtonManualQiGua = (RadioButton) this.findViewById(R.id.RadioButton_ManualQiGua);//radiobutton
        this._linearLayoutManual = (LinearLayout) this.findViewById(R.id.LinearLayout_manaual);//linearlayout
    }

    private void BindEvent(){
    	this._buttonPaiPan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LiuYaoActivity.this.TurnToPaiPanActivity();
			}
		});
    	this._buttonHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LiuYaoActivity.this.TurnToHistoryActivity();
			}
		});
    	this._spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				// A change of year rebuilds the month list, because FetchMonthJiaZi derives the
				// list from the chosen year.
				String year = LiuYaoActivity.this._spinnerYear.getItemAtPosition(position).toString();
				LiuYaoActivity.this.AssignMonthSpinner(year);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
    	this._spinnerDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				// A change of day rebuilds the hour list from the chosen day's pair.
				String day = LiuYaoActivity.this._spinnerDay.getItemAtPosition(position).toString();
				LiuYaoActivity.this.AssignHourSpinner(day);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
    	// Both radio buttons share one listener that reads both states, so the manual panel
    	// follows whichever button is checked.
    	this._radioButtonAutoQiGua.setOnCheckedChangeListener(this._checkedChangeListener);
    	this._radioButtonManualQiGua.setOnCheckedChangeListener(this._checkedChangeListener);
    }

    //绑定月份干支
    private void AssignMonthSpinner(String year){
    	String[] monthJiaZi = JiaZi.FetchMonthJiaZi(year);
        this.adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, monthJiaZi);
        this._spinnerMonth.setAdapter(this.adapter);
        for (int i = 0; i < monthJiaZi.length; i++) {
    		if (monthJiaZi[i].equals(this._currentMonthJiaZi)) {
    			this._spinnerMonth.setSelection(i);
    			break;
    		}
    	}
    }
    //绑定时辰干支
    private void AssignHourSpinner(String day){
    	String[] hourJiaZi = JiaZi.FetchHourJiaZi(day);
        this.adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, hourJiaZi);
        this._spinnerHour.setAdapter(this.adapter);
        for (int i = 0; i < hourJiaZi.length; i++) {
    		if (hourJiaZi[i].equals(this._currentHourJiaZi)) {
    			this._spinnerHour.setSelection(i);
    			break;
    		}
    	}
    }

    /**
     * 转到“排盘”
     */
    protected void TurnToPaiPanActivity(){
    	//排盘Info
    	LiuYaoPaiPanInfo paiPanInfo = new LiuYaoPaiPanInfo();
    	paiPanInfo.SetQuestion(this._editTextQuestion.getText().toString());//设置问题
    	// Each pillar is the stem-branch string shown in its spinner. Automatic casting reads the
    	// first character as the stem and the second as the branch.
    	String year = this._spinnerYear.getSelectedItem().toString();
    	String month = this._spinnerMonth.getSelectedItem().toString();
    	String day = this._spinnerDay.getSelectedItem().toString();
    	String hour = this._spinnerHour.getSelectedItem().toString();
    	
    	//需要的内容
    	int shangGuaIndex;
    	int xiaGuaIndex;
    	boolean[] dongYaos = { false, false, false, false, false, false };//动爻卦式（手动排盘时为用户在面板选择的）
    	//判断是机选还是手动的
    	boolean isAutoQiGua = this._radioButtonAutoQiGua.isChecked();
    	// Automatic casting adds each index plus one. The upper number is year stem + year branch
    	// + month stem + day stem, and the lower number is hour stem + hour branch. Exactly one
    	// line is marked moving.
    	if (isAutoQiGua) {
    		//< 机选 >
    		//将年月日时干支都转化成了索引来计算的
			int shangGuaShu = TianGan.CalculateIndex(year.substring(0, 1)) + 1 +//年天干
					(DiZhi.CalculateIndex(year.substring(1, 2)) + 1) + //年地支
					(TianGan.CalculateIndex(month.substring(0, 1)) + 1) +//月份天干
					(TianGan.CalculateIndex(day.substring(0, 1)) + 1);//日天干
			int xiaGuaShu = TianGan.CalculateIndex(hour.substring(0, 1)) + 1 + //时天干
					(DiZhi.CalculateIndex(hour.substring(1, 2)) + 1); //时地支
			// A remainder of 0 means the sixth line, and any other remainder r maps to slot r-1.
			// Example: upper 20 and lower 7 give 27 % 6 = 3, so slot 2, the third line, moves.
			int dongYaoIndex = (shangGuaShu + xiaGuaShu) % 6;
			//再转回去
			if (dongYaoIndex == 0) {
				dongYaoIndex = 5;
			}
			else {
				dongYaoIndex--;
			}
			dongYaos[dongYaoIndex] = true;
            //3. 余8得八卦索引
			shangGuaIndex = shangGuaShu % 8;
            // The same rule applies modulo 8. A remainder of 0 becomes index 7, and any other r
            // becomes r-1. Example: upper 20 gives 20 % 8 = 4 and index 3, and lower 7 gives index
            // 6.
            if (shangGuaIndex == 0) {
                shangGuaIndex = 7;
            }
            else {
                shangGuaIndex--;
            }
            xiaGuaIndex = xiaGuaShu % 8;
            if (xiaGuaIndex == 0) {
                xiaGuaIndex = 7;
            }
            else {
                xiaGuaIndex--;
            }
    	}
    	else {
    		//< 手动 >
    		shangGuaIndex = this._spinnerShangGua.getSelectedItemPosition();
    		xiaGuaIndex = this._spinnerXiaGua.getSelectedItemPosition();
    		dongYaos = new boolean[]{//直接取checkbox的选择来排
					this._checkBoxChuYao.isChecked(),
					this._checkBoxErYao.isChecked(),
					this._checkBoxSanYao.isChecked(),
					this._checkBoxSiYao.isChecked(),
					this._checkBoxWuYao.isChecked(),
					this._checkBoxShangYao.isChecked(),
			};
    	}
    	//设置Info其他的项目
    	paiPanInfo.SetYear(year);//年干支
    	paiPanInfo.SetMonth(month);//月干支
    	paiPanInfo.SetDay(day);//日干支
    	paiPanInfo.SetHour(hour);//时干支
    	paiPanInfo.SetShangGuaIndex(shangGuaIndex);//上卦索引
    	paiPanInfo.SetXiaGuaIndex(xiaGuaIndex);//下卦索引
    	paiPanInfo.SetDongYaos(dongYaos);//动爻卦式
    	// A fresh random UUID identifies the record. The history list uses it to find and delete
    	// the record.
    	paiPanInfo.SetGuid(UUID.randomUUID().toString());//生成一个Guid
    	
    	//1. 记录到历史表
    	this.Record(paiPanInfo);
    	//2. “进入”排盘Activity
    	Bundle bundle = new Bundle();
    	bundle.putSerializable(LiuYaoPaiPanInfo.KEY, paiPanInfo);
    	Intent intent = new Intent();
    	intent.putExtras(bundle);
    	intent.setClass(this, LiuYaoPaiPanActivity.class);
    	this.startActivity(intent);
    }//转到“排盘”
    /**
     * 转到“历史记录“
     */
    private void TurnToHistoryActivity(){
    	Intent intent = new Intent();
    	intent.setClass(this, LiuYaoHistoryActivity.class);
    	this.startActivity(intent);
    }//转到“历史记录”

    /**
     * “选择起卦方式”单选按钮事件。
     */
    private CompoundButton.OnCheckedChangeListener _checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Reads both buttons' current states instead of trusting isChecked. The listener is
			// shared by both buttons, and isChecked refers only to the button that changed.
			boolean isAutoQiGua = LiuYaoActivity.this._radioButtonAutoQiGua.isChecked();//判断当前选中的是哪个
	    	if (!isAutoQiGua && LiuYaoActivity.this._radioButtonManualQiGua.isChecked()) {
	    		LiuYaoActivity.this._linearLayoutManual.setVisibility(View.VISIBLE);
	    	}
	    	else {
	    		// The manual panel is hidden unless the manual button is checked and the automatic
	    		// one is not.
	    		LiuYaoActivity.this._linearLayoutManual.setVisibility(View.GONE);
	    	}
		}
	};//“选择起卦方式”单选按钮事件。

    //记录到历史表中
    private void Record(LiuYaoPaiPanInfo paiPanInfo){
    	if (paiPanInfo != null) {
    		// A new record helper is created for each save.
    		LiuYaoPaiPanRecord paiPanRecord = new LiuYaoPaiPanRecord(this);
    		paiPanRecord.InsertDB(paiPanInfo);
		}
    }//记录到历史表中

    //初始化加载干支信息
    private void LoadJiaZi(){
    	// Any exception while working out today's pillars is swallowed. A selection not yet made
    	// stays at its default, and a month or hour pillar not yet computed stays empty, so
    	// nothing is preselected for it.
    	try {
        	//年/日加载
            this.adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, JiaZi.Data);
            // Year and day share one adapter over the sixty pairs, so their positions are indexes
            // into JiaZi.Data.
            this._spinnerYear.setAdapter(this.adapter);
            this._spinnerDay.setAdapter(this.adapter);
            

            Date currentTime = new Date();//当前时间
            // From 23:01 onward the date moves forward one day, so the day pillar is the next
            // day's. At exactly 23:00 the date is not shifted.
            if (currentTime.getHours() >= 23 && currentTime.getMinutes() > 0) {//超过晚上23:01则算第二天的开始了
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(currentTime);
                calendar.add(Calendar.DATE, 1);//把日期往后增加一天.整数往后推,负数往前移动
                currentTime = calendar.getTime();   //这个时间就是日期往后推一天的结果 
                Toast.makeText(this, "现在是子时，日期的甲子自动加一天。", Toast.LENGTH_LONG).show();
            }
            int year = currentTime.getYear() + 1900;//getYear返回的是从1900年开始运算的。
            int month = currentTime.getMonth() + 1;//getMonth从0开始
            int date = currentTime.getDate();
            //1. 年干支
            int yearJiaZiIndex = JiaZi.CalculateYearJiaZiIndex(year, month, date);
        	// The year pillar comes from the full date, not the year alone. Its index is used
        	// directly as the year spinner position.
        	this._spinnerYear.setSelection(yearJiaZiIndex);
        	//2. 月干支
            this._currentMonthJiaZi = JiaZi.CalculateMonthJiaZi(year, month, date);
        	//3. 日干支
            int currentDateJiaZiIndex = JiaZi.CalculateJiaZiIndex(year, month, date);
            // The hour pillar is then derived from this day's pair and currentTime's hour. After
            // the shift that hour is still 23.
            this._spinnerDay.setSelection(currentDateJiaZiIndex);
            //4. 时干支
            this._currentHourJiaZi = JiaZi.CalculateHourJiaZi(JiaZi.Data[currentDateJiaZiIndex], currentTime.getHours());
		} catch (Exception e) {}
    }//初始化加载干支信息
    
    /**
     * 绑定卦信息
     */
    private void LoadGua(){
    	// Each label adds a numeral from one to eight after the trigram name. Spinner position
    	// therefore equals the BaGua.Data index that is stored as the trigram index.
    	String[] baGua = new String[]{
    			BaGua.Data[0] + "一",
    			BaGua.Data[1] + "二",
    			BaGua.Data[2] + "三",
    			BaGua.Data[3] + "四",
    			BaGua.Data[4] + "五",
    			BaGua.Data[5] + "六",
    			BaGua.Data[6] + "七",
    			BaGua.Data[7] + "八",
    	};
    	
    	this.adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, baGua);
        this._spinnerShangGua.setAdapter(this.adapter);
        this._spinnerXiaGua.setAdapter(this.adapter);
    }
}
