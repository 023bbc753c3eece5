/*
 * After the server accepts an evaluation, shows a short success toast and finishes the activity
 * with RESULT_OK, returning its starting intent with the item position added.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.gl.toll.app.R;
import com.gl.toll.app.activity.EvaluationActivity;
import com.gl.toll.app.bean.ResultJB;

/**
 * 保存评价回调接口
 */
public class EvaluationSubmitResponse extends HttpCallback {
	final EvaluationActivity activity;
	public EvaluationSubmitResponse(EvaluationActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		ResultJB resultJB = ResultJB.parse(result, activity.context);
		if(resultJB.isSuccess()){
			ToastUtil.show(activity.context, activity.getString(R.string.evaluation_success), Toast.LENGTH_SHORT);
			// Reusing the activity's own intent returns the extras it was started with plus
			// "position", so the caller receives which item was evaluated.
			Intent intent = activity.getIntent();
			intent.putExtra("position", EvaluationActivity.getPosition(activity));
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
