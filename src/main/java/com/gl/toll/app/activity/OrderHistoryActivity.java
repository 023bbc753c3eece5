/*
 * Order history screen with three tabs: in progress, completed and awaiting review. Each tab is an
 * OrderListFragment built from its OrderTab value and held in a CustomViewPager linked to the tab
 * strip. Back navigation is handled by OrderHistoryBackListener.
 */
package com.gl.toll.app.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;
import com.gl.toll.app.widget.PagerSlidingTab.CustomViewPager;
import com.gl.toll.app.widget.PagerSlidingTab.PagerSlidingTabStrip;

import unnamed.OrderHistoryBackListener;
import unnamed.OrderListFragment;
import unnamed.OrderTab;
import unnamed.TabPagerAdapter;

public class OrderHistoryActivity extends BaseActivity {
	Fragment[] fragments;

	@Override
	public void initViews() {
		titleBarHelper.reset();
		titleBarHelper.setTitle("我的订单");
		PagerSlidingTabStrip pagerSlidingTabStrip = (PagerSlidingTabStrip)findViewById(R.id.order_tabs);
		CustomViewPager pager = (CustomViewPager)findViewById(R.id.history_pager);

		// The titles match the fragments by index, so both arrays must stay in the same order.
		String[] titles = { "进行中", "已完成", "待点评" };

		fragments = new Fragment[] { new OrderListFragment(OrderTab.ONE.value),
				new OrderListFragment(OrderTab.TWO.value),
				new OrderListFragment(OrderTab.THREE.value), };
		FragmentManager fm = getSupportFragmentManager();
		pager.setAdapter(new TabPagerAdapter(fm, titles, fragments));
		pagerSlidingTabStrip.setViewPager(pager);

		titleBarHelper.setLeftClickListener(new OrderHistoryBackListener(this));

	}

	@Override
	public void setLayout() {
		setContentView(R.layout.activity_order_history);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that happens before initViews; each fragment has
		// onDestroyView called on it directly.
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				fragment.onDestroyView();
			}
		}
	}

}
