/*
 * Opens OrderEvaluationActivity for the tapped order, passing the order id and the order's goods.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gl.toll.app.activity.OrderEvaluationActivity;
import com.gl.toll.app.bean.business.GoodsDomain;
import com.google.gson.Gson;

import java.util.List;

class OrderEvaluateClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final int position;

	OrderEvaluateClickListener(OrderListAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		Intent evaluateIntent = new Intent(adapter.context,OrderEvaluationActivity.class);
		evaluateIntent.putExtra("oid", adapter.orderItems.get(position).getOrder().getId());
		List<GoodsDomain> goodsDomains = adapter.orderItems.get(position).getGoods();
		// The goods go along only when the list is non-empty, so the receiving screen may find no
		// "orderGoods" extra.
		if(goodsDomains != null && goodsDomains.size() > 0){
			// Sent as a Gson JSON array string, because the list itself is not put into the
			// intent.
			evaluateIntent.putExtra("orderGoods", new Gson().toJson(goodsDomains));
		}
		adapter.context.startActivity(evaluateIntent);
	}
}
