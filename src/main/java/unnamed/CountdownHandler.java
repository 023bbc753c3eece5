/*
 * Drives the send-code countdown on the register screen. Each message sets the button label,
 * disables the button and the mobile field, and then reposts itself one second later through the
 * activity's handler. When the activity's SMS counter reaches 60, it resets the counter and
 * restores the button, and nothing more is posted.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.gl.toll.app.R;
import com.gl.toll.app.activity.RegisterActivity;

public class CountdownHandler extends Handler {

	final RegisterActivity activity;
	
	public CountdownHandler(RegisterActivity activity) {
		this.activity = activity;
	}
	
	// ticks once a second until the 60-second resend countdown ends
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.what carries the counter value at post time, so a message with what=15 shows 45
		// seconds left.
		int count = 60 - msg.what;
		RegisterActivity.getSendCodeButton(activity).setText("重发验证码(" + count + "s)");
		RegisterActivity.getSendCodeButton(activity).setBackground(activity.getResources().getDrawable(R.drawable.order_delete_cancel_shape));
		RegisterActivity.getSendCodeButton(activity).setTextColor(Color.parseColor("#ffffff"));
		RegisterActivity.getMobileEdit(activity).setEnabled(false);
		RegisterActivity.getSendCodeButton(activity).setEnabled(false);
		// At 60 the counter goes back to 0, so the next send starts a fresh countdown, and no
		// message is posted, which ends the loop.
		if (RegisterActivity.getSmsCount(activity) == 60) {
			RegisterActivity.setSmsCount(activity, 0);
			RegisterActivity.getSendCodeButton(activity).setEnabled(true);
			RegisterActivity.getMobileEdit(activity).setEnabled(true);
			RegisterActivity.getSendCodeButton(activity).setBackground(activity.getResources().getDrawable(R.drawable.order_delete_ensure_shape));
			RegisterActivity.getSendCodeButton(activity).setTextColor(Color.parseColor("#f9eecd"));
			RegisterActivity.getSendCodeButton(activity).setText("重发验证码");
		} else {
			Message message = new Message();
			// The counter is raised before it is copied into the new message, which keeps msg.what
			// and the activity's counter in step.
			RegisterActivity.setSmsCount(activity, RegisterActivity.getSmsCount(activity) + 1);
			message.what = RegisterActivity.getSmsCount(activity);
			RegisterActivity.getHandler(activity).sendMessageDelayed(message, 1000);
		}
	}

}
