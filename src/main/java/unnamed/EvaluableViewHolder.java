/*
 * Holds the views of one rateable goods row so that EvaluableGoodsAdapter finds them once per
 * inflated view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class EvaluableViewHolder {
	public ImageView checkMark;
	public TextView nameText;
	public ImageView image;
	public TextView actionText;
	LinearLayout container;

}
