/*
 * A Gson TypeToken subclass whose getType() yields List<CartDomain>, used by AddCartCallback to
 * parse the cart list.
 */
package unnamed;

import com.gl.toll.app.bean.business.CartDomain;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AddCartListType extends TypeToken<List<CartDomain>> {
    final AddCartCallback callback;

    AddCartListType(AddCartCallback callback) {
        super();
        this.callback = callback;
    }
}
