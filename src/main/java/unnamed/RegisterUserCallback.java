/*
 * Handles a user response on the register screen. On success the "user" entry becomes a
 * UserDomian, and its name and image are replaced by the nickname and head URL the activity holds.
 * The user, mobile and password are then saved, and RegisterActivity.applyUser receives the user.
 */
package unnamed;

import android.content.Context;

import com.gl.toll.app.activity.RegisterActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.UserDomian;

import java.util.Map;

public class RegisterUserCallback extends HttpCallback {

	final RegisterActivity activity;
	
	public RegisterUserCallback(RegisterActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}
	@Override
	public void onSuccess(String json) {
		super.onSuccess(json);
		ResultJB jb = ResultJB.parse(json,activity.context);
		if(jb.isSuccess()){
			Map<String,Object> resultMap = jb.getResult();
			UserDomian user = ResultJB.j2mForMapValue(new RegisterBindUserTypeToken(this).getType(), resultMap.get("user"), null);
			// The server's name and image are overwritten, so the nickname and head URL held on
			// the activity are what get saved.
			user.setUserName(RegisterActivity.getNickName(activity));
			user.setImg(RegisterActivity.getHeadUrl(activity));
			LocalStore.saveUser(activity.context, user);
			LocalStore.saveMobile(activity.context, RegisterActivity.getMobileEdit(activity).getText().toString());
			LocalStore.savePassword(activity.context, RegisterActivity.getPasswordEdit(activity).getText().toString());
			// Called after saving, so applyUser works with a user already stored in LocalStore.
			RegisterActivity.applyUser(activity, user);
		}
	}

}
