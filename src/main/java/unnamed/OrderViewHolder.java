/*
 * Caches the views of one order row for OrderListAdapter.
 */
package unnamed;

import android.widget.TextView;

import com.gl.toll.app.widget.linearlistview.LinearListView;

class OrderViewHolder {
	LinearListView goodsList;
	TextView actionText;
	TextView timeText;
	TextView orderIdText;
	TextView amountText;
}
