/*
 * Gson TypeToken capturing List<HouseFloor>, so FloorsCallback can parse the "floors" entry with
 * its generic type.
 */
package unnamed;

import com.gl.toll.app.bean.business.HouseFloor;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class FloorListType extends TypeToken<List<HouseFloor>> {
    final FloorsCallback owner;

    FloorListType(FloorsCallback owner) {
        this.owner = owner;
    }
}
