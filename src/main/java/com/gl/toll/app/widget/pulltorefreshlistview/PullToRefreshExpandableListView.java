package com.gl.toll.app.widget.pulltorefreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import unnamed.OverscrollExpandableListView;
import unnamed.ScrollOrientation;

/**
 * An ExpandableListView that can be pulled to refresh; an overscroll fling also moves the header.
 */
public class PullToRefreshExpandableListView extends PullToRefreshAdapterViewBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        return new OverscrollExpandableListView(this, context, attrs);
    }

    @Override
    public final ScrollOrientation getPullToRefreshScrollDirection() {
        return ScrollOrientation.VERTICAL;
    }
}
