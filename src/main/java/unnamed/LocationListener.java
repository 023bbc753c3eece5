/*
 * Receives location results for SwitchCollegeActivity. A success is passed on only while
 * locatingMode is set, and the flag is then cleared, so later fixes are ignored until it is set
 * again. A failure writes a failure message into the location text.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.gl.toll.app.activity.SwitchCollegeActivity;

public class LocationListener extends LocationCallback {
    final SwitchCollegeActivity activity;

    public LocationListener(SwitchCollegeActivity activity) {
    	super();
        this.activity = activity;
    };
    
    @Override
    public void onLocationSuccess(BDLocation loc) {
        if(activity.locatingMode) {
            activity.onLocationReceived(loc);
        }
        activity.locatingMode = false;
    }
    
    @Override
    public void onLocationFailure(BDLocation loc) {
    	SwitchCollegeActivity.getLocationText(activity).setText(activity.getResources().getString(R.string.location_failed));
    }
}
