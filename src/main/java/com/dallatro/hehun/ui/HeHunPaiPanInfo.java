/*
 * Serializable carrier that HeHunActivity fills and passes in an Intent to HeHunPaiPanActivity. It
 * holds both names, both zodiac signs, and the upper and lower trigram indexes. The strings start
 * empty and the indexes start at 0 until set.
 */
package com.dallatro.hehun.ui;

import java.io.Serializable;

public class HeHunPaiPanInfo implements Serializable
{
	/**
	 * Extra key shared by the sending and receiving activities; both must use this same constant.
	 */
	public static final String KEY = "HeHunPaiPanInfo";
	
	/**
	 * Fixed version id, so serialized instances are matched against this class layout.
	 */
	private static final long serialVersionUID = -6494177109092212274L;
	
	private String _nvName = "";
	private String _nvShengXiao = "";
	private String _nanName = "";
	private String _nanShengXiao = "";
	/**
	 * BaGua indexes computed by HeHunActivity; 0 until a setter runs.
	 */
	private int _shangGuaIndex = 0;
	private int _xiaGuaIndex = 0;
	
	public HeHunPaiPanInfo()
	{
	}
	
	public void SetNvName(String value)
	{
		this._nvName = value;
	}
	
	public String GetNvName()
	{
		return this._nvName;
	}
	
	public void SetNvShengXiao(String value)
	{
		this._nvShengXiao = value;
	}
	
	public String GetNvShengXiao()
	{
		return this._nvShengXiao;
	}
	
	public void SetNanName(String value)
	{
		this._nanName = value;
	}
	
	public String GetNanName()
	{
		return this._nanName;
	}
	
	public void SetNanShengXiao(String value)
	{
		this._nanShengXiao = value;
	}
	
	public String GetNanShengXiao()
	{
		return this._nanShengXiao;
	}
	
	public int GetShangGuaIndex()
	{
		return this._shangGuaIndex;
	}
	
	public void SetShangGuaIndex(int value)
	{
		this._shangGuaIndex = value;
	}

	public int GetXiaGuaIndex()
	{
		return this._xiaGuaIndex;
	}
	
	public void SetXiaGuaIndex(int value)
	{
		this._xiaGuaIndex = value;
	}
}
