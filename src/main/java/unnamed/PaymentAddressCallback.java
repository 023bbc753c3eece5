/*
 * Reads the address response. On success the "addr" entry is converted to AddressDomain through
 * AddressTypeToken and passed to PaymentActivity.applyAddress.
 */
package unnamed;

import android.content.Context;

import com.gl.toll.app.activity.PaymentActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.AddressDomain;

import java.lang.reflect.Type;
import java.util.Map;

public class PaymentAddressCallback extends HttpCallback {

	final PaymentActivity activity;
	
	public PaymentAddressCallback(PaymentActivity activity,Context context,boolean cancelable) {
		super(context, cancelable);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String json) {
		super.onSuccess(json);
		ResultJB jb = ResultJB.parse(json);
		// Stays null when the response is not a success; applyAddress is then not called, and the
		// screen's address stays as it was.
		AddressDomain addrDomain = null;
		if(jb.isSuccess()){
			Map<String, Object> resultMap = jb.getResult();
			Type type = new AddressTypeToken(this).getType();
			addrDomain = ResultJB.j2mForMapValue(type, resultMap.get("addr"), null);
			PaymentActivity.applyAddress(activity, addrDomain);
		}
	}

}
