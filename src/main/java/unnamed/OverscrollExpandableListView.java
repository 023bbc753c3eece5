/*
 * Expandable list for API 9 and above. After the platform's own overScrollBy handling runs, it
 * passes the deltas, scroll positions and touch flag to OverscrollHelper, so the pull-to-refresh
 * wrapper can move its header when content overscrolls an edge.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.gl.toll.app.widget.pulltorefreshlistview.PullToRefreshExpandableListView;

@TargetApi(9)
public final class OverscrollExpandableListView extends InternalExpandableListView {

    public OverscrollExpandableListView(PullToRefreshExpandableListView pullToRefreshExpandableListView, Context context, AttributeSet attrs) {
        super(pullToRefreshExpandableListView, context, attrs);
        this.owner2= pullToRefreshExpandableListView;
    }

    /**
     * Holds the same wrapper passed to the parent constructor, in a separate field used for the
     * helper call.
     */
    final PullToRefreshExpandableListView owner2;

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
            int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        // The platform result is captured first and returned unchanged; the helper returns
        // nothing, so it cannot alter that result.
        final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);

        // Does all of the hard work...
        OverscrollHelper.handleOverscroll(this.owner2, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

        return returnValue;
    }
}
