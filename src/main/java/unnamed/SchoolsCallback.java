/*
 * Turns a successful response of schools grouped by area into the map list that CollegeAdapter
 * expects, and shows it in the activity's building list. Each Schools entry becomes one HashMap,
 * with its area under "area" and its school list under "college", the keys that fillItems reads.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.gl.toll.app.activity.SwitchCollegeActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.Schools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SchoolsCallback extends HttpCallback {
    final SwitchCollegeActivity activity;

    public SchoolsCallback(SwitchCollegeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void onSuccess(String response) {
        super.onSuccess(response);
        ResultJB rjb = ResultJB.parse(response);
        List<Schools> resultSchools; 
        
        if(rjb.isSuccess()) {
        	ArrayList<HashMap<String, Object>> buildings;
        	resultSchools = ResultJB.j2mForMapValue(new SchoolsListType(this).getType(), rjb.getResult().get("schools"), null);
        	// A null or empty list hides the building list, which keeps its layout space, and
        	// shows a short toast. An unsuccessful result changes nothing.
        	if(resultSchools != null && resultSchools.size() > 0) {
        		
        			buildings = new ArrayList<HashMap<String, Object>>();
        			for(int i = 0; i < resultSchools.size();i++) 
        			{
        			HashMap data = new HashMap();
        			Schools schools = resultSchools.get(i);
        			data.put("area", schools.getArea());
        			data.put("college", schools.getSchools());
        			buildings.add(data);
        			}
        			if(buildings != null && buildings.size() > 0) {
            			// Example: two Schools entries give two maps, and so two section rows in
            			// CollegeAdapter, each followed by that area's schools.
            			SwitchCollegeActivity.showBuildingsStatic(activity, buildings);
            			SwitchCollegeActivity.getBuildingList(activity).setVisibility(View.VISIBLE);
            		} else {
            			SwitchCollegeActivity.getBuildingList(activity).setVisibility(View.INVISIBLE);
            			ToastUtil.show(activity.context, activity.getString(R.string.not_find_match), Toast.LENGTH_SHORT);
            		}        			
        	}else {
    			SwitchCollegeActivity.getBuildingList(activity).setVisibility(View.INVISIBLE);
    			ToastUtil.show(activity.context, activity.getString(R.string.not_find_match), Toast.LENGTH_SHORT);
    		}
        }
    }
}
