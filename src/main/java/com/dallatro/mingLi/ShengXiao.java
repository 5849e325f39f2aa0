/*
 * Maps the twelve zodiac animals to earthly branches by shared position in ShengXiao.Data and
 * DiZhi.Data. It then obtains their five-element class through DiZhi.CalculateWuXing.
 */
package com.dallatro.mingLi;

/**
 * 生肖
 *
 */
public class ShengXiao {
    /**
     * 12生肖表
     */
    public static final String[] Data = {
        "鼠", "牛", "虎", "兔", "龙", "蛇",
        "马", "羊", "猴", "鸡", "狗", "猪",
    };
    
    /**
     * 计算指定生肖的五行
     * @param shengXiao
     * @return
     */
    public static String CalculateWuXing(String shengXiao){
        String diZhi = CalculateDiZhi(shengXiao);
        return DiZhi.CalculateWuXing(diZhi);
    }

    /**
     * 计算生肖（按索引）的五行
     * @param shengXiaoIndex
     * @return
     */
    public static String CalculateWuXing(int shengXiaoIndex){
        String diZhi = CalculateDiZhi(shengXiaoIndex);
        return DiZhi.CalculateWuXing(diZhi);
    }
    
    /**
     * 推算指定生肖的索引
     * @param shengXiao
     * @return
     */
    public static int CalculateIndex(String shengXiao){
        for (int i = 0; i < Data.length; i++){
            if (shengXiao.equals(Data[i])){
                return i;
            }
        }
        return -1;
    }
    
    /**
     * 根据生肖索引计算地支
     * @param shengXiaoIndex
     * @return
     */
    public static String CalculateDiZhi(int shengXiaoIndex){
        // Looking up the name and then its index returns shengXiaoIndex again, since Data holds no
        // duplicate names; an index outside 0..11 throws ArrayIndexOutOfBoundsException.
        String shengXiao = ShengXiao.Data[shengXiaoIndex];
        int index = ShengXiao.CalculateIndex(shengXiao);
        return DiZhi.Data[index];
    }
    
    /**
     * 根据生肖计算地支
     * @param shengXiao
     * @return
     */
    public static String CalculateDiZhi(String shengXiao){
        // An unknown animal gives -1, and DiZhi.Data[-1] then throws
        // ArrayIndexOutOfBoundsException.
        int index = ShengXiao.CalculateIndex(shengXiao);
        return DiZhi.Data[index];
    }
}
