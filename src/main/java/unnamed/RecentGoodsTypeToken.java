/*
 * A Gson type token that keeps List<GoodsDomain> at runtime, used to parse the home "recent" list.
 */
package unnamed;

import com.gl.toll.app.bean.business.GoodsDomain;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RecentGoodsTypeToken extends TypeToken<List<GoodsDomain>> {
	final HomeRecentResponse owner;

	RecentGoodsTypeToken(HomeRecentResponse owner) {
		this.owner = owner;
	}
}
