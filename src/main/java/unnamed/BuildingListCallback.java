/*
 * Handles the reply listing the buildings of a school picked in SearchSchoolActivity. It reads
 * three values from the result map, "builds", "type" and "shop", each converted through its own
 * type token. When neither buildings nor a shop came back, it shows the network-error toast and
 * stops. Otherwise a non-zero type hands the shop to the activity, and a zero or missing type with
 * a non-empty building list opens SwitchStoreActivity for the school. The reply is not read for
 * the school's name and id, so the caller passes them in.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.gl.toll.app.R;
import com.gl.toll.app.activity.SearchSchoolActivity;
import com.gl.toll.app.activity.SwitchStoreActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.SchoolHouse;
import com.gl.toll.app.bean.business.ShopDomain;

import java.util.List;

public class BuildingListCallback extends HttpCallback {
    final SearchSchoolActivity activity;
    /**
     * Passed on as the "school" extra; schoolId below goes out as "schoolId" and is also saved to
     * preferences.
     */
    private final String schoolName;

    private final int schoolId;

    public BuildingListCallback(SearchSchoolActivity activity, Context context,
            String schoolName, int schoolId) {
        super(context);
        this.activity = activity;
        this.schoolName = schoolName;
        this.schoolId = schoolId;

    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        ResultJB result = ResultJB.parse(content);
        if (result.isSuccess()) {
            List<SchoolHouse> houses = ResultJB.j2mForMapValue(new BuildingListTypeToken(this)
                    .getType(), result.getResult().get("builds"), null);
            Integer type = ResultJB.j2mForMapValue(new IntegerTypeToken(this).getType(), result
                    .getResult().get("type"), null);
            ShopDomain shop = ResultJB.j2mForMapValue(new ShopDomainTypeToken(this).getType(),
                    result.getResult().get("shop"), null);
            // Example: no buildings and no shop stops here; no buildings but a shop present goes
            // on to the type check.
            if ((houses == null || houses.size() == 0) && shop == null) {
                ToastUtil.show(activity.context, activity.getString(R.string.network_error), Toast.LENGTH_SHORT);
                return;
            }
            // a non-zero type means the school is served by a single shop
            if (type != null && type != 0) {
                // A non-zero type without a shop does nothing at all.
                if (shop != null) {
                    activity.selectShop(shop);
                }
            } else if (houses != null && houses.size() > 0) {
                Intent intent = new Intent(activity.context, SwitchStoreActivity.class);
                intent.putExtra("school", schoolName);
                intent.putExtra("schoolId", schoolId);
                // Only this path saves the school id; the single-shop path above leaves the stored
                // value alone.
                UserPrefs.saveSchoolId(activity.context, schoolId);
                activity.startActivity(intent);
            }
        }
    }
}
