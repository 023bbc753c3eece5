/*
 * Gson type token for PayResultOrderDomain, used by OrderPayCallback to read the DAOFU result map.
 */
package unnamed;

import com.gl.toll.app.bean.business.PayResultOrderDomain;
import com.google.gson.reflect.TypeToken;

class PayResultTypeToken extends TypeToken<PayResultOrderDomain>{
	
	final OrderPayCallback callback;
	
	PayResultTypeToken(OrderPayCallback callback) {
		super();
		this.callback = callback;
	}

}
