package com.dallatro.kits;

/**
 * @note 字符串处理
 * @fileName StringSp.java
 */
public class StringSp
{
	/**
	 * 过滤特殊符号，结果可用作文件名的一部分
	 * 
	 * @param str
	 * @return
	 */
	public static String filterSpecialSymbol(String str)
	{
		// Keeps letters (Chinese characters included), digits and underscores; slashes,
		// punctuation of either width and white space are removed.
		return str.replaceAll("[^\\p{L}\\p{N}_]", "");
	}
}
