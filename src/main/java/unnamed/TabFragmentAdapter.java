/*
 * Pages a ViewPager through fragments that subclasses build in createFragment. During one pager
 * update, instantiateItem and destroyItem gather attach, add and detach steps in one shared
 * FragmentTransaction, and finishUpdate commits and runs it. Each fragment is found again by a tag
 * made from the container id and the item id, so a detached page is reattached rather than
 * recreated. setPrimaryItem tracks the current fragment and moves the menu visibility and the
 * user-visible hint to it.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class TabFragmentAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Opened lazily by instantiateItem or destroyItem and set back to null after the commit, so
     * each update batch gets a fresh transaction.
     */
    private FragmentTransaction transaction = null;
    private Fragment currentFragment = null;

    public TabFragmentAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void startUpdate(ViewGroup container) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        if(transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        // The tag depends on getItemId, which returns the position unless a subclass overrides it,
        // so a page keeps its fragment only while its id stays the same.
        final long itemId = getItemId(position);
        String tag = makeFragmentTag(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if(fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = createFragment(position);
            transaction.add(container.getId(), fragment, makeFragmentTag(container.getId(), itemId));
        }
        // Every page except the current one gets false from setMenuVisibility and
        // setUserVisibleHint. setPrimaryItem gives true to the one that becomes current.
        if(fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object o) {
        if(transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.detach((Fragment) o);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object o) {
        Fragment fragment = (Fragment) o;
        if(fragment != currentFragment) {
            if(currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            if(fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if(transaction != null) {
            transaction.commit();
            transaction = null;
            // executePendingTransactions runs the commit at once, so the fragments' views exist
            // when the pager next calls isViewFromObject.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return ((Fragment)o).getView() == view;
    }

    /**
     * Returns null, so the adapter keeps no state of its own across save and restore.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    public long getItemId(int position) {
        return position;
    }

    abstract public Fragment createFragment(int position);

    /**
     * Example: container id 12 and item id 3 give "android:switcher:12:3".
     */
    private static String makeFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
