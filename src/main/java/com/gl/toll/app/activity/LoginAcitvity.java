/*
 * Runs the login screen. Password login posts user/login directly, while QQ, WeChat and Weibo
 * sign-ins report back through the ResultCallback methods, which then post user/login with the
 * platform's union id. Code login and registration are separate screens started for a result.
 * onActivityResult hands every result to the sign-in managers and closes this screen when one of
 * those flows succeeded. The response classes receive this activity and read its inputs and
 * tabIndex through the static accessors, and applyUserInfo lets outside callers send a name and
 * avatar to user/modifyNameOrImg.
 */
package com.gl.toll.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.UserDomian;

import unnamed.ApiUrls;
import unnamed.AppConfig;
import unnamed.HttpClient;
import unnamed.LoginNoopResponse;
import unnamed.LoginPlatform;
import unnamed.LoginResponse;
import unnamed.PasswordEncoder;
import unnamed.QqLoginManager;
import unnamed.RequestParams;
import unnamed.ResultCallback;
import unnamed.ThirdPartyLoginResponse;
import unnamed.ToastUtil;
import unnamed.UserPrefs;
import unnamed.ValidationUtils;
import unnamed.WeChatManager;
import unnamed.WeiboLoginManager;

/**
 * 登录: mobile and password, or QQ / WeChat / Weibo. Extra "tabIndex" is the main screen tab to
 * return to after login (-1: just close).
 */
public class LoginAcitvity extends BaseActivity implements View.OnClickListener, ResultCallback {
	/**
	 * These are the request codes for screens started for a result, and onActivityResult finishes
	 * this activity on RESULT_OK for any of them.
	 */
	private static final int REQUEST_CODE_LOGIN = 11;
	private static final int REQUEST_REGISTER = 12;
	// ThirdPartyLoginResponse opens the bind form with request 13
	private static final int REQUEST_REGISTER_BIND = 13;

	private EditText mobileInput;
	private EditText passwordInput;
	/**
	 * Read once in initViews; the response classes read it through getTabIndex.
	 */
	private int tabIndex;
	/**
	 * Kept as fields because the sign-in result must be passed to their onActivityResult; WeChat
	 * gets no such forwarding here.
	 */
	private QqLoginManager qqLoginManager;
	private WeiboLoginManager weiboLoginManager;

	public static EditText getMobileInput(LoginAcitvity activity) {
		return activity.mobileInput;
	}

	public static EditText getPasswordInput(LoginAcitvity activity) {
		return activity.passwordInput;
	}

	public static int getTabIndex(LoginAcitvity activity) {
		return activity.tabIndex;
	}

