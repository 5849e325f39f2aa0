/*
 * Checks the two date-selection reference screens: the monthly good-days screen and the
 * twenty-four mountains screen. choose sets a spinner and idles the main looper so the selection
 * listener refreshes the content. It then returns the TextView's CharSequence as it is, which
 * keeps any spans for the formatting checks.
 */
package com.dallatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.Spinner;
import android.widget.TextView;

import com.dallatro.ZhouYi.R;
import com.dallatro.ershishishan.ui.ErShiSiShanActivity;
import com.dallatro.monthjiaqi.ui.MonthJiaQiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZeJiTest
{
	private static CharSequence choose(Activity activity, int spinnerId, int position, int textViewId)
	{
		((Spinner) activity.findViewById(spinnerId)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) activity.findViewById(textViewId)).getText();
	}

	@Test
	public void aMonthShowsItsShenShaAndGoodDays()
	{
		Activity activity = Robolectric.buildActivity(MonthJiaQiActivity.class).setup().get();
		// 七月(申): 天德癸, 月德壬, 太阳 (六合) 巳, 三合子辰, 贵人乙己, 禄庚, 帝旺辛, 长生壬
		assertTrue(choose(activity, R.id.Spinner_jia_qi_month, 6, R.id.TextView_jia_qi_day).toString().startsWith("戊子，壬子"));
		int[] views = { R.id.TextView_jia_qi_tian_de, R.id.TextView_jia_qi_yue_de, R.id.TextView_jia_qi_tai_yang,
				R.id.TextView_jia_qi_san_he, R.id.TextView_jia_qi_whose_gui_ren, R.id.TextView_jia_qi_whose_lu_shen,
				R.id.TextView_jia_qi_whose_di_wang, R.id.TextView_jia_qi_whose_chang_sheng };
		// Where a month has two stems or branches, they are joined with 、.
		String[] shown = { "癸", "壬", "巳", "子、辰", "乙、己", "庚", "辛", "壬" };
		for (int i = 0; i < views.length; i++)
		{
			assertEquals(shown[i], ((TextView) activity.findViewById(views[i])).getText().toString());
		}
	}

	@Test
	public void eachMountainShowsItsOwnFormattedText()
	{
		Activity activity = Robolectric.buildActivity(ErShiSiShanActivity.class).setup().get();
		CharSequence zi = choose(activity, R.id.Spinner_er_shi_si_shan, 1, R.id.TextView_zuo_shan_content);
		// Positions 1 and 13 are twelve apart in the twenty-four mountains, so the two texts face
		// opposite ways.
		CharSequence wu = choose(activity, R.id.Spinner_er_shi_si_shan, 13, R.id.TextView_zuo_shan_content);

		assertTrue(zi.toString().contains("坐子山午向"));
		assertTrue(wu.toString().contains("坐午山子向"));
		for (CharSequence text : new CharSequence[] { zi, wu })
		{
			// No $, < or > may remain, which shows that the markup was turned into spans and not
			// left as raw text.
			assertFalse(text.toString(), text.toString().matches("(?s).*[$<>].*"));
			Spanned spanned = (Spanned) text;
			StyleSpan[] spans = spanned.getSpans(0, spanned.length(), StyleSpan.class);
			// Each mountain's text carries six style spans, and the first one is bold.
			assertEquals(6, spans.length);
			assertEquals(Typeface.BOLD, spans[0].getStyle());
		}
	}
}
