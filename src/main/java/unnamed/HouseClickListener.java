/*
 * On a tap in the building grid, highlights the tapped cell and records the building's name on the
 * activity. It then requests that building's floors and saves its id through LocalStore.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.gl.toll.app.activity.SwitchStoreActivity;
import com.gl.toll.app.bean.business.SchoolHouse;

import java.util.List;

public class HouseClickListener implements AdapterView.OnItemClickListener {
    final SwitchStoreActivity activity;
    private final List mList;
    private final HouseAdapter adapter;

    public HouseClickListener(SwitchStoreActivity activity, HouseAdapter adapter, List list) {
        this.activity = activity;
        this.adapter = adapter;
        mList = list;
    }

    public void onItemClick(AdapterView parent, View view, int p, long id) {
        adapter.setSelected(p);
        adapter.notifyDataSetInvalidated();
        // mList must match the adapter's row order, because the tapped position indexes it
        // directly.
        SchoolHouse house = (SchoolHouse) mList.get(p);
        
        activity.selectedHouseName = house.getName();
        activity.loadFloors(house.getId());
        LocalStore.saveHouseId(activity.context, house.getId());
    }
}
