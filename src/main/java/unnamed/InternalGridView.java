/*
 * Grid embedded in the pull-to-refresh grid wrapper. It sends setEmptyView calls to the wrapper,
 * while superSetEmptyView gives the wrapper access to the grid's own platform empty-view handling.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.gl.toll.app.widget.pulltorefreshlistview.PullToRefreshGridView;

public class InternalGridView extends GridView implements InternalEmptyViewHost {

    public InternalGridView(PullToRefreshGridView pullToRefreshGridView, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner=pullToRefreshGridView;
    }

    final PullToRefreshGridView owner;

    @Override
    public void setEmptyView(View emptyView) {
        this.owner.setEmptyView(emptyView);
    }

    @Override
    public void superSetEmptyView(View emptyView) {
        super.setEmptyView(emptyView);
    }

}
