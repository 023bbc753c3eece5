/*
 * Shows the page named by the "url" intent extra in a full-screen WebView and reports the outcome
 * through the static AuthResult.result before closing. onCreate checks the URL, builds the view
 * and passes this activity to AuthWebViewClient, AuthDownloadListener and TimeoutRunnable. The
 * static accessors below give such helpers the private loading flag, dialog, handler and error
 * flag. Each finish() wakes one thread waiting on AuthTask.LOCK, and onBackPressed stores its
 * result before it calls finish().
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.lang.reflect.Method;

import unnamed.AuthDownloadListener;
import unnamed.AuthErrorCode;
import unnamed.AuthResult;
import unnamed.AuthTaskHelper;
import unnamed.AuthUtils;
import unnamed.AuthWebViewClient;
import unnamed.TimeoutRunnable;

public class H5AuthActivity extends Activity {
    /**
     * Created in onCreate, then destroyed and set to null in onDestroy.
     */
    private WebView webView;
    private AuthTaskHelper loadingDialog;
    /**
     * Bound to the main looper in onCreate, so getHandler returns null before that or when
     * onCreate exits early.
     */
    private Handler handler;
    /**
     * Built in the constructor and never reassigned, so getTimeoutRunnable does not return null.
     */
    private Runnable timeoutRunnable; // 超时任务
    /**
     * Set only by markError, and read by onBackPressed to decide whether back closes with a
     * network error.
     */
    private boolean hasError = false; // 出现错误
    /**
     * Written and read only through setLoading and isLoading; nothing in this class acts on it.
     */
    private boolean loading;

    public H5AuthActivity() {
        super();
        timeoutRunnable = new TimeoutRunnable(this);
    }

    /**
     * Stores the flag and returns the same value, so a caller can set and test it in one
     * expression.
     */
    public static boolean setLoading(H5AuthActivity activity,
                                            boolean loading) {
        activity.loading = loading;
        return loading;
    }

    public static boolean isLoading(H5AuthActivity activity) {
        return activity.loading;
    }

    /**
     * Creates the dialog only when none exists. If start() throws, the reference is dropped so the
     * next call builds a fresh one.
     */
    public static void showLoading(H5AuthActivity activity) {
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new AuthTaskHelper(activity);
        }
        try {
            activity.loadingDialog.start();
        } catch (Exception ignore) {
            activity.loadingDialog = null;
        }
    }

    public static Runnable getTimeoutRunnable(H5AuthActivity activity) {
        return activity.timeoutRunnable;
    }

    public static Handler getHandler(H5AuthActivity activity) {
        return activity.handler;
    }

    /**
     * Dismisses only while showing, but always drops the reference so showLoading() will create
     * a new dialog.
     */
    public static void dismissLoading(H5AuthActivity activity) {
        if ((activity.loadingDialog != null)
                && (activity.loadingDialog.isShowing()))
            activity.loadingDialog.dismiss();
        activity.loadingDialog = null;
    }

    /**
     * Returns true in every case, so a caller can mark the error inside a boolean expression or a
     * return statement.
     */
    public static boolean markError(H5AuthActivity activity) {
        activity.hasError = true;
        return true;
    }

    @Override
    public void finish() {
        // Wakes one thread waiting on AuthTask.LOCK before the activity closes. notify() must be
        // called while holding the lock, or it throws IllegalMonitorStateException.
        synchronized(AuthTask.LOCK) {
            try {
                AuthTask.LOCK.notify();
            } catch (Exception ignore) {
            }
        }
        super.finish();
    }

    /**
     * There are three cases: back history with a marked error closes with the network-error
     * result, back history with no error does nothing here, and no history closes with the
     * cancelled result.
     */
    public void onBackPressed() {
        if (webView.canGoBack()) {
            if (hasError) {
                // Looks up the error constant by the network-error code, then builds the result
                // from its code and message with an empty third field.
                AuthErrorCode errorCode = AuthErrorCode
                        .fromCode(AuthErrorCode.NETWORK_ERROR.getCode());
                AuthResult.result = AuthResult.create(errorCode.getCode(),
                        errorCode.getMessage(), "");
                finish();
            }
        } else {
            AuthResult.result = AuthResult.cancelled();
            finish();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url;
        // Missing extras, or any exception while reading them, closes the activity and returns
        // before any view or handler is built.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                finish();
                return;
            }
            url = extras.getString("url");
        } catch (Exception ignore) {
            finish();
            return;
        }
        if (!AuthUtils.isValidUrl(url)) { // 检查URL合法性
            finish();
            return;
        }
        // Must come before setContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        handler = new Handler(getMainLooper());
        LinearLayout layout = new LinearLayout(
                getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout, params);
        webView = new WebView(getApplicationContext());
        params.weight = 1.0F;
        webView.setVisibility(View.VISIBLE);
        layout.addView(webView, params);
        WebSettings settings = webView.getSettings();
        // Appends a suffix from AuthUtils after the WebView's default user agent, which is kept in
        // front.
        settings.setUserAgentString(settings.getUserAgentString()
                + AuthUtils
                .getUserAgentSuffix(getApplicationContext()));
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size by 8 over the current setting, so a setting of 8 becomes
        // 16.
        settings.setMinimumFontSize(8 + settings
                .getMinimumFontSize());
        settings.setAllowFileAccess(false); // 禁止WebView访问文件
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        webView.setVerticalScrollbarOverlay(true);
        // The client and the download listener receive this activity, so they can reach its
        // loading and error state through the static accessors.
        webView.setWebViewClient(new AuthWebViewClient(this));
        webView.setDownloadListener(new AuthDownloadListener(this));
        webView.loadUrl(url);

        // setDomStorageEnabled is found and called by reflection only on API 7 and later. A
        // missing method or a failed call is ignored, and the page loads without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            try {
                Method method = webView.getSettings().getClass()
                        .getMethod("setDomStorageEnabled", Boolean.TYPE);
                if (method != null) {
                    method.invoke(webView.getSettings(), true);
                }
            } catch (Exception ignore) {
            }
        }

        // 移除WebView中内嵌的searchBoxJavaBridge_接口
        try {
            // Because the method is looked up by reflection, a NoSuchMethodException where it is
            // absent is swallowed and creation still completes.
            Method method = webView.getClass().getMethod(
                    "removeJavascriptInterface", String.class);
            if (method != null) {
                method.invoke(webView, "searchBoxJavaBridge_");
            }
        } catch (Exception ignore) {
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Detaches child views before destroying the WebView, then clears the field so the
            // destroyed instance is not reused.
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
