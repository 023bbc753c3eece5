/*
 * Reads the running package's version name from PackageManager, giving an empty string when the
 * package cannot be found.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The text shown in the splash's version line ("版本 %s"): the app's version name.
 */
public class MaskUtils {
	public static String getVersionName(Context context) {
		try {
			// versionName is null when the manifest declares none.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
