/*
 * Drives the update check that LaunchActivity runs on start, with BDAutoUpdateSDK's test hook
 * deciding whether an update is offered. offerPackage writes a temporary package and offers it.
 * start builds the launcher and returns the latest alert dialog, or null when none was shown. The
 * expected flow is a prompt, then a download into the app's cache directory under the package's
 * own name with progress toasts, then an installer intent started from the application. A package
 * already in the cache is installed with no prompt.
 */
package com.dallatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.dallatro.common.ui.LaunchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void noOffer()
	{
		// The offered update is held by the SDK across tests, so it is cleared after each one to
		// keep later tests on the no-update path.
		BDAutoUpdateSDK.offerUpdateForTest(null);
	}

	private File offerPackage() throws Exception
	{
		File apk = File.createTempFile("ZhouYi-2.0", ".apk");
		// 200 × 1024 = 204800 zero bytes give the download something to report progress on.
		Files.write(apk.toPath(), new byte[200 * 1024]);
		BDAutoUpdateSDK.offerUpdateForTest(new AppUpdateInfo(apk.getPath()));
		return apk;
	}

	private AlertDialog start()
	{
		Robolectric.buildActivity(LaunchActivity.class).setup();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private void assertInstallerStartedFor(File apk)
	{
		// The installer is started from the application and not from an activity, so the
		// application's shadow is asked.
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(apk), install.getData());
	}

	@Test
	public void withoutAnUpdateNothingHappens()
	{
		assertNull(start());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void anOfferedUpdateIsDownloadedAndInstalledOnlyWhenAccepted() throws Exception
	{
		File apk = offerPackage();
		// A download is expected to land in the cache directory under the temporary file's own
		// name.
		File downloaded = new File(app.getCacheDir(), apk.getName());

		AlertDialog declined = start();
		assertTrue(declined.isShowing());
		declined.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Declining leaves no file in the cache and starts nothing.
		assertFalse(downloaded.exists());
		assertNull(shadowOf(app).getNextStartedActivity());

		// A new launcher asks again, because declining left no download behind.
		AlertDialog accepted = start();
		assertEquals("有新版本，是否更新？", shadowOf(accepted).getMessage().toString());
		accepted.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.showedToast("开始下载..."));
		assertTrue(ShadowToast.showedToast("正在下载...: 100%"));
		assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
		assertTrue(downloaded.exists());
		assertInstallerStartedFor(downloaded);
	}

	@Test
	public void anAlreadyDownloadedUpdateIsInstalledAtOnce() throws Exception
	{
		File apk = offerPackage();
		File downloaded = new File(app.getCacheDir(), apk.getName());
		// Copying the package into the cache beforehand makes the check find it already
		// downloaded, so no dialog is shown.
		Files.copy(apk.toPath(), downloaded.toPath());

		assertNull(start());
		assertInstallerStartedFor(downloaded);
	}
}
