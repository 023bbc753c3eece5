/*
 * Handles the order-detail response. On success it converts the result map's "order" entry to an
 * OrderItemDomain through OrderItemTypeToken, stores it on the activity and has the activity
 * redraw the order.
 */
package unnamed;

import android.content.Context;

import com.gl.toll.app.activity.OrderDetailAcitvity;
import com.gl.toll.app.bean.ResultJB;

import java.util.Map;

public class OrderDetailCallback extends HttpCallback {

	final OrderDetailAcitvity activity;
	
	public OrderDetailCallback(OrderDetailAcitvity activity,Context context) {
		super(context);
		this.activity = activity;
	}
	@Override
	public void onSuccess(String json) {
		super.onSuccess(json);
		ResultJB jb = ResultJB.parse(json);
		Map<String, Object> resultMap = jb.getResult();
		if(jb.isSuccess()){
			activity.orderItem = ResultJB.j2mForMapValue(new OrderItemTypeToken(this).getType(), resultMap.get("order"), null);
			OrderDetailAcitvity.reloadOrder(activity);
		}
		
	}

}
