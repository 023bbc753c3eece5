/*
 * Gson TypeToken capturing List<School>, so SchoolCallback can parse the "schools" entry with its
 * generic type.
 */
package unnamed;

import com.gl.toll.app.bean.business.School;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SchoolType extends TypeToken<List<School>> {
    final SchoolCallback owner;

    SchoolType(SchoolCallback owner) {
        this.owner = owner;
    }
}
