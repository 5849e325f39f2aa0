/*
 * Defines the five relative names and decides which one a line holds by comparing the palace's
 * element with the line's element through WuXing.
 */
package com.dallatro.liuyao.kits;

import com.dallatro.mingLi.WuXing;

/// <summary>
/// 六亲
/// </summary>
public class LiuQin
{
    public static final String XIONG_DI = "兄弟";
    public static final String ZI_SUN = "子孙";
    public static final String QI_CAI = "妻财";
    public static final String GUAN_GUI = "官鬼";
    public static final String FU_MU = "父母";

    public static final String[] Data =
    { XIONG_DI, ZI_SUN, QI_CAI, GUAN_GUI, FU_MU };

    /**
     * Checks run in order. The same element gives 兄弟, the palace generating the line gives 子孙, and
     * the palace overcoming it gives 妻财. The line generating the palace gives 父母, and the line
     * overcoming it gives 官鬼; if none of these holds, the result is null.
     */
    public static String CalculateLiuQin(String guaGongWuXing, String naJiaWuXing)
    {
        String liuQin = null;

        if (WuXing.IsBi(guaGongWuXing, naJiaWuXing))
        {
            liuQin = XIONG_DI;
        }
        else if (WuXing.IsWoSheng(guaGongWuXing, naJiaWuXing))
        {
            liuQin = ZI_SUN;
        }
        else if (WuXing.IsWoKe(guaGongWuXing, naJiaWuXing))
        {
            liuQin = QI_CAI;
        }
        else if (WuXing.IsShengWo(guaGongWuXing, naJiaWuXing))
        {
            liuQin = FU_MU;
        }
        else if (WuXing.IsKeWo(guaGongWuXing, naJiaWuXing))
        {
            liuQin = GUAN_GUI;
        }

        return liuQin;
    }
}
