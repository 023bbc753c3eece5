/*
 * Lists the orders of one tab. Each row has the total, the order id, the time, a nested list of
 * the order's goods and one action label. The tab is fixed per adapter by orderType and decides
 * whether the label is visible and what a tap on it does; the order's own state then decides the
 * label's text. Taps open the order detail on the first tab and the evaluation screen on the
 * third.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.OrderItemDomain;
import com.gl.toll.app.widget.linearlistview.LinearListView;

import java.util.List;

/**
 * 订单列表适配器
 *
 */
public class OrderListAdapter extends BaseAdapter {

	List<OrderItemDomain> orderItems;
	private LayoutInflater inflater;
	Context context;
	/**
	 * Compared against the OrderTab values; a value that matches none of ONE, TWO or THREE leaves
	 * every label hidden.
	 */
	private int orderType;

	public OrderListAdapter(List<OrderItemDomain> orderItems,Context context,int orderType){
		this.orderItems = orderItems;
		this.context = context;
		this.orderType = orderType;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return orderItems == null ? 0 : orderItems.size();
	}

	@Override
	public Object getItem(int position) {
		return orderItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.orderlist_item, null);
			holder = new OrderViewHolder();
			holder.goodsList = (LinearListView) convertView.findViewById(R.id.goodsList);
			// Keeps the nested goods list from taking focus, because a focusable child in a
			// ListView row stops the row itself from receiving item clicks.
			holder.goodsList.setFocusable(false);
			holder.actionText = (TextView) convertView.findViewById(R.id.tv_action);
			holder.orderIdText = (TextView) convertView.findViewById(R.id.text_id);
			holder.timeText = (TextView) convertView.findViewById(R.id.text_order_time);
			holder.amountText = (TextView) convertView.findViewById(R.id.tv_total_price);
			convertView.setTag(holder);
		}else{
			holder = (OrderViewHolder) convertView.getTag();
		}
		holder.amountText.setText("￥"+orderItems.get(position).getOrder().getAmt());
		holder.orderIdText.setText(new StringBuilder().append(orderItems.get(position).getOrder().getId()).toString());
		holder.timeText.setText(TimeFormatter.format(orderItems.get(position).getOrder().getCtime()));
		// A new OrderGoodsAdapter is built on every bind, because the recycled nested list may
		// still hold another order's goods.
		OrderGoodsAdapter adapter = new OrderGoodsAdapter(orderItems.get(position).getGoods(),context);
		holder.goodsList.setAdapter(adapter);
		// Hidden first, because a recycled row may still show the label from a previous bind.
		holder.actionText.setVisibility(View.INVISIBLE);
		
		if(OrderTab.ONE.value == orderType){			//等待付款
			holder.actionText.setVisibility(View.VISIBLE);
			holder.actionText.setText(context.getString(R.string.action_pay_now));
			holder.actionText.setOnClickListener(new OrderDetailClickListener(this, position));
		}else if(OrderTab.TWO.value == orderType){	//快递在途
			holder.actionText.setVisibility(View.VISIBLE);
			holder.actionText.setText(context.getString(R.string.action_track_delivery));
		}else if(OrderTab.THREE.value == orderType){	//交易成功
			holder.actionText.setVisibility(View.VISIBLE);
			holder.actionText.setText(context.getString(R.string.action_evaluate_now));
			holder.actionText.setOnClickListener(new OrderEvaluateClickListener(this, position));
		}
		
		
		//订单状态描述信息
		OrderState state = OrderState.CANCEL.fromState(orderItems.get(position).getOrder().getState());
		// The state switch overrides the tab's text but not its visibility or its listener. On the
		// second tab a cancelled order shows the cancelled label, and on a tab that matches none
		// of the three the text changes while the label stays invisible.
		switch (state) {
		case NOPAY:
			holder.actionText.setText(context.getString(R.string.action_pay_now));
			break;
		case HASPAY:
			holder.actionText.setText(context.getString(R.string.action_order_process));
			break;
		case CANCEL:
			holder.actionText.setText(context.getString(R.string.action_cancelled));
			break;
		case TAKEOVER:
			// On the third tab this state shows the evaluate label; other tabs show the state's own
			// label.
			if(OrderTab.THREE.value == orderType)
				holder.actionText.setText(context.getString(R.string.action_evaluate_now));
			else
				holder.actionText.setText(context.getString(R.string.order_state_takeover));
			break;
		case NOCOMMENT:
			// Same split as the state above: the evaluate label on the third tab, the state's own
			// label elsewhere.
			if(OrderTab.THREE.value == orderType)
				holder.actionText.setText(context.getString(R.string.action_evaluate_now));
			else
				holder.actionText.setText(context.getString(R.string.order_state_nocomment));
			break;

		// Any other state keeps the text that the tab set.
		default:
			break;
		}
		
		return convertView;
	}

}
