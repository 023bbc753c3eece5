// Stand-in for the Alipay SDK's helpers of the pay screen.
package unnamed;

import android.content.Context;
import android.webkit.URLUtil;

public class AuthUtils {

    /** Only http and https pages open. */
    public static boolean isValidUrl(String url) {
        return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
    }

    /** Added to the WebView's user agent, so the page knows the pay screen of which app shows it. */
    public static String getUserAgentSuffix(Context context) {
        return " AlipaySdk/" + context.getPackageName();
    }
}
