/*
 * Rebuilds the linear list's children whenever its adapter reports a change or an invalidation;
 * both go through the same setup-children accessor.
 */
package unnamed;

import android.database.DataSetObserver;

import com.gl.toll.app.widget.linearlistview.LinearListView;

public class LinearDataObserver extends DataSetObserver {
    
    final LinearListView listView;
    
    public LinearDataObserver(LinearListView listView) {
        this.listView = listView;
    }

    public void onChanged() {
        LinearListView.accessSetupChildren(this.listView);
    }

    public void onInvalidated() {
        LinearListView.accessSetupChildren(this.listView);
    }
}
