/*
 * On a tap in the floor list, saves the tapped HouseFloor's id through LocalStore and asks
 * SwitchStoreActivity to load shop details for that id as a string. mList must follow the row
 * order, because the position indexes it directly.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.gl.toll.app.activity.SwitchStoreActivity;
import com.gl.toll.app.bean.business.HouseFloor;

import java.util.List;

public class FloorClickListener implements AdapterView.OnItemClickListener {
    final SwitchStoreActivity activity;
    private final List mList;

    public FloorClickListener(SwitchStoreActivity activity, List list) {
        this.activity = activity;
        mList = list;
    }

    public void onItemClick(AdapterView parent, View view, int p, long id) {
        
        LocalStore.saveFloorId(activity.context, ((HouseFloor)mList.get(p)).getId());
        SwitchStoreActivity.loadShopDetailStatic(activity, String.valueOf(((HouseFloor)mList.get(p)).getId()));
    }
}
