/*
 * Handles a school response for SwitchCollegeActivity. The first School in the "schools" list
 * becomes the activity's selected school, and its name is shown in the confirm text.
 */
package unnamed;

import android.content.Context;

import com.gl.toll.app.activity.SwitchCollegeActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.School;

import java.util.List;

public class SchoolCallback extends HttpCallback {
    final SwitchCollegeActivity activity;

    public SchoolCallback(SwitchCollegeActivity activity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity = activity;
    }

    public void onSuccess(String response) {
        super.onSuccess(response);
        ResultJB rjb = ResultJB.parse(response);
        List<School> resultSchools; 
        
        if(rjb.isSuccess()) {
        	resultSchools = ResultJB.j2mForMapValue(new SchoolType(this).getType(), rjb.getResult().get("schools"), null);
        	// Later schools in the list are ignored. A null or empty list, or an unsuccessful
        	// result, leaves the previous selection and text as they were.
        	if(resultSchools != null && resultSchools.size() > 0) {
        		activity.selectedSchool = resultSchools.get(0);
        		SwitchCollegeActivity.getConfirmText(activity).setText(activity.selectedSchool.getName());
        	}
        }
    }
}
