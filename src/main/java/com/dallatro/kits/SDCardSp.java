/*
 * Resolves storage paths: the external storage root when its state is MEDIA_MOUNTED, and paths
 * under the app's data folder for lib, named and database directories. The methods return null
 * when the context is null, or, for FetchPath, when nothing is mounted. The named-folder and
 * database variants also create the last directory level if it is missing.
 */
package com.dallatro.kits;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * @note 处理SD卡
 * @fileName SDCardSp.java
 */
public class SDCardSp
{
	/**
	 * 判断是否有SD卡
	 * 
	 * @return
	 */
	public static boolean Exist()
	{
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * 获取默认的文件所在路径，该路径一般对应公用目录，非程序目录
	 * 
	 * @return
	 */
	public static String FetchPath()
	{
		// Stays null when no external storage is mounted, so callers must handle a null result.
		String dir = null;
		boolean hasSDCard = Exist();
		
		if(hasSDCard == true)
		{
			dir = Environment.getExternalStorageDirectory().toString();
			// A trailing slash is ensured here so callers can append names directly; the context
			// overload returns the root without one.
			if(!dir.endsWith("/"))
			{
				dir += "/";
			}
		}
		
		return dir;
	}
	
	/**
	 * 获取默认的文件所在路径，没有SD卡时对应程序目录
	 * 
	 * @param theContext
	 * @return
	 */
	@SuppressLint("SdCardPath")
	public static String FetchPath(Context theContext)
	{
		String dir = null;
		boolean hasSDCard = Exist();
		
		if(hasSDCard == true)
		{
			dir = Environment.getExternalStorageDirectory().toString();
		}
		else
		{
			if(theContext != null)
			{
				// Without mounted storage, the path falls back to the app's folder under
				// /data/data; with a null context as well, the result is null.
				dir = "/data/data/";
				dir += theContext.getPackageName();
			}
		}
		
		return dir;
	}
	
	/**
	 * 获取应用程序lib路径
	 * 
	 * @param theContext
	 * @return
	 */
	@SuppressLint("SdCardPath")
	public static String FetchAppLibDir(Context theContext)
	{
		String dir = null;

		if (theContext != null)
		{
			dir = "/data/data/";
			dir += theContext.getPackageName() + "/lib/";
		}

		return dir;
	}

	/**
	 * 获取应用程序指定目录
	 * 
	 * @param theContext 上下文
	 * @return 应用程序指定目录
	 */
	@SuppressLint("SdCardPath")
	public static String FetchAppSpecialDir(Context theContext, String specialFolderName)
	{
		String dir = null;

		// 如果专用文件夹名称不为空
		if ((theContext != null) && (!TextUtils.isEmpty(specialFolderName)))
		{
			dir = "/data/data/";
			dir += theContext.getPackageName();
			dir += "/" + specialFolderName + "/";
			
			File file = new File(dir);
			if (!file.exists()) {
				// mkdir creates only the last level, so the package folder must already exist.
				file.mkdir();
			}
		}

		return dir;
	}

	/**
	 * 获取应用程序数据库路径
	 * 
	 * @param theContext
	 * @return
	 */
	@SuppressLint("SdCardPath")
	public static String FetchAppDatabaseDir(Context theContext)
	{
		String dir = null;

		if(theContext != null)
		{
			// Uses ApplicationInfo.dataDir rather than the hard-coded /data/data prefix that the
			// other methods use.
			dir = theContext.getApplicationInfo().dataDir;
			dir += "/databases/";
			
			File file = new File(dir);
			if (!file.exists()) {
				file.mkdir();
			}
		}

		return dir;
	}

}
