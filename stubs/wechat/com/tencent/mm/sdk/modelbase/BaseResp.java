// Stand-in for the WeChat SDK's BaseResp: the WeChat app's answer as the entry activities read it.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    /** 0 done, -2 cancelled by the user. */
    public int errCode;
    public String errStr;

    /** 1 sign-in, 2 share, 5 pay. */
    public abstract int getType();
}
