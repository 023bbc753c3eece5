package unnamed;

import com.gl.toll.app.bean.business.UserDomian;
import com.google.gson.reflect.TypeToken;

class RegisterUserTypeToken2 extends TypeToken<UserDomian> {

	final RegisterUserCallback callback;

	RegisterUserTypeToken2(RegisterUserCallback callback) {
		super();
		this.callback = callback;
	}

}
