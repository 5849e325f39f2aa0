// Stand-in for the app store's update SDK (com.baidu.autoupdatesdk), which no registry serves.
package com.baidu.autoupdatesdk;

/**
 * An offered package that was already downloaded, ready to install.
 */
public class AppUpdateInfoForInstall
{
	private final String installPath;

	AppUpdateInfoForInstall(String installPath)
	{
		this.installPath = installPath;
	}

	public String getInstallPath()
	{
		return installPath;
	}
}
