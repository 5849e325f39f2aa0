/*
 * Converts between Gregorian dates and the 60-entry stem-branch table Data, giving index and text
 * forms for year, month, day and hour pairs, and the 空亡 pair of a given entry. The day pair counts
 * days from an anchor in 1901. The year pair counts years from 1924 and steps back one when the
 * date falls before the day of solar term 1 from CalculateJieQiChangeTime. The month pair reuses
 * the year pair, maps its stem to the stem of the 寅 month, then adds the months since February,
 * less one before that month's term. The hour pair comes from a day pair's stem and the clock
 * hour; no method keeps state between calls.
 */
package com.dallatro.mingLi;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * 甲子（干支）
 *
 */
public class JiaZi {
    /**
     * 甲子数据表
     */
    public static final String[] Data = {
        "甲子", "乙丑", "丙寅", "丁卯", "戊辰",
        "己巳", "庚午", "辛未", "壬申", "癸酉",
        "甲戌", "乙亥", "丙子", "丁丑", "戊寅",
        "己卯", "庚辰", "辛巳", "壬午", "癸未",
        "甲申", "乙酉", "丙戌", "丁亥", "戊子",
        "己丑", "庚寅", "辛卯", "壬辰", "癸巳",
        "甲午", "乙未", "丙申", "丁酉", "戊戌",
        "己亥", "庚子", "辛丑", "壬寅", "癸卯",
        "甲辰", "乙巳", "丙午", "丁未", "戊申",
        "己酉", "庚戌", "辛亥", "壬子", "癸丑",
        "甲寅", "乙卯", "丙辰", "丁巳", "戊午",
        "己未", "庚申", "辛酉", "壬戌", "癸亥",
        };

    /**
     * 推算指定干支的甲子表索引值
     * @param ganZhi
     * @return
     */
    public static int CalculateIndex(String ganZhi){
        // Linear scan returning the first position whose text equals ganZhi; ganZhi must not be
        // null, since equals is called on it.
        for (int i = 0; i < Data.length; i++){
            if (ganZhi.equals(Data[i])){
                return i;
            }
        }
        // Reached only when ganZhi is not one of the 60 entries; callers use the result as an
        // array index, so they need a valid pair.
        return -1;
    }

    /**
     * 推算指定甲子年的空亡
     * @param ganZhi
     * @return
     */
    public static final String CalculateKongWang(String ganZhi){
        int jiaZiIndex = CalculateIndex(ganZhi);
        String[] kongWangs = { 
                "戌亥","申酉","午未","辰巳","寅卯","子丑"
        };
        // Each run of ten consecutive entries begins with 甲, so index / 10 picks the run: 甲戌 is
        // index 10, giving 10 / 10 = 1 and "申酉".
        return kongWangs[jiaZiIndex / 10];
    }

