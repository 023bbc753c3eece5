/*
 * Handles the response after a school is chosen in SwitchCollegeActivity. It parses "builds",
 * "type" and "shop" from the result, then opens SwitchStoreActivity for the school, selects a shop
 * directly, or shows a not-found toast. The school name and id given to the constructor go into
 * the Intent extras and LocalStore.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.gl.toll.app.activity.SwitchCollegeActivity;
import com.gl.toll.app.activity.SwitchStoreActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.SchoolHouse;
import com.gl.toll.app.bean.business.ShopDomain;

import java.util.List;

public class ShopBuildsCallback extends HttpCallback {
    final SwitchCollegeActivity activity;
    private final String schoolName;
    private final int schoolId;

    public ShopBuildsCallback(SwitchCollegeActivity activity, Context context, String schoolName, int schoolId) {
        super(context);
        this.activity = activity;
        this.schoolName = schoolName;
        this.schoolId = schoolId;
    }

    public void onSuccess(String response) {
        super.onSuccess(response);
        ResultJB rjb = ResultJB.parse(response);
        List<SchoolHouse> resultBuildings; 
        Integer resultType;
        ShopDomain resultShop;
        
        if(rjb.isSuccess()) {
        	resultBuildings = ResultJB.j2mForMapValue(new ShopBuildsType(this).getType(), rjb.getResult().get("builds"), null);
        	resultType = ResultJB.j2mForMapValue(new ShopTypeIntType(this).getType(), rjb.getResult().get("type"), null);
        	resultShop = ResultJB.j2mForMapValue(new ShopDomainType(this).getType(), rjb.getResult().get("shop"), null);
        	// The toast appears only when there are no buildings and no shop. Otherwise "type"
        	// decides the outcome, with null counted as 0.
        	if ((resultBuildings == null || resultBuildings.size() == 0) && resultShop == null) {
        		ToastUtil.show(activity.context, activity.getString(R.string.not_find_match), Toast.LENGTH_SHORT);
        	} else {
        		// Example: type 0 with three buildings opens the store screen, and type 1 with a
        		// shop calls selectShop. Type 0 with only a shop, or type 1 with only buildings,
        		// does nothing.
        		if (resultType == null || resultType.intValue() == 0) {
        			if (resultBuildings != null && resultBuildings.size() > 0) {
        				Intent intent = new Intent(activity.context, SwitchStoreActivity.class);
        	            intent.putExtra("school", schoolName);
        	            intent.putExtra("schoolId", schoolId);
        	            LocalStore.saveSchoolId(activity.context, schoolId);
        	            activity.startActivity(intent);
        			}
        		} else {
        			if (resultShop != null) {
        				activity.selectShop(resultShop);
        			}
        		}
        	}
        }
    }
}
