/*
 * Requests layout of the pull-to-refresh view when run, so the request can be posted to happen
 * later.
 */
package unnamed;

import com.gl.toll.app.widget.pulltorefreshlistview.PullToRefreshBase;

public class RequestLayoutRunnable implements Runnable {
    final PullToRefreshBase refreshView;

    public RequestLayoutRunnable(PullToRefreshBase view) {
        this.refreshView = view;
    }

    public void run() {
        refreshView.requestLayout();
    }
}
