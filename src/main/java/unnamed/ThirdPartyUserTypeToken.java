/*
 * A Gson type token that keeps UserDomian at runtime, used to parse the "user" value in
 * third-party login.
 */
package unnamed;

import com.gl.toll.app.bean.business.UserDomian;
import com.google.gson.reflect.TypeToken;

class ThirdPartyUserTypeToken extends TypeToken<UserDomian> {
	final ThirdPartyLoginResponse owner;

	ThirdPartyUserTypeToken(ThirdPartyLoginResponse owner) {
		this.owner = owner;
	}
}
