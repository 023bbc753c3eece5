/*
 * Lets the user pick a school and then a shop by building. On start it fetches the city list;
 * showing that list loads the schools of the first city, a city tap loads the schools of another,
 * and the school callback fills the pinned-section list. A location fix sends coordinates to
 * locationByLLP to look up a school. Confirm loads the buildings of selectedSchool, and selectShop
 * stores the chosen shop and opens MainActivity with shoptype set. Network callbacks get this
 * activity and reach back through the public static wrappers and accessors.
 */
package com.gl.toll.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.City;
import com.gl.toll.app.bean.business.School;
import com.gl.toll.app.bean.business.ShopDomain;
import com.gl.toll.app.widget.pinnedsectionlistview.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.RequestParams;
import unnamed.LocationHelper;
import unnamed.UserPrefs;
import unnamed.ApiUrls;
import unnamed.CollegeClickListener;
import unnamed.SchoolsCallback;
import unnamed.CityClickListener;
import unnamed.CitiesCallback;
import unnamed.LocationListener;
import unnamed.SchoolCallback;
import unnamed.ShopBuildsCallback;
import unnamed.CityAdapter;
import unnamed.CollegeAdapter;
import unnamed.HttpClient;

public class SwitchCollegeActivity extends BaseActivity implements View.OnClickListener
{	
	private EditText searchBox;
	private TextView locationText;
	private TextView confirmText;
	
	private ListView cityList;
	private PinnedSectionListView buildingList;
	
	private LocationHelper locationHelper;
	
	/**
	 * Stays null until set from outside this class; Confirm does nothing while it is null.
	 */
	public School selectedSchool;
	/**
	 * Starts true and is set true again when the location text is tapped; nothing in this class
	 * sets it false.
	 */
	public boolean locatingMode = true;
	
	public static TextView getLocationText(SwitchCollegeActivity instance)
	{
		return instance.locationText;
	}
	
	public static PinnedSectionListView getBuildingList(SwitchCollegeActivity instance)
	{
		return instance.buildingList;
	}
	
	public static TextView getConfirmText(SwitchCollegeActivity instance)
	{
		return instance.confirmText;
	}
	
	@Override
	public void initViews()
	{
		titleBarHelper.setTitle(getString(R.string.switch_school));
		titleBarHelper.setRightVisibility(View.GONE);
		titleBarHelper.setRightText("");
		titleBarHelper.setBackClickListener(this);
		
		searchBox = (EditText) findViewById(R.id.search);
		searchBox.setOnClickListener(this);
		
		locationText = (TextView) findViewById(R.id.locationText);
		confirmText = (TextView) findViewById(R.id.confirm);
		confirmText.setOnClickListener(this);
		locationText.setOnClickListener(this);
		cityList = (ListView) findViewById(R.id.cityList);
		buildingList = (PinnedSectionListView) findViewById(R.id.buildingList);
		buildingList.setShadowVisible(false);
		
		// The helper is built with a LocationListener bound to this activity; tapping the location
		// text later switches it to request mode 1.
		initLocationHelper();
		loadCityList();
	}
	
	/**
	 * Raw ArrayList parameter so callbacks can pass their parsed result; its elements must be
	 * HashMap<String, Object> for the adapter to read them.
	 */
	public static void showBuildingsStatic(SwitchCollegeActivity instance, ArrayList result)
	{
		instance.showBuildingList(result);
	}
	
	private void showBuildingList(ArrayList<HashMap<String, Object>> data)
	{
		// Each row uses the platform simple_list_item_1 layout with its text in text1; every call
		// replaces the previous adapter.
		CollegeAdapter adapter = new CollegeAdapter(this, data, android.R.layout.simple_list_item_1, android.R.id.text1);
		setBuildingAdapter(adapter);
		buildingList.setOnItemClickListener(new CollegeClickListener(this));
	}

	public static void loadSchoolsStatic(SwitchCollegeActivity instance, int cityId)
	{
		instance.loadSchoolsByCity(cityId);
	}
	
