/*
 * Gson TypeToken for Integer, used to parse the "type" entry in StoreCallback.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

class StoreTypeIntType extends TypeToken<Integer> {
	final StoreCallback owner;
	
	StoreTypeIntType(StoreCallback owner) {
        this.owner = owner;
    }
}
