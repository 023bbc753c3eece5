/*
 * Gson TypeToken for a single ShopDomain, used by StoreCallback to parse the "shop" entry.
 */
package unnamed;

import com.gl.toll.app.bean.business.ShopDomain;
import com.google.gson.reflect.TypeToken;

class StoreDomainType extends TypeToken<ShopDomain> {
	final StoreCallback owner;
	
	StoreDomainType(StoreCallback owner) {
        this.owner = owner;
    }
}
