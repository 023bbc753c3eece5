package com.gl.toll.app.widget.pulltorefreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import unnamed.InternalGridView;
import unnamed.ScrollOrientation;

/**
 * A GridView that can be pulled to refresh.
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        return new InternalGridView(this, context, attrs);
    }

    @Override
    public final ScrollOrientation getPullToRefreshScrollDirection() {
        return ScrollOrientation.VERTICAL;
    }
}
