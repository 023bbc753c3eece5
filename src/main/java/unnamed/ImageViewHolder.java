/*
 * Caches the one ImageView of a gallery item for GoodsImageAdapter.
 */
package unnamed;

import android.widget.ImageView;

class ImageViewHolder {
	ImageView image;
}
