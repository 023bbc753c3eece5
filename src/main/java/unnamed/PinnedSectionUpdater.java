/*
 * Runnable that recreates the list's pinned section when run, so the rebuild can be posted to
 * happen later.
 */
package unnamed;

import com.gl.toll.app.widget.pinnedsectionlistview.PinnedSectionListView;

public class PinnedSectionUpdater implements Runnable {
    final PinnedSectionListView listView;
    public PinnedSectionUpdater(PinnedSectionListView listView) {
        this.listView = listView;
    }
    public void run() {
        listView.recreatePinnedSection();
    }
}
