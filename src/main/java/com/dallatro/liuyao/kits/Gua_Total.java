/*
 * Assembles a full reading from a main six-line hexagram and six moving-line flags. Each
 * constructor builds ZhuGua, derives BianGua by passing ZhuGua's trigram lines through the moving
 * flags, and builds GuaGongGua by doubling ZhuGua's palace trigram. It then marks old yang and old
 * yin lines. Finally it computes the six relatives for the main, changed and palace hexagrams by
 * comparing their NaJia labels with the palace's five-element. BianGua and GuaGongGua read ZhuGua,
 * and the relatives read all three, so this order must be kept.
 */
package com.dallatro.liuyao.kits;

import com.dallatro.mingLi.BaGua;
import com.dallatro.mingLi.DiZhi;

/// <summary>
/// 整卦(六爻)
/// </summary>
public class Gua_Total
{
    public Gua_Complex ZhuGua = null;
    public Gua_Complex BianGua = null;
    public Gua_Complex GuaGongGua = null; // 卦宫卦，用于计算伏神

    public boolean[] DongYaos =
    { false, false, false, false, false, false };

    public String[] TaiYin_taiYangs =
    { "  ", "  ", "  ", "  ", "  ", "  " }; // 老太阳:O,老太阴:X

    public String[] LiuQin_zhuGua =
    { "", "", "", "", "", "" };
    public String[] LiuQin_bianGua =
    { "", "", "", "", "", "" };
    /**
     * A slot is non-empty only where the palace hexagram has a relative that the main hexagram
     * lacks.
     */
    public String[] LiuQin_fuShen =
    { "", "", "", "", "", "" };

    public Gua_Total(int zhuGuaShangGuaIndex, int zhuGuaXiaGuaIndex, boolean[] dongYaos)
    {
        if (IsOkDongYaos(dongYaos))
        {
            DongYaos = dongYaos;

            ZhuGua = new Gua_Complex(zhuGuaShangGuaIndex, zhuGuaXiaGuaIndex);
            BianGua = GenerateBianGua();

            // GuaGong is a trigram name, so the palace hexagram stacks that trigram on itself; a
            // hexagram in the 坎 palace, for example, yields 坎 over 坎.
            GuaGongGua = new Gua_Complex(ZhuGua.GuaGong, ZhuGua.GuaGong);

            CalculateTaiYinTaiYang();
            CalculateLiuQin();
        }
    }

    public Gua_Total(Gua_Complex zhuGua, boolean[] dongYaos)
    {
        if (IsOkDongYaos(dongYaos))
        {
            DongYaos = dongYaos;
            ZhuGua = zhuGua;
            BianGua = GenerateBianGua();

            GuaGongGua = new Gua_Complex(ZhuGua.GuaGong, ZhuGua.GuaGong);

            CalculateTaiYinTaiYang();
            CalculateLiuQin();
        }
    }

    public Gua_Total(String zhuGuaShangGuaName, String zhuGuaXiaGuaName, boolean[] dongYaos)
    {
        if (IsOkDongYaos(dongYaos))
        {
            DongYaos = dongYaos;
            ZhuGua = new Gua_Complex(zhuGuaShangGuaName, zhuGuaXiaGuaName);
            BianGua = GenerateBianGua();

            GuaGongGua = new Gua_Complex(ZhuGua.GuaGong, ZhuGua.GuaGong);

            CalculateTaiYinTaiYang();
            CalculateLiuQin();
        }
    }

    public Gua_Total(String[] zhuGuaYaoXiangs, boolean[] dongYaos)
    {
        if (IsOkDongYaos(dongYaos))
        {
            DongYaos = dongYaos;
            ZhuGua = new Gua_Complex(zhuGuaYaoXiangs);
            BianGua = GenerateBianGua();

            GuaGongGua = new Gua_Complex(ZhuGua.GuaGong, ZhuGua.GuaGong);

            CalculateTaiYinTaiYang();
            CalculateLiuQin();
        }
    }

