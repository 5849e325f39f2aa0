/*
 * Builds a six-line hexagram from an upper and a lower three-line trigram, then works out its
 * palace, name, shi and ying line marks, per-line NaJia labels and BaZhai name. Every constructor
 * first sets ShangGua and XiaGua. It then runs CalculateGuaNameShiYing and CalculateNaJia, and all
 * but the line-image constructor also run CalculateBaZhaiName; each of these reads the two
 * trigrams' GuaIndex or GuaName. In the six-slot result arrays, indices 0–2 come from XiaGua and
 * 3–5 from ShangGua. The results are left in public fields for callers such as Gua_Total to read.
 */
package com.dallatro.liuyao.kits;

import com.dallatro.mingLi.BaGua;
import com.dallatro.mingLi.BaZhai;

public class Gua_Complex
{
    public String GuaGong = "";
    public String GuaName = "";
    public Gua_Pure ShangGua = null;

    public Gua_Pure XiaGua = null;

    /**
     * After construction, at most one slot holds "世"; YingYaos likewise holds "应" in one slot,
     * three lines away, and every other slot stays an empty string.
     */
    public String[] ShiYaos = { "", "", "", "", "", "" };
    public String[] YingYaos = { "", "", "", "", "", "" };

    public String[] NaJias = { "", "", "", "", "", "" };

    public String BaZhaiName = "";

    /**
     * These defaults matter only when CalculateShiYing gets a rank outside 0–7, since each of its
     * eight branches overwrites both values.
     */
    private int _shiYaoPosition = 0;
    private int _yingYaoPosition = 3;

    public Gua_Complex(int shangGuaIndex, int xiaGuaIndex)
    {
        ShangGua = new Gua_Pure(shangGuaIndex);
        XiaGua = new Gua_Pure(xiaGuaIndex);

        CalculateGuaNameShiYing(ShangGua.GuaIndex, XiaGua.GuaIndex);
        CalculateNaJia();
        CalculateBaZhaiName(ShangGua.GuaIndex, XiaGua.GuaIndex);
    }

    public Gua_Complex(Gua_Pure shangGua, Gua_Pure xiaGua)
    {
        ShangGua = shangGua;
        XiaGua = xiaGua;

        CalculateGuaNameShiYing(ShangGua.GuaIndex, XiaGua.GuaIndex);
        CalculateNaJia();
        CalculateBaZhaiName(ShangGua.GuaIndex, XiaGua.GuaIndex);
    }

    public Gua_Complex(String shangGuaName, String xiaGuaName)
    {
        ShangGua = new Gua_Pure(shangGuaName);
        XiaGua = new Gua_Pure(xiaGuaName);

        CalculateGuaNameShiYing(ShangGua.GuaIndex, XiaGua.GuaIndex);
        CalculateNaJia();
        CalculateBaZhaiName(ShangGua.GuaIndex, XiaGua.GuaIndex);
    }

