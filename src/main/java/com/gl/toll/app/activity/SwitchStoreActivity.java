/*
 * Lists the houses of a school and the floors of the selected house. The school name and id arrive
 * in the intent; the buildList reply fills the house list, the first house is selected
 * automatically, and the floorList reply fills the floor list. House and floor taps go to listener
 * classes that call back in through loadFloors, loadShopDetailStatic and selectShop. selectShop
 * saves the shop and opens MainActivity.
 */
package com.gl.toll.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.HouseFloor;
import com.gl.toll.app.bean.business.SchoolHouse;
import com.gl.toll.app.bean.business.ShopDomain;

import java.util.List;

import unnamed.RequestParams;
import unnamed.UserPrefs;
import unnamed.ApiUrls;
import unnamed.StoreCallback;
import unnamed.HouseClickListener;
import unnamed.FloorsCallback;
import unnamed.FloorClickListener;
import unnamed.FloorShopDetailCallback;
import unnamed.HouseAdapter;
import unnamed.HouseFloorAdapter;
import unnamed.HttpClient;

public class SwitchStoreActivity extends BaseActivity implements View.OnClickListener
{
	private String schoolName;
	private ListView houseList;
	private ListView floorList;
	
	/**
	 * Name of the house whose floors are shown; set to the first house when the house list
	 * arrives.
	 */
	public String selectedHouseName;
	
	public static ListView getFloorList(SwitchStoreActivity instance)
	{
		return instance.floorList;
	}
	
	@Override
	public void initViews()
	{
		titleBarHelper.setTitle(getString(R.string.switch_store_title));
		titleBarHelper.setRightVisibility(View.GONE);
		titleBarHelper.setRightText("");
		titleBarHelper.setBackClickListener(this);
		
		titleBarHelper.setNextText(getString(R.string.switch_school));
		titleBarHelper.setNextClickListener(this);
		
		houseList = (ListView) findViewById(R.id.houseList);
		floorList = (ListView) findViewById(R.id.floorList);
		
		Intent intent = getIntent();
		schoolName = intent.getStringExtra("school");
		// A missing schoolId extra defaults to 0, which is still posted as school="0".
		int schoolId = intent.getIntExtra("schoolId", 0);
		loadHousesBySchool(schoolId);
	}

	private void loadHousesBySchool(int schoolId)
	{
		RequestParams params = new RequestParams();
		params.put("school", schoolId + "");
		
		HttpClient client = new HttpClient();
		client.post(ApiUrls.locationUrl("buildList"), params, new StoreCallback(this, context));
	}
	
	public void showHouses(List<SchoolHouse> result)
	{
		HouseAdapter houseAdapter = new HouseAdapter(this, context, result);
		houseList.setAdapter(houseAdapter);
		
		// With an empty list, neither the floors nor the saved house id are touched. Otherwise
		// house 0 drives three things: its floors are requested, its name becomes
		// selectedHouseName, and its id is saved to UserPrefs.
		if (result.size() > 0)
		{
			loadFloors(result.get(0).getId());
			selectedHouseName = result.get(0).getName();
			UserPrefs.saveHouseId(context, result.get(0).getId());
		}
		
		houseList.setOnItemClickListener(new HouseClickListener(this, houseAdapter, result));
	}
	
	public void loadFloors(int houseId)
	{
		RequestParams params = new RequestParams();
		params.put("house", houseId + "");
		HttpClient client = new HttpClient();
		client.post(ApiUrls.locationUrl("floorList"), params, new FloorsCallback(this, context));
	}

	public static void showFloorsStatic(SwitchStoreActivity instance, List result)
	{
		instance.showFloors(result);
	}
	
	private void showFloors(List<HouseFloor> data)
	{
		// A new adapter and listener replace the old ones on each call, so taps always resolve
		// against the latest reply.
		HouseFloorAdapter floorAdapter = new HouseFloorAdapter(this, context, data);
		floorList.setAdapter(floorAdapter);
		floorList.setOnItemClickListener(new FloorClickListener(this, data));
	}

	@Override
	public void setLayout()
	{
		setContentView(R.layout.switch_store);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.titleBarLeftBtn:
				finish();
				break;
				
			// The title bar's next button goes to school selection.
			case R.id.next:
				startActivity(new Intent(context, SwitchCollegeActivity.class));
				break;
		}
	}

	public static void loadShopDetailStatic(SwitchStoreActivity instance, String fid)
	{
		instance.loadShopDetailByFid(fid);
	}
	
	/**
	 * Posts the fid stored in UserPrefs as a string, e.g. 12 becomes "12"; FloorShopDetailCallback
	 * handles the reply.
	 */
	private void loadShopDetailByFid(final String fid)
	{
		RequestParams params = new RequestParams();
		params.put("fid", UserPrefs.getFid(context) + "");
		
		HttpClient client = new HttpClient();
		client.post(ApiUrls.shopUrl("shopDetail"), params, new FloorShopDetailCallback(this, context));
	}
	
	/**
	 * Unlike SwitchCollegeActivity.selectShop, this adds no shoptype extra to the intent.
	 */
	public void selectShop(ShopDomain shopDomain)
	{
		UserPrefs.saveShop(context, shopDomain);
		
		Intent intent = new Intent(context, MainActivity.class);
		
		startActivity(intent);
	}
	
}
