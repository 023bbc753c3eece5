/*
 * A Gson type token that keeps List<GoodsDomain> at runtime, used to parse the home "bestBuy"
 * list.
 */
package unnamed;

import com.gl.toll.app.bean.business.GoodsDomain;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomeGoodsListTypeToken extends TypeToken<List<GoodsDomain>> {
	final HomeBestBuyResponse owner;

	HomeGoodsListTypeToken(HomeBestBuyResponse owner) {
		this.owner = owner;
	}
}
