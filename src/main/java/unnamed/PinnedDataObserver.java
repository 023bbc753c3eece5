/*
 * Both a change and an invalidation of the adapter's data make the list recreate its pinned
 * section.
 */
package unnamed;

import android.database.DataSetObserver;

import com.gl.toll.app.widget.pinnedsectionlistview.PinnedSectionListView;

public class PinnedDataObserver extends DataSetObserver {
    final PinnedSectionListView listView;
    
    public PinnedDataObserver(PinnedSectionListView listView) {
        this.listView = listView;
    }

    public void onChanged() {
        listView.recreatePinnedSection();
    }

    public void onInvalidated() {
        listView.recreatePinnedSection();
    }
}
