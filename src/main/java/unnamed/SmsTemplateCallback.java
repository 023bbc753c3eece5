/*
 * Handles an HTTP response for ValidationCodeLoginActivity: on success it resets the activity's
 * expected code, and on failure it shows the server's message in a long toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.gl.toll.app.activity.ValidationCodeLoginActivity;
import com.gl.toll.app.bean.ResultJB;

 public class SmsTemplateCallback extends HttpCallback {
        final ValidationCodeLoginActivity activity;

        public SmsTemplateCallback(ValidationCodeLoginActivity validationCodeLoginActivity, Context context, boolean showProgress) {
            super(context, showProgress);
            this.activity = validationCodeLoginActivity;
        }


        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            ResultJB result = ResultJB.parse(response, activity.context);
            if (result.isSuccess()) {
                // The code goes to the phone only; the server checks the one typed in on login.
                ValidationCodeLoginActivity.setExpectedCode(activity, "");

            } else {
                // The text comes straight from the parsed result, so the user sees whatever
                // message the server returned.
                ToastUtil.show(activity.context, result.getMsg(), Toast.LENGTH_LONG);
            }
        }

    }
