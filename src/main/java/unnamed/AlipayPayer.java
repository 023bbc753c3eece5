/*
 * Starts an Alipay payment from parameters supplied by the server and reports the outcome to an
 * ExtendedResultCallback. pay builds a quoted key=value order string, appends the URL-encoded
 * signature and the sign type, and hands the result to AlipayRunnable on a new thread. That
 * runnable posts the SDK result back to this object's Handler as message 1, and handleMessage maps
 * the status to a callback. A single shared instance holds the current activity and callback, so
 * calling pay again before a result arrives replaces the callback that the earlier result goes to.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.gl.toll.app.bean.business.PayParameters;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlipayPayer implements Handler.Callback {
	
	private ExtendedResultCallback callback;

	Handler handler;
	Activity activity;
	private static AlipayPayer instance;
	
	private AlipayPayer(Activity context) {
		activity = context;
		// Handler(this) binds to the Looper of the thread that constructs it, so the first
		// getInstance call must come from a thread with a Looper, and handleMessage runs on that
		// thread.
		handler = new Handler(this);
	}
	
	public static AlipayPayer getInstance(Activity context) {
		if(instance == null) {
			instance = new AlipayPayer(context);
		}
		instance.activity = context; // the screen that pays now
		return instance;
	}
	
	public void pay(PayParameters params,ExtendedResultCallback callback) {
		this.callback = callback;
        String orderInfo = buildOrderString(params);
        // signed by the server, which keeps the merchant key
        String sign = params.getSign();
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The resulting layout is orderInfo&sign="..."&sign_type="RSA". Only the sign value is
        // URL-encoded; the order fields go in as they are.
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
		
		Runnable payRunnable = new AlipayRunnable(this,payInfo); 

        Thread payThread = new Thread(payRunnable);
        payThread.start();
	}
	

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// msg.obj is the raw result string that AlipayRunnable got from PayTask.pay.
			PayResult payResult = new PayResult((String) msg.obj);

			String resultInfo = payResult.getMemo();

			String resultStatus = payResult.getResultStatus();
			// Status 9000 goes to onSuccess, with the status as the array's only element. Status
			// 8000 goes to onFailure with the status. Every other status goes to onError with the
			// result memo.
			if (TextUtils.equals(resultStatus, "9000")) {
				callback.onSuccess(PayChannel.ALIPAY,new String[]{resultStatus});
			} else {
				if (TextUtils.equals(resultStatus, "8000")) {
					callback.onFailure(PayChannel.ALIPAY,resultStatus);
				} else {
					callback.onError(PayChannel.ALIPAY,resultInfo);
				}
			}
			break;
		}
		case 2: {
			Toast.makeText(activity, "检查结果为：" + msg.obj,
					Toast.LENGTH_SHORT).show();
			break;
		}
		default:
			break;
		}
		// Returning true marks every message as handled, including any unknown what value.
		return true;
	}
	
	/**
	 * Each value is wrapped in double quotes and joined with &, in a fixed field order.
	 */
	private String buildOrderString(PayParameters params) {
		String orderInfo = "partner=" + "\""
				+ params.getPartner() + "\"";
		orderInfo += "&seller_id=" + "\""
				+ params.getSeller_id() + "\"";
		orderInfo += "&out_trade_no=" + "\""
				+ params.getOut_trade_no() + "\"";
		orderInfo += "&subject=" + "\""
				+ params.getSubject() + "\"";
		orderInfo += "&body=" + "\""
				+ params.getBody() + "\"";
		orderInfo += "&total_fee=" + "\""
				+ params.getTotal_fee() + "\"";
		orderInfo += "&notify_url=" + "\""
				+ params.getNotify_url() + "\"";
		orderInfo += "&service=" + "\""
				+ params.getService() + "\"";
		orderInfo += "&payment_type=" + "\""
				+ params.getPayment_type() + "\"";
		orderInfo += "&_input_charset=" + "\""
				+ params.get_input_charset() + "\"";
		// it_b_pay is always "30m"; it is not taken from params.
		orderInfo += "&it_b_pay=\"30m\"";
		return orderInfo;
	}

    private String sign(String content,String private_key) {
        return RsaSigner.sign(content, private_key);
    }

	private String getSignType() {
		return "sign_type=\"RSA\"";
	}
	
	
}
