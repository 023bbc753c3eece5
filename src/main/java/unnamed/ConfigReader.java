/*
 * Loads the whole properties resource on every call and returns one value, so each read reopens
 * and reparses it.
 */
package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the platform app ids (wechatId, wechatKey, qqId, weiboKey) from the raw resource
 * "service", a key=value properties text shipped with the app.
 */
public class ConfigReader {

	/** The value for key, or null when the key is missing or the resource cannot be read. */
	public static String read(Context context, String key) {
		Properties properties = new Properties();
		InputStream in = context.getResources().openRawResource(R.raw.service);
		try {
			properties.load(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Closing in finally releases the stream after both a successful load and an
			// IOException.
			IoUtils.closeSilently(in);
		}
		return properties.getProperty(key);
	}
}
