/*
 * Shows the splash screen's enter button only on the last guide page and hides it on every other
 * page. Example: with limit 4, position 3 shows it and positions 0 to 2 hide it.
 */
package unnamed;

import android.view.View;

import com.gl.toll.app.activity.SplashActivity;

public class GuidePageChangeListener implements OnPageChangeListener {
	final SplashActivity activity;
	public GuidePageChangeListener(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position, int limit) {
		if (position == limit - 1) {
			SplashActivity.getEnterButton(activity).setVisibility(View.VISIBLE);
		} else {
			SplashActivity.getEnterButton(activity).setVisibility(View.GONE);
		}
	}
}
