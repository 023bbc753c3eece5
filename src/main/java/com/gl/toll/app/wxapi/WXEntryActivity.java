/*
 * Receives WeChat SDK callbacks for login and sharing. onCreate passes the launching intent to the
 * API held by the shared WeChatManager, with this activity as the handler, so results arrive in
 * onResp. A successful login response whose state is "login" and whose code is non-empty sends
 * that code to the backend's wechatToken URL through HttpClient, with an AuthCallback that holds
 * this activity. Share results are logged and the activity closes. Failed or null responses also
 * close it. authListener is read again from WeChatManager on every response, and getAuthListener
 * exposes it.
 */
package com.gl.toll.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.gl.toll.app.BaseActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import unnamed.ApiUrls;
import unnamed.AuthCallback;
import unnamed.ConfigReader;
import unnamed.HttpClient;
import unnamed.ResultCallback;
import unnamed.WeChatManager;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private WeChatManager  wechatManager;
    private ResultCallback authListener;
    private String         wechatId;
    private String         wechatKey;

    @Override
    public void setLayout() {
    }

    @Override
    public void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wechatManager = WeChatManager.getInstance(WXEntryActivity.this);
        wechatManager.getApi().handleIntent(getIntent(), WXEntryActivity.this);
        authListener = wechatManager.getListener();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When the activity is reused, only the id and key are reloaded from ConfigReader.
        super.onNewIntent(intent);
        wechatId = ConfigReader.read(context, "wechatId");
        wechatKey = ConfigReader.read(context, "wechatKey");
    }

    @Override
    public void onResp(BaseResp resp) {
        // The listener is fetched again here so each response uses the one WeChatManager holds
        // now, not the one captured in onCreate.
        authListener = WeChatManager.getInstance(context).getListener();
        // An errCode of 0 means success. A null response or any other code closes the activity at
        // once.
        if (resp != null && resp.errCode == 0) {
            if (resp instanceof SendAuth.Resp) {
                SendAuth.Resp response = (SendAuth.Resp) resp;
                // If the state differs or the code is empty, nothing is sent and the activity is
                // not finished in this branch.
                if (response.state.equals("login") && response.code != null && !response.code.equals("")) {
                    wechatId = ConfigReader.read(context, "wechatId");
                    HttpClient httpClient = new HttpClient();
                    // the app secret stays on the backend, which trades the code for WeChat's token
                    httpClient.request(ApiUrls.userUrl("wechatToken") + "?code=" + response.code,
                        new AuthCallback(this, this, httpClient));
                }
            }
            if (resp instanceof SendMessageToWX.Resp) {
                SendMessageToWX.Resp response = (SendMessageToWX.Resp) resp;
                // The share result is only logged, at error level, before the activity closes.
                Log.e("SendMessageToWX", String.valueOf(response.openId));
                finish();

            }
        } else {
            finish();
        }
    }

    /**
     * This static accessor returns the listener set by the most recent onCreate or onResp.
     */
    public static ResultCallback getAuthListener(WXEntryActivity wxEntryActivity) {
        return wxEntryActivity.authListener;
    }

}
