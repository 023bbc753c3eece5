// Stand-in for the WeChat SDK's IWXAPI: the app's line to the WeChat app.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Sends a request; the answer comes back to the app's wxapi entry activity. */
    boolean sendReq(BaseReq req);

    /** Hands the answer an entry activity was started with to the handler; false when it holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
