/*
 * Click listener for recommended items on the product details page. onPageItemClick has an empty
 * body, so tapping a recommended item triggers no action.
 */
package unnamed;

import android.view.View;

import com.gl.toll.app.activity.CommodityDetailsActivity;

/**
 * 商品详情推荐商品点击listener
 */
public class CommodityItemClickListener implements PageItemClickListener {
	final CommodityDetailsActivity activity;

	public CommodityItemClickListener(CommodityDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageItemClick(final View view, final int position) {

	}
}
