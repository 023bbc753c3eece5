/*
 * Click listener that opens MainActivity from the order detail screen using the activity's stored
 * context; the detail activity is not finished here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gl.toll.app.activity.MainActivity;
import com.gl.toll.app.activity.OrderDetailAcitvity;

public class OrderDetailMainListener implements View.OnClickListener {

	final OrderDetailAcitvity activity;
	
	public OrderDetailMainListener(OrderDetailAcitvity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,MainActivity.class);
		activity.startActivity(intent);
	}

}