    /**
     * 推算指定干支年的月支干
     * @param year
     * @return
     */
    public static String[] FetchMonthJiaZi(String year){
        // The first character of the year pair is its stem, so year must be non-empty.
        String yearTianGan = year.substring(0, 1);
        // This default is kept when the first character matches none of the ten stems.
        String monthStartTianGan = TianGan.BING;
        
        if (yearTianGan.equals(TianGan.JIA) ||
                yearTianGan.equals(TianGan.JI)){
            monthStartTianGan = TianGan.BING;
        }
        else if (yearTianGan.equals(TianGan.YI) ||
                yearTianGan.equals(TianGan.GENG)){
            monthStartTianGan = TianGan.WU;
        }
        else if (yearTianGan.equals(TianGan.BING) ||
                yearTianGan.equals(TianGan.XIN)){
            monthStartTianGan = TianGan.GENG;
        }
        else if (yearTianGan.equals(TianGan.DING) ||
                yearTianGan.equals(TianGan.REN)){
            monthStartTianGan = TianGan.REN;
        }
        else if ((yearTianGan.equals(TianGan.WU) ||
                yearTianGan.equals(TianGan.GUI))){
            monthStartTianGan = TianGan.JIA;
        }
        
        // The five possible starts sit at indices 2 (丙寅), 14 (戊寅), 26 (庚寅), 38 (壬寅) and 50 (甲寅).
        String monthStartGanZhi = monthStartTianGan + "寅";
        
        String[] monthJiaZi = new String[12];
        boolean isStart = false;
        int index = 0;
        // The loop has no bound of its own; it scans Data until the start pair appears, copies
        // twelve consecutive entries, and stops once index reaches 12.
        for (int i = 0; ;i++){
            // Once isStart is true the && short-circuits, so Data[i] is never read when i passes
            // 59.
            if (!isStart && monthStartGanZhi.equals(Data[i])){
                isStart = true;
            }
            if (isStart){
                // The % 60 wraps the cycle: starting from 甲寅 at 50, the last two months are i = 60
                // and 61, giving 甲子 and 乙丑.
                monthJiaZi[index] = Data[i % 60];
                index++;
            }
            if (index > 11){
                break;
            }
        }
        
        return monthJiaZi;
    }

    /**
     * 推算指定干支日的时辰（一天的）
     * @param day
     * @return
     */
    public static String[] FetchHourJiaZi(String day){
        // The first character of the day pair is its stem, so day must be non-empty.
        String dayTianGan = day.substring(0, 1);
        String hourStartTianGan = TianGan.JIA;
        
        if (dayTianGan.equals(TianGan.JIA) ||
                dayTianGan.equals(TianGan.JI)){
            hourStartTianGan = TianGan.JIA;
        }
        else if (dayTianGan.equals(TianGan.YI) ||
                dayTianGan.equals(TianGan.GENG)){
            hourStartTianGan = TianGan.BING;
        }
        else if (dayTianGan.equals(TianGan.BING) ||
                dayTianGan.equals(TianGan.XIN)){
            hourStartTianGan = TianGan.WU;
        }
        else if (dayTianGan.equals(TianGan.DING) ||
                dayTianGan.equals(TianGan.REN)){
            hourStartTianGan = TianGan.GENG;
        }
        else if ((dayTianGan.equals(TianGan.WU) ||
                dayTianGan.equals(TianGan.GUI))){
            hourStartTianGan = TianGan.REN;
        }
        
        // The five possible starts are 甲子 0, 丙子 12, 戊子 24, 庚子 36 and 壬子 48, so the twelfth hour is
        // at most 59.
        String hourStartGanZhi = hourStartTianGan + "子";
        
        String[] hourJiaZi = new String[12];
        boolean isStart = false;
        int index = 0;
        for (int i = 0; ;i++){
            if (!isStart && hourStartGanZhi.equals(Data[i])){
                isStart = true;
            }
            if (isStart){
                hourJiaZi[index] = Data[i % 60];
                index++;
            }
            if (index > 11){
                break;
            }
        }
        
        return hourJiaZi;
    }

