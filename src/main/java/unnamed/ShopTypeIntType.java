/*
 * Gson TypeToken for Integer, used to parse the "type" entry in ShopBuildsCallback.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

class ShopTypeIntType extends TypeToken<Integer> {
	final ShopBuildsCallback owner;
	ShopTypeIntType(ShopBuildsCallback owner) {
        this.owner = owner;
    }
}
