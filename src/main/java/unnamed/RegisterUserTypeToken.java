/*
 * Gson type token for UserDomian, letting RegisterCallback parse the user entry into a concrete
 * Type.
 */
package unnamed;

import com.gl.toll.app.bean.business.UserDomian;
import com.google.gson.reflect.TypeToken;

class RegisterUserTypeToken extends TypeToken<UserDomian> {

	final RegisterCallback callback;

	RegisterUserTypeToken(RegisterCallback callback) {
		super();
		this.callback = callback;
	}

}
