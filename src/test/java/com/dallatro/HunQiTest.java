/*
 * Sets all twelve spinners of the marriage-date input screen for both parties, taps calculate, and
 * opens the result screen from the intent that tap started. It then checks that the six result
 * texts repeat the chosen pillars and parents' signs, the woman's side first.
 */
package com.dallatro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.dallatro.ZhouYi.R;
import com.dallatro.hunqi.ui.HunQiActivity;
import com.dallatro.hunqi.ui.HunQiPaiPanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HunQiTest
{
	@Test
	public void theChosenValuesOfBothPartiesAreShown()
	{
		Activity activity = Robolectric.buildActivity(HunQiActivity.class).setup().get();
		// spinners and positions pair by index: six for the woman, then six for the man, in year,
		// month, day, hour, father, mother order.
		int[] spinners = { R.id.Spinner_hunQiNvFangYear, R.id.Spinner_hunQiNvFangMonth, R.id.Spinner_hunQiNvFangDay,
				R.id.Spinner_hunQiNvFangHour, R.id.Spinner_hunQiNvFuShengXiao, R.id.Spinner_hunQiNvMuShengXiao,
				R.id.Spinner_hunQiNanFangYear, R.id.Spinner_hunQiNanFangMonth, R.id.Spinner_hunQiNanFangDay,
				R.id.Spinner_hunQiNanFangHour, R.id.Spinner_hunQiNanFuShengXiao, R.id.Spinner_hunQiNanMuShengXiao };
		// 乙丑 丙寅 丁卯 戊辰, 兔 龙; 庚午 辛未 壬申 癸酉, 鸡 狗
		int[] positions = { 1, 2, 3, 4, 3, 4, 6, 7, 8, 9, 9, 10 };
		for (int i = 0; i < spinners.length; i++)
		{
			((Spinner) activity.findViewById(spinners[i])).setSelection(positions[i]);
		}
		// Idling runs the selection callbacks so the click sees every chosen value.
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.Button_hunQiCalculate).performClick();

		Intent next = shadowOf(activity).getNextStartedActivity();
		Activity result = Robolectric.buildActivity(HunQiPaiPanActivity.class, next).setup().get();
		int[] views = { R.id.TextView_hunQiNvFang, R.id.TextView_hunQiNvFu, R.id.TextView_hunQiNvMu,
				R.id.TextView_hunQiNanFang, R.id.TextView_hunQiNanFu, R.id.TextView_hunQiNanMu };
		// Position 1 of a pillar spinner is 乙丑, the second entry in a cycle that starts at 甲子.
		// Zodiac position 3 counts 鼠 0, 牛 1, 虎 2 and lands on 兔.
		String[] shown = { "乙丑年 丙寅月 丁卯日 戊辰时", "兔", "龙", "庚午年 辛未月 壬申日 癸酉时", "鸡", "狗" };
		for (int i = 0; i < views.length; i++)
		{
			assertEquals(shown[i], ((TextView) result.findViewById(views[i])).getText().toString());
		}
	}
}
