/*
 * One instance receives both WeChat answers in turn, first the token and then the user info, and
 * closes the entry screen when done.
 */
package unnamed;

import android.content.Context;

import com.gl.toll.app.wxapi.WXEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat sign-in after the code: the token answer (openid, access_token) leads to the user lookup
 * (nickname, headimgurl), which goes to the sign-in listener; then the entry screen closes.
 */
public class AuthCallback extends HttpCallback {
	final WXEntryActivity activity;
	private final HttpClient httpClient;
	private String openId;

	public AuthCallback(WXEntryActivity activity, Context context, HttpClient httpClient) {
		super(context);
		this.activity = activity;
		this.httpClient = httpClient;
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		ResultCallback listener = WXEntryActivity.getAuthListener(activity);
		try {
			JSONObject json = new JSONObject(content);
			// openId is the stage flag: null means this body is the token answer, and set means it
			// is the user info answer.
			if (openId == null) {
				openId = json.getString("openid");
				httpClient.request(System.getProperty("shop.wechat.base", "https://api.weixin.qq.com")
						+ "/sns/userinfo?access_token=" + json.getString("access_token") + "&openid=" + openId, this);
				// Returning skips finish, so the entry screen stays open while the user info
				// request runs.
				return;
			}
			if (listener != null) {
				listener.onSuccess(LoginPlatform.WECHAT, openId, json.getString("nickname"), json.getString("headimgurl"));
			}
		} catch (JSONException e) {
			// A missing field in either answer lands here; the listener gets the failure, and the
			// screen still closes below.
			if (listener != null) {
				listener.onError(LoginPlatform.WECHAT,"登录失败");
			}
		}
		activity.finish();
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// A failure finishes the screen without calling the sign-in listener.
		super.onFailure(error, content);
		activity.finish();
	}
}
