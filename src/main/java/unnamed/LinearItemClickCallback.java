/*
 * Receives a linear list's clicked child together with its position and the adapter's item id for
 * it.
 */
package unnamed;

import android.view.View;

import com.gl.toll.app.widget.linearlistview.LinearListView;

public interface LinearItemClickCallback {
	void onLinearItemClick(LinearListView listView, View v,
			int position, long id);
}
