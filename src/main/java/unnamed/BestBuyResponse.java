/*
 * Parses the "bestBuy" list from a successful reply into goods objects and hands it to the details
 * activity, which shows the recommended goods.
 */
package unnamed;

import android.content.Context;

import com.gl.toll.app.activity.CommodityDetailsActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.GoodsDomain;

import java.util.List;

/**
 * 推荐商品REST API回调接口
 */
public class BestBuyResponse extends HttpCallback {
	final CommodityDetailsActivity activity;

	public BestBuyResponse(CommodityDetailsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		// Here parse is called without a context, unlike the calls that pass activity.context.
		ResultJB resultJB = ResultJB.parse(result);
		if (resultJB.isSuccess()) {//加载成功
			List<GoodsDomain> bestBuy = ResultJB.j2mForMapValue(new BestBuyTypeToken(this).getType(),resultJB.getResult().get("bestBuy"), null);
			activity.showGoodsList(bestBuy);//显示推荐商品
		}
	}
}
