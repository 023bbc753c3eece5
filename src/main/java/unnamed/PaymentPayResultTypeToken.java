/*
 * A Gson type token for PayResultOrderDomain that also carries the PaymentPayCallback given at
 * construction.
 */
package unnamed;

import com.gl.toll.app.bean.business.PayResultOrderDomain;
import com.google.gson.reflect.TypeToken;

class PaymentPayResultTypeToken extends TypeToken<PayResultOrderDomain>{
	
	final PaymentPayCallback callback;
	
	PaymentPayResultTypeToken(PaymentPayCallback callback) {
		super();
		this.callback = callback;
	}
}
