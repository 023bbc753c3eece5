/*
 * A Gson type token that keeps GoodsDetailsDomain at runtime, used to parse the "details" value of
 * a goods details reply.
 */
package unnamed;

import com.gl.toll.app.bean.business.GoodsDetailsDomain;
import com.google.gson.reflect.TypeToken;

class GoodsDetailsTypeToken extends TypeToken<GoodsDetailsDomain>
  {
	final CommodityDetailsResponse owner;
    GoodsDetailsTypeToken(CommodityDetailsResponse owner)
    {
    	this.owner = owner;
    }
  }
