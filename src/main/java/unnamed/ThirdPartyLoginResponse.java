/*
 * Completes a third-party login from the reply to a user check. On success it may open
 * MainActivity at the requested tab, saves the returned user with the third-party name and avatar,
 * updates the activity's user display, saves the input fields and finishes. Code "1002" instead
 * opens RegisterActivity with the third-party id, name, avatar URL and type, so the account can be
 * bound. Any other failure code does nothing here.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.gl.toll.app.R;
import com.gl.toll.app.activity.LoginAcitvity;
import com.gl.toll.app.activity.MainActivity;
import com.gl.toll.app.activity.RegisterActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.UserDomian;

/**
 * 获取登录用户信息验证回调(用于第三方登录)
 */
public class ThirdPartyLoginResponse extends HttpCallback {
	final LoginAcitvity activity;
	/**
	 * The name, avatar, union id and union type are captured when the request is made, and are
	 * used only for the saved user or for registration.
	 */
	private final String userName;
	private final String img;
	private final String unionId;
	private final String unionType;
	public ThirdPartyLoginResponse(LoginAcitvity activity, Context context, String userName, String img, String unionId, String unionType) {
		super(context);
		this.activity = activity;
		this.userName = userName;
		this.img = img;
		this.unionId = unionId;
		this.unionType = unionType;
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		ResultJB resultJB = ResultJB.parse(result, activity.context);
		if(resultJB != null) {
			if (resultJB.isSuccess()) {//状态检测
				
				// MainActivity is started before the user is parsed and saved and before the login
				// activity finishes.
				if(LoginAcitvity.getTabIndex(activity) != -1){
					//跳转到指定tab
					Intent mainIntent = new Intent(activity.context, MainActivity.class);
					mainIntent.putExtra("tabIndex", LoginAcitvity.getTabIndex(activity));
					activity.context.startActivity(mainIntent);
				}
				
				UserDomian userDomian = ResultJB.j2mForMapValue(new ThirdPartyUserTypeToken(this).getType(), resultJB.getResult().get("user"), null);//加载用户信息
				// The third party's name and avatar replace those in the server's user object
				// before it is saved and applied.
				userDomian.setUserName(userName);
				userDomian.setImg(img);
				UserPrefs.saveUser(activity.context, userDomian);//保存登录用户
				
				LoginAcitvity.applyUserInfo(activity, userDomian);//更新登录后用户信息
				
				UserPrefs.saveMobile(activity.context, LoginAcitvity.getMobileInput(activity).getText().toString());//保存用户名
				UserPrefs.savePassword(activity.context, LoginAcitvity.getPasswordInput(activity).getText().toString());//保存密码
				
				//结束当前Activity
				activity.finish();
			}else if ("1002".equals(resultJB.getCode())) {// 1002 跳转到RegisterActivity
				Intent intent = new Intent(activity.context,RegisterActivity.class);
				intent.putExtra("unionId", unionId);
				intent.putExtra("name", userName);
				intent.putExtra("headurl", img);
				intent.putExtra("unionType", unionType);
				intent.putExtra("titleName", activity.getString(R.string.register_bind_title));
				// The registration screen is started for a result with request code 13, so its
				// outcome returns to the login activity under that code.
				activity.startActivityForResult(intent, 13);
			}
		}
	}
}
