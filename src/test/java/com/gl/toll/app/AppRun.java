/*
 * Plays one user-less session: each started activity replaces the current one, and only the last
 * one reached is printed and drawn.
 */
package com.gl.toll.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.UserPrefs;

/**
 * Starts the app under Robolectric (README): launches the manifest's launcher activity against the
 * backend at -Dshop.api.base, follows the screens it opens for -Drun.seconds, then prints the screen's
 * activity and visible texts and writes target/screen.png. -Drun.floor=ID starts it as after a store
 * was picked on that floor. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The floor is saved before the first activity starts.
		if (System.getProperty("run.floor") != null)
			UserPrefs.saveFloorId(app, Integer.getInteger("run.floor"));
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = start(intent);
		// With no run.seconds given, the session lasts 8 seconds.
		long end = System.currentTimeMillis() + Long.getLong("run.seconds", 8) * 1000;
		while (System.currentTimeMillis() < end) {
			// Looper time is advanced while the real sleep gives background network threads time
			// to finish.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
			Intent next = shadowOf(app).getNextStartedActivity();
			// Only explicit intents with a component are followed; anything else is dropped.
			if (next != null && next.getComponent() != null)
				activity = start(next);
		}
		View root = activity.getWindow().getDecorView();
		System.out.println("activity: " + activity.getClass().getName());
		printTexts(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: target/screen.png");
	}

	/**
	 * setup() takes the activity through create, start and resume until it is visible, so it can
	 * be drawn later.
	 */
	private static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void printTexts(View view) {
		// A hidden view's whole subtree is skipped, so only on-screen text is printed.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("text: " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
