/*
 * Sends one batched cart change: what 1 adds and what 2 removes pendingCount units of the goods id
 * in the message's bundle, using the stored mobile number and token.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CartHandler extends Handler {

	final CartAdapter owner;

	CartHandler(CartAdapter adapter) {
		super();
		owner = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String mobile = UserPrefs.getMobile(owner.context);
		String token = UserPrefs.getToken(owner.context);
		// The id arrives as an int under "pid" and is sent on as its decimal string.
		String pid = new StringBuilder()
				.append(msg.getData().getInt("pid")).toString();
		View view = (View) msg.obj;
		switch (msg.what) {
		case 1:
			// Blocks further edits until onCartChanged sets canUpdate back to true.
			owner.canUpdate = false;
			CartManager.getInstance(owner.context).addToCart(mobile, pid, token,
					owner.pendingCount,view);
			// Cleared so the next batch of clicks starts counting from zero.
			owner.pendingCount = 0;
			break;
		case 2:
			owner.canUpdate = false;
			CartManager.getInstance(owner.context).removeFromCart(mobile, pid, token,
					owner.pendingCount,view);
			owner.pendingCount = 0;
			break;
		}
	}
}
