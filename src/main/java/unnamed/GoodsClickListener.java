/*
 * Adds the tapped HomeBestBuyAdapter item to the cart through CartManager.
 */
package unnamed;

import android.view.View;

class GoodsClickListener implements View.OnClickListener {
    final HomeBestBuyAdapter adapter;
    private final int position;

    GoodsClickListener(HomeBestBuyAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String mobile = UserPrefs.getMobile(adapter.context);
        UserPrefs.getToken(adapter.context);
        // The goods id is passed as its decimal string, together with the stored mobile number and
        // the fixed arguments shown.
        CartManager.getInstance(adapter.context).addToCart(mobile, new StringBuilder()
        .append(adapter.goods.get(position).getId()).toString(), "10", 1);
    }
}
