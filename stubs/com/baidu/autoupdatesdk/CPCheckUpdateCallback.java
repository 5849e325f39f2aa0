// Stand-in for the app store's update SDK (com.baidu.autoupdatesdk), which no registry serves.
package com.baidu.autoupdatesdk;

public interface CPCheckUpdateCallback
{
	/**
	 * Both null: no update. infoForInstall: the offer is already downloaded. info: an offer to
	 * download.
	 */
	void onCheckUpdateCallback(AppUpdateInfo info, AppUpdateInfoForInstall infoForInstall);
}
