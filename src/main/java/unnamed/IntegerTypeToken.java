/*
 * Captures Integer for Gson so BuildingListCallback can read the "type" value.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

class IntegerTypeToken extends TypeToken<Integer> {
    final BuildingListCallback callback;

    IntegerTypeToken(BuildingListCallback callback) {
        super();
        this.callback = callback;
    }
}
