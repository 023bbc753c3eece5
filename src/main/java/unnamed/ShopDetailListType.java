/*
 * Gson TypeToken capturing List<ShopDetailsDomain>, linked through its owner field to a
 * FloorShopDetailCallback.
 */
package unnamed;

import com.gl.toll.app.bean.business.ShopDetailsDomain;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShopDetailListType extends TypeToken<List<ShopDetailsDomain>> {
	final FloorShopDetailCallback owner;
	
	ShopDetailListType(FloorShopDetailCallback owner) {
        this.owner = owner;
    }
}
