/*
 * Lists the user's saved addresses and manages them. loadAddresses posts the uid to getAddr, and
 * the response handlers receive this activity, whose list, adapter and list view the static
 * accessors expose. In select mode, set by the "select" extra, tapping an address returns it to
 * the caller; otherwise tapping a non-default address asks the server to make it the default. A
 * swipe menu deletes through delAddr, the add button opens AddressDetailManageAcitvity with
 * request code 11, and onActivityResult merges added (11) or edited (12) addresses into the list.
 */
package com.gl.toll.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.AddressDomain;
import com.gl.toll.app.widget.swipelistview.SwipeMenuListView;

import java.util.List;

import unnamed.AddressAdapter;
import unnamed.AddressDeleteHandler;
import unnamed.AddressDeleteResponse;
import unnamed.AddressListResponse;
import unnamed.AddressSwipeMenuCreator;
import unnamed.ApiUrls;
import unnamed.HttpClient;
import unnamed.RequestParams;
import unnamed.SetDefaultAddressResponse;
import unnamed.UserPrefs;

public class AddressManageAcitvity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private List<AddressDomain> addresses;
    private AddressAdapter adapter;
    private LinearLayout addButton;
    private SwipeMenuListView listView;
    private boolean selectMode;

	public static List<AddressDomain> getAddresses ( AddressManageAcitvity activity ) {
		return activity.addresses;
	}

	/**
	 * Takes a raw List, so the element type is not checked when the list is stored.
	 */
	public static void setAddresses ( AddressManageAcitvity activity, List addresses ) {
		activity.addresses = addresses;
	}

	public static SwipeMenuListView getListView ( AddressManageAcitvity activity ) {
		return activity.listView;
	}

	public static void setAdapter ( AddressManageAcitvity activity, AddressAdapter adapter ) {
		activity.adapter = adapter;
	}

	public static AddressAdapter getAdapter ( AddressManageAcitvity activity ) {
		return activity.adapter;
	}

	@Override
	public void initViews () {
		titleBarHelper.setTitle(getString(R.string.address_manage_title));
		titleBarHelper.setRightVisibility(View.VISIBLE);
		titleBarHelper.setOnBackListener(this);
		
		this.addButton = (LinearLayout)findViewById(R.id.address_add_button);
		this.addButton.setOnClickListener(this);
		this.listView = (SwipeMenuListView)findViewById(R.id.address_list);
		this.selectMode = this.getIntent().getBooleanExtra("select", false);
		loadAddresses();
		this.listView.setOnItemLongClickListener(this);
		this.listView.setOnItemClickListener(this);
		
		initSwipeMenu();
	}
	
	private void initSwipeMenu () {
		AddressSwipeMenuCreator creator = new AddressSwipeMenuCreator(this);
		this.listView.setMenuCreator(creator);
		this.listView.setOnMenuItemClickListener(new AddressDeleteHandler(this));
	}

	/**
	 * Entry point for the swipe-menu handler: the id is sent as aid, and the position goes to
	 * AddressDeleteResponse.
	 */
	public static void removeAddress ( AddressManageAcitvity activity, String id, int position ) {
		activity.deleteAddress(id, position);
	}
	
	private void deleteAddress ( String id, int position ) {
        RequestParams params = new RequestParams();
        params.put("aid", id);
        HttpClient client = new HttpClient();
        client.post(ApiUrls.addrUrl("delAddr"), params, new AddressDeleteResponse(this, context, position));
	}
	
	private void loadAddresses () {
		String url = ApiUrls.addrUrl("getAddr");
		RequestParams params = new RequestParams();
		params.put("uid", UserPrefs.getUid(context));
		HttpClient client = new HttpClient();
		client.post(url, params, new AddressListResponse(this, context));
	}
	
	@Override
	public void setLayout () {
		setContentView(R.layout.activity_address_manage);
	}
	
	@Override
	protected void onActivityResult ( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, and request codes other than 11 and 12, are ignored.
		if(resultCode == RESULT_OK)
			switch(requestCode) {
			case 11:
				AddressDomain addr = (AddressDomain)data.getSerializableExtra("address");
				// A new address goes to the front of the list, which is why a default one is
				// marked at index 0.
				this.addresses.add(0, addr);
				// In select mode, the new address goes straight back to the caller in the original
				// intent and the screen closes.
				if(this.selectMode) {
					Intent i = this.getIntent();
					i.putExtra("address", addr);
					this.setResult(RESULT_OK, i);
					this.finish();
				} else {
					if(addr.getIs_default())
						markDefault(0);
					else
						this.adapter.notifyDataSetChanged();
				}
				break;
			case 12:
				int position = data.getIntExtra("position", -1);
				// -1 means no position came back. The entry is replaced in place, and marked as
				// the only default when it was saved as the default.
				if(position != -1) {
					addr = (AddressDomain)data.getSerializableExtra("address");
					this.addresses.set(position, addr);
					if(addr.getIs_default())
						markDefault(position);
					else
						this.adapter.notifyDataSetChanged();
				}
				break;
			}
	}

	@Override
	public void onClick (View v) {
		switch(v.getId()) {
		case R.id.address_add_button:
			Intent intent = new Intent(context, AddressDetailManageAcitvity.class);
			startActivityForResult(intent, 11);
			break;
		case R.id.titleBarLeftBtn:
			finish();
			break;
		}
	}
	
	@Override
	public boolean onItemLongClick ( AdapterView<?> parent, View view, int position, long id ) {
		// Returning true consumes the long press, so it does nothing and no item click follows it.
		return true;
	}
	
	private void setDefaultAddress ( String id, String uid, int position ) {
		RequestParams params = new RequestParams();
		params.put("aid", id);
		params.put("uid", uid);
		HttpClient client = new HttpClient();
		// Uses the post overload that also takes a context, and passes the position to
		// SetDefaultAddressResponse.
		client.post(context, ApiUrls.addrUrl("setDefault"), params, new SetDefaultAddressResponse(this, context, position));
	}
	
	public static void markDefaultAt ( AddressManageAcitvity activity, int position ) {
		activity.markDefault(position);
	}
	
	/**
	 * Sets the entry at position to default and every other entry to non-default, then hands the
	 * list to the adapter. For three entries and position 1 the flags become 0, 1, 0; a position
	 * outside the list, such as -1, clears all of them.
	 */
	private void markDefault ( int position ) {
		if(this.addresses != null)
			for(int i=0; i<this.addresses.size(); i++) {
				if(i==position)
					this.addresses.get(i).setIs_default(1);
				else
					this.addresses.get(i).setIs_default(0);
			}
		if(this.adapter != null)
			this.adapter.setAddresses(this.addresses);
	}
	
	@Override
	public void onItemClick ( AdapterView<?> parent, View view, int position, long id ) {
		if(this.selectMode) {
			Intent i = this.getIntent();
			i.putExtra("address", this.addresses.get(position));
			this.setResult(RESULT_OK, i);
			this.finish();
		} else {
			// Tapping the current default sends no request.
			if(!this.addresses.get(position).getIs_default())
				setDefaultAddress(this.addresses.get(position).getId() + "", UserPrefs.getUid(context), position);
		}
	}
}
