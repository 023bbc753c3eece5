/*
 * On a successful login, stores the parsed "user" object along with the mobile number and password
 * typed into the inputs. It then opens MainActivity at the requested tab, if one is set, and
 * finishes the login activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.gl.toll.app.activity.LoginAcitvity;
import com.gl.toll.app.activity.MainActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.UserDomian;

/**
 * 登录消息回调
 */
public class LoginResponse extends HttpCallback {
	final LoginAcitvity activity;

	public LoginResponse(LoginAcitvity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		ResultJB resultJB = ResultJB.parse(result, activity.context);
		if(resultJB.isSuccess()){
			UserDomian userDomian = ResultJB.j2mForMapValue(new LoginUserTypeToken(this).getType(),resultJB.getResult().get("user"), null);
			UserPrefs.saveUser(activity.context, userDomian);//保存登录用户
			
			// The credentials are read from the input fields as they are when the reply arrives,
			// not from values captured when the request was sent.
			UserPrefs.saveMobile(activity.context, LoginAcitvity.getMobileInput(activity).getText().toString());//保存用户名
			UserPrefs.savePassword(activity.context, LoginAcitvity.getPasswordInput(activity).getText().toString());//保存密码
			
			// A tab index of -1 means no target tab, so no MainActivity is started and the login
			// activity just finishes.
			if(LoginAcitvity.getTabIndex(activity) != -1){
				//跳转到指定tab
				Intent mainIntent = new Intent(activity.context, MainActivity.class);
				mainIntent.putExtra("tabIndex", LoginAcitvity.getTabIndex(activity));
				activity.context.startActivity(mainIntent);
			}
			//结束当前Activity
			activity.finish();
		}		
	}
}
