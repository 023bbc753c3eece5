/*
 * Acts on the pay response from the payment screen. On success it refreshes the cart and parses
 * the "result" object as PayParameters. It then branches on the channel the activity holds when
 * the response arrives. WeChat goes through the activity's pay manager and Alipay through
 * AlipayPayer. DAOFU opens the order detail screen for the new order and finishes the payment
 * screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.gl.toll.app.activity.OrderDetailAcitvity;
import com.gl.toll.app.activity.PaymentActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.PayParameters;
import com.gl.toll.app.bean.business.PayResultOrderDomain;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.Map;

public class PaymentPayCallback extends HttpCallback {
	
	final PaymentActivity activity;
	
	public PaymentPayCallback(PaymentActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		super.onSuccess(json);
		final ResultJB jb = ResultJB.parse(json,activity.context);
		if (jb.isSuccess()) {
			CartManager.getInstance(activity.context).refreshCart(LocalStore.getUserId(activity.context));
			PayParameters payPara = ResultJB.j2mForKey(PayParameters.class, json, "result");
			// Read at response time, so the channel is whatever the activity holds when the server
			// answers, not when the request was sent.
			switch (PaymentActivity.getPayType(activity)) {
			case WECHAT:
				ToastUtil.show(activity.context,"开始发起微信支付",Toast.LENGTH_LONG);
				PayReq wechatReq = new PayReq();
				wechatReq.appId = payPara.getAppid();
				wechatReq.partnerId = payPara.getPartnerid();
				wechatReq.prepayId = payPara.getPrepayid();
				wechatReq.packageValue = "Sign=WXPay";
				wechatReq.nonceStr = payPara.getNoncestr();
				wechatReq.timeStamp = payPara.getTimestamp();
				wechatReq.sign = payPara.getSign();
				// Sent through the payment activity's own pay manager, not
				// WeChatManager.getInstance as on the order detail path.
				PaymentActivity.getPayManager(activity).pay(wechatReq);
				break;
			case ALIPAY:
				AlipayPayer.getInstance(activity).pay(payPara,activity);
				break;
			case DAOFU:
				// cash on delivery: the order is placed, show its details
				Map<String,Object> payMap = jb.getResult();
				// The whole result map, not a nested entry, is converted to PayResultOrderDomain
				// to get the order id.
				PayResultOrderDomain orderDomain = ResultJB.j2mForMapValue(new PaymentPayResultTypeToken(this).getType(), payMap, null);
				
				Intent intent = new Intent(activity.context,OrderDetailAcitvity.class);
				intent.putExtra("oid", orderDomain.getOid());
				activity.startActivity(intent);
				activity.finish();
				break;
			default:
				break;
			}
		}
	}
}
