/*
 * Loads the order shown on the payment screen. On success the "order" entry becomes an
 * OrderItemDomain through PaymentOrderTypeToken. It is stored on the activity and shown, and its
 * goods are passed to applyGoodsList.
 */
package unnamed;

import android.content.Context;

import com.gl.toll.app.activity.PaymentActivity;
import com.gl.toll.app.bean.ResultJB;

import java.lang.reflect.Type;
import java.util.Map;

public class PaymentOrderCallback extends HttpCallback {

	final PaymentActivity activity;
	
	public PaymentOrderCallback(PaymentActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}
	@Override
	public void onSuccess(String json) {
		super.onSuccess(json);
		ResultJB jb = ResultJB.parse(json);
		if(jb.isSuccess()){
			Map<String, Object> resultMap = jb.getResult();
			Type type = new PaymentOrderTypeToken(this).getType();
			// The order is stored first, so the getOrderItem calls below read this response's
			// order.
			PaymentActivity.setOrderItem(activity, ResultJB.j2mForMapValue(type, resultMap.get("order"), null));
			activity.showOrder(PaymentActivity.getOrderItem(activity));
			PaymentActivity.applyGoodsList(activity,PaymentActivity.getOrderItem(activity).getGoods());
		}
	}

}
