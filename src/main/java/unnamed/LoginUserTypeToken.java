/*
 * A Gson type token that keeps UserDomian at runtime, used to parse the "user" value of a login
 * reply.
 */
package unnamed;

import com.gl.toll.app.bean.business.UserDomian;
import com.google.gson.reflect.TypeToken;

class LoginUserTypeToken extends TypeToken<UserDomian> {
	final LoginResponse owner;

	LoginUserTypeToken(LoginResponse owner) {
		this.owner = owner;
	}
}
