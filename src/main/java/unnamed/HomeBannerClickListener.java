/*
 * Opens a home page banner's link in WebViewActivity when the banner is tapped, passing the URL as
 * "webview_url". Banners without a link do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gl.toll.app.activity.HomeFragment;
import com.gl.toll.app.activity.WebViewActivity;

/**
 * 首页广告图片点击事件绑定
 */
public class HomeBannerClickListener implements PageItemClickListener {
	final HomeFragment fragment;

	public HomeBannerClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageItemClick(View view, int position) {
		// The emptiness check stops the lookup when no banners are loaded; the tapped position is
		// then used as given.
		if (HomeFragment.getBanners(fragment) != null && HomeFragment.getBanners(fragment).size() > 0) {
			// Both a null link and an empty link are skipped, so only banners with a real link
			// start the web view.
			if (HomeFragment.getBanners(fragment).get(position).getLink() != null && !HomeFragment.getBanners(fragment).get(position).getLink().equals("")) {
				// 有链接的广告打开网页
				Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
				intent.putExtra("webview_url", HomeFragment.getBanners(fragment).get(position).getLink());
				fragment.startActivity(intent);
			}
		}
	}
}
