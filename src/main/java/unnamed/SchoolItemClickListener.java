/*
 * Marks the tapped school as selected in the adapter and invalidates the list so the highlight
 * moves. It then reads the school at that position from the list view's adapter and asks
 * SearchSchoolActivity to load its buildings, passing the name and id that BuildingListCallback
 * later passes on.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.gl.toll.app.activity.SearchSchoolActivity;
import com.gl.toll.app.bean.business.School;

public class SchoolItemClickListener implements AdapterView.OnItemClickListener {
    final SearchSchoolActivity activity;

    public SchoolItemClickListener(SearchSchoolActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchSchoolActivity.getAdapter(activity).setSelectedPosition(position);
        SearchSchoolActivity.getAdapter(activity).notifyDataSetInvalidated();
        School item = ((SchoolAdapter) SearchSchoolActivity.getSchoolList(activity).getAdapter()).getSchools()
                .get(position);
        SearchSchoolActivity.applyBuildList(activity, item.getName(), item.getId());
    }
}
