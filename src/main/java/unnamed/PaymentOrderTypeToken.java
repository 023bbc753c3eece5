/*
 * Gson type token for OrderItemDomain, giving PaymentOrderCallback a concrete Type for the order
 * entry.
 */
package unnamed;

import com.gl.toll.app.bean.business.OrderItemDomain;
import com.google.gson.reflect.TypeToken;

class PaymentOrderTypeToken extends TypeToken<OrderItemDomain> {

	final PaymentOrderCallback callback;

	PaymentOrderTypeToken(PaymentOrderCallback callback) {
		super();
		this.callback = callback;
	}

}
