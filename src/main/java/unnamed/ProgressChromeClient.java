/*
 * Drives the web view's progress bar from page load progress. Any value below 100 makes the bar
 * visible if it was gone and sets its progress, while 100 hides it with GONE.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.gl.toll.app.widget.progresswebview.ProgressWebView;

public class ProgressChromeClient extends WebChromeClient {
    
    final ProgressWebView webView;
    
    public ProgressChromeClient(ProgressWebView progressWebView) {
        this.webView = progressWebView;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            ProgressWebView.accessProgressBar(this.webView).setVisibility(View.GONE);
        } else {
            if (ProgressWebView.accessProgressBar(this.webView).getVisibility() == View.GONE) {
                ProgressWebView.accessProgressBar(this.webView).setVisibility(View.VISIBLE);
            }
            ProgressWebView.accessProgressBar(this.webView).setProgress(newProgress);
        }
        // The base implementation still runs after the bar has been updated.
        super.onProgressChanged(view, newProgress);
    }
}
