/*
 * Serializable container for one chart's inputs and result, passed between screens as an Intent
 * extra under KEY and handed to LiuYaoPaiPanRecord for storage. Fields start as empty strings,
 * zero gua indexes and six false moving-line flags. Getters return, and setters store, the same
 * references, so the array from GetDongYaos is the one held inside.
 */
package com.dallatro.liuyao.ui;

import java.io.Serializable;

public class LiuYaoPaiPanInfo implements Serializable
{

    /**
     * The extra name LiuYaoPaiPanActivity reads with getSerializableExtra; senders must use the
     * same constant.
     */
    public static final String KEY = "LiYaoPaiPanInfo";

    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 7736262567842845911L;

    private String _guid = "";
    private String _question = "";
    private String _year = "";
    private String _month = "";
    private String _day = "";
    private String _hour = "";
    private int _shangGuaIndex = 0;
    private int _xiaGuaIndex = 0;
    private boolean[] _dongYaos = {false, false, false, false, false, false};
    private String _conclusion = "";

    public String GetGuid() { return _guid; }
    public void SetGuid(String value) { _guid = value; }

    public String GetQuestion() { return _question; }
    public void SetQuestion(String value) {_question = value;}

    public String GetYear() {return _year;}
    public void SetYear(String year) {this._year = year;}

    public String GetMonth() {return _month;}
    public void SetMonth(String Month) {this._month = Month;}

    public String GetDay() {return _day;}
    public void SetDay(String Day) {this._day = Day;}

    public String GetHour() {return _hour;}
    public void SetHour(String Hour) {this._hour = Hour;}

    public int GetShangGuaIndex() {return _shangGuaIndex;}
    public void SetShangGuaIndex(int value) {_shangGuaIndex = value;}

    public int GetXiaGuaIndex() {return _xiaGuaIndex;}
    public void SetXiaGuaIndex(int value) {_xiaGuaIndex = value;}

    public boolean[] GetDongYaos() { return _dongYaos; }
    /**
     * The given array is stored as is, without a copy or a length check; LiuYaoPaiPanActivity
     * passes it to Gua_Total.
     */
    public void SetDongYaos(boolean[] value) {_dongYaos = value;}

    public String GetConclusion() {return _conclusion;}
    public void SetConclusion(String value) {_conclusion = value;}

}
