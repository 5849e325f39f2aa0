/*
 * Plain JUnit tests, without Robolectric, of the calculators under every chart. They cover the
 * day, year, month and hour pillars and the void branches from JiaZi, and the gua that Gua_Total
 * builds from an upper trigram, a lower trigram and bottom-up moving flags. That gua carries its
 * 世/应 lines, 纳甲, 六亲 and hidden spirits. The tests also cover the 六神 order and the 八宅 stars. Worked
 * cases here are the same ones the UI tests read back from the screens.
 */
package com.dallatro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dallatro.liuyao.kits.Gua_Total;
import com.dallatro.liuyao.kits.LiuShen;
import com.dallatro.mingLi.BaGua;
import com.dallatro.mingLi.BaZhai;
import com.dallatro.mingLi.JiaZi;

import org.junit.Test;

/** The calendar and gua rules under every chart, against almanac facts and worked examples. */
public class RulesTest
{
	@Test
	public void dayGanZhi()
	{
		assertEquals("甲子", JiaZi.CalculateJiaZi(1949, 10, 1));
		assertEquals("戊午", JiaZi.CalculateJiaZi(2000, 1, 1));
		// before the table's start in 1901, across the leap day of 1896
		assertEquals("甲戌", JiaZi.CalculateJiaZi(1900, 1, 1));
		// The 1896 case is 1461 days before the 1900 case (365 × 4 + 1, since 1896 is leap and
		// 1900 is not). 1461 mod 60 = 21, and 癸丑 at cycle index 49 plus 21 gives 70 ≡ 10, which is
		// 甲戌.
		assertEquals("癸丑", JiaZi.CalculateJiaZi(1896, 1, 1));
	}

	@Test
	public void yearGanZhiChangesAtLiChunNotOnNewYearsDay()
	{
		assertEquals("癸卯", JiaZi.CalculateYearJiaZi(2024, 1, 1));
		// The year pillar is still 癸卯 on the 3rd and switches on the 4th, so 2024's 立春 lies
		// between these two days.
		assertEquals("癸卯", JiaZi.CalculateYearJiaZi(2024, 2, 3));
		assertEquals("甲辰", JiaZi.CalculateYearJiaZi(2024, 2, 4));
	}

	@Test
	public void monthGanZhiChangesAtItsJie()
	{
		// 小寒 2024-01-06, 惊蛰 2024-03-05 (a leap year), 惊蛰 2023-03-06
		assertEquals("甲子", JiaZi.CalculateMonthJiaZi(2024, 1, 5));
		assertEquals("乙丑", JiaZi.CalculateMonthJiaZi(2024, 1, 6));
		assertEquals("丙寅", JiaZi.CalculateMonthJiaZi(2024, 3, 4));
		assertEquals("丁卯", JiaZi.CalculateMonthJiaZi(2024, 3, 5));
		// The 惊蛰 boundary falls a day later in 2023 than in 2024, so the same calendar day gives
		// different months in the two years.
		assertEquals("甲寅", JiaZi.CalculateMonthJiaZi(2023, 3, 5));
		assertEquals("乙卯", JiaZi.CalculateMonthJiaZi(2023, 3, 6));
	}

	@Test
	public void hourGanZhiFollowsTheDayStem()
	{
		assertEquals("甲子", JiaZi.CalculateHourJiaZi("甲子", 0));
		assertEquals("癸丑", JiaZi.CalculateHourJiaZi("癸酉", 1));
		// Hour 13 falls in 未. A 庚 day starts at 丙子, and stepping 丙 丁 戊 己 庚 辛 壬 癸 from 子 to 未 gives
		// 癸未.
		assertEquals("癸未", JiaZi.CalculateHourJiaZi("庚午", 13));
		// An 乙 day starts at 丙子, and stems and branches then advance together for all twelve
		// hours.
		assertArrayEquals(new String[] { "丙子", "丁丑", "戊寅", "己卯", "庚辰", "辛巳", "壬午", "癸未", "甲申", "乙酉", "丙戌", "丁亥" },
				JiaZi.FetchHourJiaZi("乙丑"));
	}

