// Stand-in for the app store's update SDK (com.baidu.autoupdatesdk), which no registry serves.
// There is no store here: nothing is on offer unless a test's own call to offerUpdateForTest
// puts a package file on offer.
package com.baidu.autoupdatesdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BDAutoUpdateSDK
{
	private static AppUpdateInfo offered = null;

	/** For tests only: the package the store offers from now on, or null for none. */
	public static void offerUpdateForTest(AppUpdateInfo info)
	{
		offered = info;
	}

	public static void cpUpdateCheck(Context context, CPCheckUpdateCallback callback)
	{
		if (offered == null)
		{
			callback.onCheckUpdateCallback(null, null);
			return;
		}
		File downloaded = downloadedFile(context, offered);
		if (downloaded.exists())
		{
			callback.onCheckUpdateCallback(null, new AppUpdateInfoForInstall(downloaded.getPath()));
		}
		else
		{
			callback.onCheckUpdateCallback(offered, null);
		}
	}

	/** Copies the offered package into the app's cache folder. */
	public static void cpUpdateDownload(Context context, AppUpdateInfo info, CPUpdateDownloadCallback callback)
	{
		File source = new File(info.packagePath);
		File target = downloadedFile(context, info);
		callback.onStart();
		try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target))
		{
			long fileSize = source.length();
			long received = 0;
			byte[] buffer = new byte[64 * 1024];
			for (int n; (n = in.read(buffer)) > 0; )
			{
				out.write(buffer, 0, n);
				received += n;
				callback.onPercent((int) (received * 100 / Math.max(fileSize, 1)), received, fileSize);
			}
		}
		catch (IOException e)
		{
			target.delete();
			callback.onFail(e, e.getMessage());
			return;
		}
		callback.onDownloadComplete(target.getPath());
	}

	/** Hands the package to the system installer. */
	public static void cpUpdateInstall(Context context, String apkPath)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private static File downloadedFile(Context context, AppUpdateInfo info)
	{
		return new File(context.getCacheDir(), new File(info.packagePath).getName());
	}
}
