/*
 * A Gson type token that keeps GoodsDomain at runtime, used to parse the nested "goods" entry.
 */
package unnamed;

import com.gl.toll.app.bean.business.GoodsDomain;
import com.google.gson.reflect.TypeToken;

class GoodsTypeToken extends TypeToken<GoodsDomain>
  {
	final CommodityDetailsResponse owner;
    GoodsTypeToken(CommodityDetailsResponse owner)
    {
    	this.owner = owner;
    }
  }
