/*
 * Turns a successful floor-list response into HouseFloor objects, then shows or hides the floor
 * list of the owning SwitchStoreActivity.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.gl.toll.app.activity.SwitchStoreActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.HouseFloor;

import java.util.List;

public class FloorsCallback extends HttpCallback {
    final SwitchStoreActivity activity;

    public FloorsCallback(SwitchStoreActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void onSuccess(String response) {
        super.onSuccess(response);
        ResultJB rjb = ResultJB.parse(response);
        List<HouseFloor> resultFloors; 
        
        if(rjb.isSuccess()) {
        	resultFloors = ResultJB.j2mForMapValue(new FloorListType(this).getType(), rjb.getResult().get("floors"), null);
        	// A null or empty list hides the floor list with INVISIBLE, which keeps its layout
        	// space, and shows a short toast. An unsuccessful result changes nothing.
        	if(resultFloors != null && resultFloors.size() > 0) {
        		// Visibility is set again here, so a list hidden by an earlier empty result
        		// reappears when floors arrive.
        		SwitchStoreActivity.getFloorList(activity).setVisibility(View.VISIBLE);
        		SwitchStoreActivity.showFloorsStatic(activity, resultFloors);
        	} else {
        		SwitchStoreActivity.getFloorList(activity).setVisibility(View.INVISIBLE);
        		ToastUtil.show(activity.context, activity.getString(R.string.not_find_match), Toast.LENGTH_SHORT);
        	}
        }
    }
}
