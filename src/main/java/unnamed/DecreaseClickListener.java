/*
 * Handles the cart row's minus button: it shows the count lowered by one and schedules a batched
 * removal request through the adapter's handler.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class DecreaseClickListener implements View.OnClickListener {
	final CartAdapter adapter;
    private final int position;
    private final CartViewHolder holder;

    DecreaseClickListener(CartAdapter adapter, int position, CartViewHolder holder) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
    	if(adapter.canUpdate){
    		
		// Changing the count marks the item selected.
		adapter.carts.get(position).setSelect(true);
    	adapter.pendingCount++;
        try {
            // A label that is not an integer is skipped by the catch below, but the request is
            // still queued.
            int count = Integer.parseInt(holder.numText.getText().toString());
            holder.numText.setText(new StringBuilder().append(count).toString());
            holder.numText.setText(new StringBuilder().append(MathUtil.subtractIfPositive(count, 1)).toString());
        }
        catch (Exception e) {}

        // Debounce: each click drops the pending removal message and posts a new one a second
        // later, so three quick clicks send one request with pendingCount 3.
        adapter.handler.removeMessages(2);
        Message message = new Message();
        message.what = 2;
        Bundle bundle = new Bundle();
        bundle.putInt("pid", adapter.carts.get(position).getId());
        message.setData(bundle);
        message.obj = holder.numText;
        adapter.handler.sendMessageDelayed(message, 1000L);
    }
    }
}
