/*
 * Treats an all-digit string as epoch milliseconds and formats it in the device's time zone;
 * anything else passes through.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time from the server for display. A time in milliseconds since the epoch becomes
 * "yyyy-MM-dd HH:mm:ss"; any other text is shown as it is; null shows as "".
 */
public class TimeFormatter {
	public static String format(String time) {
		if (time == null) {
			return "";
		}
		// Only plain digits are formatted, so a negative or decimal number is returned unchanged;
		// a number beyond Long.MAX_VALUE makes parseLong throw. Example: "0" becomes 1970-01-01
		// 08:00:00 in a UTC+8 zone.
		if (time.matches("\\d+")) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(time)));
		}
		return time;
	}
}
