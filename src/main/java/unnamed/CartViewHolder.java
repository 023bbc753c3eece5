/*
 * Holds no logic of its own; its package-private fields are filled and read directly by code in
 * this package.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one cart row, kept in the row view's tag.
 */
class CartViewHolder {
	ImageView addButton;
	ImageView reduceButton;
	ImageView image;
	TextView numText;
	TextView nameText;
	TextView priceText;
	CheckBox checkBox;
}
