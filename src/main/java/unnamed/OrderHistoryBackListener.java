/*
 * Back button listener for the order history screen: a click finishes the activity and returns to
 * the screen beneath it.
 */
package unnamed;

import android.view.View;

import com.gl.toll.app.activity.OrderHistoryActivity;

public class OrderHistoryBackListener implements View.OnClickListener {

	final OrderHistoryActivity activity;
	
	public OrderHistoryBackListener(OrderHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
