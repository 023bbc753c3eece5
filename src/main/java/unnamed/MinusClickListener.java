/*
 * Removes one unit of a goods item from the cart for CartBestBuyAdapter and lowers the item's
 * local cart count to match. Once the count is no longer positive, it hides the count and the
 * minus control.
 */
package unnamed;

import android.view.View;

class MinusClickListener implements View.OnClickListener {
    final CartBestBuyAdapter adapter;

    private final int position;
    private final GoodsAdapterHolder holder;

    MinusClickListener(CartBestBuyAdapter adapter, int position, GoodsAdapterHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String userId = UserPrefs.getUserId(adapter.context);
        String shopId = UserPrefs.getShopId(adapter.context);
        CartManager.getInstance(adapter.context).removeFromCart(userId,
                adapter.goods.get(position).getId() + "", shopId, 1, holder.cartCountText);
        adapter.goods.get(position).setShopCarCount(adapter.goods.get(position).
                getShopCarCount() - 1);
        // For example, a count of 1 drops to 0 and both views are hidden, while a count of 3 drops
        // to 2 and they stay visible.
        if (adapter.goods.get(position).getShopCarCount() <= 0) {
            holder.cartCountText.setVisibility(View.GONE);
            holder.minusContainer.setVisibility(View.GONE);
        }
    }
}
