/*
 * Shows a grid menu of tools and opens the matching activity when an entry is tapped, and it also
 * runs an app update check through BDAutoUpdateSDK. onCreate inflates the layout, finds the grid,
 * attaches the click listener, fills the grid with MenuItemAdapter, and then starts the update
 * check. Each grid cell carries its MenuItemInfo as the view tag, and the listener maps that
 * entry's Flag to a target activity. The update check callback either installs a package that is
 * already downloaded or asks the user before downloading, and the download callback reports
 * progress through toasts.
 */
package com.dallatro.common.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;
import com.baidu.autoupdatesdk.CPUpdateDownloadCallback;
import com.dallatro.ZhouYi.R;
import com.dallatro.ershishishan.ui.ErShiSiShanActivity;
import com.dallatro.hehun.ui.HeHunActivity;
import com.dallatro.hunqi.ui.HunQiActivity;
import com.dallatro.liuyao.ui.LiuYaoActivity;
import com.dallatro.monthjiaqi.ui.MonthJiaQiActivity;

public class LaunchActivity extends Activity {

	// region Private Variables

	private GridView _gridView = null;
	/**
	 * The click listener uses this to build intents and start activities. It is assigned only at
	 * the end of InitLoad, so it is null before then.
	 */
	private Context _context = null;

	// endregion

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);
		InitLoad();
	}

	/**
	 * FetchUIControls must run first, because BindEvents and LoadItem both dereference _gridView,
	 * which stays null until findViewById assigns it.
	 */
	private void InitLoad() {
		FetchUIControls();
		BindEvents();
		LoadItem();
		AutoUpdate();
		_context = this;
	}

	private void AutoUpdate() {
		// Any exception thrown while starting the check is shown as a toast instead of breaking
		// onCreate.
		try {
			BDAutoUpdateSDK.cpUpdateCheck(this, new MyCPCheckUpdateCallback());
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	private void FetchUIControls() {
		_gridView = (GridView) findViewById(R.id.gridViewMenu);
	}

	private void BindEvents() {
		_gridView.setOnItemClickListener(_clickListener);
	}

	private void LoadItem() {
		MenuItemAdapter adapter = new MenuItemAdapter(this);
		_gridView.setAdapter(adapter);
	}

	/**
	 * The tapped cell's view tag holds the MenuItemInfo set by MenuItemAdapter.getView, and its
	 * Flag, a drawable id, picks the activity. For example, tapping position 1 yields Flag
	 * menu_item_he_hun and opens HeHunActivity.
	 */
	private AdapterView.OnItemClickListener _clickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				MenuItemInfo menuItemInfo = (MenuItemInfo) view.getTag();
				Intent intent = null;
				switch (menuItemInfo.Flag) {
				case R.drawable.menu_item_liu_yao:
					intent = new Intent();
					intent.setClass(_context, LiuYaoActivity.class);
					break;
				case R.drawable.menu_item_he_hun:
					intent = new Intent();
					intent.setClass(_context, HeHunActivity.class);
					break;
				case R.drawable.menu_item_hun_qi:
					intent = new Intent();
					intent.setClass(_context, HunQiActivity.class);
					break;
				case R.drawable.menu_item_month_jia_qi:
					intent = new Intent();
					intent.setClass(_context, MonthJiaQiActivity.class);
					break;
				case R.drawable.menu_item_er_shi_si_shan:
					intent = new Intent();
					intent.setClass(_context, ErShiSiShanActivity.class);
					break;
				}
				// A Flag that matches no case leaves intent null, and this is reported with a
				// toast rather than starting anything.
				if (intent == null) {
					Toast.makeText(_context, "intent is null",
							Toast.LENGTH_SHORT).show();
				} else {
					_context.startActivity(intent);
				}
			} catch (Exception ex) {
				// Exceptions from the cast, from a null tag when Flag is read, or from
				// startActivity end up here, and only their message is shown.
				String msg = ex.getMessage();
				Toast.makeText(_context, msg, Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Builds a display string from the installed package's versionName, so "1.2" gives "V1.2". It
	 * returns null if the package lookup throws.
	 */
	private String getAppInfo() {
		String result = null;
		try {
			String pkName = this.getPackageName();
			String versionName = this.getPackageManager().getPackageInfo(
					pkName, 0).versionName;
			result = "V" + versionName;
		} catch (Exception e) {
			result = null;
		}
		return result;
	}

	/**
	 * 下载实现
	 */
	private class UpdateDownloadCallback implements CPUpdateDownloadCallback {

		@Override
		public void onStart() {
			Toast.makeText(LaunchActivity.this, "开始下载...", Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onPercent(int percent, long rcvLen, long fileSize) {
			// A new long toast is created for every progress report, so each callback adds its own
			// percentage message.
			Toast.makeText(LaunchActivity.this, "正在下载...: " + percent + "%",
					Toast.LENGTH_LONG).show();

		}

		@Override
		public void onFail(Throwable error, String content) {

			Toast.makeText(LaunchActivity.this, "下载失败", Toast.LENGTH_SHORT)
					.show();

		}

		@Override
		public void onStop() {
			Toast.makeText(LaunchActivity.this, "下载停止", Toast.LENGTH_SHORT)
					.show();

		}

		@Override
		public void onDownloadComplete(String apkPath) {
			Toast.makeText(LaunchActivity.this, "下载完成", Toast.LENGTH_SHORT)
					.show();
			// Hands the downloaded APK path to the SDK installer using the application context
			// rather than the activity.
			BDAutoUpdateSDK.cpUpdateInstall(
					LaunchActivity.this.getApplicationContext(), apkPath);

		}

	}

	/**
	 * 检查更新接口实现
	 */
	private class MyCPCheckUpdateCallback implements CPCheckUpdateCallback {

		@Override
		public void onCheckUpdateCallback(AppUpdateInfo info,
				AppUpdateInfoForInstall infoForInstall) {
			// A package that is already downloaded and has a nonempty install path is installed at
			// once. Otherwise a non-null info means a newer version exists and the user is asked.
			// If both are null, nothing happens.
			if (infoForInstall != null
					&& !TextUtils.isEmpty(infoForInstall.getInstallPath())) {
				BDAutoUpdateSDK.cpUpdateInstall(
						LaunchActivity.this.getApplicationContext(),
						infoForInstall.getInstallPath());
			} else if (info != null) {
				// 有新版本，询问是否下载
				final AppUpdateInfo infoTemp = info;
				// infoTemp is a final copy because the anonymous click listener below can only
				// capture final locals.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						LaunchActivity.this);
				alertDialogBuilder.setTitle("提示");
				alertDialogBuilder.setMessage("有新版本，是否更新？");
				alertDialogBuilder.setPositiveButton("是",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The download starts only after "是" is chosen, and its progress
								// and completion arrive in UpdateDownloadCallback.
								BDAutoUpdateSDK.cpUpdateDownload(
										LaunchActivity.this, infoTemp,
										new UpdateDownloadCallback());

							}
						});
				alertDialogBuilder.setNegativeButton("否",
						new DialogInterface.OnClickListener() {

							// Choosing "否" just dismisses the dialog without downloading.
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});

				Dialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}

		}
	}
}
