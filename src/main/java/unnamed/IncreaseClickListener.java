/*
 * Handles the cart row's plus button: it shows the count plus one right away and schedules a
 * batched add request through the adapter's handler.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class IncreaseClickListener implements View.OnClickListener {
	final CartAdapter adapter;
	private final CartViewHolder holder;
    private final int position;

	IncreaseClickListener(CartAdapter adapter, CartViewHolder holder,
			int position) {
		super();
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(adapter.canUpdate){
		adapter.pendingCount++;
		// The label must hold an integer, because unlike the minus button there is no catch here.
		int currentCount = Integer.parseInt(holder.numText.getText().toString());
		holder.numText.setText(new StringBuilder().append(MathUtil
				.add(currentCount, 1)).toString());
		adapter.carts.get(position).setSelect(true);
		// Debounce: the pending add message is dropped and posted again a second later, so quick
		// clicks merge into one request that carries the summed pendingCount.
		adapter.handler.removeMessages(1);
		Message message = new Message();
		message.what = 1;
		Bundle bundle = new Bundle();
		bundle.putInt("pid",
				adapter.carts.get(position).getId());
		message.setData(bundle);
		message.obj = holder.numText;
		adapter.handler.sendMessageDelayed(message, 1000L);
		}
	}
}
