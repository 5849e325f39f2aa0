// Stand-in for the app store's update SDK (com.baidu.autoupdatesdk), which no registry serves.
package com.baidu.autoupdatesdk;

/**
 * A newer package of the app that the store offers: here, the package file it would download.
 */
public class AppUpdateInfo
{
	final String packagePath;

	public AppUpdateInfo(String packagePath)
	{
		this.packagePath = packagePath;
	}
}
