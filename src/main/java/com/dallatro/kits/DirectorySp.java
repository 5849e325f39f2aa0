/*
 * Creates one directory level with File.mkdir, and treats any existing path, even a regular file,
 * as success.
 */
package com.dallatro.kits;

import java.io.File;

public class DirectorySp
{
	/**
	 * 创建目录，目录已存在时返回true
	 * 
	 * @param path
	 * @return
	 */
	public static boolean CreateDir(String path)
	{
		File file = new File(path);
		
		if(file.exists())
		{
			return true;
		}
		
		return file.mkdir();
	}
	
}
