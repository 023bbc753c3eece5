/*
 * Handles the reply to a remove-from-cart request the same way the add callback does. On success,
 * the CartManager's items, total price and count are replaced from the reply. On dialog dismissal,
 * the product's remaining quantity is written into the first view and then listeners are notified.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.CartDomain;

import java.util.List;

/**
 * Processes delete product responses. Service returns updated cart listing.
 */
class DeleteCartCallback extends HttpCallback {
    final CartManager cartManager;
    private final String productId;
    private final View[] views;

    DeleteCartCallback(CartManager cartManager, Context context, boolean showProgress, String productId, View... views) {
        super(context, showProgress);
        this.cartManager = cartManager;
        this.productId = productId;
        this.views = views;
    }


    @Override
    public void onSuccess(String responseString) {
        super.onSuccess(responseString);
        ResultJB result = ResultJB.parse(responseString, cartManager.context);
        if (result.isSuccess()) {
            String priceCount = result.getResult().get("price_count").toString();
            // A truncating cast: a goods_count of "4.0" becomes 4.
            double goodsCount = Double.parseDouble(result.getResult().get("goods_count").toString());
            // DeleteCartListType supplies the generic List<CartDomain> type that Gson needs for
            // the cartList value.
            List<CartDomain> cartList = ResultJB.j2mForMapValue(new DeleteCartListType(this).getType(), result.getResult().get("cartList"), null);
            cartManager.setCartItems(cartList);
            cartManager.setTotalPrice(priceCount);
            cartManager.setCartCount((int) goodsCount);
        }
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
        List<CartDomain> cartList = cartManager.getCartItems();
        int goodsCount = 0;
        // If the product was removed entirely, it is not in the list, and the displayed count
        // stays 0.
        for (int i = 0; i < cartList.size(); i++) {
            CartDomain domain = cartList.get(i);
            if (domain.getId().toString().equals(productId)) {
                goodsCount = domain.getCount();
            }
        }
        // views may be empty when the caller passed none; then only the listeners are told.
        if (views != null && views.length > 0) {
            ((TextView) views[0]).setText(goodsCount + "");
        }
        cartManager.notifyListeners();
    }
}
