/*
 * Builds the launcher activity through setup and draws its decor view, the whole window, into an
 * ARGB bitmap of the same size. It then writes that bitmap as a PNG and prints the absolute path.
 */
package com.dallatro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dallatro.common.ui.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part: starts the app at LaunchActivity under Robolectric and writes a PNG of its
 * window to target/launch.png (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		View window = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		// draw renders the current layout into the bitmap. The try-with-resources block closes the
		// stream even if compress throws.
		window.draw(new Canvas(bitmap));
		File png = new File("target/launch.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot of the app: " + png);
	}
}
