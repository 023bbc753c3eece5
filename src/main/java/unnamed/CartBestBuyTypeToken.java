package unnamed;

import com.gl.toll.app.bean.business.GoodsDomain;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Carries the full generic type List<GoodsDomain>, so Gson can build GoodsDomain elements.
 */
class BestBuyTypeToken2 extends TypeToken<List<GoodsDomain>> {
    final BestBuyCallback callback;

    BestBuyTypeToken2(BestBuyCallback callback) {
        super();
        this.callback = callback;
    }
}
