/*
 * Shows one order tab. The state it lists is set at construction, put into the arguments, and read
 * back in onActivityCreated. Every onResume clears the paused flag and posts a myOrder request for
 * this user and state. OrderListCallback fills orderList and the list view only while the fragment
 * is not paused. Tapping a row opens the order detail screen for that order.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.gl.toll.app.R;
import com.gl.toll.app.activity.OrderDetailAcitvity;
import com.gl.toll.app.bean.business.OrderItemDomain;
import com.gl.toll.app.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.List;

public class OrderListFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Starting value only; onActivityCreated replaces it with the state stored in the arguments.
	 */
	int orderState = OrderTab.TWO.value;
	PullToRefreshListView listView;
	protected List<OrderItemDomain> orderList;

	/** The system recreates fragments through this empty constructor; the tab comes from the arguments. */
	public OrderListFragment() {
	}

	public OrderListFragment(int orderState) {
		this.orderState = orderState;
		Bundle args = new Bundle();
		args.putInt("orderState", orderState);
		setArguments(args);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The state is taken from the arguments, not the field, so a recreated fragment lists the
		// same tab.
		orderState = getArguments().getInt("orderState");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_list, container,
				false);
		listView = (PullToRefreshListView) view.findViewById(R.id.order_list);

		listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Cleared before the request is sent, so the response to this load is not dropped as if
		// paused.
		paused = false;
		loadOrders();
	}

	private void loadOrders() {
		RequestParams params = new RequestParams();
		// Both values go as strings; for example, a state of 2 is sent as "2".
		params.put("uid", LocalStore.getUserId(getActivity()) + "");
		params.put("state", orderState + "");
		HttpClient client = new HttpClient();
		client.post(ApiUrls.orderUrl("myOrder"), params,
				new OrderListCallback(this,getActivity(),false));
	}

	/**
	 * Set in onPause and cleared in onResume; OrderListCallback checks it before it touches the
	 * list.
	 */
	boolean paused;
	
	@Override
	public void onPause() {
		try {
			// The flag is set before super.onPause, so it is already true when the superclass call
			// runs.
			paused = true;
			super.onPause();
		} catch (Exception e) {
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps are ignored until at least one order has loaded.
		if (orderList != null && orderList.size() > 0) {
			Intent intent = new Intent(getActivity(),
					OrderDetailAcitvity.class);
			// list positions are shifted by one by the header row
			intent.putExtra("oid", orderList.get(position - 1).getOrder()
					.getId());
			// The tab state goes along, so the detail screen knows which list the order came from.
			intent.putExtra("stateType", orderState);
			startActivity(intent);
		} else {
			return;
		}

	}
}
