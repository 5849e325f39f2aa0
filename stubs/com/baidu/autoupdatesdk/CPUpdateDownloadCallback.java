// Stand-in for the app store's update SDK (com.baidu.autoupdatesdk), which no registry serves.
package com.baidu.autoupdatesdk;

public interface CPUpdateDownloadCallback
{
	void onStart();

	void onPercent(int percent, long rcvLen, long fileSize);

	void onFail(Throwable error, String content);

	void onStop();

	void onDownloadComplete(String apkPath);
}
