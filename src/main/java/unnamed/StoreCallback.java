/*
 * Handles the building response for SwitchStoreActivity. A null or 0 "type" shows the parsed
 * buildings in the activity, and any other type selects the returned shop instead.
 */
package unnamed;

import android.content.Context;

import com.gl.toll.app.activity.SwitchStoreActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.SchoolHouse;
import com.gl.toll.app.bean.business.ShopDomain;

import java.util.List;

public class StoreCallback extends HttpCallback {
    final SwitchStoreActivity activity;

    public StoreCallback(SwitchStoreActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void onSuccess(String response) {
        super.onSuccess(response);
        ResultJB rjb = ResultJB.parse(response);
        List<SchoolHouse> resultBuildings; 
        Integer resultType;
        
        if(rjb.isSuccess()) {
        	resultBuildings = ResultJB.j2mForMapValue(new StoreBuildsType(this).getType(), rjb.getResult().get("builds"), null);
        	resultType = ResultJB.j2mForMapValue(new StoreTypeIntType(this).getType(), rjb.getResult().get("type"), null);
        	// Unlike ShopBuildsCallback, "shop" is parsed only when type is nonzero, and an empty
        	// result gives no toast. Type 0 with no buildings, or a nonzero type with no shop,
        	// leaves the screen unchanged.
        	if (resultType == null || resultType.intValue() == 0) {
        		if (resultBuildings != null && resultBuildings.size() > 0) {
        			activity.showHouses(resultBuildings);
        		}
        	} else {
        		ShopDomain resultShop = ResultJB.j2mForMapValue(new StoreDomainType(this).getType(), rjb.getResult().get("shop"), null);
        		if (resultShop != null) {
        			activity.selectShop(resultShop);
        		}
        	}
        }
    }
}
