/*
 * Reacts to a tap on a city cell: it marks the cell selected in the adapter, forces a redraw, and
 * asks SwitchCollegeActivity to load schools for that city's id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.gl.toll.app.activity.SwitchCollegeActivity;
import com.gl.toll.app.bean.business.City;

import java.util.List;

public class CityClickListener implements AdapterView.OnItemClickListener {
    final SwitchCollegeActivity activity;
    private final CityAdapter adapter;
    private final List mList;

    public CityClickListener(SwitchCollegeActivity activity, CityAdapter adapter, List list) {
        this.activity = activity;
        this.adapter = adapter;
        mList = list;
    }

    public void onItemClick(AdapterView parent, View view, int p, long id) {
        adapter.setSelected(p);
        adapter.notifyDataSetInvalidated();
        // mList must hold City objects in the same order as the adapter's rows, because the tapped
        // position indexes it directly.
        int cityId = ((City) mList.get(p)).getId();

        SwitchCollegeActivity.loadSchoolsStatic(activity, cityId);
    }
}
