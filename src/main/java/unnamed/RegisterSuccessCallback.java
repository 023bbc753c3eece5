/*
 * Navigates away whenever the progress dialog is dismissed. It opens MainActivity and finishes the
 * register screen with RESULT_OK, without reading the response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gl.toll.app.activity.MainActivity;
import com.gl.toll.app.activity.RegisterActivity;

public class RegisterSuccessCallback extends HttpCallback {

	final RegisterActivity activity;
	
	public RegisterSuccessCallback(RegisterActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}
	@Override
	public void dismissProgressDialog() {
		// The superclass dismissal runs first, so the dialog is closed before the activity
		// finishes.
		super.dismissProgressDialog();
		Intent intent = new Intent(activity.context,MainActivity.class);
		activity.startActivity(intent);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
