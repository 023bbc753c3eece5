/*
 * Builds one row's swipe menu as a horizontal strip, appending one centred ImageView per
 * SwipeMenuItem. Items appear in call order, so the order of addMenuItem calls fixes each item's
 * index.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The swipe menu of one row: its items side by side, each a tappable view of the item's width.
 * An item's index is its child index.
 */
public class ItemView extends LinearLayout {

	public ItemView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public void addMenuItem(SwipeMenuItem item) {
		ImageView view = new ImageView(getContext());
		view.setBackgroundDrawable(item.getBackground());
		view.setImageDrawable(item.getIcon());
		view.setScaleType(ImageView.ScaleType.CENTER);
		// Each item fills the row's height and takes the item's own width in pixels, so an item
		// whose width was never set is zero pixels wide.
		LayoutParams lp = new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER_VERTICAL;
		addView(view, lp);
	}
}