	@Test
	public void xunKong()
	{
		assertEquals("戌亥", JiaZi.CalculateKongWang("甲子"));
		assertEquals("申酉", JiaZi.CalculateKongWang("甲戌"));
		// 癸亥 ends the decade that starts at 甲寅, which runs out at 癸亥 without reaching 子 or 丑.
		assertEquals("子丑", JiaZi.CalculateKongWang("癸亥"));
	}

	@Test
	public void gouWithItsFirstLineMoving()
	{
		// The arguments are upper trigram, lower trigram, and moving flags from the bottom line
		// up.
		Gua_Total gou = new Gua_Total(BaGua.GetQianIndex(), BaGua.GetXunIndex(),
				new boolean[] { true, false, false, false, false, false });

		assertEquals("天风姤 乾", gou.ZhuGua.GuaName + " " + gou.ZhuGua.GuaGong);
		// ShiYaos and YingYaos are indexed from the bottom. 天风姤 puts 世 on the first line and 应
		// three lines above it.
		assertEquals("世", gou.ZhuGua.ShiYaos[0]);
		assertEquals("应", gou.ZhuGua.YingYaos[3]);
		// The lower 巽 lines take 辛 and the upper 乾 lines take 壬.
		assertArrayEquals(new String[] { "辛丑", "辛亥", "辛酉", "壬午", "壬申", "壬戌" }, gou.ZhuGua.NaJias);
		assertArrayEquals(new String[] { "父母", "子孙", "兄弟", "官鬼", "兄弟", "父母" }, gou.LiuQin_zhuGua);
		assertArrayEquals(new String[] { "", "妻财", "", "", "", "" }, gou.LiuQin_fuShen);
		assertEquals("甲寅", gou.GuaGongGua.NaJias[1]);
		// X marks the moving first line, which is yin.
		assertEquals("X", gou.TaiYin_taiYangs[0]);
		assertEquals("乾为天", gou.BianGua.GuaName);
	}

	@Test
	public void youHunAndGuiHunPlaceShiOnTheFourthAndThirdLine()
	{
		// With no moving line the changed gua equals the main gua, as the 泽雷随 check shows.
		boolean[] still = new boolean[6];
		Gua_Total jin = new Gua_Total(BaGua.GetLiIndex(), BaGua.GetKunIndex(), still);
		Gua_Total sui = new Gua_Total(BaGua.GetDuiIndex(), BaGua.GetZhenIndex(), still);

		// 火地晋 puts 世 on the fourth line (index 3) and 应 on the first. 泽雷随 puts 世 on the third
		// (index 2) and 应 on the sixth (index 5).
		assertEquals("火地晋 乾 世 应", jin.ZhuGua.GuaName + " " + jin.ZhuGua.GuaGong + " " + jin.ZhuGua.ShiYaos[3] + " " + jin.ZhuGua.YingYaos[0]);
		assertEquals("泽雷随 震 世 应", sui.ZhuGua.GuaName + " " + sui.ZhuGua.GuaGong + " " + sui.ZhuGua.ShiYaos[2] + " " + sui.ZhuGua.YingYaos[5]);
		assertEquals("泽雷随", sui.BianGua.GuaName);
	}

	@Test
	public void liuShenStartFromTheDayStem()
	{
		// The six spirits keep one cyclic order from the bottom line. Only the starting spirit
		// changes with the day stem: 勾陈 for 戊, 腾蛇 for 己, 玄武 for 癸.
		assertArrayEquals(new String[] { "勾陈", "腾蛇", "白虎", "玄武", "青龙", "朱雀" }, LiuShen.CalculateLiuShen("戊"));
		assertEquals("腾蛇", LiuShen.CalculateLiuShen("己")[0]);
		assertEquals("玄武", LiuShen.CalculateLiuShen("癸")[0]);
	}

	@Test
	public void baZhaiStarsOfQian()
	{
		String[] stars = { "伏位", "生气", "绝命", "五鬼", "祸害", "六煞", "天医", "延年" };
		for (int gua = 0; gua < 8; gua++)
		{
			// The trigram name is the failure message, and stars[gua] is aligned with BaGua.Data's
			// order.
			assertEquals(BaGua.Data[gua], stars[gua], BaZhai.CalculateBaZhaiName(BaGua.GetQianIndex(), gua));
		}
	}
}
