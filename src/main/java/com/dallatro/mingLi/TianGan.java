/*
 * Holds the ten heavenly stems as ordered constants. It maps a stem, by text or by index, to its
 * five-element class, and finds a stem's position in Data.
 */
package com.dallatro.mingLi;

/**
 * 天干
 *
 */
public class TianGan {
    /**
     * 天干, 依序
     */
    public static final String[] Data = {
        "甲", "乙", "丙", "丁", "戊", // 木 火 土
        "己", "庚", "辛", "壬", "癸", // 土 金 水
    };

    /**
     * 甲
     */
    public static final String JIA = "甲";
    
    /**
     * 乙
     */
    public static final String YI = "乙";
    
    /**
     * 丙
     */
    public static final String BING = "丙";
    
    /**
     * 丁
     */
    public static final String DING = "丁";
    
    /**
     * 戊
     */
    public static final String WU = "戊";
    
    /**
     * 己
     */
    public static final String JI = "己";
    
    /**
     * 庚
     */
    public static final String GENG = "庚";
    
    /**
     * 辛
     */
    public static final String XIN = "辛";
    
    /**
     * 壬
     */
    public static final String REN = "壬";
    
    /**
     * 癸
     */
    public static final String GUI = "癸";
    
    /**
     * 计算天干五行
     * @param tianGan
     * @return
     */
    public static String CalculateWuXing(String tianGan){
        // Stays null when tianGan is none of the ten stems; tianGan itself must not be null.
        String wuxing = null;
        
        // Consecutive stems share an element, so a stem's index / 2 matches WuXing.Data order: 丙
        // at 2 gives 1, 火.
        if (tianGan.equals(TianGan.JIA) || 
                tianGan.equals(TianGan.YI)){
            wuxing = WuXing.MU;
        }
        else if (tianGan.equals(TianGan.BING) || 
                tianGan.equals(TianGan.DING)){
            wuxing = WuXing.HUO;
        }
        else if (tianGan.equals(TianGan.WU) || 
                tianGan.equals(TianGan.JI)){
            wuxing = WuXing.TU;
        }
        else if (tianGan.equals(TianGan.GENG) || 
                tianGan.equals(TianGan.XIN)){
            wuxing = WuXing.JIN;
        }
        else if (tianGan.equals(TianGan.REN) || 
                tianGan.equals(TianGan.GUI)){
            wuxing = WuXing.SHUI;
        }
        
        return wuxing;
    }
    
    /**
     * 依据天干的索引计算五行
     * @param tianGanIndex
     * @return
     */
    public static String CalculateWuXing(int tianGanIndex){
        // tianGanIndex must lie in 0..9, or the array access throws
        // ArrayIndexOutOfBoundsException.
        String tianGan = Data[tianGanIndex];
        return CalculateWuXing(tianGan);
    }
    
    /**
     * 天干的索引
     * @param tianGan
     * @return
     */
    public static int CalculateIndex(String tianGan){
        for (int i = 0; i < Data.length; i++){
            if (tianGan.equals(Data[i])){
                return i;
            }
        }
        // Returned only when tianGan is not one of the ten stems.
        return -1;
    }
}
