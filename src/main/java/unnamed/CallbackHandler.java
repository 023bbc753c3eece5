/*
 * Forwards each message delivered on the creating thread's looper to the owning HttpCallback's
 * dispatchMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class CallbackHandler extends Handler {
	final HttpCallback owner;

	CallbackHandler(HttpCallback owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		owner.dispatchMessage(message);
	}
}
