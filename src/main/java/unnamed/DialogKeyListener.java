/*
 * Watches the loading dialog's keys: a Back key-down dismisses it and sets the owner's cancelled
 * flag, after which HttpCallback.sendMessage drops every later message.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

class DialogKeyListener implements OnKeyListener {
	final HttpCallback owner;

	DialogKeyListener(HttpCallback owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// 关闭对话框,并忽略此后的回调消息
			owner.progressDialog.dismiss();

			owner.cancelled = true;
		}
		// Returning false leaves the key event unconsumed.
		return false;
	}
}
