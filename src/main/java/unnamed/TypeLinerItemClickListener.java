/*
 * Binds one fixed list position to a click handler, so each item view of a TypeLinerListView
 * reports its own position and the adapter's id for that position.
 */
package unnamed;

import android.view.View;

import com.gl.toll.app.widget.typelinerlayoutView.TypeLinerListView;

/**
 * Click on the item view at one position of a TypeLinerListView; passed on to the list's
 * ItemListener, if one is set.
 */
public class TypeLinerItemClickListener implements View.OnClickListener {
	final TypeLinerListView parent;
	private final int position;

	public TypeLinerItemClickListener(TypeLinerListView parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, the click is dropped.
		if (parent.itemListener != null) {
			parent.itemListener.onItemClick(parent, v, position, parent.adapter.getItemId(position));
		}
	}
}
