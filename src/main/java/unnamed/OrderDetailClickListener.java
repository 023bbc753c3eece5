/*
 * Opens OrderDetailAcitvity for the order in the tapped row; OrderListAdapter attaches it to the
 * pay-now label on the first tab.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gl.toll.app.activity.OrderDetailAcitvity;

class OrderDetailClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final int position;

	OrderDetailClickListener(OrderListAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent orderDetailIntent = new Intent(adapter.context,OrderDetailAcitvity.class);
		// Only the order id is passed, under "oid".
		orderDetailIntent.putExtra("oid", adapter.orderItems.get(position).getOrder().getId());
		adapter.context.startActivity(orderDetailIntent);
	}

}
