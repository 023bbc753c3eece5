package unnamed;

import com.gl.toll.app.bean.business.PayResultOrderDomain;
import com.google.gson.reflect.TypeToken;

class PayResultTypeToken2 extends TypeToken<PayResultOrderDomain>{
	
	final PaymentPayCallback callback;
	
	PayResultTypeToken2(PaymentPayCallback callback) {
		super();
		this.callback = callback;
	}
}
