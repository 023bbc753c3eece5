/*
 * Handles the reply to a cart-list request by copying its items, total price and item count into
 * the CartManager, then notifies cart listeners when the progress dialog is dismissed. Unlike the
 * add and delete callbacks, it updates no view and parses the reply without a Context.
 */
package unnamed;

import android.content.Context;

import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.CartDomain;

import java.util.List;

/**
 * Processes cart listing responses. Request returns updated cart listing.
 */
class CartListCallback extends HttpCallback {
    final CartManager cartManager;

    CartListCallback(CartManager cartManager, Context context, boolean showProgress) {
        super(context, showProgress);
        this.cartManager = cartManager;
    }


    @Override
    public void onSuccess(String responseString) {
        super.onSuccess(responseString);
        ResultJB result = ResultJB.parse(responseString);
        if (result.isSuccess()) {
            String priceCount = result.getResult().get("price_count").toString();
            // The count is parsed as a double and cast to int, so "2.0" becomes 2.
            double goodsCount = Double.parseDouble(result.getResult().get("goods_count").toString());
            List<CartDomain> cartList = ResultJB.j2mForMapValue(new CartListType(this).getType(), result.getResult().get("cartList"), null);
            cartManager.setCartItems(cartList);
            cartManager.setTotalPrice(priceCount);
            cartManager.setCartCount((int) goodsCount);
        }
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
        // Listeners are notified here rather than in onSuccess, and they read whatever state
        // onSuccess stored.
        cartManager.notifyListeners();
    }
}
