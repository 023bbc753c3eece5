/*
 * Public fields in a package-private class, so only code in this package can read them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the child views of one goods_item2 row. It is kept in the row view's tag.
 */
class HomeBestBuyViewHolder {
	public ImageView image;
	public ImageView addButton;
	public TextView nameText;
	public TextView priceText;
	public TextView originalPriceText;
}
