package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Lowers the shown quantity right away and queues the remove request.
 */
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
    public void onClick(View paramView) {
    	if(adapter.canUpdate){
    		
		adapter.carts.get(position).setSelect(true);
    	// The count goes up even for a decrease, because the handler uses it as the number of
    	// units to remove.
    	adapter.pendingCount++;
        // A parse failure is swallowed, and the remove message is still queued.
        try {
            int count = Integer.parseInt(holder.numText.getText().toString());
            holder.numText.setText(new StringBuilder().append(count).toString());
            holder.numText.setText(new StringBuilder().append(MathUtil.subtractIfPositive(count, 1)).toString());
        }
        catch (Exception localException) {}

        // Same one-second debounce as increase, using message what 2.
        adapter.handler.removeMessages(2);
        Message localMessage = new Message();
        localMessage.what = 2;
        Bundle localBundle = new Bundle();
        localBundle.putInt("pid", adapter.carts.get(position).getId());
        localMessage.setData(localBundle);
        localMessage.obj = holder.numText;
        adapter.handler.sendMessageDelayed(localMessage, 1000L);
    }
    }
}
