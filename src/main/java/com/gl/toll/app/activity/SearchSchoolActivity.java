/*
 * Searches schools by keyword as the user types, shows the matches, and lets a chosen school lead
 * to its buildings and then to a shop saved in prefs with the main screen opened. Each text change
 * with a non-empty trimmed keyword sends a search, and results come back through applySchools,
 * which replaces the list and the adapter. Clearing the text or pressing clear empties the current
 * list in place. applyBuildList and selectShop are public entry points that outside code calls to
 * move on to buildings and then to a shop.
 */
package com.gl.toll.app.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.School;
import com.gl.toll.app.bean.business.ShopDomain;

import java.util.List;

import unnamed.ApiUrls;
import unnamed.BuildingListCallback;
import unnamed.HttpClient;
import unnamed.RequestParams;
import unnamed.SchoolAdapter;
import unnamed.SchoolItemClickListener;
import unnamed.SchoolListCallback;
import unnamed.UserPrefs;

/**
 * 搜索学校
 */
public class SearchSchoolActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

	private TextView emptyText;
    private ListView schoolList;
    private EditText searchEdit;
    /**
     * Null until the first results arrive; both clear paths check it so they never touch schools
     * before then.
     */
    private SchoolAdapter adapter;
    private List<School> schools;

    public static ListView getSchoolList(SearchSchoolActivity activity) {
        return activity.schoolList;
    }

    public static TextView getEmptyText(SearchSchoolActivity activity) {
        return activity.emptyText;
    }

    public static SchoolAdapter getAdapter(SearchSchoolActivity activity) {
        return activity.adapter;
    }
	
	@Override
	public void setLayout() {
		setContentView(R.layout.search_building_layout);
	}

	@Override
	public void initViews() {
	    titleBarHelper.setTitle(getString(R.string.titlebar_searchschool));
	    titleBarHelper.setRightVisibility(View.GONE);
	    titleBarHelper.setRightText("");
	    titleBarHelper.setOnClickListener(this);
	    
	    searchEdit = (EditText) findViewById(R.id.searchbuild);
	    searchEdit.addTextChangedListener(this);
	    
	    schoolList = (ListView) findViewById(R.id.buildlist);
	    emptyText = (TextView) findViewById(R.id.buildlist_empty);
	    emptyText.setVisibility(View.GONE);
	    
	    findViewById(R.id.clearall).setOnClickListener(this);
	    
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titleBarLeftBtn:
        	finish();
            break;
        case R.id.clearall:
        	// Emptying the text also fires afterTextChanged, which runs the same clear as below.
        	searchEdit.setText("");
        	if (adapter != null) {
        		// Clears the list passed to applySchools in place, so the adapter holding it shows
        		// nothing.
        		schools.clear();
        		adapter.notifyDataSetChanged();
        		schoolList.invalidate();
        	}
        	break;
        }       
    }

    /**
     * 显示学校列表
     */
    public static void applySchools(SearchSchoolActivity activity, List<School> schools) {
    	activity.showSchools(schools);
    }
    
    private void showSchools(List<School> schools) {
    	// Each result set gets a new adapter, and the item listener is attached again.
    	this.schools = schools;
    	adapter = new SchoolAdapter(this, context, this.schools);
    	
    	schoolList.setAdapter(adapter);

		schoolList.setOnItemClickListener(new SchoolItemClickListener(this));
    }

    /**
     * 搜索学校
     */
    private void searchSchools(String keyword) {
    	String url = ApiUrls.locationUrl("search");
    	
    	RequestParams params = new RequestParams();
    	params.put("keyword", keyword);
    	
    	HttpClient httpClient = new HttpClient();
    	httpClient.request(url, params, new SchoolListCallback(this, context, false));
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String keyword = searchEdit.getText().toString().trim();
		
		// Every change that leaves text sends a new request; responses can arrive in any order and
		// whichever arrives last is shown.
		if (keyword != null && !"".equals(keyword)) {
			searchSchools(keyword);
		} else if (adapter != null) {
			schools.clear();
    		adapter.notifyDataSetChanged();
    		schoolList.invalidate();
		}
	}
    
	/**
	 * 加载楼栋列表
	 */
	public static void applyBuildList(SearchSchoolActivity activity, String schoolName, int schoolId) {
		activity.loadBuildList(schoolName, schoolId);
	}
	
	/**
	 * 加载楼栋列表
	 */
	private void loadBuildList(String schoolName, int schoolId) {
		String url = ApiUrls.locationUrl("buildList");
		
		RequestParams params = new RequestParams();
		// The id is sent as text; the name only goes to the callback.
		params.put("school", schoolId + "");
		
		HttpClient httpClient = new HttpClient();
		httpClient.request(url, params, new BuildingListCallback(this, context, schoolName, schoolId));
	}

	/**
	 * 保存选定店铺并打开首页
	 */
	public void selectShop(ShopDomain shop) {
		// Saves the shop before opening the main screen, which also gets it as an extra; this
		// screen is not finished.
		UserPrefs.saveShop(context, shop);
        
        Intent mainActivity = new Intent(context, MainActivity.class);
        mainActivity.putExtra("shopdomain", shop);
        mainActivity.putExtra("shoptype", true);
        startActivity(mainActivity);
	}
	   
}
