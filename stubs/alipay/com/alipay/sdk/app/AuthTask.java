// Stand-in for the Alipay SDK's AuthTask: only its lock, which H5AuthActivity notifies when it closes.
package com.alipay.sdk.app;

/**
 * Has no auth method, unlike the SDK's AuthTask, which has auth(authInfo, isShowLoading).
 */
public class AuthTask {
    public static final Object LOCK = new Object();
}
