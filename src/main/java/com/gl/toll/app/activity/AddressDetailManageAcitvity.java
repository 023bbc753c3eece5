/*
 * Form for adding a new address or editing an existing one. An "address" intent extra switches to
 * edit mode: fillAddress copies its fields into the form and sets the action to "updateAddr";
 * otherwise the action stays "addAddr". Saving checks recipient name, address and phone in that
 * order and shows only the first problem. It then posts the form to ApiUrls.addrUrl(action) and
 * hands the reply to SaveAddressCallback with this activity, whose position getPosition exposes.
 */
package com.gl.toll.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.AddressDomain;

import unnamed.ApiUrls;
import unnamed.HttpClient;
import unnamed.RequestParams;
import unnamed.SaveAddressCallback;
import unnamed.ToastUtil;
import unnamed.UserPrefs;
import unnamed.ValidationUtils;

public class AddressDetailManageAcitvity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private EditText phoneField,
                     addressField,
                     roomField,
                     nameField;
    private String sid;
    private ToggleButton defaultToggle;
    /**
     * isDefault is sent as "1" or "0" and starts at 1, so a new address is saved as default unless
     * the toggle is switched off. position stays -1 when the intent has no "position" extra.
     */
    private int isDefault = 1,
                position = -1;
    private AddressDomain address;
    /**
     * Also chooses the URL path through ApiUrls.addrUrl, and is changed only by fillAddress.
     */
    private String action = "addAddr";
	
	public static int getPosition ( AddressDetailManageAcitvity activity ) {
		return activity.position;
	}
	
	@Override
	public void initViews () {
		titleBarHelper.setTitle(getString(R.string.address_detail_title));
		titleBarHelper.setRightVisibility(View.VISIBLE);
		titleBarHelper.setOnBackListener(this);
		
		this.phoneField = (EditText)findViewById(R.id.address_detail_phone);
		this.addressField = (EditText)findViewById(R.id.address_detail_address);
		this.roomField = (EditText)findViewById(R.id.address_detail_room);
		this.nameField = (EditText)findViewById(R.id.address_detail_name);
		this.defaultToggle = (ToggleButton)findViewById(R.id.address_detail_is_default);
		// The listener is attached before fillAddress, so when filling changes the toggle,
		// onCheckedChanged updates isDefault as well.
		this.defaultToggle.setOnCheckedChangeListener(this);
		Button saveBtn = (Button)findViewById(R.id.address_detail_save_btn);
		saveBtn.setOnClickListener(this);
		
		this.sid = this.getIntent().getStringExtra("sid");
		this.address = (AddressDomain)this.getIntent().getSerializableExtra("address");
		this.position = this.getIntent().getIntExtra("position", -1);
		
		fillAddress();
	}
	
	// 编辑已有地址时填入原有信息
	private void fillAddress () {
		if(this.address != null) {
			this.action = "updateAddr";
			this.phoneField.setText(this.address.getTel());
			this.roomField.setText(this.address.getRoom());
			this.defaultToggle.setChecked(this.address.getIs_default());
			this.addressField.setText(this.address.getAddr());
			this.nameField.setText(this.address.getName());
		}
	}
	
	@Override
	public void setLayout () {
		setContentView(R.layout.activity_address_detail);
	}

	@Override
	public void onClick (View v) {
		switch (v.getId()) {
		case R.id.titleBarLeftBtn:
			finish();
			break;
		case R.id.address_detail_save_btn:
			// An empty name or address is rejected, but the room may stay empty. The phone must
			// pass ValidationUtils.isValidPhoneNumber.
			if(this.nameField.getText().toString().equals("")) {
				ToastUtil.show(context, "请填写收货人", Toast.LENGTH_LONG);
			} else if(this.addressField.getText().toString().equals("")) {
				ToastUtil.show(context, "请填写地址信息", Toast.LENGTH_LONG);
			} else if(!ValidationUtils.isValidPhoneNumber(this.phoneField.getText().toString())) {
				ToastUtil.show(context, "请正确填写手机号", Toast.LENGTH_LONG);
			} else
				submit();
			break;
		}
	}
	
	private void submit () {
		String url = ApiUrls.addrUrl(this.action);
        RequestParams params = new RequestParams();
        // Only updates send aid, the id of the edited address. address is non-null here because
        // updateAddr is set only when it was non-null.
        if(this.action.equals("updateAddr"))
        	params.put("aid", this.address.getId() + "");
        params.put("uid", UserPrefs.getUid(context));
        params.put("sid", UserPrefs.getSid(context));
        params.put("user_name", this.nameField.getText().toString());
        params.put("address", this.addressField.getText().toString());
        params.put("room", this.roomField.getText().toString());
        params.put("phone", this.phoneField.getText().toString());
        params.put("is_default", this.isDefault + "");
        HttpClient client = new HttpClient();
        client.post(url, params, new SaveAddressCallback(this, context));
	}

	@Override
	public void onCheckedChanged ( CompoundButton buttonView, boolean isChecked ) {
		if(isChecked)
			this.isDefault = 1;
		else
			this.isDefault = 0;
	}
}
