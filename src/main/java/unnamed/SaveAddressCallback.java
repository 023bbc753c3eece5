/*
 * Handles the save-address response. On a successful result it reads the addr map into an
 * AddressDomain, returns it with the form's position as the activity result, and closes the
 * activity. A failed result leaves the activity open with only the base callback's handling.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gl.toll.app.activity.AddressDetailManageAcitvity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.AddressDomain;

/**
 * 保存地址回调: the saved address (result.addr) goes back as extra "address", with the
 * "position" the form was opened for.
 */
public class SaveAddressCallback extends HttpCallback {
	final AddressDetailManageAcitvity activity;

	public SaveAddressCallback(AddressDetailManageAcitvity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		// Base handling runs first, before the body is parsed here.
		super.onSuccess(json);
		ResultJB jb = ResultJB.parse(json, activity.context);
		if (jb.isSuccess()) {
			AddressDomain address = ResultJB.j2mForMapValue(AddressDomain.class, jb.getResult().get("addr"), null);
			Intent intent = new Intent();
			intent.putExtra("address", address);
			// Read through a static accessor on the activity.
			intent.putExtra("position", AddressDetailManageAcitvity.getPosition(activity));
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
