/*
 * Reports the result of setting a default address. On success it shows a fixed toast and marks the
 * stored row as the default in the activity; otherwise it shows the server's message.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.gl.toll.app.activity.AddressManageAcitvity;
import com.gl.toll.app.bean.ResultJB;

/**
 * 设置默认地址信息回调接口
 */
public class SetDefaultAddressResponse extends HttpCallback {
	private final int position;
	final AddressManageAcitvity activity;

	public SetDefaultAddressResponse(AddressManageAcitvity activity, Context context, int position) {
		super(context);
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		ResultJB resultJB = ResultJB.parse(result);
		if(resultJB.isSuccess()){
			ToastUtil.show(activity.context, "设置默认地址成功", Toast.LENGTH_LONG);
			// The position is the row index captured when the request was made.
			AddressManageAcitvity.markDefaultAt(activity, position);
		}else{
			ToastUtil.show(activity.context, resultJB.getMsg(), Toast.LENGTH_LONG);
		}
	}
}
