/*
 * Turns the myOrder response into the fragment's order list and a new OrderListAdapter for its
 * list view.
 */
package unnamed;

import android.content.Context;

import com.gl.toll.app.bean.ResultJB;

import java.lang.reflect.Type;
import java.util.Map;

class OrderListCallback extends HttpCallback{

	final OrderListFragment fragment;

	OrderListCallback(OrderListFragment fragment,Context context, boolean cancelable) {
		super(context, cancelable);
		this.fragment = fragment;
	}
	@Override
	public void onSuccess(String json) {
		super.onSuccess(json);
		ResultJB jb = ResultJB.parse(json);
		Map<String, Object> resultMap;
		// A response that arrives after onPause is dropped, so a paused fragment's list and
		// adapter stay as they were.
		if(jb.isSuccess() && !fragment.paused){
			resultMap = jb.getResult();

			Type type = new OrderListTypeToken(this).getType();
			fragment.orderList = ResultJB.j2mForMapValue(type, resultMap.get("order"), null);
			
			// A new adapter is built on every load instead of updating the old one, and it is
			// given the fragment's tab state.
			OrderListAdapter adapter = new OrderListAdapter(fragment.orderList,fragment.getActivity(),fragment.orderState);
			fragment.listView.setAdapter(adapter);
		}
		
	}

}
