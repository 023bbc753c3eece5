/*
 * Login callback that ignores the reply body. It only runs the superclass onSuccess handling and
 * parses nothing.
 */
package unnamed;

import android.content.Context;

import com.gl.toll.app.activity.LoginAcitvity;

/**
 * 登录消息回调
 */
public class LoginNoopResponse extends HttpCallback {
	@SuppressWarnings("unused")
	final LoginAcitvity activity;

	public LoginNoopResponse(LoginAcitvity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		//忽略解析
	}
}
