/*
 * Captures List<SchoolHouse> for Gson so BuildingListCallback can turn the "builds" value into a
 * typed list.
 */
package unnamed;

import com.gl.toll.app.bean.business.SchoolHouse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BuildingListTypeToken extends TypeToken<List<SchoolHouse>> {
    final BuildingListCallback callback;

    BuildingListTypeToken(BuildingListCallback callback) {
        super();
        this.callback = callback;
    }
}
