/*
 * Expandable list embedded in the pull-to-refresh expandable list wrapper. It redirects
 * setEmptyView calls to the wrapper, and superSetEmptyView lets the wrapper reach the list's own
 * platform empty-view handling.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

import com.gl.toll.app.widget.pulltorefreshlistview.PullToRefreshExpandableListView;

public class InternalExpandableListView extends ExpandableListView implements InternalEmptyViewHost {

    public InternalExpandableListView(PullToRefreshExpandableListView pullToRefreshExpandableListView, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner= pullToRefreshExpandableListView;
    }

    final PullToRefreshExpandableListView owner;


    @Override
    public void setEmptyView(View emptyView) {
        this.owner.setEmptyView(emptyView);
    }

    @Override
    public void superSetEmptyView(View emptyView) {
        super.setEmptyView(emptyView);
    }

}
