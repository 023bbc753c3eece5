/*
 * Screen for applying to become a shop owner, built from three panels: the application form, a
 * success panel and a pending panel, with only the form shown at start. Submitting checks shop
 * address, room, phone and applicant name in that order and shows only the first failure. It then
 * posts the fields to ApiUrls.shopUrl("apply") and passes the reply to ApplyShopownerResponse with
 * this activity. The static getters and setStepIcon let code holding the activity switch panels,
 * set the status text and change the step icon.
 */
package com.gl.toll.app.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;

import unnamed.ApiUrls;
import unnamed.ApplyShopownerResponse;
import unnamed.HttpClient;
import unnamed.RequestParams;
import unnamed.ToastUtil;
import unnamed.ValidationUtils;

public class ApplyShopownerAcitvity extends BaseActivity implements View.OnClickListener {
    private View applyPanel,
	             successPanel,
	             pendingPanel;
    private TextView stepText,
                     statusText;
    private EditText nameField,
                     shopAddressField,
                     roomField,
                     phoneField;

	public static View getApplyPanel ( ApplyShopownerAcitvity activity ) {
		return activity.applyPanel;
	}

	public static View getSuccessPanel ( ApplyShopownerAcitvity activity ) {
		return activity.successPanel;
	}

	public static View getPendingPanel ( ApplyShopownerAcitvity activity ) {
		return activity.pendingPanel;
	}

	public static TextView getStatusText ( ApplyShopownerAcitvity activity ) {
		return activity.statusText;
	}

	@Override
	public void initViews () {
		titleBarHelper.setTitle(getString(R.string.shop_apply_title));
		titleBarHelper.setRightVisibility(View.VISIBLE);
		titleBarHelper.setOnBackListener(this);
		
		this.applyPanel = findViewById(R.id.apply_pannel);
		this.successPanel = findViewById(R.id.apply_success_pannel);
		this.pendingPanel = findViewById(R.id.apply_pending_pannel);
		
		// Only the form is visible at first; the panel switch in onClick sets all three
		// visibilities so exactly one panel shows.
		this.applyPanel.setVisibility(View.VISIBLE);
		this.successPanel.setVisibility(View.GONE);
		this.pendingPanel.setVisibility(View.GONE);
		
		this.stepText = (TextView)findViewById(R.id.apply_step_text);
		this.statusText = (TextView)findViewById(R.id.apply_success_status);
		this.phoneField = (EditText)findViewById(R.id.shopowner_phone);
		this.roomField = (EditText)findViewById(R.id.shopowner_room);
		this.nameField = (EditText)findViewById(R.id.shopowner_name);
		this.shopAddressField = (EditText)findViewById(R.id.shop_address);
		
		Button successBtn = (Button)findViewById(R.id.apply_success_btn);
		successBtn.setOnClickListener(this);
		Button submitBtn = (Button)findViewById(R.id.shopowner_submit_btn);
		submitBtn.setOnClickListener(this);
	}
	
	private void submitApply () {
		RequestParams params = new RequestParams();
		// The shop address field is sent under the key "school".
		params.put("school", this.shopAddressField.getText().toString());
		params.put("room", this.roomField.getText().toString());
		params.put("phone", this.phoneField.getText().toString());
		params.put("username", this.nameField.getText().toString());
		HttpClient client = new HttpClient();
		client.post(ApiUrls.shopUrl("apply"), params, new ApplyShopownerResponse(this, context));
	}
	
	@Override
	public void setLayout () {
		setContentView(R.layout.activity_shopowner_apply);
	}

	@Override
	public void onClick (View v) {
		switch(v.getId()) {
		case R.id.titleBarLeftBtn:
			finish();
			break;
		// Shows the success panel, hides the other two, and moves the step indicator to the step-2
		// icon.
		case R.id.apply_success_btn:
			this.successPanel.setVisibility(View.VISIBLE);
	        this.applyPanel.setVisibility(View.GONE);
	        this.pendingPanel.setVisibility(View.GONE);
	        setCompoundIcon(this.stepText, R.drawable.apply_step_2);
			break;
		case R.id.shopowner_submit_btn:
			if(this.shopAddressField.getText().toString().equals("")) {
				ToastUtil.show(context, "请填写店铺地址", Toast.LENGTH_LONG);
			} else if(this.roomField.getText().toString().equals("")) {
				ToastUtil.show(context, "请填写宿舍号", Toast.LENGTH_LONG);
			} else if(!ValidationUtils.isValidPhoneNumber(this.phoneField.getText().toString())) {
				ToastUtil.show(context, "请填写正确手机号码", Toast.LENGTH_LONG);
			} else if(this.nameField.getText().toString().equals("")) {
				ToastUtil.show(context, "请填写申请人姓名", Toast.LENGTH_LONG);
			} else
				submitApply();
			break;
		}
	}
	
	/**
	 * Static wrapper that lets code holding the activity call the private setCompoundIcon.
	 */
	public static void setStepIcon ( ApplyShopownerAcitvity activity, TextView textView, int iconRes ) {
		activity.setCompoundIcon(textView, iconRes);
	}
	
	/**
	 * Places the icon above the text. setCompoundDrawables does not size the drawable itself, so
	 * its bounds are set first from its minimum width and height. Without bounds the icon would be
	 * empty and not appear.
	 */
	private void setCompoundIcon ( TextView textView, int iconRes ) {
		Drawable drawable = getResources().getDrawable(iconRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
	}
}
