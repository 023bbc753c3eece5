package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.gl.toll.app.activity.RegisterActivity;
import com.gl.toll.app.bean.ResultJB;

import java.util.Map;

public class SmsCodeCallback extends HttpCallback {

	final RegisterActivity activity;
	
	public SmsCodeCallback(RegisterActivity activity,Context context, boolean cancelable) {
		super(context, cancelable);
		this.activity = activity;
	}
	@Override
	public void onSuccess(String json) {
		super.onSuccess(json);
		ResultJB jb = ResultJB.parse(json,activity.context);
		if (jb.isSuccess()) {
			Map<String,Object> resultMap = jb.getResult();
			Object verfCodeObject = resultMap.get("smsTemplat");
			RegisterActivity.setVerifyCode(activity, verfCodeObject.toString());
		}else {
			ToastUtil.show(activity.context, jb.getMsg(), Toast.LENGTH_LONG);
		}
	}

}
