/*
 * Runs the resend-code button's 60-step countdown, one message per second, and keeps the step in
 * the activity's countdown value. Each message locks the phone input and the button, then either
 * queues the next step or, at step 60, unlocks them and restores the button.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.gl.toll.app.R;
import com.gl.toll.app.activity.ValidationCodeLoginActivity;

public class CodeLoginCountdownHandler extends Handler {
    final ValidationCodeLoginActivity activity;

    public CodeLoginCountdownHandler(ValidationCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        // msg.what is the step, so step 0 shows 60s and step 59 shows 1s.
        int count = 60 - msg.what;
        ValidationCodeLoginActivity.getSendCodeButton(activity).setText("重发验证码" + "(" + count + "s)");
        ValidationCodeLoginActivity.getSendCodeButton(activity).setBackground(activity.getResources().getDrawable(R.drawable.code_button_disabled));
        ValidationCodeLoginActivity.getSendCodeButton(activity).setTextColor(Color.parseColor("#ffffff"));
        ValidationCodeLoginActivity.getPhoneInput(activity).setEnabled(false);
        ValidationCodeLoginActivity.getSendCodeButton(activity).setEnabled(false);
        // At step 60 the "(0s)" text set above is replaced at once, and the counter returns to 0
        // for the next send.
        if (ValidationCodeLoginActivity.getCountdown(activity) == 60) {
            ValidationCodeLoginActivity.setCountdown(activity, 0);
            ValidationCodeLoginActivity.getSendCodeButton(activity).setEnabled(true);
            ValidationCodeLoginActivity.getPhoneInput(activity).setEnabled(true);
            ValidationCodeLoginActivity.getSendCodeButton(activity).setBackground(activity.getResources().getDrawable(R.drawable.code_button_normal));
            ValidationCodeLoginActivity.getSendCodeButton(activity).setTextColor(Color.parseColor("#f9eecd"));
            ValidationCodeLoginActivity.getSendCodeButton(activity).setText("重发验证码");
            return;
        } else {
            Message message = new Message();
            // The step is raised before the message is built, so the message carries the next step
            // and arrives one second later.
            ValidationCodeLoginActivity.setCountdown(activity, ValidationCodeLoginActivity.getCountdown(activity) + 1);
            message.what = ValidationCodeLoginActivity.getCountdown(activity);
            ValidationCodeLoginActivity.getCountdownHandler(activity).sendMessageDelayed(message, 1000);
        }
    }
}
