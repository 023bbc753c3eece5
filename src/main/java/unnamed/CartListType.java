/*
 * A TypeToken subclass giving CartListCallback the List<CartDomain> type it needs to deserialise
 * the cartList value.
 */
package unnamed;

import com.gl.toll.app.bean.business.CartDomain;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CartListType extends TypeToken<List<CartDomain>> {
    final CartListCallback callback;

    CartListType(CartListCallback callback) {
        super();
        this.callback = callback;
    }
}
