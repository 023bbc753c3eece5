/*
 * Serves pages from two parallel arrays given at construction. The page count is the fragment
 * array's length, so titles must be at least as long.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Tab pages over fixed fragments: page i shows fragments[i] under the title titles[i].
 */
public class TabPagerAdapter extends TabFragmentAdapter {
	private final String[] titles;
	private final Fragment[] fragments;

	public TabPagerAdapter(FragmentManager fragmentManager, String[] titles, Fragment[] fragments) {
		super(fragmentManager);
		this.titles = titles;
		this.fragments = fragments;
	}

	@Override
	public Fragment createFragment(int position) {
		// Returns the same instance every time. The arrays are not copied, so later changes to
		// them show through.
		return fragments[position];
	}

	@Override
	public int getCount() {
		return fragments.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
