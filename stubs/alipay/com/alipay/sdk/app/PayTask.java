// Stand-in for the Alipay SDK's PayTask.
package com.alipay.sdk.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AuthErrorCode;
import unnamed.AuthResult;

/**
 * pay() opens H5AuthActivity on the replacement backend's pay page (setting shop.api.base), waits
 * until that screen closes and returns the result string it left there. The answer is unpaid
 * unless a test has said paid; then, as Alipay does, it first tells the order's notify_url.
 */
public class PayTask {
    private static volatile boolean paid;
    private final Activity activity;

    /** For tests only: payments are answered as paid from now on. */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks until the pay screen closes, so it runs off the main thread. */
    public String pay(String payInfo) {
        String url = System.getProperty("shop.api.base", "http://api.shop.example") + "/pay?info="
                + Uri.encode(payInfo);
        synchronized (AuthTask.LOCK) {
            // closing the screen without paying leaves this
            AuthResult.result = AuthResult.cancelled();
            activity.startActivity(new Intent(activity, H5AuthActivity.class).putExtra("url", url));
            try {
                AuthTask.LOCK.wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (paid) {
                notifyPaid(payInfo);
                // Success here has an empty result part. The SDK's success result part carries the
                // order string with its sign.
                return AuthResult.create(AuthErrorCode.SUCCESS.getCode(), AuthErrorCode.SUCCESS.getMessage(), "");
            }
            return AuthResult.result;
        }
    }

    /** Posts what the pay page's 确认付款 form posts to the notify_url of the order string. */
    private static void notifyPaid(String payInfo) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(field(payInfo, "notify_url")).openConnection();
            c.setDoOutput(true);
            // Sends two unsigned fields from the device. Alipay's own notification comes from its
            // servers, signed, with more trade fields.
            c.getOutputStream().write(("out_trade_no=" + Uri.encode(field(payInfo, "out_trade_no"))
                    + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
            c.getInputStream().close();
        } catch (Exception e) {
            Log.w("PayTask", "notify_url not reached", e);
        }
    }

    private static String field(String payInfo, String key) {
        Matcher m = Pattern.compile(key + "=\"([^\"]*)\"").matcher(payInfo);
        return m.find() ? m.group(1) : "";
    }
}
