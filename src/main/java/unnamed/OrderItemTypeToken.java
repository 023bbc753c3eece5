/*
 * Gson type token for OrderItemDomain, giving OrderDetailCallback a concrete Type for
 * ResultJB.j2mForMapValue.
 */
package unnamed;

import com.gl.toll.app.bean.business.OrderItemDomain;
import com.google.gson.reflect.TypeToken;

class OrderItemTypeToken extends TypeToken<OrderItemDomain> {

	final OrderDetailCallback callback;

	OrderItemTypeToken(OrderDetailCallback callback) {
		super();
		this.callback = callback;
	}

}
