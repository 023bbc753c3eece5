/*
 * Caches a goods row's image view, so GoodsAdapter can rebind a recycled row without looking the
 * view up again.
 */
package unnamed;

import android.widget.ImageView;

class GoodsViewHolder{

	final GoodsAdapter adapter;
	ImageView imageView;
	
	GoodsViewHolder(GoodsAdapter goodsAdapter) {
		this.adapter = goodsAdapter;
	}
	
}
