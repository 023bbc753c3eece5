/*
 * Forwards the end of a smooth header scroll to the pull-to-refresh view's scroll-finished handler
 * through its static accessor.
 */
package unnamed;

import com.gl.toll.app.widget.pulltorefreshlistview.PullToRefreshBase;

public class SmoothScrollFinishedCallback implements SmoothScrollEndCallback {
    
    final PullToRefreshBase refreshView;
    
    public SmoothScrollFinishedCallback(PullToRefreshBase view) {
        this.refreshView = view;
    }

    public void onSmoothScrollEnd() {
        PullToRefreshBase.accessOnSmoothScrollFinished(refreshView);
    }
    
}
