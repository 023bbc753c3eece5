/*
 * Gson TypeToken for a single ShopDomain, used by ShopBuildsCallback to parse the "shop" entry.
 */
package unnamed;

import com.gl.toll.app.bean.business.ShopDomain;
import com.google.gson.reflect.TypeToken;

class ShopDomainType extends TypeToken<ShopDomain> {
	final ShopBuildsCallback owner;
	ShopDomainType(ShopBuildsCallback owner) {
        this.owner = owner;
    }
}
