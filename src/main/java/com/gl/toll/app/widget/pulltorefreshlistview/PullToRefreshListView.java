package com.gl.toll.app.widget.pulltorefreshlistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.LoadingLayout;
import unnamed.OverscrollHelper;
import unnamed.RefreshMode;
import unnamed.ScrollOrientation;

/**
 * A ListView that can be pulled down to refresh. The list always carries one header row (so item
 * positions start at 1); while a pull-down refresh runs, that row shows the loading layout and
 * scrolls with the items.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    // Set from the base constructor (handleStyledAttributes), so no initialiser here.
    private LoadingLayout listHeaderLoading;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new InternalListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected void handleStyledAttributes(TypedArray a) {
        FrameLayout frame = new FrameLayout(getContext());
        listHeaderLoading = createLoadingLayout(getContext(), RefreshMode.PULL_FROM_START, a);
        frame.addView(listHeaderLoading, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        listHeaderLoading.setVisibility(View.GONE);
        refreshableView.addHeaderView(frame, null, false);
    }

    @Override
    public final ScrollOrientation getPullToRefreshScrollDirection() {
        return ScrollOrientation.VERTICAL;
    }

    @Override
    protected void onRefreshing(boolean doScroll) {
        ListAdapter adapter = refreshableView.getAdapter();
        if (getCurrentMode() != RefreshMode.PULL_FROM_START || adapter == null || adapter.isEmpty()) {
            super.onRefreshing(doScroll);
            return;
        }

        // The listener is called now; the loading row takes over from the outer header.
        super.onRefreshing(false);
        LoadingLayout header = getHeaderLayout();
        header.reset();
        listHeaderLoading.setVisibility(View.VISIBLE);
        listHeaderLoading.refreshing();

        if (doScroll) {
            // The row pushes the items down by the header's size; shift back by as much so
            // nothing jumps, then slide to rest.
            setHeaderScroll(getScrollY() + header.getContentSize());
            refreshableView.setSelection(0);
            smoothScrollTo(0);
        }
    }

    @Override
    protected void onReset() {
        if (listHeaderLoading.getVisibility() == View.VISIBLE) {
            // With the row on screen, the outer header takes its place so the items do not jump.
            boolean rowShown = refreshableView.getFirstVisiblePosition() == 0;
            listHeaderLoading.setVisibility(View.GONE);
            if (rowShown) {
                refreshableView.setSelection(0);
                setHeaderScroll(-getHeaderLayout().getContentSize());
            }
        }
        super.onReset();
    }

    /**
     * The inner list: its overscroll at either end moves the header.
     */
    final class InternalListView extends ListView {

        InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            OverscrollHelper.handleOverscroll(PullToRefreshListView.this, deltaX, scrollX, deltaY, scrollY,
                    isTouchEvent);
            return returnValue;
        }
    }
}
