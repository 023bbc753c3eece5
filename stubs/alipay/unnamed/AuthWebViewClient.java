// Stand-in for the Alipay SDK's WebViewClient of the pay screen.
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.H5AuthActivity;

/**
 * Shows the loading indicator while a page loads, gives up waiting after a timeout, and flags
 * load errors.
 */
public class AuthWebViewClient extends WebViewClient {
    private static final long TIMEOUT = 30 * 1000;
    private final H5AuthActivity activity;

    public AuthWebViewClient(H5AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        H5AuthActivity.setLoading(activity, true);
        H5AuthActivity.showLoading(activity);
        H5AuthActivity.getHandler(activity).removeCallbacks(H5AuthActivity.getTimeoutRunnable(activity));
        H5AuthActivity.getHandler(activity).postDelayed(H5AuthActivity.getTimeoutRunnable(activity), TIMEOUT);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        H5AuthActivity.setLoading(activity, false);
        H5AuthActivity.getHandler(activity).removeCallbacks(H5AuthActivity.getTimeoutRunnable(activity));
        H5AuthActivity.dismissLoading(activity);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        H5AuthActivity.markError(activity);
    }
}
