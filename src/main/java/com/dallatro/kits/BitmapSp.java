/*
 * Writes a view's current drawing cache to a PNG file at the given path. Any exception while
 * reading or writing is printed and is not passed to the caller.
 */
package com.dallatro.kits;

import android.graphics.Bitmap;
import android.view.View;

import java.io.FileOutputStream;

/**
 * @note 图片处理
 * @fileName BitmapSp.java
 */
public class BitmapSp
{
	/**
	 * 将控件的画面保存为PNG文件
	 * 
	 * @param view 已开启绘图缓存的控件
	 * @param filePath 文件路径
	 */
	public static void SaveImageFromView(View view, String filePath)
	{
		try
		{
			// The caller has enabled the drawing cache; it is rebuilt when the view has changed.
			Bitmap bitmap = view.getDrawingCache();
			FileOutputStream out = new FileOutputStream(filePath);
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