    /**
     * 计算指定日期的甲子表索引值
     * @param year
     * @param month
     * @param date
     * @return
     */
    public static int CalculateJiaZiIndex(int year, int month, int date){
        // The anchor: an offset of 0 means 1 January 1901, which maps to index 15 (己卯).
        int startYear = 1901;
        int startIndex = 15;
        // The -1 offsets the 1-based date added at the end, so 1 January 1901 gives 0 + 0 months +
        // ... = -1 + 1 = 0.
        int daysOffset = (year - startYear) * 365 - 1;
        
        // Adds one day for each leap year from 1901 up to, but not including, year.
        for (int y = startYear; y < year; y++){
            if (JiaZi.IsLeapYear(y)){
                daysOffset++;
            }
        }
        // Years before 1901 take away their leap days instead.
        for (int y = year; y < startYear; y++){
            if (JiaZi.IsLeapYear(y)){
                daysOffset--;
            }
        }
        
        int[] daysPerMonth = {
                31, 28, 31, 30, 31, 30,
                31, 31, 30, 31, 30, 31,        
        };
        
        // month is 1-based; this sums the lengths of all months before it, with February taken as
        // 28 days.
        for (int monthIndex = 0; monthIndex < month - 1; monthIndex++){
            daysOffset += daysPerMonth[monthIndex];
        }
        
        // The leap day counts only once February is over, so leap-year January and February dates
        // are unaffected.
        if (month > 2 && JiaZi.IsLeapYear(year)){
            daysOffset++;
        }
        
        daysOffset += date;
        
        // Example: 1 March 1901 gives -1 + 31 + 28 + 1 = 59, and (15 + 59) % 60 = 14, 戊寅. Years
        // before 1901 give a negative offset, so 60 is added after the first % to keep 0..59.
        return ((startIndex + daysOffset) % 60 + 60) % 60;
    }
    
    /**
     * 推算指定日期的干支
     * @param year
     * @param month
     * @param date
     * @return
     */
    public static String CalculateJiaZi(int year, int month, int date){
        int ganZhiJiaZiIndex = CalculateJiaZiIndex(year, month, date);
        return JiaZi.Data[ganZhiJiaZiIndex];
    }
    
    /**
     * 是否闰年
     * @param year
     * @return
     */
    public static boolean IsLeapYear(int year){
        // && binds tighter than ||, so this is (divisible by 4 and not by 100) or divisible by
        // 400: 1900 is false, 2000 and 2024 are true.
        return (year % 4 == 0) && (year % 100 != 0) ||
                (year % 400 == 0);
    }
    
    /**
     * 推算指定月份的节气修正日
     * @param year
     * @param jieQiIndex
     * @return
     */
    public static Date CalculateJieQiChangeTime(int year, int jieQiIndex){
        // Per-term constants C for the formula day = [Y * D + C] - L, one table per century, in
        // term order 1 to 24.
        float[] jieQi_1900_1999 = {
                4.15f, -1, -1, -1, 5.59f, 20.888f,  // 1~6
                6.318f, 21.86f, 6.500f, 22.20f, 7.928f, 23.65f, // 7~12
                8.350f, 23.950f, 8.440f, 23.822f, 9.098f, 24.218f, // 13~18
                8.218f, 23.080f, 7.900f, 22.6f, 6.11f, 20.84f, // 19~24
        };
        
        float[] jieQi_2000_2099 = {
                3.87f, 18.73f, 5.63f, 20.646f, 4.81f, 20.100f, // 1~6
                5.52f, 21.04f, 5.678f, 21.37f, 7.108f, 22.83f, // 7~12
                7.500f, 23.130f, 7.646f, 23.042f, 8.318f, 23.438f, // 13~18
                7.438f, 22.360f, 7.180f, 21.940f, 5.4055f, 20.110f,  // 19~24
        };
        
        float[] jieQiTable;
        // Only years 1900 to 1999 use the first table; every other year, including years before
        // 1900 and after 2099, uses the 2000 table.
        if (year / 100 * 100 == 1900)
            jieQiTable = jieQi_1900_1999;
        else
            jieQiTable = jieQi_2000_2099;

        int y = year % 100;
        float d = 0.2422f;
        // jieQiIndex is 1-based, from 1 to 24.
        float c = jieQiTable[jieQiIndex - 1];
        // The -1 entries in the 1900 table fall back to the 2000 table's constant for the same
        // term.
        if (c < 0){
            c = jieQi_2000_2099[jieQiIndex - 1];
        }
        
        // Terms before 1 March (1, 2, 23 and 24) count the leap days before this year, the others
        // those up to it. For y = 0, (0 - 1) / 4 truncates to 0 in Java.
        int l = (jieQiIndex > 2 && jieQiIndex < 23 ? y : y-1) / 4;
        // Example for 2024, term 1: y = 24, c = 3.87, l = 23 / 4 = 5, so time = 5.8128 + 3.87 - 5
        // = 4.6828.
        float time = y * d + c - l; 
        
        // Splits the fractional day: 4.6828 gives date 4, then 0.6828 * 24 = 16.39 gives hour 16,
        // then 0.39 * 60 gives minute 23.
        int date = (int)time;
        int hour = (int)((time - date) * 24);
        int minute = (int)(((time - date) * 24 - hour) * 60);

        Date current = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(current);
        // Year and month are fixed to January 1900, so only day of month, hour and minute carry
        // meaning; seconds and milliseconds keep the current time's values. The callers here read
        // only getDate(), which uses the same default time zone as the calendar.
        calendar.set(1900, 0, date, hour, minute);
        
        return calendar.getTime();
    }
    
