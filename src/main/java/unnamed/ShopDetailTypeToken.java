/*
 * Captures ShopDomain for Gson so ShopDetailCallback can turn the "shopDetail" value into a single
 * shop.
 */
package unnamed;

import com.gl.toll.app.bean.business.ShopDomain;
import com.google.gson.reflect.TypeToken;

class ShopDetailTypeToken extends TypeToken<ShopDomain> {
    final ShopDetailCallback callback;

    ShopDetailTypeToken(ShopDetailCallback callback) {
        super();
        this.callback = callback;
    }
}
