/*
 * Turns a successful city-list response into a list of City and passes it to the owning
 * SwitchCollegeActivity for display.
 */
package unnamed;

import android.content.Context;

import com.gl.toll.app.activity.SwitchCollegeActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.City;

import java.util.List;

public class CitiesCallback extends HttpCallback {
    final SwitchCollegeActivity activity;

    public CitiesCallback(SwitchCollegeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void onSuccess(String response) {
        super.onSuccess(response);
        ResultJB rjb = ResultJB.parse(response);
        List<City> resultCities;
        
        if(rjb.isSuccess()) {
        	// The "citys" key is read as spelled, and CityListType supplies the List<City> generic
        	// type. A null list, like an unsuccessful result, leaves the screen untouched.
        	resultCities = ResultJB.j2mForMapValue(new CityListType(this).getType(), rjb.getResult().get("citys"), null);
        	if(resultCities != null) {
        		SwitchCollegeActivity.showCityListStatic(activity, resultCities);
        	}
        }
    }
}
