/*
 * Removes an address row from the activity's list once the server confirms the delete, then
 * refreshes the adapter so the list view redraws without that row.
 */
package unnamed;

import android.content.Context;

import com.gl.toll.app.activity.AddressManageAcitvity;
import com.gl.toll.app.bean.ResultJB;

/**
 * 删除地址信息回调接口
 */
public class AddressDeleteResponse extends HttpCallback {
	private final int position;
	final AddressManageAcitvity activity;
	public AddressDeleteResponse(AddressManageAcitvity activity, Context context, int position) {
		super(context);
		this.activity = activity;
		// The position is the row index captured when the delete was requested, and it is applied
		// to the list as it stands when the reply arrives.
		this.position = position;
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		ResultJB resultJB = ResultJB.parse(result, activity.context);
		if(resultJB.isSuccess()){
			// The null and size checks skip the removal when the list is absent or now too short
			// for the stored position, e.g. position 3 with only 3 entries.
			if (AddressManageAcitvity.getAddresses(activity) != null && AddressManageAcitvity.getAddresses(activity).size() > position) {
				AddressManageAcitvity.getAddresses(activity).remove(position);
				if(AddressManageAcitvity.getAdapter(activity) != null){
					AddressManageAcitvity.getAdapter(activity).notifyDataSetChanged();
				}
			}
		}
	}
}
