/*
 * A Gson type token that keeps List<GoodsDomain> at runtime, used to parse the "bestBuy"
 * recommendations.
 */
package unnamed;

import com.gl.toll.app.bean.business.GoodsDomain;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BestBuyTypeToken extends TypeToken<List<GoodsDomain>> {
	final BestBuyResponse owner;

	BestBuyTypeToken(BestBuyResponse owner) {
		this.owner = owner;
	}
}
