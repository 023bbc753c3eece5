/*
 * Page change listener for the home banner pager. onPageSelected has an empty body, so page
 * changes trigger no action.
 */
package unnamed;

import com.gl.toll.app.activity.HomeFragment;

/**
 * 首页图片分页监听器
 */
public class HomeFragmentListener implements OnPageChangeListener {
	final HomeFragment fragment;

	public HomeFragmentListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position, int total) {
		
	}
}
