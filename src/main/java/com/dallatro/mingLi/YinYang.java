package com.dallatro.mingLi;

/**
 * 阴阳
 *
 * 爻 [yáo]
 * 【字形结构】 观察字形，爻可以分成独体结构。
 * 【书写笔顺】 横折横斜
 * 【注释】 易经中组成卦的符号：“三～，重卦成。”（“重卦”，由两个三爻组成的卦象）
 */
public class YinYang {
    /**
     * 阳爻 (太阳)
     */
    public static final String TAI_YANG = "O";
    
    /**
     * 阴爻 (太阴)
     */
    public static final String TAI_YIN = "X";
    
    /**
     * 阴 (断线)
     */
    public static final String YIN = "▅▅  ▅▅";

    /**
     * 阳 (实线)
     */
    public static final String YANG = "▅▅▅▅▅";
    
    /**
     * 转换指定的阴阳
     * @param yinOrYang
     * @param isChange
     * @return
     */
    public static String CalculateYinYang(String yinOrYang, boolean isChange){
        
        // With isChange, only YANG becomes YIN; any other value, including YIN, TAI_YANG and
        // TAI_YIN, becomes YANG. Null throws only when isChange is true.
        if (isChange){
            if (yinOrYang.equals(YinYang.YANG)){
                yinOrYang = YinYang.YIN;
            }else{
                yinOrYang = YinYang.YANG;
            }
        }
        
        return yinOrYang;
    }
}
