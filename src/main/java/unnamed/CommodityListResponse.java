/*
 * Parses the "listAll" goods list into the list activity, builds a grid adapter on that list and
 * the activity's cart layout, and attaches it to the list view. When the progress dialog closes,
 * it refreshes the cart display.
 */
package unnamed;

import android.content.Context;

import com.gl.toll.app.activity.CommodityListActivity;
import com.gl.toll.app.bean.ResultJB;

import java.lang.reflect.Type;

/**
 * 商品列表 回调接口
 */
public class CommodityListResponse extends HttpCallback {
	final CommodityListActivity activity;

	public CommodityListResponse(CommodityListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		ResultJB resultJB = ResultJB.parse(result);
		if (resultJB.isSuccess()) {//加载成功
			Type type = new CommodityListTypeToken(this).getType();
			CommodityListActivity.setGoodsList(activity, ResultJB.j2mForMapValue(type, resultJB.getResult().get("listAll"), null));
			// The adapter wraps the list stored on the activity just above, so the grid and the
			// activity share one list.
			activity.listAdapter = new GoodsGridAdapter(CommodityListActivity.getGoodsList(activity), activity.context, CommodityListActivity.getCartLayout(activity));//适配器
			CommodityListActivity.getListView(activity).setAdapter(activity.listAdapter);
		}
	}
	
	@Override
	public void dismissProgressDialog() {
		super.dismissProgressDialog();
		activity.onCartChanged(CartManager.getInstance(activity.context));
	}
}
