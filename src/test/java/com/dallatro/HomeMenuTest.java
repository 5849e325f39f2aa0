/*
 * Checks the launcher menu and the resource ids. The first test walks the grid children in order
 * and checks each child's label, its icon resource and the activity its click starts. For that
 * reason the three parallel arrays must keep the menu's order. The second test reads aapt's R.txt
 * line by line and compares each id with the field of the same name in the R class.
 */
package com.dallatro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallatro.ZhouYi.R;
import com.dallatro.common.ui.LaunchActivity;
import com.dallatro.ershishishan.ui.ErShiSiShanActivity;
import com.dallatro.hehun.ui.HeHunActivity;
import com.dallatro.hunqi.ui.HunQiActivity;
import com.dallatro.liuyao.ui.LiuYaoActivity;
import com.dallatro.monthjiaqi.ui.MonthJiaQiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest
{
	@Test
	public void everyEntryShowsItsNameAndIconAndOpensItsScreen()
	{
		LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		GridView grid = activity.findViewById(R.id.gridViewMenu);
		String[] names = { "六爻排盘", "生肖合婚", "每月佳期", "二十四山", "婚期推算" };
		int[] icons = { R.drawable.menu_item_liu_yao, R.drawable.menu_item_he_hun, R.drawable.menu_item_month_jia_qi,
				R.drawable.menu_item_er_shi_si_shan, R.drawable.menu_item_hun_qi };
		Class<?>[] screens = { LiuYaoActivity.class, HeHunActivity.class, MonthJiaQiActivity.class,
				ErShiSiShanActivity.class, HunQiActivity.class };

		// Comparing the child count first makes a missing or extra entry fail before the per-item
		// checks.
		assertEquals(names.length, grid.getChildCount());
		for (int i = 0; i < names.length; i++)
		{
			View item = grid.getChildAt(i);
			assertEquals(names[i], ((TextView) item.findViewById(R.id.textViewMenuName)).getText().toString());
			ImageView icon = item.findViewById(R.id.imageViewMenuIcon);
			// The shadow records which drawable resource the icon was loaded from, so the check is
			// by id rather than by pixels.
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
			// performItemClick with position i and id i calls the grid's item-click listener as a
			// tap on that cell would.
			grid.performItemClick(item, i, i);
			// Each call consumes the started intent, so every iteration sees only the activity its
			// own click opened.
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** aapt's ids (target/aapt/R.txt) must be those of the hand-written R.java. */
	@Test
	public void resourcesKeepTheirIdsInRJava() throws Exception
	{
		for (String line : Files.readAllLines(Paths.get("target/aapt/R.txt")))
		{
			// p[1] is the resource type and names the nested class R$type, p[2] is the field name,
			// and p[3] is the id value. Integer.decode reads the value as hex when it carries a 0x
			// prefix.
			String[] p = line.split(" ");
			Class<?> type = Class.forName("com.dallatro.ZhouYi.R$" + p[1]);
			// The R.txt line is the failure message, so a mismatch names the resource whose id
			// moved.
			assertEquals(line, Integer.decode(p[3]).intValue(), type.getField(p[2]).getInt(null));
		}
	}
}
