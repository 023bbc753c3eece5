/*
 * Caches the views of one order goods row for OrderGoodsAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class OrderGoodsViewHolder {
	TextView numText;
	TextView nameText;
	TextView priceText;
	ImageView image;
}
