/*
 * Captures List<ShopDetailsDomain> for Gson so SplashShopCallback can turn the "shopDetail" value
 * into a list of shop entries.
 */
package unnamed;

import com.gl.toll.app.bean.business.ShopDetailsDomain;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShopDetailsTypeToken extends TypeToken<List<ShopDetailsDomain>> {
    final SplashShopCallback callback;

    ShopDetailsTypeToken(SplashShopCallback callback) {
        super();
        this.callback = callback;
    }
}
