/*
 * Pages a fixed list of prebuilt views through a ViewPager. Each position's view is itself the
 * page object: it is added to the container when instantiated and removed when destroyed, and the
 * page count is the list size.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gl.toll.app.widget.imageautoplay.ImageIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    final ImageIndicatorView owner;
    private List<View> pages = new ArrayList<View>();

    /**
     * The caller's list is kept by reference, so later changes to it show up through getCount.
     */
    public ImagePagerAdapter(ImageIndicatorView indicatorView, List views) {
        super();
        this.owner = indicatorView;
        pages = views;
    }

    public void startUpdate(View container) {
    }

    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position));
        return pages.get(position);
    }

    public int getCount() {
        return pages.size();
    }

    /**
     * Identity comparison works because instantiateItem returns the page view itself as the key.
     */
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }

    public void finishUpdate(View container) {
    }

    /**
     * Returns the base result, which tells ViewPager that existing pages keep their positions.
     */
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public Parcelable saveState() {
        return null;
    }
}
