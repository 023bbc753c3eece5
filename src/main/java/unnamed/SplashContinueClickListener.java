/*
 * Lets the splash screen go on when its view is tapped. It sets pendingStart so later shop
 * callbacks send their message at once, then sends any message they already stored, or else an
 * empty message carrying the saved start mode.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.gl.toll.app.activity.SplashActivity;

public class SplashContinueClickListener implements View.OnClickListener {
	final SplashActivity activity;
	public SplashContinueClickListener(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pendingStart = true;
		if (activity.pendingMessage != null) {
			activity.handler.sendMessage(Message.obtain(activity.pendingMessage)); // a copy: a sent message is in use
		} else {
			activity.handler.sendEmptyMessage(SplashActivity.getStartMode(activity));
		}
	}
}
