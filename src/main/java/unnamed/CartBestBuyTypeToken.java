/*
 * Subclassing TypeToken keeps List<GoodsDomain> in the class signature for getType, and the token
 * also holds the BestBuyCallback given to its constructor.
 */
package unnamed;

import com.gl.toll.app.bean.business.GoodsDomain;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Carries the full generic type List<GoodsDomain>, so Gson can build GoodsDomain elements.
 */
class CartBestBuyTypeToken extends TypeToken<List<GoodsDomain>> {
    final BestBuyCallback callback;

    CartBestBuyTypeToken(BestBuyCallback callback) {
        super();
        this.callback = callback;
    }
}
