/*
 * Handles the school search reply for SearchSchoolActivity. A successful result with a non-empty
 * "schools" list hides the empty text, shows the list and hands the schools to the activity. A
 * null or empty list shows the empty text and hides the list instead. A failed result touches no
 * view, so the screen keeps what the last search left.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.gl.toll.app.activity.SearchSchoolActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.School;

import java.util.List;

public class SchoolListCallback extends HttpCallback {
    final SearchSchoolActivity activity;

    public SchoolListCallback(SearchSchoolActivity activity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        ResultJB result = ResultJB.parse(content);
        if (result.isSuccess()) {
            List<School> schools = ResultJB.j2mForMapValue(new SchoolListTypeToken(this)
                    .getType(), result.getResult().get("schools"), null);
            if (schools != null && schools.size() > 0) {
                SearchSchoolActivity.getEmptyText(activity).setVisibility(View.GONE);
                SearchSchoolActivity.getSchoolList(activity).setVisibility(View.VISIBLE);
                SearchSchoolActivity.applySchools(activity, schools);
            } else {
                SearchSchoolActivity.getEmptyText(activity).setVisibility(View.VISIBLE);
                SearchSchoolActivity.getSchoolList(activity).setVisibility(View.GONE);
            }
        }
    }
}
