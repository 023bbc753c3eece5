/*
 * Shows or hides the home page recently viewed goods section from the "recent" list. The section
 * is visible and filled when the list has items, and hidden for an empty list, a missing list or
 * an unsuccessful reply.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.gl.toll.app.activity.HomeFragment;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.GoodsDomain;

import java.util.List;

/**
 * 首页浏览过的商品列表REST API回调接口 
 */
public class HomeRecentResponse extends HttpCallback {
	final HomeFragment fragment;
	public HomeRecentResponse(HomeFragment fragment, Context context,boolean showProgress) {
		super(context,showProgress);
		this.fragment = fragment;
	}
	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		ResultJB resultJB = ResultJB.parse(result);
		if (resultJB.isSuccess()) {
			List<GoodsDomain> recent = ResultJB.j2mForMapValue(new RecentGoodsTypeToken(this).getType(),resultJB.getResult().get("recent"), null);
			// Visibility is set on every path, so a section shown by an earlier load is hidden
			// again when a later reply brings no recent goods.
			if(recent != null && recent.size() > 0) {//显示Recent商品
				ViewUtils.setViewVisibility(HomeFragment.getRecentLayout(fragment), View.VISIBLE);
				fragment.showRecent(recent);//显示浏览过的商品
			} else {
				ViewUtils.setViewVisibility(HomeFragment.getRecentLayout(fragment), View.GONE);
			}	
		} else {
			ViewUtils.setViewVisibility(HomeFragment.getRecentLayout(fragment), View.GONE);
		}

	}
}
