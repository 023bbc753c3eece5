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

    public AuthWebViewClient(H5AuthActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        H5AuthActivity.a(activity, true); // loading
        H5AuthActivity.c(activity);
        H5AuthActivity.e(activity).removeCallbacks(H5AuthActivity.d(activity));
        H5AuthActivity.e(activity).postDelayed(H5AuthActivity.d(activity), TIMEOUT);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        H5AuthActivity.a(activity, false);
        H5AuthActivity.e(activity).removeCallbacks(H5AuthActivity.d(activity));
        H5AuthActivity.f(activity);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        H5AuthActivity.a(activity);
    }
}
