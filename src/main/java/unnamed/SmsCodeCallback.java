/*
 * Handles the send-code response on the register screen. Success clears the activity's stored
 * verify code; failure shows the server's message in a long toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.gl.toll.app.activity.RegisterActivity;
import com.gl.toll.app.bean.ResultJB;

public class SmsCodeCallback extends HttpCallback {

	final RegisterActivity activity;
	
	public SmsCodeCallback(RegisterActivity activity,Context context, boolean showProgress) {
		super(context, showProgress);
		this.activity = activity;
	}
	@Override
	public void onSuccess(String json) {
		super.onSuccess(json);
		ResultJB jb = ResultJB.parse(json,activity.context);
		if (jb.isSuccess()) {
			// The code goes to the phone only; the server checks the one typed in on registration.
			RegisterActivity.setVerifyCode(activity, "");
		}else {
			// The message comes from the response, so the server's text is shown as it is.
			ToastUtil.show(activity.context, jb.getMsg(), Toast.LENGTH_LONG);
		}
	}

}
