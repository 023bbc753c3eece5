/*
 * Makes the blocking PayTask.pay call off the main thread and posts its result string to the
 * owning AlipayPayer's handler as message 1, where handleMessage interprets it.
 */
package unnamed;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {
		final AlipayPayer owner;

		private final String payInfo;

		AlipayRunnable(AlipayPayer owner, String payInfo) {
			this.owner = owner;
			this.payInfo = payInfo;
		}

		@Override
		public void run() {
			// 构造PayTask 对象
			PayTask alipay = new PayTask(owner.activity);
			// 调用支付接口，获取支付结果
			String result = alipay.pay(payInfo);

			Message msg = new Message();
			msg.what = 1;
			msg.obj = result;
			owner.handler.sendMessage(msg);
		}
	}
