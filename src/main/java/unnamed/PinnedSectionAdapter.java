package unnamed;

import android.widget.ListAdapter;

/**
 * Interface to use with {@link com.gl.toll.app.widget.pinnedsectionlistview.PinnedSectionListView}.
 */
public interface PinnedSectionAdapter extends ListAdapter {

    /**
     * 
     * This method should return {@code true} for items which will be pinned during scrolling.
     * Section items should alsways return {@code true}.
     * 
     * @see {@link android.widget.Adapter#getViewTypeCount()}
     * @see {@link android.widget.Adapter#getItemViewType(int)}
     * 
     * @param viewType 要检测的项目的视图类型
     * @return 对需要固定的段项返回 true，否则返回 false。
     */
	boolean isItemPinned(int viewType);

}