    /**
     * 计算指定日期的年干支的甲子表索引值
     * @param year
     * @param month
     * @param date
     * @return
     */
    public static int CalculateYearJiaZiIndex(int year, int month, int date){
        // 1924 is taken as index 0 (甲子), and each later year steps one entry forward.
        int span = year - 1924;
        if (span < 0){
            // Adds whole 60-year cycles, rounded up, so that span is never negative: 1900 gives
            // span -24, offset (24 + 59) / 60 = 1, span 36, which is 庚子.
            int offset = (-1 * span + 59) / 60;
            span += offset * 60;
        }
        Date liChunTime = JiaZi.CalculateJieQiChangeTime(year, 1);
        int jiaZiIndex = span % 60;
        // Dates in January, or in February before term 1's day, belong to the previous year. For
        // example, 3 February 2024 gives span 100, index 40 (甲辰); the term day is 4, so the result
        // is 39 (癸卯).
        if (month < 2 || (month == 2 && date < liChunTime.getDate())){
            jiaZiIndex = (jiaZiIndex - 1 + 60) % 60;
        }
        return jiaZiIndex;
    }
    
    /**
     * 推算指定日期的干支的年干支
     * @param year
     * @param month
     * @param date
     * @return
     */
    public static String CalculateYearJiaZi(int year, int month, int date){
        return JiaZi.Data[CalculateYearJiaZiIndex(year, month, date)];
    }
    
    /**
     * 计算指定日期的月的甲子表索引值
     * @param year
     * @param month
     * @param date
     * @return
     */
    public static int CalculateMonthJiaZiIndex(int year, int month, int date){
        // (甲 己) -> 丙, (乙 庚) => 戊, (丙 辛) ->庚, (丁 壬) => 壬, (戊 癸) => 甲 (又是一个递增等差)
        HashMap<String, String> yinMonthTianGans = new HashMap<String, String>();
        // Maps each year stem to the stem of that year's 寅 month; stems five apart share a result.
        yinMonthTianGans.put(TianGan.JIA, TianGan.BING);
        yinMonthTianGans.put(TianGan.JI, TianGan.BING);
        yinMonthTianGans.put(TianGan.YI, TianGan.WU);
        yinMonthTianGans.put(TianGan.GENG, TianGan.WU);
        yinMonthTianGans.put(TianGan.BING, TianGan.GENG);
        yinMonthTianGans.put(TianGan.XIN, TianGan.GENG);
        yinMonthTianGans.put(TianGan.DING, TianGan.REN);
        yinMonthTianGans.put(TianGan.REN, TianGan.REN);
        yinMonthTianGans.put(TianGan.WU, TianGan.JIA);
        yinMonthTianGans.put(TianGan.GUI, TianGan.JIA);

        // This pair is already moved back a year before term 1, so January dates take the earlier
        // year's stem.
        String ganZhiYear = CalculateYearJiaZi(year, month, date);
        
        String yinMonthGanZhi = yinMonthTianGans.get(ganZhiYear.substring(0, 1)) + "寅";
        
        int yinMonthIndex = CalculateIndex(yinMonthGanZhi);

        // 节气表从立春（二月）开始，每月两项，取本月的节
        int jieQiIndex = month * 2 - 3;
        // Month 1 would give -1, so January uses term 23; month 2 gives 1 and month 12 gives 21.
        if (month < 2)
            jieQiIndex = 23;

        Date changeTime = CalculateJieQiChangeTime(year, jieQiIndex);
        int changeDate = changeTime.getDate();
        
        // Counts months from 寅: February gives 0, March 1, December 10, and January 11.
        int monthSpan = (month + 10) % 12;
        // A date before the term's day still belongs to the preceding month. On 3 February 2024,
        // monthSpan 0 becomes 11, and with 甲寅 at 50 the result is (50 + 11) % 60 = 1, which is 乙丑.
        if (date < changeDate){
            monthSpan = (monthSpan - 1 + 12) % 12;
        }
        
        // The % 60 wraps the cycle: on 3 January 2024 the start is 甲寅 at 50 and monthSpan is 10,
        // giving 60 % 60 = 0, 甲子.
        return (yinMonthIndex + monthSpan) % 60;
    }
    
