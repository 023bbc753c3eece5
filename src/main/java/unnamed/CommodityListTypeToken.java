/*
 * A Gson type token that keeps List<GoodsDomain> at runtime, used to parse the "listAll" goods
 * list.
 */
package unnamed;

import com.gl.toll.app.bean.business.GoodsDomain;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CommodityListTypeToken extends TypeToken<List<GoodsDomain>> {
	final CommodityListResponse owner;

	CommodityListTypeToken(CommodityListResponse owner) {
		this.owner = owner;
	}
}
