/*
 * Gson type token for AddressDomain, giving PaymentAddressCallback a concrete Type to hand to
 * ResultJB.j2mForMapValue.
 */
package unnamed;

import com.gl.toll.app.bean.business.AddressDomain;
import com.google.gson.reflect.TypeToken;

class AddressTypeToken extends TypeToken<AddressDomain> {

	final PaymentAddressCallback callback;

	AddressTypeToken(PaymentAddressCallback callback) {
		super();
		this.callback = callback;
	}

}