    /**
     * 计算指定日期的月干支, 规则: (甲 己) -> 丙, (乙 庚) => 戊, (丙 辛) ->庚, (丁 壬) => 壬, (戊 癸) => 甲 (又是一个递增等差)
     * @param year
     * @param month
     * @param date
     * @return
     */
    public static String CalculateMonthJiaZi(int year, int month, int date){
        return JiaZi.Data[CalculateMonthJiaZiIndex(year, month, date)];
    }
    
    /**
     * 计算指定日干支的某个时辰的甲子索引值
     * @param dateGanZhi
     * @param hour
     * @return
     */
    public static int CalculateHourJiaZiIndex(String dateGanZhi, int hour){
        // (甲 己) -> 甲, (乙 庚) => 丙, (丙 辛) ->戊, (丁 壬) => 庚, (戊 癸) => 壬 (又是一个递增等差)
        HashMap<String, String> ziHourGanZhis = new HashMap<String, String>(); 
        // Maps each day stem to the stem of that day's 子 hour; stems five apart share a result.
        ziHourGanZhis.put(TianGan.JIA, TianGan.JIA);
        ziHourGanZhis.put(TianGan.JI, TianGan.JIA);
        ziHourGanZhis.put(TianGan.YI, TianGan.BING);
        ziHourGanZhis.put(TianGan.GENG, TianGan.BING);
        ziHourGanZhis.put(TianGan.BING, TianGan.WU);
        ziHourGanZhis.put(TianGan.XIN, TianGan.WU);
        ziHourGanZhis.put(TianGan.DING, TianGan.GENG);
        ziHourGanZhis.put(TianGan.REN, TianGan.GENG);
        ziHourGanZhis.put(TianGan.WU, TianGan.REN);
        ziHourGanZhis.put(TianGan.GUI, TianGan.REN);
        
        String ziHourGanZhi = ziHourGanZhis.get(dateGanZhi.substring(0, 1)) + "子";
        int ziHourIndex = CalculateIndex(ziHourGanZhi);
        
        // hour is a 0–23 clock hour, and each period spans two hours starting at an odd hour. On a
        // 甲 day, hour 13 gives 0 + 7, 辛未; hour 23 gives +12, the next 子 period. The % 60 wraps 壬子
        // 48 + 12 to 0.
        return (ziHourIndex + (hour + 1) / 2) % 60;
    }

    /**
     * 计算指定日干支的某个时辰的干支
     * @param dateGanZhi
     * @param hour
     * @return
     */
    public static String CalculateHourJiaZi(String dateGanZhi, int hour){
        return JiaZi.Data[CalculateHourJiaZiIndex(dateGanZhi, hour)];
    }
}
