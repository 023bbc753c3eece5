/*
 * Stores the "addr" list from a successful reply in the activity. When the progress dialog closes,
 * it builds the address adapter on the activity's list and attaches it to the list view.
 */
package unnamed;

import android.content.Context;

import com.gl.toll.app.R;
import com.gl.toll.app.activity.AddressManageAcitvity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.AddressDomain;

import java.util.ArrayList;
import java.util.List;

/**
 * 收获地址列表数据回调接口
 */
public class AddressListResponse extends HttpCallback {
	final AddressManageAcitvity activity;
	public AddressListResponse(AddressManageAcitvity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		ResultJB resultJB = ResultJB.parse(result, activity.context);
		if(resultJB.isSuccess()){
			// AddressListTypeToken supplies the List<AddressDomain> type, so the raw map value is
			// turned into typed address objects.
			AddressManageAcitvity.setAddresses(activity, ResultJB.j2mForMapValue(new AddressListTypeToken(this).getType(), resultJB.getResult().get("addr"), null));
		}
	}
	
	/**
	 * The adapter is built here, after the superclass dismiss, rather than in onSuccess.
	 */
	@Override
	public void dismissProgressDialog() {
		super.dismissProgressDialog();
		
		//设置Adapter
		if(AddressManageAcitvity.getAddresses(activity) == null){
			AddressManageAcitvity.setAddresses(activity, new ArrayList<AddressDomain>());
		}
		AddressManageAcitvity.setAdapter(activity, new AddressAdapter(activity.context, R.layout.row_consignee, AddressManageAcitvity.getAddresses(activity)));
		AddressManageAcitvity.getListView(activity).setAdapter(AddressManageAcitvity.getAdapter(activity));	
	}
}
