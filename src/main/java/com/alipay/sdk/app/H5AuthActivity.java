package com.alipay.sdk.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

/**
 * Loads the auth page given by the "url" intent extra in a full-window WebView. It finishes at
 * once if the extras are missing, cannot be read, or the URL fails AuthUtils.isValidUrl.
 */
public class H5AuthActivity extends Activity {
    private WebView a;
    private AuthTaskHelper b;
    private Handler c;
    private Runnable f; // 超时任务
    private boolean e = false; // 出现错误
    private boolean d;

    public H5AuthActivity() {
        super();
        f = new TimeoutRunnable(this);
    }

    /**
     * These static accessors give helper classes (timeout runnable, web client) access to private
     * state. This one stores the flag and returns the same value so callers can use it inline.
     */
    public static boolean a(H5AuthActivity paramH5AuthActivity,
                                            boolean paramBoolean) {
        paramH5AuthActivity.d = paramBoolean;
        return paramBoolean;
    }

    public static boolean b(H5AuthActivity activity) {
        return activity.d;
    }

    /**
     * Creates the helper only when none exists. If start() throws, the reference is dropped so the
     * next call builds a fresh one.
     */
    public static void c(H5AuthActivity activity) {
        if (activity.b == null) {
            activity.b = new AuthTaskHelper(activity);
        }
        try {
            activity.b.start();
        } catch (Exception ignore) {
            activity.b = null;
        }
    }

    public static Runnable d(H5AuthActivity paramH5AuthActivity) {
        return paramH5AuthActivity.f;
    }

    public static Handler e(H5AuthActivity paramH5AuthActivity) {
        return paramH5AuthActivity.c;
    }

    /**
     * Dismisses only while showing, but always drops the reference so c() will create a new
     * helper.
     */
    public static void f(H5AuthActivity paramH5AuthActivity) {
        if ((paramH5AuthActivity.b != null)
                && (paramH5AuthActivity.b.isShowing()))
            paramH5AuthActivity.b.dismiss();
        paramH5AuthActivity.b = null;
    }

    /**
     * Flags that the page hit an error. After this, a back press ends with a network-error result.
     */
    public static boolean a(H5AuthActivity activity) {
        activity.e = true;
        return true;
    }

    @Override
    public void finish() {
        // Wakes one thread waiting on AuthTask.a before the activity closes. notify() must be
        // called while holding the lock, or it throws IllegalMonitorStateException.
        Object lock = AuthTask.a;
        synchronized(lock) {
            try {
                lock.notify();
            } catch (Exception ignore) {
            }
        }
        super.finish();
    }

    public void onBackPressed() {
        // If the page has history and no error was flagged, the back press is consumed and the
        // page stays.
        if (a.canGoBack()) {
            if (e) {
                AuthErrorCode errorCode = AuthErrorCode
                        .fromCode(AuthErrorCode.NETWORK_ERROR.getCode());
                AuthResult.result = AuthResult.create(errorCode.getCode(),
                        errorCode.getMessage(), "");
                finish();
            }
        } else {
            // With no history, the result is set to cancelled before finish() so a waiter woken
            // there can read it.
            AuthResult.result = AuthResult.cancelled();
            finish();
        }
    }

    public void onConfigurationChanged(Configuration paramConfiguration) {
        super.onConfigurationChanged(paramConfiguration);
    }

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        String str;
        try {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                finish();
                return;
            }
            str = extras.getString("url");
        } catch (Exception ignore) {
            finish();
            return;
        }
        if (!AuthUtils.isValidUrl(str)) { // 检查URL合法性
            finish();
            return;
        }
        // Must come before setContentView. 1 is Window.FEATURE_NO_TITLE.
        super.requestWindowFeature(1);
        c = new Handler(getMainLooper());
        LinearLayout layout = new LinearLayout(
                getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                -1, -1);
        layout.setOrientation(1);
        setContentView(layout, params);
        a = new WebView(getApplicationContext());
        params.weight = 1.0F;
        a.setVisibility(0);
        layout.addView(a, params);
        WebSettings settings = a.getSettings();
        settings.setUserAgentString(settings.getUserAgentString()
                + AuthUtils
                .getUserAgentSuffix(getApplicationContext()));
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size by 8 over the current value, e.g. 8 becomes 16.
        settings.setMinimumFontSize(8 + settings
                .getMinimumFontSize());
        settings.setAllowFileAccess(false); // 禁止WebView访问文件
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        a.setVerticalScrollbarOverlay(true);
        a.setWebViewClient(new AuthWebViewClient(this, (byte) 0));
        a.setDownloadListener(new AuthDownloadListener(this));
        a.loadUrl(str);

        // Called through reflection so a missing method only lands in the ignored catch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            try {
                final Class<?>[] parameterTypes = { Boolean.TYPE };
                Method method = a.getSettings().getClass()
                        .getMethod("setDomStorageEnabled", parameterTypes);
                if (method != null) {
                    Object[] arrayOfObject = new Object[1];
                    arrayOfObject[0] = true;
                    method.invoke(a.getSettings(), arrayOfObject);
                }
            } catch (Exception ignore) {
            }
        }

        // 移除WebView中内嵌的searchBoxJavaBridge_接口
        try {
            // removeJavascriptInterface is looked up by reflection. Where it is absent, getMethod
            // throws and the bridge is left as is.
            Method method = a.getClass().getMethod(
                    "removeJavascriptInterface", String.class);
            if (method != null) {
                method.invoke(a, "searchBoxJavaBridge_");
            }
        } catch (Exception ignore) {
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because onCreate can finish before the WebView is created.
        if (a != null) {
            a.removeAllViews();
            a.destroy();
            a = null;
        }
    }
}
