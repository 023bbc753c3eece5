/*
 * Gson TypeToken capturing List<SchoolHouse>, so StoreCallback can parse the "builds" entry with
 * its generic type.
 */
package unnamed;

import com.gl.toll.app.bean.business.SchoolHouse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class StoreBuildsType extends TypeToken<List<SchoolHouse>> {
    final StoreCallback owner;

    StoreBuildsType(StoreCallback owner) {
        this.owner = owner;
    }
}
