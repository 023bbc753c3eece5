/*
 * Captures List<School> for Gson so SchoolListCallback can turn the "schools" value into a typed
 * list.
 */
package unnamed;

import com.gl.toll.app.bean.business.School;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SchoolListTypeToken extends TypeToken<List<School>> {
    final SchoolListCallback callback;

    SchoolListTypeToken(SchoolListCallback callback) {
        super();
        this.callback = callback;
    }
}
