/*
 * Turns the splash screen's start messages into navigation. Message 1 opens SwitchCollegeActivity,
 * and message 2 opens MainActivity with the shop from msg.obj as the "shopdomain" extra; both then
 * finish the splash activity. Every message first clears the first-launch flag, and any other code
 * does nothing more.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.gl.toll.app.activity.MainActivity;
import com.gl.toll.app.activity.SplashActivity;
import com.gl.toll.app.activity.SwitchCollegeActivity;
import com.gl.toll.app.bean.business.ShopDomain;

public class SplashHandler extends Handler {
	final SplashActivity activity;
	public SplashHandler(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		UserPrefs.setFirstLaunch(activity.context, false);
		switch (msg.what) {
		case 1:
			Intent switchCollegeIntent=new Intent(activity.context,SwitchCollegeActivity.class);
			activity.startActivity(switchCollegeIntent);
			activity.finish();
			break;

		case 2:
			Intent intent=new Intent(activity.context,MainActivity.class);
			ShopDomain shop=(ShopDomain) msg.obj;
			intent.putExtra("shopdomain", shop);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
	}
}
