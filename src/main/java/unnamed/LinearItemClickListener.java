/*
 * Click handler for a single linear list child that forwards the click, its fixed position and the
 * adapter's id for that position to the list's item click callback.
 */
package unnamed;

import android.view.View;

import com.gl.toll.app.widget.linearlistview.LinearListView;

public class LinearItemClickListener implements View.OnClickListener {
	
	final LinearListView listView;
	int position;

	public LinearItemClickListener(LinearListView linearListView,
			int position) {

		this.listView = linearListView;
		this.position = position;

	}

	/**
	 * Nothing happens unless both a callback and an adapter are set, since the item id comes from
	 * the adapter.
	 */
	public void onClick(View v) {
		if (LinearListView.accessOnItemClickListener(listView) != null
				&& LinearListView.accessAdapter(listView) != null)
			LinearListView.accessOnItemClickListener(listView).onLinearItemClick(listView, v, position,
					LinearListView.accessAdapter(listView).getItemId(position));
	}
	
}