    private boolean IsOkDongYaos(boolean[] dongYaos)
    {
        if (dongYaos == null || dongYaos.length != 6)
        {
            try
            {
                throw new Exception("dongYaos为空或者长度不等于6");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * Flags 0–2 go with the lower trigram and 3–5 with the upper, matching the bottom-to-top
     * indexing of DongYaos.
     */
    private Gua_Complex GenerateBianGua()
    {
        Gua_Pure xiaGua = new Gua_Pure(ZhuGua.XiaGua.YaoXiangs, new boolean[]
        { DongYaos[0], DongYaos[1], DongYaos[2] });
        Gua_Pure shangGua = new Gua_Pure(ZhuGua.ShangGua.YaoXiangs, new boolean[]
        { DongYaos[3], DongYaos[4], DongYaos[5] });

        return new Gua_Complex(shangGua, xiaGua);
    }

    /**
     * Lines are listed bottom to top to line up with DongYaos. A moving solid line becomes "O", a
     * moving broken line becomes "X", and every other line keeps the two-space default.
     */
    private void CalculateTaiYinTaiYang()
    {
        String[] yaoXiangs =
        { ZhuGua.XiaGua.YaoXiangs[0], ZhuGua.XiaGua.YaoXiangs[1], ZhuGua.XiaGua.YaoXiangs[2], ZhuGua.ShangGua.YaoXiangs[0], ZhuGua.ShangGua.YaoXiangs[1], ZhuGua.ShangGua.YaoXiangs[2] };

        for (int index = 0; index < 6; index++)
        {
            if (DongYaos[index])
            {
                if (yaoXiangs[index].equals("▅▅▅▅▅"))
                {
                    TaiYin_taiYangs[index] = "O";
                }
                else if (yaoXiangs[index].equals("▅▅  ▅▅"))
                {
                    TaiYin_taiYangs[index] = "X";
                }
            }
        }
    }

    /**
     * LiuQin_zhuGua must be filled before CalculateFuShen runs, because CalculateFuShen compares
     * against it.
     */
    private void CalculateLiuQin()
    {
        String guaGongWuXing = BaGua.CalculateWuXing(ZhuGua.GuaGong);
        LiuQin_zhuGua = CalculateLiuQins(guaGongWuXing, ZhuGua.NaJias);
        LiuQin_bianGua = CalculateLiuQins(guaGongWuXing, BianGua.NaJias);

        LiuQin_fuShen = CalculateFuShen(guaGongWuXing, GuaGongGua.NaJias);
    }

    /**
     * Starts from the palace hexagram's six relatives and blanks each one that occurs anywhere in
     * the main hexagram. For example, if the main hexagram has no 妻财 line, the palace line holding
     * 妻财 keeps it and the other slots become empty.
     */
    private String[] CalculateFuShen(String guaGongWuXing, String[] naJias)
    {
        String[] liuQin_fuShen = CalculateLiuQins(guaGongWuXing, naJias);

        for (int fuShenIndex = 0; fuShenIndex < 6; fuShenIndex++)
        {
            for (int zhuGuaLiuQinIndex = 0; zhuGuaLiuQinIndex < 6; zhuGuaLiuQinIndex++)
            {
                if (liuQin_fuShen[fuShenIndex].equals(LiuQin_zhuGua[zhuGuaLiuQinIndex]))
                {
                    liuQin_fuShen[fuShenIndex] = "";
                }
            }
        }

        return liuQin_fuShen;
    }

    private String[] CalculateLiuQins(String guaGongWuXing, String[] naJias)
    {
        String[] liuQins =
        { "", "", "", "", "", "" };

        for (int index = 0; index < 6; index++)
        {
            // Takes the element from the second character of each NaJia label, so every label
            // needs at least two characters.
            String naJiaWuXing = DiZhi.CalculateWuXing(naJias[index].substring(1, 2));
            String liuQin = LiuQin.CalculateLiuQin(guaGongWuXing, naJiaWuXing);

            liuQins[index] = liuQin;
        }

        return liuQins;
    }
}