    /**
     * The first three images become ShangGua and the last three XiaGua, each copied into a new
     * array. This constructor does not set BaZhaiName, so it stays empty.
     */
    public Gua_Complex(String[] yaoXiangs)
    {
        if (yaoXiangs == null || yaoXiangs.length != 6)
        {
            try
            {
                throw new Exception("yaoXiangs为空或者长度不等于6");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        ShangGua = new Gua_Pure(new String[] { yaoXiangs[0], yaoXiangs[1], yaoXiangs[2] });
        XiaGua = new Gua_Pure(new String[] { yaoXiangs[3], yaoXiangs[4], yaoXiangs[5] });

        CalculateGuaNameShiYing(ShangGua.GuaIndex, XiaGua.GuaIndex);
        CalculateNaJia();
    }

    private void CalculateBaZhaiName(int shangGuaIndex, int xiaGuaIndex)
    {
        BaZhaiName = BaZhai.CalculateBaZhaiName(shangGuaIndex, xiaGuaIndex);
    }

    private void CalculateGuaNameShiYing(int shangGuaIndex, int xiaGuaIndex)
    {
        // The key is the two 1-based trigram numbers joined with the upper one first. For example,
        // upper index 0 and lower index 7 give "18", which is compared with the text before ':' in
        // each table entry.
        String guaIndexStr = String.format("%s%s", shangGuaIndex + 1, xiaGuaIndex + 1);

        // Rows of Gua.LIU_SHI_SI_GUA are palaces aligned with BaGua.Data, and the column is the
        // hexagram's rank inside its palace. If no entry matches, GuaGong, GuaName and the
        // shi/ying arrays keep their empty defaults.
        for (int gongIndex = 0; gongIndex < 8; gongIndex++) // 8个宫
        {
            for (int guaIndex = 0; guaIndex < 8; guaIndex++)// 8个卦
            {
                String[] guaIndexName = Gua.LIU_SHI_SI_GUA[gongIndex][guaIndex].split(":");
                if (guaIndexName[0].equals(guaIndexStr))
                {
                    GuaGong = BaGua.Data[gongIndex];
                    GuaName = guaIndexName[1];

                    CalculateShiYing(guaIndex);
                    return;
                }
            }
        }
    }

    /**
     * Maps the rank within the palace to a shi line, with the ying line always three places away
     * (mod 6). For example, rank 3 puts 世 at index 2 and 应 at index 5, while ranks 6 and 7 reuse
     * the positions of ranks 4 and 3.
     */
    private void CalculateShiYing(int guaIndexInGuaGong)
    {
        if (guaIndexInGuaGong == 0) // 本卦
        {
            _shiYaoPosition = 5;
            _yingYaoPosition = 2;
        }
        else if (guaIndexInGuaGong == 1) // 一世卦
        {
            _shiYaoPosition = 0;
            _yingYaoPosition = 3;
        }
        else if (guaIndexInGuaGong == 2) // 二世卦
        {
            _shiYaoPosition = 1;
            _yingYaoPosition = 4;
        }
        else if (guaIndexInGuaGong == 3) // 三世卦
        {
            _shiYaoPosition = 2;
            _yingYaoPosition = 5;
        }
        else if (guaIndexInGuaGong == 4) // 四世卦
        {
            _shiYaoPosition = 3;
            _yingYaoPosition = 0;
        }
        else if (guaIndexInGuaGong == 5) // 五世卦
        {
            _shiYaoPosition = 4;
            _yingYaoPosition = 1;
        }
        else if (guaIndexInGuaGong == 6) // 游魂卦
        {
            _shiYaoPosition = 3;
            _yingYaoPosition = 0;
        }
        else if (guaIndexInGuaGong == 7) // 归魂卦
        {
            _shiYaoPosition = 2;
            _yingYaoPosition = 5;
        }

        ShiYaos[_shiYaoPosition] = "世";
        YingYaos[_yingYaoPosition] = "应";
    }

    /**
     * The lower three lines take entries 0–2 of the lower trigram's table and the upper three take
     * entries 3–5 of the upper trigram's table, so each NaJia table needs six entries.
     */
    private void CalculateNaJia()
    {
        String[] xiaGuaNaJias = CalculatePureGuaNaJia(XiaGua.GuaName);
        String[] shangGuaNaJias = CalculatePureGuaNaJia(ShangGua.GuaName);

        NaJias[0] = xiaGuaNaJias[0];
        NaJias[1] = xiaGuaNaJias[1];
        NaJias[2] = xiaGuaNaJias[2];
        NaJias[3] = shangGuaNaJias[3];
        NaJias[4] = shangGuaNaJias[4];
        NaJias[5] = shangGuaNaJias[5];
    }

    /**
     * Chooses the NaJia table by trigram name; a name outside the eight listed yields null.
     */
    private String[] CalculatePureGuaNaJia(String guaName)
    {
        String[] pureGuaNaJias = null;
        if (guaName.equals("乾"))
        {
            pureGuaNaJias = NaJia.QIAN;
        }
        else if (guaName.equals("兑"))
        {
            pureGuaNaJias = NaJia.DUI;
        }
        else if (guaName.equals("离"))
        {
            pureGuaNaJias = NaJia.LI;
        }
        else if (guaName.equals("震"))
        {
            pureGuaNaJias = NaJia.ZHEN;
        }
        else if (guaName.equals("巽"))
        {
            pureGuaNaJias = NaJia.XUN;
        }
        else if (guaName.equals("坎"))
        {
            pureGuaNaJias = NaJia.KAN;
        }
        else if (guaName.equals("艮"))
        {
            pureGuaNaJias = NaJia.GEN;
        }
        else if (guaName.equals("坤"))
        {
            pureGuaNaJias = NaJia.KUN;
        }

        return pureGuaNaJias;
    }
}
