/*
 * Runs Weibo SSO login. login authorizes through the SDK from the current activity, which must
 * forward its onActivityResult here. onComplete parses the access token and, if the token is
 * valid, requests the user's profile. WeiboUserInfoCallback then fills uid, userName and avatarUrl
 * and reports them. Every getInstance call builds a fresh instance, so the static field holds only
 * the latest one, and no state from an earlier login carries over.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WeiboLoginManager implements WeiboAuthListener {

    private static WeiboLoginManager instance;

    private WeiboAuthInfo weiboAuth;
    private WeiboSsoHandler ssoHandler;


    private Context context;

    ResultCallback listener;

    String uid = null,
            userName = null,
            avatarUrl = null;

    private WeiboLoginManager(Context context) {
        this.context = context;
        initAuth();
    }

    public static WeiboLoginManager getInstance(Context context) {
        instance = new WeiboLoginManager(context);
        return instance;
    }

    private void initAuth() {
        String weiboKey = ConfigReader.read(context,"weiboKey");
        weiboAuth = new WeiboAuthInfo(context, weiboKey, "http://www.baidu.com", "follow_app_official_microblog");
    }

    public void login(ResultCallback listener) {
        try {
            this.listener = listener;
            // The cast throws for a context that is not an Activity. That and any SDK exception
            // are reported as a generic failure rather than propagated.
            ssoHandler = new WeiboSsoHandler((Activity) context, weiboAuth);
            ssoHandler.authorize(this);
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(LoginPlatform.WEIBO, "调用失败");
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCancel() {
        if(listener != null) {
            listener.onCancel(LoginPlatform.WEIBO);
        }
    }

    @Override
    public void onComplete(Bundle bundle) {
        Oauth2AccessToken weiboAccessToken = Oauth2AccessToken
                .parse(bundle);

        if (weiboAccessToken.isSessionValid()) {
            // uid is stored from the token first, so a profile response without an id still leaves
            // a value to report.
            uid = weiboAccessToken.getUid();
            // The base address can be overridden through the shop.weibo.base system property. The
            // token and uid are passed in the query string.
            String url = System.getProperty("shop.weibo.base", "https://api.weibo.com") + "/2/users/show.json?access_token=" + weiboAccessToken.getToken()
                    + "&uid=" + weiboAccessToken.getUid();
            new HttpClient().get(url,new WeiboUserInfoCallback(this,context));
        } else {
            // An invalid session reports the bundle's code value; when that value is absent it
            // appears as the text null.
            String code = bundle.getString("code");
            if (listener != null) {
                listener.onError(LoginPlatform.WEIBO, "调用失败：" + code);
            }
        }
    }

    @Override
    public void onError(WeiboException e) {
        if(listener != null) {
            listener.onError(LoginPlatform.WEIBO,e.getMessage());
        }
    }

}
