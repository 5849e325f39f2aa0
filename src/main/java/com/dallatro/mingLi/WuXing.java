/*
 * Defines the five elements as string constants in generating order. Five predicates test the
 * relation of one element to another: same, generates, generated by, controls, controlled by.
 */
package com.dallatro.mingLi;

/**
 * 五行
 *
 */
public class WuXing {
    /**
     * 木
     */
    public static final String MU = "木";
    
    /**
     * 火
     */
    public static final String HUO = "火";

    /**
     * 土
     */
    public static final String TU = "土";

    /**
     * 金
     */
    public static final String JIN = "金";
    
    /**
     * 水
     */
    public static final String SHUI = "水";

    /**
     * 五行表
     */
    public static final String[] Data = {
            "木", "火", "土", "金", "水",
    };
    
    public static boolean IsBi(String originalWuXing, String compareWuXing){
        // == compares references, so every predicate here needs the constants themselves or equal
        // string literals, which Java interns; a string built at runtime with the same text
        // compares false.
        return originalWuXing == compareWuXing;
    }

    public static boolean IsWoSheng(String originalWuXing, String compareWuXing){
        // True when originalWuXing generates compareWuXing: the element at position i in Data
        // generates the one at (i + 1) % 5, so 水 (4) generates 木 (0).
        return (originalWuXing == MU && compareWuXing == HUO) ||
                (originalWuXing == HUO && compareWuXing == TU) ||
                (originalWuXing == TU && compareWuXing == JIN) ||
                (originalWuXing == JIN && compareWuXing == SHUI) ||
                (originalWuXing == SHUI && compareWuXing == MU);
    }

    public static boolean IsShengWo(String originalWuXing, String compareWuXing){
        // The same pairs as IsWoSheng with the roles swapped: true when compareWuXing generates
        // originalWuXing.
        return (compareWuXing == MU && originalWuXing == HUO) ||
                (compareWuXing == HUO && originalWuXing == TU) ||
                (compareWuXing == TU && originalWuXing == JIN) ||
                (compareWuXing == JIN && originalWuXing == SHUI) ||
                (compareWuXing == SHUI && originalWuXing == MU);
    }

    public static boolean IsWoKe(String originalWuXing, String compareWuXing){
        // True when originalWuXing controls compareWuXing: position i in Data controls (i + 2) %
        // 5, so 水 (4) controls 火 (1).
        return (originalWuXing == MU && compareWuXing == TU) ||
                (originalWuXing == TU && compareWuXing == SHUI) ||
                (originalWuXing == SHUI && compareWuXing == HUO) ||
                (originalWuXing == HUO && compareWuXing == JIN) ||
                (originalWuXing == JIN && compareWuXing == MU);
    }

    public static boolean IsKeWo(String originalWuXing, String compareWuXing){
        // The same pairs as IsWoKe with the roles swapped: true when compareWuXing controls
        // originalWuXing.
        return (compareWuXing == MU && originalWuXing == TU) ||
                (compareWuXing == TU && originalWuXing == SHUI) ||
                (compareWuXing == SHUI && originalWuXing == HUO) ||
                (compareWuXing == HUO && originalWuXing == JIN) ||
                (compareWuXing == JIN && originalWuXing == MU);
    }
}
