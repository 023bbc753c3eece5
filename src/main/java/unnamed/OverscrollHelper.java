/*
 * Turns non-touch overscroll of a wrapped view into header scrolling on its pull-to-refresh
 * wrapper. The two shorter entry points supply defaults and forward to handleOverscrollFull. That
 * method reads X or Y values according to the wrapper's scroll direction and adds the delta to the
 * scroll position. When pulling from that side is allowed, it sets OVERSCROLLING and scrolls the
 * header by the amount past the edge. Landing within the fuzzy threshold of an edge, or a touch
 * event while overscrolling, returns the state to RESET.
 */
package unnamed;

import android.annotation.TargetApi;
import android.view.View;

import com.gl.toll.app.widget.pulltorefreshlistview.PullToRefreshBase;

@TargetApi(9)
public final class OverscrollHelper {

    static final float DEFAULT_OVERSCROLL_SCALE = 1f;

    /**
     * Passes a scroll range of 0, so with the zero threshold any positive new scroll value counts
     * as past the end and any negative one as past the start.
     */
    public static void handleOverscroll(PullToRefreshBase<?> view, int overscrollDeltaX, int scrollX,
            int overscrollDeltaY, int scrollY, boolean isTouchEvent) {
        handleOverscrollRange(view, overscrollDeltaX, scrollX, overscrollDeltaY, scrollY, 0, isTouchEvent);
    }
    
    /**
     * Keeps the caller's range but uses no fuzzy threshold and a scale of 1.
     */
    public static void handleOverscrollRange(PullToRefreshBase<?> view, int overscrollDeltaX, int scrollX,
            int overscrollDeltaY, int scrollY, int scrollRange, boolean isTouchEvent) {
        handleOverscrollFull(view, overscrollDeltaX, scrollX, overscrollDeltaY, scrollY, scrollRange, 0, DEFAULT_OVERSCROLL_SCALE, isTouchEvent);
    }


    public static void handleOverscrollFull(PullToRefreshBase<?> pullToRefreshBase, int overscrollDeltaX, int scrollX,
            int overscrollDeltaY, int scrollY, int scrollRange, int fuzzyThreshold, float scaleFactor,
            boolean isTouchEvent) {

        // 按滚动方向选取越界距离和滚动值，越过边缘时滚动头部并更新刷新状态

        int overscrollDistance = 0;
        int scrollValue = 0;

        int scroll = 0;
        int maxScroll = scrollRange;
        switch (pullToRefreshBase.getPullToRefreshScrollDirection()) {
            case HORIZONTAL:
                scroll = pullToRefreshBase.getScrollX();
                overscrollDistance = overscrollDeltaX;
                scrollValue = scrollX;
                break;
            case VERTICAL:
            default:
                scroll = pullToRefreshBase.getScrollY();
                overscrollDistance = overscrollDeltaY;
                scrollValue = scrollY;
                break;
        }

        // 仅在允许越界滚动且未在刷新时处理

        if (pullToRefreshBase.isPullToRefreshOverScrollEnabled() && !pullToRefreshBase.isRefreshing()) {
            final RefreshMode pullToRefreshMode = pullToRefreshBase.getMode();

            // Only non-touch overscroll with a nonzero delta moves the header, and only when the
            // mode allows pulling at all.
            if (pullToRefreshMode.isPullEnabled() && !isTouchEvent && overscrollDistance != 0) {
                // Example: scrollY 0 and delta -30 give -30, which is below the zero threshold, so
                // the start branch runs and the header scrolls to (0 + -30) * 1 = -30.
                final int newScrollValue = (overscrollDistance + scrollValue);

                if (newScrollValue < (0 - fuzzyThreshold)) {
                    // This condition means overscrolling at the top

                    if (pullToRefreshMode.canPullFromStart()) {
                        // The state is switched only when the wrapper is not yet scrolled, so
                        // later calls during the same overscroll just move the header further.
                        if (scroll == 0) {
                            // 当前未滚动时切换为越界状态
                            pullToRefreshBase.setState(RefreshState.OVERSCROLLING);
                        }

                        // Overscroll the view
                        pullToRefreshBase.setHeaderScroll((int) ((scroll + newScrollValue) * scaleFactor));
                    }

                } else if (newScrollValue > (maxScroll + fuzzyThreshold)) {
                    // This condition means overscrolling at the bottom

                    if (pullToRefreshMode.canPullFromEnd()) {
                        // At the end, only the part beyond the range counts: range 500, new value
                        // 540 and wrapper scroll 0 give a header scroll of 40.
                        if (scroll == 0) {
                            // 当前未滚动时切换为越界状态
                            pullToRefreshBase.setState(RefreshState.OVERSCROLLING);
                        }

                        // Overscroll the view
                        pullToRefreshBase.setHeaderScroll((int) ((scroll + newScrollValue - maxScroll) * scaleFactor));
                    }

                } else if (Math.abs(newScrollValue) <= fuzzyThreshold
                        || Math.abs(newScrollValue - maxScroll) <= fuzzyThreshold) {
                    // 位于边缘阈值范围内，恢复为 RESET 状态
                    pullToRefreshBase.setState(RefreshState.RESET);
                }
            } else if (isTouchEvent && RefreshState.OVERSCROLLING == pullToRefreshBase.getState()) {
                // A touch arriving while the wrapper is in OVERSCROLLING returns it to RESET.
                pullToRefreshBase.setState(RefreshState.RESET);
            }
        }
    }

    /**
     * False only for OVER_SCROLL_NEVER; the always and if-content-scrolls modes both count as
     * enabled.
     */
    public static boolean isOverScrollEnabled(View view) {
        return view.getOverScrollMode() != View.OVER_SCROLL_NEVER;
    }
}
