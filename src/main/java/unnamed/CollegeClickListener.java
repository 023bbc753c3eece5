/*
 * Handles taps in the school list. The row is looked up through the building list's adapter, and
 * only school rows, not area section rows, call loadBuildingsStatic with the school's name and id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.gl.toll.app.activity.SwitchCollegeActivity;

public class CollegeClickListener implements AdapterView.OnItemClickListener {
    final SwitchCollegeActivity activity;

    public CollegeClickListener(SwitchCollegeActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int p, long id) {
        CollegeItem item = (CollegeItem) SwitchCollegeActivity.getBuildingList(activity).getAdapter().getItem(p);
        if (item.type == CollegeItem.ITEM) {
        	SwitchCollegeActivity.loadBuildingsStatic(activity, item.text, item.id);
        }
    }
}
