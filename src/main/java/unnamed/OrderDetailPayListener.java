/*
 * Starts settlement on the order detail screen with the pay channel the activity holds at click
 * time, not when the listener was made.
 */
package unnamed;

import android.view.View;

import com.gl.toll.app.activity.OrderDetailAcitvity;

public class OrderDetailPayListener implements View.OnClickListener {

	final OrderDetailAcitvity activity;
	
	public OrderDetailPayListener(OrderDetailAcitvity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		PayChannel payType = OrderDetailAcitvity.getPayType(activity);
		OrderDetailAcitvity.startSettlement(activity,payType);
	}

}
