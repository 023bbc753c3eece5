/*
 * Gson type token for List<OrderItemDomain>, so OrderListCallback gets the element type that
 * erasure would drop.
 */
package unnamed;

import com.gl.toll.app.bean.business.OrderItemDomain;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class OrderListTypeToken extends TypeToken<List<OrderItemDomain>> {

	final OrderListCallback callback;

	OrderListTypeToken(OrderListCallback callback) {
		super();
		this.callback = callback;
	}

}
