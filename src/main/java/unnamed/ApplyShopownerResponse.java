/*
 * After a successful shop owner application, shows the server message and switches the activity to
 * its pending state by showing one panel and hiding the other two.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.gl.toll.app.R;
import com.gl.toll.app.activity.ApplyShopownerAcitvity;
import com.gl.toll.app.bean.ResultJB;

/**
 * 申请经营者结果回调接口
 */
public class ApplyShopownerResponse extends HttpCallback {
	final ApplyShopownerAcitvity activity;

	public ApplyShopownerResponse(ApplyShopownerAcitvity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		ResultJB resultJB = ResultJB.parse(result, activity.context);
		if(resultJB.isSuccess()){
			ToastUtil.show(activity.context, resultJB.getMsg(), Toast.LENGTH_LONG);
			// Only the pending panel stays visible; the apply and success panels are hidden, so no
			// two of the three show together.
			ApplyShopownerAcitvity.getPendingPanel(activity).setVisibility(View.VISIBLE);
			ApplyShopownerAcitvity.getApplyPanel(activity).setVisibility(View.GONE);
			ApplyShopownerAcitvity.getSuccessPanel(activity).setVisibility(View.GONE);
			// The status text gets the third step icon to match the pending state.
			ApplyShopownerAcitvity.setStepIcon(activity, ApplyShopownerAcitvity.getStatusText(activity), R.drawable.apply_step_3);
		}
	}
}
