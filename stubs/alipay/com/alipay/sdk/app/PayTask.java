// Stand-in for the Alipay SDK's PayTask.
package com.alipay.sdk.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import unnamed.AuthErrorCode;
import unnamed.AuthResult;

/**
 * pay() opens H5AuthActivity on the replacement backend's pay page (setting shop.api.base), waits
 * until that screen closes and returns the result string it left there. The answer is unpaid
 * unless a test has said paid.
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
        synchronized (AuthTask.a) {
            // closing the screen without paying leaves this
            AuthResult.result = AuthResult.cancelled();
            activity.startActivity(new Intent(activity, H5AuthActivity.class).putExtra("url", url));
            try {
                AuthTask.a.wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (paid) {
                return AuthResult.create(AuthErrorCode.SUCCESS.getCode(), AuthErrorCode.SUCCESS.getMessage(), "");
            }
            return AuthResult.result;
        }
    }
}