	/**
	 * A city with id 5 posts city="5" to schoolList; SchoolsCallback handles the reply.
	 */
	private void loadSchoolsByCity(int cityId)
	{
		RequestParams params = new RequestParams();
		params.put("city", cityId + "");
		HttpClient client = new HttpClient();
		client.post(ApiUrls.locationUrl("schoolList"), params, new SchoolsCallback(this, context));
	}

	private void setBuildingAdapter(CollegeAdapter adapter)
	{
		buildingList.setAdapter(adapter);
	}
	
	public static void showCityListStatic(SwitchCollegeActivity instance, List result)
	{
		instance.showCityList(result);
	}
	
	/**
	 * Null or empty data still gets an adapter and a click listener, but no school request is
	 * made. Otherwise the first city's schools load at once, so the building pane fills without a
	 * tap.
	 */
	private void showCityList(List<City> data)
	{
		CityAdapter adapter = new CityAdapter(this, context, data);
		cityList.setAdapter(adapter);
		
		if (data != null && !data.isEmpty())
		{
			loadSchoolsByCity(data.get(0).getId());
		}
		
		// The listener keeps this same adapter and list, so later taps are resolved against this
		// data.
		cityList.setOnItemClickListener(new CityClickListener(this, adapter, data));
	}
	
	private void loadCityList()
	{
		HttpClient client = new HttpClient();
		client.get(ApiUrls.locationUrl("cityList"), new CitiesCallback(this, context));
	}
	
	private void initLocationHelper()
	{
		locationHelper = new LocationHelper(context, new LocationListener(this));
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		// Null only if initViews never ran.
		if (locationHelper != null)
		{
			locationHelper.requestLocation();
			locationHelper.release();
		}
	}
	
	/**
	 * Shows the place description, then posts the user code and the coordinates as strings, e.g.
	 * latitude 30.5 becomes "30.5"; SchoolCallback handles the reply.
	 */
	public void onLocationReceived(BDLocation location)
	{
		locationText.setText(location.getLocationDescribe());
		
		RequestParams params = new RequestParams();
		params.put("userCode", UserPrefs.getUserCode(context));
		params.put("latitude", location.getLatitude() + "");
		params.put("longitude", location.getLongitude() + "");
		
		HttpClient client = new HttpClient();
		client.post(ApiUrls.locationUrl("locationByLLP"), params, new SchoolCallback(this, context, false));
	}

	@Override
	public void setLayout()
	{
		setContentView(R.layout.switch_college);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.titleBarLeftBtn:
				finish();
				break;
				
			case R.id.locationText:
				// Re-arms locating and asks the helper for request mode 1.
				locatingMode = true;
				locationHelper.setRequestMode(1);
				break;
				
			case R.id.search:
				startActivity(new Intent(context, SearchSchoolActivity.class));
				break;
				
			case R.id.confirm:
				if (selectedSchool == null) return;
				
				loadBuildings(selectedSchool.getName(), selectedSchool.getId());
				
				break;
		}
	}
	
	public static void loadBuildingsStatic(SwitchCollegeActivity instance, String schoolName, int schoolId)
	{
		instance.loadBuildings(schoolName, schoolId);
	}
	
	/**
	 * Posts the school id to buildList. The school name and id travel in ShopBuildsCallback, so
	 * the reply can be tied to the school that was requested.
	 */
	private void loadBuildings(final String schoolName, final int schoolId)
	{
		RequestParams params = new RequestParams();
		params.put("school", schoolId + "");
		
		HttpClient client = new HttpClient();
		client.post(ApiUrls.locationUrl("buildList"), params, new ShopBuildsCallback(this, context, schoolName, schoolId));
	}

	/**
	 * Saves the shop to preferences before launching MainActivity, which gets shoptype=true in its
	 * extras.
	 */
	public void selectShop(ShopDomain data)
	{
		UserPrefs.saveShop(context, data);
		
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("shoptype", true);
		
		startActivity(intent);
	}
	
}
