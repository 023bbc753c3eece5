/*
 * Receives WeChat payment results. onCreate and onNewIntent both pass their intent to the shared
 * WeChatManager API, so a reused activity still delivers results. onResp maps a pay response's
 * error code onto the pay callback held by WeChatManager, tagged PayChannel.WECHAT, and then
 * always closes.
 */
package com.gl.toll.app.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.gl.toll.app.BaseActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import unnamed.ExtendedResultCallback;
import unnamed.PayChannel;
import unnamed.WeChatManager;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private WeChatManager        wechatManager;
    private ExtendedResultCallback payCallback;

    @Override
    public void setLayout() {
    }

    @Override
    public void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wechatManager = WeChatManager.getInstance(this);
        wechatManager.getApi().handleIntent(getIntent(), WXPayEntryActivity.this);
        payCallback = wechatManager.getPayCallback();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent instead of the one that
        // launched the activity.
        setIntent(intent);
        wechatManager.getApi().handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // The callback is read again on every response, and each branch skips it when it is null.
        payCallback = WeChatManager.getInstance(context).getPayCallback();
        // 5 is the pay response type
        if (resp.getType() == 5) {
            // An errCode of 0 reports success with an empty string. An errCode of -2 (the user
            // cancelled) reports a cancel. Any other code reports a failure with the SDK's errStr.
            if (resp.errCode == 0) {
                if (payCallback != null) {
                    payCallback.onSuccess(PayChannel.WECHAT, "");
                }

            } else if (resp.errCode == -2) {
                if (payCallback != null) {
                    payCallback.onCancel(PayChannel.WECHAT);
                }
            } else {
                if (payCallback != null) {
                    payCallback.onFailure(PayChannel.WECHAT, resp.errStr);
                }
            }
        }
        // The activity finishes for every response, including ones that are not pay responses.
        finish();
    }
}
