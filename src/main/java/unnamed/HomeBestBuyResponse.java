/*
 * Shows or hides the home page recommended goods section from the "bestBuy" list. The section is
 * visible and filled when the list has items, and hidden for an empty list, a missing list or an
 * unsuccessful reply.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.gl.toll.app.activity.HomeFragment;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.GoodsDomain;

import java.util.List;

/**
 * 首页推荐商品显示回调
 */
public class HomeBestBuyResponse  extends HttpCallback{

	final HomeFragment fragment;
	public HomeBestBuyResponse(HomeFragment fragment, Context context,boolean showProgress) {
		super(context,showProgress);
		this.fragment = fragment;
	}
	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		ResultJB resultJB = ResultJB.parse(result);
		if (resultJB.isSuccess()) {
			List<GoodsDomain> bestBuy = ResultJB.j2mForMapValue(new HomeGoodsListTypeToken(this).getType(),resultJB.getResult().get("bestBuy"), null);
			// Visibility is set on every path, so a section left visible by an earlier load is
			// hidden again when a later reply has no goods.
			if(bestBuy != null && bestBuy.size() > 0) {//显示推荐商品
				ViewUtils.setViewVisibility(HomeFragment.getBestBuyLayout(fragment), View.VISIBLE);
				fragment.showBestBuy(bestBuy);//显示推荐商品
			} else {
				ViewUtils.setViewVisibility(HomeFragment.getBestBuyLayout(fragment), View.GONE);
			}			
			
		} else {
			ViewUtils.setViewVisibility(HomeFragment.getBestBuyLayout(fragment), View.GONE);
		}
	}
}
