/*
 * Serializable record of one person's year, month, day and hour values and the Fu and Mu strings,
 * which are filled from the parents' zodiac spinners. Every field starts as "", and each setter
 * stores its argument unchanged, including null.
 */
package com.dallatro.hunqi.ui;

import java.io.Serializable;

public class HunQiPerson implements Serializable
{
	private String _year = "";
	private String _month = "";
	private String _day = "";
	private String _hour = "";
	private String _fu = "";
	private String _mu = "";

	public String GetYear()
	{
		return _year;
	}

	public void SetYear(String value)
	{
		_year = value;
	}

	public String GetMonth()
	{
		return _month;
	}

	public void SetMonth(String value)
	{
		_month = value;
	}

	public String GetDay()
	{
		return _day;
	}

	public void SetDay(String value)
	{
		_day = value;
	}

	public String GetHour()
	{
		return _hour;
	}

	public void SetHour(String value)
	{
		_hour = value;
	}

	public String GetFu()
	{
		return _fu;
	}

	public void SetFu(String value)
	{
		_fu = value;
	}

	public String GetMu()
	{
		return _mu;
	}

	public void SetMu(String value)
	{
		_mu = value;
	}
}
