/*
 * Completes registration when the server accepts it. The "user" entry becomes a UserDomian, and
 * LocalStore saves it along with the mobile and password typed on the form. Then MainActivity
 * opens and the register screen finishes with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gl.toll.app.activity.MainActivity;
import com.gl.toll.app.activity.RegisterActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.UserDomian;

import java.util.Map;

public class RegisterCallback extends HttpCallback {

	final RegisterActivity activity;
	
	public RegisterCallback(RegisterActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}
	@Override
	public void onSuccess(String json) {
		super.onSuccess(json);
		ResultJB jb = ResultJB.parse(json,activity.context);
		if(jb.isSuccess()){
			Map<String,Object> resultMap = jb.getResult();
			UserDomian user = ResultJB.j2mForMapValue(new RegisterUserTypeToken(this).getType(), resultMap.get("user"), null);
			LocalStore.saveUser(activity.context, user);
			// Mobile and password are read from the edit fields when the response arrives, so
			// edits made while the request ran are what get saved.
			LocalStore.saveMobile(activity.context, RegisterActivity.getMobileEdit(activity).getText().toString());
			LocalStore.savePassword(activity.context, RegisterActivity.getPasswordEdit(activity).getText().toString());
			Intent intent = new Intent(activity.context,MainActivity.class);
			activity.startActivity(intent);
			// RESULT_OK is set before finish, so the screen that started registration receives a
			// success result.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
