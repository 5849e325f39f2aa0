/*
 * Exercises the six-line casting flow from input through the chart, its conclusion, save, share
 * and the history list. The helpers select spinner items and idle the main looper after each one,
 * and they read TextViews out of a LineBlock by child index. The chart activity is opened either
 * from the intent a click started or from an intent carrying a LiuYaoPaiPanInfo under its KEY.
 * gouRecord builds one fixed record that most tests reuse. Records pass through
 * LiuYaoPaiPanRecord's database, which the tests both write directly and read back. text and line
 * are package-visible so HeHunTest can read its charts the same way.
 */
package com.dallatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dallatro.ZhouYi.R;
import com.dallatro.liuyao.ui.LiuYaoActivity;
import com.dallatro.liuyao.ui.LiuYaoHistoryActivity;
import com.dallatro.liuyao.ui.LiuYaoPaiPanActivity;
import com.dallatro.liuyao.ui.LiuYaoPaiPanInfo;
import com.dallatro.liuyao.ui.LiuYaoPaiPanRecord;
import com.dallatro.mingLi.JiaZi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiuYaoTest
{
	// region Helpers

	private static void select(Activity activity, int spinnerId, int position)
	{
		((Spinner) activity.findViewById(spinnerId)).setSelection(position);
		// Idling after every selection lets the selection listener finish before the next
		// selection or click reads the spinners.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String selected(Activity activity, int spinnerId)
	{
		return ((Spinner) activity.findViewById(spinnerId)).getSelectedItem().toString();
	}

	static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Child 0 of a LineBlock is its title; line k (1 bottom .. 6 top) is child 15 - 2k, its even row above it. */
	static String line(Activity activity, int lineBlockId, int childIndex)
	{
		LinearLayout block = activity.findViewById(lineBlockId);
		return ((TextView) block.getChildAt(childIndex)).getText().toString();
	}

	private static int odd(int k)
	{
		// odd(1) = 13 is the bottom line and odd(6) = 3 is the top line. odd(k) - 1 is the text
		// row above line k, which is how the 父母 辛丑 row above the first line is read.
		return 15 - 2 * k;
	}

	private static LiuYaoPaiPanActivity paiPanFrom(Activity activity)
	{
		// Building from the consumed intent replays the extras that the click packed for the
		// chart.
		Intent next = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(LiuYaoPaiPanActivity.class, next).setup().get();
	}

	/** 天风姤, first line moving, on a 甲子 day. */
	private static LiuYaoPaiPanInfo gouRecord(String question)
	{
		LiuYaoPaiPanInfo info = new LiuYaoPaiPanInfo();
		// The guid is derived from the question, so records built with different questions stay
		// distinct in the database.
		info.SetGuid("guid-" + question);
		info.SetQuestion(question);
		info.SetYear("甲辰");
		info.SetMonth("丙寅");
		info.SetDay("甲子");
		info.SetHour("甲子");
		info.SetShangGuaIndex(0);
		// Upper index 0 and lower index 4 are the trigram positions that the manual casting test
		// also shows as 天风姤.
		info.SetXiaGuaIndex(4);
		// Element 0 is the bottom line; the chart marks it X and the changed gua becomes 乾为天.
		info.SetDongYaos(new boolean[] { true, false, false, false, false, false });
		return info;
	}

	private static LiuYaoPaiPanActivity openChart(LiuYaoPaiPanInfo info)
	{
		Intent intent = new Intent().putExtra(LiuYaoPaiPanInfo.KEY, info);
		return Robolectric.buildActivity(LiuYaoPaiPanActivity.class, intent).setup().get();
	}

	private static void answerConclusion(Activity chart, String conclusion, int button)
	{
		chart.findViewById(R.id.Button_liuYaoConclusion).performClick();
		// The latest dialog is the one the conclusion button just opened, and its content view is
		// the EditText the conclusion is typed into.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(conclusion);
		dialog.getButton(button).performClick();
		// Idling lets anything the dialog button posted finish before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// endregion

	@Test
	public void automaticCastingStoresTheRecordAndOpensTheGuaOfTheGanZhi()
	{
		Calendar today = Calendar.getInstance();
		// From 23:01 the expected date moves to tomorrow, so it matches what the screen preselects
		// late in the evening. At 23:00 exactly it stays today.
		if (today.get(Calendar.HOUR_OF_DAY) == 23 && today.get(Calendar.MINUTE) > 0)
		{
			today.add(Calendar.DATE, 1);
		}
		// Calendar.MONTH is zero-based, hence the +1.
		int[] ymd = { today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE) };
		LiuYaoActivity activity = Robolectric.buildActivity(LiuYaoActivity.class).setup().get();
		// The input screen opens with today's year, month and day pillars already selected.
		assertEquals(JiaZi.CalculateYearJiaZi(ymd[0], ymd[1], ymd[2]) + JiaZi.CalculateMonthJiaZi(ymd[0], ymd[1], ymd[2])
				+ JiaZi.CalculateJiaZi(ymd[0], ymd[1], ymd[2]), selected(activity, R.id.Spinner_year)
				+ selected(activity, R.id.Spinner_month) + selected(activity, R.id.Spinner_day));

		((EditText) activity.findViewById(R.id.EditText_question)).setText("求财");
		// 甲子年 丙寅月 戊辰日 癸丑时: upper 1+1+3+5 = 10 -> 兑, lower 10+2 = 12 -> 震, moving (10+12) % 6 = 4th line
		select(activity, R.id.Spinner_year, 0);
		// Month position 0 is 丙寅 because for a 甲 year the month list starts at 丙寅.
		select(activity, R.id.Spinner_month, 0);
		select(activity, R.id.Spinner_day, 4);
		// The hour is set after the day because the hour list follows the day stem. A 戊 day starts
		// at 壬子, so position 1 is 癸丑.
		select(activity, R.id.Spinner_hour, 1);
		activity.findViewById(R.id.Button_paiPan).performClick();

		// Exactly one stored record shows that the casting click wrote one row.
		List<LiuYaoPaiPanInfo> records = new LiuYaoPaiPanRecord(activity).ReadFromDB();
		assertEquals(1, records.size());
		LiuYaoPaiPanInfo record = records.get(0);
		assertEquals("求财 甲子 丙寅 戊辰 癸丑", record.GetQuestion() + " " + record.GetYear() + " " + record.GetMonth()
				+ " " + record.GetDay() + " " + record.GetHour());

		LiuYaoPaiPanActivity chart = paiPanFrom(activity);
		assertEquals(" 泽雷随 ", line(chart, R.id.LineBlock_zhuGua, 0));
		// Child odd(4) = 7 is the fourth line. A solid bar with O marks a moving yang line, while
		// a moving yin line shows X.
		assertEquals("▅▅▅▅▅O", line(chart, R.id.LineBlock_zhuGua, odd(4)));
		// Moving the fourth line flips the lowest line of the upper 兑 (yang, yang, yin from the
		// bottom) to yin, which gives 坎 and so 水雷屯.
		assertEquals(" 水雷屯 ", line(chart, R.id.LineBlock_bianGua, 0));
	}

	@Test
	public void manualCastingUsesTheChosenTrigramsAndMovingLines()
	{
		LiuYaoActivity activity = Robolectric.buildActivity(LiuYaoActivity.class).setup().get();
		View manual = activity.findViewById(R.id.LinearLayout_manaual);
		// The manual trigram fields stay hidden until the manual radio button is clicked.
		assertEquals(View.GONE, manual.getVisibility());
		activity.findViewById(R.id.RadioButton_ManualQiGua).performClick();
		assertEquals(View.VISIBLE, manual.getVisibility());

		select(activity, R.id.Spinner_shangGua, 0);
		select(activity, R.id.Spinner_xiaGua, 4);
		((CheckBox) activity.findViewById(R.id.CheckBox_chuYao)).setChecked(true);
		activity.findViewById(R.id.Button_paiPan).performClick();

		LiuYaoPaiPanActivity chart = paiPanFrom(activity);
		assertEquals(" 天风姤 ", line(chart, R.id.LineBlock_zhuGua, 0));
		assertEquals(" 乾为天 ", line(chart, R.id.LineBlock_bianGua, 0));
	}

	@Test
	public void theChartShowsTimeLiuShenGuaShiYingAndFuShen()
	{
		LiuYaoPaiPanActivity chart = openChart(gouRecord("问财"));

		assertEquals("问财", text(chart, R.id.TextView_question));
		// 甲子 opens the decade 甲子 to 癸酉, which has no 戌 or 亥 day, so 戌亥 is the void pair.
		assertEquals("甲辰年 丙寅月 甲子日 甲子时 (旬空:戌亥)", text(chart, R.id.TextView_time));
		// For a 甲 day the spirits start with 青龙 on the bottom line and end with 玄武 on the top.
		assertEquals("青龙", line(chart, R.id.LineBlock_liuShen, odd(1)));
		assertEquals("玄武", line(chart, R.id.LineBlock_liuShen, odd(6)));
		// 祸害 matches index 4 of the 乾 row in RulesTest.baZhaiStarsOfQian, the lower-trigram index
		// used here.
		assertEquals("(乾宫-祸害)", line(chart, R.id.LineBlock_zhuGua, 1));
		assertEquals("▅▅  ▅▅X世", line(chart, R.id.LineBlock_zhuGua, odd(1)));
		assertEquals("父母 辛丑", line(chart, R.id.LineBlock_zhuGua, odd(1) - 1));
		assertEquals("▅▅▅▅▅  应", line(chart, R.id.LineBlock_zhuGua, odd(4)));
		assertEquals("妻财 甲寅", line(chart, R.id.LineBlock_fuShen, odd(2)));
		assertEquals("", line(chart, R.id.LineBlock_fuShen, odd(1)));
	}

	@Test
	public void theConclusionIsStoredOnConfirmAndKeptOnCancel()
	{
		LiuYaoPaiPanInfo info = gouRecord("问事");
		// The record is inserted first so the conclusion has a row to update. An activity built
		// without setup serves only as a context.
		new LiuYaoPaiPanRecord(Robolectric.buildActivity(LiuYaoActivity.class).get()).InsertDB(info);
		LiuYaoPaiPanActivity chart = openChart(info);

		answerConclusion(chart, "财来", DialogInterface.BUTTON_POSITIVE);
		assertEquals("财来", text(chart, R.id.TextView_liuYaoConclusion));
		// A fresh LiuYaoPaiPanRecord reads from the database, which shows that the conclusion was
		// stored and not only displayed.
		assertEquals("财来", new LiuYaoPaiPanRecord(chart).ReadFromDB().get(0).GetConclusion());

		// Cancelling with new text must leave both the view and the stored conclusion unchanged.
		answerConclusion(chart, "不算", DialogInterface.BUTTON_NEGATIVE);
		assertEquals("财来", text(chart, R.id.TextView_liuYaoConclusion));
		assertEquals("财来", new LiuYaoPaiPanRecord(chart).ReadFromDB().get(0).GetConclusion());

		LiuYaoHistoryActivity history = Robolectric.buildActivity(LiuYaoHistoryActivity.class).setup().get();
		LinearLayout list = history.findViewById(R.id.linearLayout_liuyaoHistory);
		// The only history entry reopens a chart from the stored record, and that chart shows the
		// stored conclusion.
		list.getChildAt(0).performClick();
		assertEquals("财来", text(paiPanFrom(history), R.id.TextView_liuYaoConclusion));
	}

	@Test
	public void aChartOpenedWithoutARecordShowsTheConfirmedConclusion()
	{
		// Built with no intent extra, the chart has no record behind it, yet confirming still
		// updates the shown conclusion.
		LiuYaoPaiPanActivity chart = Robolectric.buildActivity(LiuYaoPaiPanActivity.class).setup().get();
		answerConclusion(chart, "财来", DialogInterface.BUTTON_POSITIVE);
		assertEquals("财来", text(chart, R.id.TextView_liuYaoConclusion));
	}

	@Test
	public void saveWritesThePngOfTheChartUnderLiuYao() throws Exception
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The question holds full-width and half-width punctuation, a slash and a space.
		// StringSp.filterSpecialSymbol drops them, so "问：财运/如何？ ok" becomes 问财运如何ok in the file
		// name.
		LiuYaoPaiPanActivity chart = openChart(gouRecord("问：财运/如何？ ok"));
		chart.findViewById(R.id.Button_save).performClick();

		File[] saved = new File(Environment.getExternalStorageDirectory(), "LiuYao").listFiles();
		assertEquals(1, saved.length);
		String name = saved[0].getName();
		// The name is a dash-separated date of four, two and two digits, six more digits, the
		// filtered question, then .png.
		assertTrue(name, name.matches("\\d{4}-\\d{2}-\\d{2}-\\d{6}问财运如何ok\\.png"));
		assertEquals("已保存到 LiuYao/" + name, ShadowToast.getTextOfLatestToast());

		byte[] bytes = Files.readAllBytes(saved[0].toPath());
		Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		View main = chart.findViewById(R.id.LinearLayout_main);
		// The image has the size of LinearLayout_main, so the saved picture is that view rather
		// than the whole window.
		assertEquals(main.getWidth(), png.getWidth());
		assertEquals(main.getHeight(), png.getHeight());
		int first = png.getPixel(0, 0);
		boolean moreThanOneColour = false;
		// A single-colour image would mean nothing was drawn. The scan stops after the row in
		// which a second colour first appears.
		for (int y = 0; y < png.getHeight() && !moreThanOneColour; y++)
		{
			for (int x = 0; x < png.getWidth(); x++)
			{
				moreThanOneColour |= png.getPixel(x, y) != first;
			}
		}
		assertTrue(moreThanOneColour);
	}

	@Test
	public void withoutACardSaveOnlyAsksForOne()
	{
		LiuYaoPaiPanActivity chart = openChart(gouRecord("问财"));
		chart.findViewById(R.id.Button_save).performClick();
		assertEquals("请插入SD卡", ShadowToast.getTextOfLatestToast());
		// With no card, save only shows the toast and creates no folder.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "LiuYao").exists());
	}

	@Test
	public void shareSavesTheChartAndOffersItToSend()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LiuYaoPaiPanActivity chart = openChart(gouRecord("问财"));
		chart.findViewById(R.id.Button_shareLiuYao).performClick();

		File[] saved = new File(Environment.getExternalStorageDirectory(), "LiuYao").listFiles();
		assertEquals(1, saved.length);
		// Share first saves the PNG as save does, then starts a chooser around an ACTION_SEND
		// intent carrying that file's Uri.
		Intent chooser = shadowOf(chart).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void historyListsReopensAndDeletesRecords()
	{
		LiuYaoHistoryActivity empty = Robolectric.buildActivity(LiuYaoHistoryActivity.class).setup().get();
		LinearLayout list = empty.findViewById(R.id.linearLayout_liuyaoHistory);
		// An empty history shows a single placeholder child instead of rows.
		assertEquals("暂无纪录", ((TextView) list.getChildAt(0)).getText().toString());

		LiuYaoPaiPanRecord record = new LiuYaoPaiPanRecord(empty);
		for (String question : new String[] { "一", "二", "三" })
		{
			record.InsertDB(gouRecord(question));
		}
		LiuYaoHistoryActivity history = Robolectric.buildActivity(LiuYaoHistoryActivity.class).setup().get();
		list = history.findViewById(R.id.linearLayout_liuyaoHistory);
		// A fresh history activity is needed because the list is filled when the activity is set
		// up.
		assertEquals(3, list.getChildCount());
		View second = list.getChildAt(1);
		// Rows keep insertion order, so the second row is 二. Each field is shown after a leading
		// colon.
		assertEquals(":二", ((TextView) second.findViewById(R.id.question)).getText().toString());
		assertEquals(":甲辰年 丙寅月 甲子日 甲子时 (旬空:戌亥)", ((TextView) second.findViewById(R.id.time)).getText().toString());
		// The gua row shows the main gua and, after 之, the changed gua.
		assertEquals(":天风姤 之   乾为天", ((TextView) second.findViewById(R.id.gua)).getText().toString());

		second.performClick();
		assertEquals("二", text(paiPanFrom(history), R.id.TextView_question));

		second.performLongClick();
		// Item 0 of the long-press menu removes only the pressed record, leaving 一 and 三.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(2, list.getChildCount());
		List<LiuYaoPaiPanInfo> left = record.ReadFromDB();
		assertEquals("一三", left.get(0).GetQuestion() + left.get(1).GetQuestion());

		list.getChildAt(0).performLongClick();
		// Item 1 removes every record: the list falls back to the placeholder, and ReadFromDB
		// returns null rather than an empty list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(1, list.getChildCount());
		assertEquals("暂无纪录", ((TextView) list.getChildAt(0)).getText().toString());
		assertNull(record.ReadFromDB());
	}
}
