/*
 * Adds a plain view of status-bar height to the top of the activity's decor view at construction;
 * setEnabled shows or hides it and setColor paints it. Top gravity is set through FrameLayout
 * params, so the decor view must lay out its children as a FrameLayout.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A coloured strip behind the status bar of a window with a translucent status bar, laid over
 * the top of the window's decor view. It starts hidden.
 */
public class StatusBarHelper {
	private final View statusBarView;

	/**
	 * Each new instance adds another strip, so create one per activity.
	 */
	public StatusBarHelper(Activity activity) {
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		statusBarView = new View(activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				activity.getResources().getDimensionPixelSize(R.dimen.title_bar_top_margin));
		params.gravity = Gravity.TOP;
		statusBarView.setLayoutParams(params);
		statusBarView.setVisibility(View.GONE);
		// Added last, so it draws over the activity's content.
		decorView.addView(statusBarView);
	}

	public void setEnabled(boolean enabled) {
		statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setColor(int color) {
		statusBarView.setBackgroundColor(color);
	}
}
