/*
 * Fills the home page from one reply. The "main" banner list goes to the banner display, and the
 * "types" category list is stored in the fragment and shown through a new GoodsTypeAdapter on the
 * type list view.
 */
package unnamed;

import android.content.Context;

import com.gl.toll.app.activity.HomeFragment;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.BannerBean;

import java.lang.reflect.Type;
import java.util.List;

public class HomeDataResponse extends HttpCallback {

	final HomeFragment fragment;

	public HomeDataResponse(HomeFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		ResultJB resultJB = ResultJB.parse(result);
		if (resultJB.isSuccess()) {
			List<BannerBean> banner = ResultJB.j2mForMapValue(new BannerTypeToken(this).getType(),resultJB.getResult().get("main"), null);//加载广告信息
			HomeFragment.updateBanners(fragment, banner);//更新广告
			Type type = new GoodsTypeTypeToken(this).getType();
			// The categories are stored on the fragment before the adapter is built, because the
			// adapter takes them back from the fragment and HomeTypeItemClickListener reads the
			// same list by position.
			HomeFragment.setGoodsTypes(fragment, ResultJB.j2mForMapValue(type, resultJB.getResult().get("types"), null));//加载商品分类信息
			GoodsTypeAdapter adapter = new GoodsTypeAdapter(HomeFragment.getGoodsTypes(fragment), HomeFragment.getActivityContext(fragment));//适配器
			HomeFragment.getTypeListView(fragment).setAdapter(adapter);
		}
	}
}
