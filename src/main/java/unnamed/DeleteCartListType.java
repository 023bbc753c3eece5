/*
 * A TypeToken subclass whose getType() returns List<CartDomain>, used by DeleteCartCallback to
 * parse the cartList value.
 */
package unnamed;

import com.gl.toll.app.bean.business.CartDomain;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DeleteCartListType extends TypeToken<List<CartDomain>> {
    final DeleteCartCallback callback;

    DeleteCartListType(DeleteCartCallback callback) {
        super();
        this.callback = callback;
    }
}
