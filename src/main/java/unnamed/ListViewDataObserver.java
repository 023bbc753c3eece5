/*
 * Registered on a TypeLinerListView's adapter, it answers both a data change and an invalidation
 * with the same full refresh of that view.
 */
package unnamed;

import android.database.DataSetObserver;

import com.gl.toll.app.widget.typelinerlayoutView.TypeLinerListView;

/**
 * Rebuilds the item views of a TypeLinerListView when its adapter's data change.
 */
public class ListViewDataObserver extends DataSetObserver {
	/**
	 * The one view this observer refreshes, through TypeLinerListView's static refresh entry
	 * point.
	 */
	final TypeLinerListView view;

	public ListViewDataObserver(TypeLinerListView view) {
		this.view = view;
	}

	@Override
	public void onChanged() {
		TypeLinerListView.refresh(view);
	}

	@Override
	public void onInvalidated() {
		TypeLinerListView.refresh(view);
	}
}
