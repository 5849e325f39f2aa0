/*
 * Drives the zodiac-match screens end to end under Robolectric. match fills in both names and both
 * zodiac spinners on the input activity, clicks the match button, and builds the result activity
 * from the intent that click started. The tests then read the result views through LiuYaoTest's
 * text and line helpers. They check the shown parties, the gua formed from the two signs, the star
 * verdict against its palace, and the PNG written by the save button.
 */
package com.dallatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.dallatro.ZhouYi.R;
import com.dallatro.hehun.ui.HeHunActivity;
import com.dallatro.hehun.ui.HeHunPaiPanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HeHunTest
{
	private static HeHunPaiPanActivity match(String nvName, int nvShengXiao, String nanName, int nanShengXiao)
	{
		HeHunActivity activity = Robolectric.buildActivity(HeHunActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.EditText_nv_name)).setText(nvName);
		((EditText) activity.findViewById(R.id.EditText_nan_name)).setText(nanName);
		((Spinner) activity.findViewById(R.id.Spinner_nv_sheng_xiao)).setSelection(nvShengXiao);
		((Spinner) activity.findViewById(R.id.Spinner_nan_sheng_xiao)).setSelection(nanShengXiao);
		// Idling the main looper lets the spinners' selection callbacks run before the click reads
		// the chosen signs.
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.Button_heHun).performClick();
		// getNextStartedActivity only returns the intent the click started. Building the result
		// activity from it hands over the extras that carry both parties.
		Intent next = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(HeHunPaiPanActivity.class, next).setup().get();
	}

	@Test
	public void aGoodMatchShowsBothPartiesTheGuaAndItsVerdict()
	{
		// 女鼠 (yang: upper 艮), 男牛 one sign on: lower 乾 -> 山天大畜, 艮 against 乾 is 天医
		HeHunPaiPanActivity result = match("小芳", 0, "小明", 1);

		assertEquals("女方:小芳  属鼠", LiuYaoTest.text(result, R.id.TextView_nvFangInfo));
		assertEquals("男方:小明  属牛", LiuYaoTest.text(result, R.id.TextView_nanFangInfo));
		assertEquals(" 山天大畜 ", LiuYaoTest.line(result, R.id.LineBlock_heHunZhuGua, 0));
		assertEquals("(艮宫-天医)", LiuYaoTest.line(result, R.id.LineBlock_heHunZhuGua, 1));
		// Child 11 is odd(2) in LiuYaoTest's numbering, so this is the hidden spirit shown beside
		// the second line from the bottom.
		assertEquals("父母 丙午", LiuYaoTest.line(result, R.id.LineBlock_heHunFuShen, 11));
		// The verdict text is the string resource for the star, followed by a fixed disclaimer on
		// its own line, so it compares against the resource rather than a literal.
		assertEquals(result.getString(R.string.he_hun_tian_yi) + "\n以上仅供参考", LiuYaoTest.text(result, R.id.TextView_heHunResult));
	}

	@Test
	public void aBadMatchShowsItsVerdict()
	{
		// 女牛 (yin: upper 坤), 男马 five signs on: lower 离 -> 地火明夷, 坤 against 离 is 六煞
		HeHunPaiPanActivity result = match("甲", 1, "乙", 6);

		assertEquals(" 地火明夷 ", LiuYaoTest.line(result, R.id.LineBlock_heHunZhuGua, 0));
		assertEquals(result.getString(R.string.he_hun_liu_sha) + "\n以上仅供参考", LiuYaoTest.text(result, R.id.TextView_heHunResult));
	}

	@Test
	public void saveWritesThePngOfTheMatch()
	{
		// Without a mounted state, save takes the no-card path that
		// LiuYaoTest.withoutACardSaveOnlyAsksForOne checks, and no file would appear.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		HeHunPaiPanActivity result = match("小芳", 0, "小明", 1);
		result.findViewById(R.id.Button_heHunSave).performClick();

		File[] saved = new File(Environment.getExternalStorageDirectory(), "LiuYao").listFiles();
		// Exactly one file in the LiuYao folder shows that a single click wrote a single image.
		assertEquals(1, saved.length);
		// endsWith leaves room for whatever prefix the save puts before the two names. The file
		// name is passed as the message so a mismatch shows it.
		assertTrue(saved[0].getName(), saved[0].getName().endsWith("合婚_女_小芳_男_小明.png"));
		assertTrue(saved[0].length() > 0);
	}
}
