/*
 * Handles the reply to the best-buy request that CartFragment sends when the cart is empty. On a
 * successful result it reads the "bestBuy" list and either fills the fragment's goods list through
 * a CartBestBuyAdapter or hides the whole best-buy section; a failed result leaves the views as
 * they were.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.gl.toll.app.R;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.GoodsDomain;

import java.util.List;

class BestBuyCallback extends HttpCallback {
    final CartFragment fragment;

    BestBuyCallback(CartFragment fragment, Context context, boolean showProgress) {
        super(context, showProgress);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        ResultJB result = ResultJB.parse(content);
        if (result.isSuccess()) {
            List<GoodsDomain> goods = ResultJB.j2mForMapValue(new CartBestBuyTypeToken(
                    this).getType(), result.getResult().get("bestBuy"), null);
            // Null and empty are treated alike: both hide the section rather than show an empty
            // list.
            if (goods != null && goods.size() > 0) {
                CartBestBuyAdapter adapter = new CartBestBuyAdapter(
                        fragment.getActivity(), goods,
                        R.layout.cell_product2, false, false);

                fragment.goodsListView.setAdapter(adapter);
            } else {
                fragment.bestBuyLayout.setVisibility(View.GONE);

            }
        }
    }
}
