/*
 * A Gson type token that keeps List<GoodsTypeDomain> at runtime, used to parse the home page
 * "types" categories.
 */
package unnamed;

import com.gl.toll.app.bean.business.GoodsTypeDomain;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsTypeTypeToken extends TypeToken<List<GoodsTypeDomain>> {
	final HomeDataResponse owner;

	GoodsTypeTypeToken(HomeDataResponse owner) {
		this.owner = owner;
	}
}
