/*
 * Gson TypeToken capturing List<City>, so CitiesCallback can parse the city list with its generic
 * type.
 */
package unnamed;

import com.gl.toll.app.bean.business.City;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CityListType extends TypeToken<List<City>> {
    final CitiesCallback owner;

    CityListType(CitiesCallback owner) {
        this.owner = owner;
    }
}
