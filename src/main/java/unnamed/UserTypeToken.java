/*
 * Subclasses Gson's TypeToken so that getType returns the UserDomian type for LoginCallback's JSON
 * conversion.
 */
package unnamed;

import com.gl.toll.app.bean.business.UserDomian;
import com.google.gson.reflect.TypeToken;

class UserTypeToken extends TypeToken<UserDomian> {
    final LoginCallback loginCallback;

    UserTypeToken(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }
}
