/*
 * Captures ShopDomain for Gson so BuildingListCallback can turn the "shop" value into a single
 * shop.
 */
package unnamed;

import com.gl.toll.app.bean.business.ShopDomain;
import com.google.gson.reflect.TypeToken;

class ShopDomainTypeToken extends TypeToken<ShopDomain> {
    final BuildingListCallback callback;

    ShopDomainTypeToken(BuildingListCallback callback) {
        super();
        this.callback = callback;
    }
}
