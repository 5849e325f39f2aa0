/*
 * Represents a three-line trigram in three parallel forms: GuaIndex into BaGua.Data, GuaName, and
 * the YaoXiangs line images, with index 0 the bottom line. Each constructor fills one form from
 * its argument and derives the others. The index and name constructors fill YaoXiangs through
 * BaGua.CalculateGuaXiang, while the line-image constructors match the three images in
 * CalculateGuaName. Only the solid image "▅▅▅▅▅" and the broken image "▅▅  ▅▅" are recognised by
 * those matches.
 */
package com.dallatro.liuyao.kits;

import com.dallatro.mingLi.BaGua;
import com.dallatro.mingLi.YinYang;

/// <summary>
/// 经卦(三爻)
/// </summary>
public class Gua_Pure
{
    public String GuaName = BaGua.Data[0];
    public int GuaIndex = 0;

    /**
     * Each instance gets its own array here, and the index, name and two-argument constructors
     * overwrite it element by element.
     */
    public String[] YaoXiangs = { "▅▅▅▅▅", "▅▅▅▅▅", "▅▅▅▅▅" };

    public Gua_Pure(int guaIndex)
    {
        GuaIndex = guaIndex;
        GuaName = BaGua.Data[guaIndex];
        CalculateGuaXiang();
    }

    public Gua_Pure(String guaName)
    {
        GuaName = guaName;
        CalculateGuaIndex();
        CalculateGuaXiang();
    }

    /**
     * YaoXiangs becomes the caller's array itself, so later changes to that array show through in
     * this object.
     */
    public Gua_Pure(String[] yaoXiangs)
    {
        if (yaoXiangs == null || yaoXiangs.length != 3)
        {
            try
            {
                throw new Exception("yaoXiangs为空或者长度不等于3");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        YaoXiangs = yaoXiangs;
        CalculateGuaName();
    }

    /**
     * Each image passes through YinYang.CalculateYinYang with its moving flag before the name is
     * matched. The resulting name and index therefore describe the lines as that call returns
     * them.
     */
    public Gua_Pure(String[] yaoXiangs, boolean[] dongYaos)
    {
        if (yaoXiangs == null || yaoXiangs.length != 3)
        {
            try
            {
                throw new Exception("yaoXiangs为空或者长度不等于3");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (dongYaos == null || dongYaos.length != 3)
        {
            try
            {
                throw new Exception("dongYaos为空或者长度不等于3");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        YaoXiangs[0] = YinYang.CalculateYinYang(yaoXiangs[0], dongYaos[0]);
        YaoXiangs[1] = YinYang.CalculateYinYang(yaoXiangs[1], dongYaos[1]);
        YaoXiangs[2] = YinYang.CalculateYinYang(yaoXiangs[2], dongYaos[2]);

        CalculateGuaName();
    }

    /**
     * A linear search of BaGua.Data; an unknown name leaves GuaIndex at 0.
     */
    private void CalculateGuaIndex()
    {
        for (int index = 0; index < 8; index++)
        {
            if (BaGua.Data[index].equals(GuaName))
            {
                GuaIndex = index;
                break;
            }
        }
    }

    /**
     * Matches bottom, middle and top images together; for example, solid, broken, broken gives
     * index 3 (震). If none of the eight patterns matches, GuaIndex keeps its earlier value (0
     * unless already set), and the name follows it.
     */
    private void CalculateGuaName()
    {
        String chuYaoXiang = YaoXiangs[0];
        String erYaoXiang = YaoXiangs[1];
        String sanYaoXiang = YaoXiangs[2];

        if (chuYaoXiang.equals("▅▅▅▅▅") && erYaoXiang.equals("▅▅▅▅▅") && sanYaoXiang.equals("▅▅▅▅▅"))
        {
            GuaIndex = 0; // 乾
        }
        else if (chuYaoXiang.equals("▅▅▅▅▅") && erYaoXiang.equals("▅▅▅▅▅") && sanYaoXiang.equals("▅▅  ▅▅"))
        {
            GuaIndex = 1; // 兑
        }
        else if (chuYaoXiang.equals("▅▅▅▅▅") && erYaoXiang.equals("▅▅  ▅▅") && sanYaoXiang.equals("▅▅▅▅▅"))
        {
            GuaIndex = 2; // 离
        }
        else if (chuYaoXiang.equals("▅▅▅▅▅") && erYaoXiang.equals("▅▅  ▅▅") && sanYaoXiang.equals("▅▅  ▅▅"))
        {
            GuaIndex = 3; // 震
        }
        else if (chuYaoXiang.equals("▅▅  ▅▅") && erYaoXiang.equals("▅▅▅▅▅") && sanYaoXiang.equals("▅▅▅▅▅"))
        {
            GuaIndex = 4; // 巽
        }
        else if (chuYaoXiang.equals("▅▅  ▅▅") && erYaoXiang.equals("▅▅▅▅▅") && sanYaoXiang.equals("▅▅  ▅▅"))
        {
            GuaIndex = 5; // 坎
        }
        else if (chuYaoXiang.equals("▅▅  ▅▅") && erYaoXiang.equals("▅▅  ▅▅") && sanYaoXiang.equals("▅▅▅▅▅"))
        {
            GuaIndex = 6; // 艮
        }
        else if (chuYaoXiang.equals("▅▅  ▅▅") && erYaoXiang.equals("▅▅  ▅▅") && sanYaoXiang.equals("▅▅  ▅▅"))
        {
            GuaIndex = 7; // 坤
        }

        GuaName = BaGua.Data[GuaIndex];
    }

    /**
     * Copies into the existing array instead of keeping the array that was returned.
     */
    private void CalculateGuaXiang()
    {
        String[] yaoXiangs = BaGua.CalculateGuaXiang(GuaName);
        YaoXiangs[0] = yaoXiangs[0];
        YaoXiangs[1] = yaoXiangs[1];
        YaoXiangs[2] = yaoXiangs[2];
    }
}
