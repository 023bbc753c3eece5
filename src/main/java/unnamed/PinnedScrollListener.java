/*
 * Scroll listener installed on a pinned-section list. It first forwards both callbacks to the
 * delegate listener, if the list holds one, and then decides which section header to pin for the
 * current first visible item.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.gl.toll.app.widget.pinnedsectionlistview.PinnedSectionListView;

public class PinnedScrollListener implements AbsListView.OnScrollListener {
    
    final PinnedSectionListView listView;
    
    public PinnedScrollListener(PinnedSectionListView listView) {
        this.listView = listView;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listView.delegateOnScrollListener != null) listView.delegateOnScrollListener.onScrollStateChanged(view, scrollState);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listView.delegateOnScrollListener != null) listView.delegateOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        ListAdapter adapter = listView.getAdapter();
        // With no adapter or no visible rows there is no child 0 to measure, so the pinned state
        // is left as it is.
        if (adapter == null || visibleItemCount == 0) return; // nothing to do

        boolean isFirstViewPinnedType = PinnedSectionListView.isItemViewTypePinned(adapter, adapter.getItemViewType(firstVisibleItem));
        if (isFirstViewPinnedType) {
            // A pinned-type row sitting exactly at the top padding needs no overlay, so the pinned
            // copy is cleared; once it scrolls even one pixel past that point, the row itself is
            // pinned.
            if (listView.getChildAt(0).getTop() == listView.getPaddingTop()) {
                listView.clearPinnedSection();
            } else {
                listView.ensurePinnedSection(firstVisibleItem, firstVisibleItem, visibleItemCount);
            }
        } else {
            int section = listView.findCurrentSectionPosition(firstVisibleItem);
            // A result of -1 clears the pin; any other section position is pinned.
            if (section > -1) {
                listView.ensurePinnedSection(section, firstVisibleItem, visibleItemCount);
            } else {
                listView.clearPinnedSection();
            }
        }
    }
}
