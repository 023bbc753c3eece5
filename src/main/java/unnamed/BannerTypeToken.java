/*
 * A Gson type token that keeps List<BannerBean> at runtime, used to parse the home page "main"
 * banner list.
 */
package unnamed;

import com.gl.toll.app.bean.business.BannerBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BannerTypeToken extends TypeToken<List<BannerBean>> {
	final HomeDataResponse owner;

	BannerTypeToken(HomeDataResponse owner) {
		this.owner = owner;
	}
}
