/*
 * A Gson type token for UserDomian that also carries the RegisterUserCallback given at
 * construction.
 */
package unnamed;

import com.gl.toll.app.bean.business.UserDomian;
import com.google.gson.reflect.TypeToken;

class RegisterBindUserTypeToken extends TypeToken<UserDomian> {

	final RegisterUserCallback callback;

	RegisterBindUserTypeToken(RegisterUserCallback callback) {
		super();
		this.callback = callback;
	}

}
