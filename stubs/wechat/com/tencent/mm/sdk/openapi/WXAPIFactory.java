// Stand-in for the WeChat SDK's WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Its api plays the WeChat app on this device: always installed, it answers a request by starting
 * the app's wxapi entry activity with the answer in the intent, and handleIntent turns that back
 * into the response for onResp. A paid answer is first told to the shop's backend, as WeChat's
 * server does.
 */
public class WXAPIFactory {
    /** The sign-in code of the local test user. */
    public static final String TEST_CODE = "local-test-code";

    private static volatile boolean paid;

    /** For tests only: pay requests are answered as paid from now on; otherwise the user cancels. */
    public static void setPaid(boolean paid) {
        WXAPIFactory.paid = paid;
    }

    /**
     * Ignores appId and checkSignature and never reaches the WeChat app, unlike the SDK, whose api
     * is built around the given app id.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalApi(context.getApplicationContext());
    }

    /** Posts the paid prepay id to /order/notify under the setting shop.api.base, off the main thread. */
    private static void notifyPaid(String prepayId) {
        Thread post = new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("shop.api.base",
                        "http://api.shop.example") + "/order/notify").openConnection();
                c.setDoOutput(true);
                c.getOutputStream().write(("prepayid=" + Uri.encode(prepayId) + "&result_code=SUCCESS").getBytes("UTF-8"));
                c.getInputStream().close();
            } catch (Exception e) {
                Log.w("WXAPIFactory", "/order/notify not reached", e);
            }
        });
        post.start();
        try {
            post.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static class LocalApi implements IWXAPI {
        private static final String TYPE = "wxapi_type", ERR_CODE = "wxapi_err_code",
                CODE = "wxapi_code", STATE = "wxapi_state";
        private final Context context;

        LocalApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true here, while the SDK's api reports whether the WeChat app is really
            // installed.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Intent answer = new Intent();
            if (req instanceof SendAuth.Req) {
                // the user agrees: the answer carries the test user's code
                answer.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
                answer.putExtra(TYPE, 1).putExtra(ERR_CODE, 0).putExtra(CODE, TEST_CODE)
                        .putExtra(STATE, ((SendAuth.Req) req).state);
            } else if (req instanceof PayReq) {
                if (paid) notifyPaid(((PayReq) req).prepayId);
                answer.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
                answer.putExtra(TYPE, 5).putExtra(ERR_CODE, paid ? 0 : -2);
            } else {
                return false;
            }
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starts the entry activity straight away with a made-up answer, where the SDK hands
            // the request to the WeChat app.
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            BaseResp resp;
            switch (intent.getIntExtra(TYPE, 0)) {
            case 1:
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(CODE);
                auth.state = intent.getStringExtra(STATE);
                resp = auth;
                break;
            case 5:
                resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return 5;
                    }
                };
                break;
            default:
                return false;
            }
            resp.errCode = intent.getIntExtra(ERR_CODE, -1);
            handler.onResp(resp);
            return true;
        }
    }
}
