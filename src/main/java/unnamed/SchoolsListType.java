/*
 * Gson TypeToken capturing List<Schools>, so SchoolsCallback can parse the grouped "schools" entry
 * with its generic type.
 */
package unnamed;

import com.gl.toll.app.bean.business.Schools;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SchoolsListType extends TypeToken<List<Schools>> {
    final SchoolsCallback owner;

    SchoolsListType(SchoolsCallback owner) {
        this.owner = owner;
    }
}
