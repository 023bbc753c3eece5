/*
 * Keeps link navigation inside the WebViewActivity's WebView by loading every requested URL in the
 * same view.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gl.toll.app.activity.WebViewActivity;

public class UrlOverrideClient extends WebViewClient {
    final WebViewActivity activity;

    public UrlOverrideClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells WebView that the host handled the URL, so the default handling is
        // skipped.
        view.loadUrl(url);
        return true;
    }

}
