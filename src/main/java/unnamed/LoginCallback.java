/*
 * Handles the login response for ValidationCodeLoginActivity. When the parsed ResultJB reports
 * success, it converts the "user" entry into a UserDomian and stores it, along with the phone
 * number still in the activity's input field. It then opens MainActivity and finishes the login
 * screen with RESULT_OK. An unsuccessful result does nothing beyond the base callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gl.toll.app.activity.MainActivity;
import com.gl.toll.app.activity.ValidationCodeLoginActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.UserDomian;

public class LoginCallback extends HttpCallback {
        final ValidationCodeLoginActivity activity;

        public LoginCallback(ValidationCodeLoginActivity validationCodeLoginActivity, Context context) {
            super(context);
            this.activity = validationCodeLoginActivity;
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            ResultJB result = ResultJB.parse(response, activity.context);
            if (result.isSuccess()) {
                // UserTypeToken supplies the generic type that Gson needs to build a UserDomian
                // from the map value.
                UserDomian user = ResultJB.j2mForMapValue(new UserTypeToken(this).getType(),
                        result.getResult().get("user"), null);
                //将获取到的用户信息存储起来
                UserPrefs.saveUser(activity.context, user);
                UserPrefs.saveUserPhone(activity.context,
                        ValidationCodeLoginActivity.getPhoneInput(activity).getText().toString());
                Intent intent = new Intent(activity.context, MainActivity.class);
                activity.startActivity(intent);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }


    }