	/**
	 * 更新用户信息
	 */
	public static void applyUserInfo(LoginAcitvity activity, UserDomian user) {
		activity.updateUserInfo(user);
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.activity_login);
	}

	@Override
	public void initViews() {
		titleBarHelper.setTitle(getString(R.string.login_title));
		titleBarHelper.setRightVisibility(View.GONE);
		titleBarHelper.setOnBackClickListener(this);

		mobileInput = (EditText) findViewById(R.id.login_mobile);
		passwordInput = (EditText) findViewById(R.id.login_password);
		Button loginButton = (Button) findViewById(R.id.login);
		loginButton.setOnClickListener(this);
		findViewById(R.id.login_by_code).setOnClickListener(this);
		findViewById(R.id.login_register).setOnClickListener(this);
		findViewById(R.id.login_qq).setOnClickListener(this);
		findViewById(R.id.login_wechat).setOnClickListener(this);
		findViewById(R.id.login_weibo).setOnClickListener(this);

		// the mobile of the last login is filled in
		mobileInput.setText(UserPrefs.getMobile(context));
		tabIndex = getIntent().getIntExtra("tabIndex", -1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleBarLeftBtn:
			finish();
			break;
		case R.id.login:
			// The checks run in order, phone first, so only the first problem is shown; an empty
			// password is the only password check.
			if (!ValidationUtils.isValidPhoneNumber(mobileInput.getText().toString())) {
				ToastUtil.show(context, "请正确填写手机号", Toast.LENGTH_LONG);
			} else if (passwordInput.getText().toString().equals("")) {
				ToastUtil.show(context, "请填写密码", Toast.LENGTH_LONG);
			} else {
				login();
			}
			break;
		case R.id.login_by_code:
			startActivityForResult(new Intent(context, ValidationCodeLoginActivity.class), REQUEST_CODE_LOGIN);
			break;
		case R.id.login_register:
			Intent intent = new Intent(context, RegisterActivity.class);
			intent.putExtra("titleName", getString(R.string.login_register));
			startActivityForResult(intent, REQUEST_REGISTER);
			break;
		case R.id.login_qq:
			// The manager is fetched on each click and this activity is set as its listener, so
			// results arrive in onSuccess, onCancel or onError.
			qqLoginManager = QqLoginManager.getInstance(this);
			qqLoginManager.setListener(this);
			qqLoginManager.login();
			break;
		case R.id.login_wechat:
			WeChatManager weChatManager = WeChatManager.getInstance(this);
			weChatManager.setListener(this);
			weChatManager.loginWeChat();
			break;
		case R.id.login_weibo:
			weiboLoginManager = WeiboLoginManager.getInstance(this);
			// Weibo takes the callback as an argument to login instead of through setListener.
			weiboLoginManager.login(this);
			break;
		}
	}

	/**
	 * 密码登录
	 */
	private void login() {
		RequestParams params = new RequestParams();
		params.put("mobile", mobileInput.getText().toString());
		// The password is sent only after PasswordEncoder.encode, and mobileCode is sent empty on
		// this password path.
		params.put("passWord", PasswordEncoder.encode(passwordInput.getText().toString()));
		params.put("channel", AppConfig.channel);
		params.put("mobileCode", "");

		new HttpClient().post(ApiUrls.userUrl("login"), params, new LoginResponse(this, context));
	}

	/**
	 * 第三方登录 (user/login with unionType and unionId): code 1002 for an account not yet bound to a mobile
	 */
	private void thirdPartyLogin(LoginPlatform platform, String unionId, String userName, String img) {
		RequestParams params = new RequestParams();
		// The platform's toString is sent as unionType and also handed to ThirdPartyLoginResponse,
		// along with the nickname, avatar and union id, so that response has them for a later
		// step.
		params.put("unionType", platform.toString());
		params.put("unionId", unionId);
		params.put("channel", AppConfig.channel);

		new HttpClient().post(ApiUrls.userUrl("login"), params,
				new ThirdPartyLoginResponse(this, context, userName, img, unionId, platform.toString()));
	}

	private void updateUserInfo(UserDomian user) {
		if (user != null) {
			String userName = user.getUserName();
			String headUrl = user.getImg();
			// Sends only when the name or the avatar is non-empty; for example, a null name with a
			// non-empty avatar url still makes the call.
			if ((userName != null && !userName.equals("")) || (headUrl != null && !headUrl.equals(""))) {
				RequestParams params = new RequestParams();
				params.put("user_code", UserPrefs.getUserId(context));
				params.put("user_name", userName);
				params.put("img", headUrl);

				// Sent through request rather than post, unlike the other calls here.
				new HttpClient().request(ApiUrls.userUrl("modifyNameOrImg"), params, new LoginNoopResponse(this, context));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to whichever sign-in managers have been created, before this screen's
		// own request codes are checked.
		if (qqLoginManager != null) {
			qqLoginManager.onActivityResult(requestCode, resultCode, data);
		}
		if (weiboLoginManager != null) {
			weiboLoginManager.onActivityResult(requestCode, resultCode, data);
		}
		// code login and register open the main screen themselves
		if (resultCode == RESULT_OK && (requestCode == REQUEST_CODE_LOGIN
				|| requestCode == REQUEST_REGISTER || requestCode == REQUEST_REGISTER_BIND)) {
			finish();
		}
	}

	/** third-party sign-in cancelled */
	@Override
	public void onCancel(LoginPlatform platform) {
		ToastUtil.show(context, getString(R.string.action_cancelled), Toast.LENGTH_SHORT);
	}

	/** third-party sign-in failed with a message */
	@Override
	public void onError(LoginPlatform platform, String content) {
		ToastUtil.show(context, content, Toast.LENGTH_LONG);
	}

	/** third-party sign-in done: union id, nickname, avatar url */
	@Override
	public void onSuccess(LoginPlatform platform, String... objects) {
		// Expects at least three values in the order union id, nickname, avatar; fewer would throw
		// ArrayIndexOutOfBoundsException.
		thirdPartyLogin(platform, objects[0], objects[1], objects[2]);
	}
}
