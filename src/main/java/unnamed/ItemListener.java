/*
 * One-method callback that a TypeLinerListView's user implements to react to a tapped item.
 */
package unnamed;

import android.view.View;

import com.gl.toll.app.widget.typelinerlayoutView.TypeLinerListView;

/**
 * Click on one item of a TypeLinerListView.
 */
public interface ItemListener {

	void onItemClick(TypeLinerListView parent, View view, int position, long id);
}
