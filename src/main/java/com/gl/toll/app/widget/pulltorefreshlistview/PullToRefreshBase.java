package com.gl.toll.app.widget.pulltorefreshlistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gl.toll.app.R;

import unnamed.LoadingAnimationStyle;
import unnamed.LoadingLayout;
import unnamed.OnRefreshListener;
import unnamed.OnRefreshListener2;
import unnamed.OnRefreshStateListener;
import unnamed.OverscrollHelper;
import unnamed.RefreshMode;
import unnamed.RefreshState;
import unnamed.RequestLayoutRunnable;
import unnamed.ScrollOrientation;
import unnamed.SmoothScrollEndCallback;
import unnamed.SmoothScrollFinishedCallback;
import unnamed.SmoothScroller;

/**
 * A view that can be pulled past its edge to refresh. The header (and footer) sit outside the
 * visible area behind negative padding; a pull scrolls this layout to show them. Pulling further
 * than the header's content and letting go calls the refresh listener; onRefreshComplete
 * scrolls back to rest.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Pulled distance is the finger's distance divided by this. */
    static final float FRICTION = 2.0f;

    static final int SMOOTH_SCROLL_DURATION_MS = 200;

    private int touchSlop;
    private float lastMotionX, lastMotionY;
    private float initialMotionX, initialMotionY;
    private boolean isBeingDragged = false;

    private RefreshState state = RefreshState.RESET;
    private RefreshMode mode = RefreshMode.getDefault();
    /** The edge of the current pull: PULL_FROM_START or PULL_FROM_END. */
    private RefreshMode currentMode;

    T refreshableView;
    private FrameLayout refreshableViewWrapper;

    private boolean overScrollEnabled = true;
    private final Interpolator scrollInterpolator = new DecelerateInterpolator();
    private LoadingAnimationStyle loadingAnimationStyle = LoadingAnimationStyle.getDefaultStyle();

    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private OnRefreshStateListener<T> onRefreshStateListener;

    private SmoothScroller currentSmoothScroller;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Accessor for SmoothScroller.
     */
    public static Interpolator accessScrollInterpolator(PullToRefreshBase view) {
        return view.scrollInterpolator;
    }

    /**
     * Accessor for SmoothScrollFinishedCallback: the header has reached its refreshing position.
     */
    public static void accessOnSmoothScrollFinished(PullToRefreshBase view) {
        view.callRefreshListener();
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(getPullToRefreshScrollDirection() == ScrollOrientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        setGravity(Gravity.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        if (a.hasValue(R.styleable.PullToRefresh_ptrMode)) {
            mode = RefreshMode.fromIntValue(a.getInteger(R.styleable.PullToRefresh_ptrMode, 0));
        }
        if (a.hasValue(R.styleable.PullToRefresh_ptrAnimationStyle)) {
            loadingAnimationStyle = LoadingAnimationStyle.fromValue(a.getInteger(
                    R.styleable.PullToRefresh_ptrAnimationStyle, 0));
        }
        overScrollEnabled = a.getBoolean(R.styleable.PullToRefresh_ptrOverScroll, true);

        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(refreshableViewWrapper, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        headerLayout = createLoadingLayout(context, RefreshMode.PULL_FROM_START, a);
        footerLayout = createLoadingLayout(context, RefreshMode.PULL_FROM_END, a);
        handleStyledAttributes(a);
        a.recycle();

        updateUIForMode();
    }

    /**
     * Builds a loading layout of this view's animation style for the given edge.
     */
    protected LoadingLayout createLoadingLayout(Context context, RefreshMode edge, TypedArray attrs) {
        return loadingAnimationStyle.createLoadingLayout(context, edge, getPullToRefreshScrollDirection(), attrs);
    }

    /**
     * Lets subclasses read the widget's attributes before they are recycled.
     */
    protected void handleStyledAttributes(TypedArray a) {
    }

    /** The view that holds the content, e.g. a ListView. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the content is scrolled to its start, so a pull may begin. */
    protected abstract boolean isReadyForPullStart();

    /** True when the content is scrolled to its end, so a pull may begin. */
    protected abstract boolean isReadyForPullEnd();

    public abstract ScrollOrientation getPullToRefreshScrollDirection();

    public final T getRefreshableView() {
        return refreshableView;
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return refreshableViewWrapper;
    }

    protected final LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    public final RefreshMode getMode() {
        return mode;
    }

    public final RefreshMode getCurrentMode() {
        return currentMode;
    }

    public final RefreshState getState() {
        return state;
    }

    public final boolean isRefreshing() {
        return state == RefreshState.REFRESHING || state == RefreshState.MANUAL_REFRESHING;
    }

    public final boolean isPullToRefreshOverScrollEnabled() {
        return overScrollEnabled && OverscrollHelper.isOverScrollEnabled(refreshableView);
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final void setOnRefreshStateListener(OnRefreshStateListener<T> listener) {
        onRefreshStateListener = listener;
    }

    /**
     * Ends a refresh: the header scrolls back and the layouts return to rest.
     */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(RefreshState.RESET);
        }
    }

    /**
     * @param params for REFRESHING and MANUAL_REFRESHING, whether to scroll the header into view
     *               first (default true)
     */
    public final void setState(RefreshState state, boolean... params) {
        this.state = state;
        switch (state) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                currentLoadingLayout().pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                currentLoadingLayout().releaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                onRefreshing(params.length == 0 || params[0]);
                break;
            case OVERSCROLLING:
                break;
        }
        if (onRefreshStateListener != null) {
            onRefreshStateListener.onRefreshStateChanged(this, state, currentMode);
        }
    }

    /**
     * Scrolls this layout so that the header (negative values) or the footer (positive values)
     * shows, limited to the largest pull.
     */
    public final void setHeaderScroll(int value) {
        int maximumPullScroll = getMaximumPullScroll();
        value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));
        if (getPullToRefreshScrollDirection() == ScrollOrientation.HORIZONTAL) {
            scrollTo(value, 0);
        } else {
            scrollTo(0, value);
        }
    }

    protected void onReset() {
        isBeingDragged = false;
        headerLayout.reset();
        footerLayout.reset();
        smoothScrollTo(0);
    }

    /**
     * @param doScroll scroll the loading layout fully into view and call the listener once it is
     *                 there; otherwise call the listener at once
     */
    protected void onRefreshing(boolean doScroll) {
        if (mode.canPullFromStart()) {
            headerLayout.refreshing();
        }
        if (mode.canPullFromEnd()) {
            footerLayout.refreshing();
        }
        if (doScroll) {
            int target = currentMode == RefreshMode.PULL_FROM_END ? footerLayout.getContentSize()
                    : -headerLayout.getContentSize();
            smoothScrollTo(target, new SmoothScrollFinishedCallback(this));
        } else {
            callRefreshListener();
        }
    }

    protected final void smoothScrollTo(int scrollValue) {
        smoothScrollTo(scrollValue, null);
    }

    private void smoothScrollTo(int newScrollValue, SmoothScrollEndCallback callback) {
        if (currentSmoothScroller != null) {
            currentSmoothScroller.stop();
        }
        int oldScrollValue = getPullToRefreshScrollDirection() == ScrollOrientation.HORIZONTAL ? getScrollX()
                : getScrollY();
        if (oldScrollValue != newScrollValue) {
            currentSmoothScroller = new SmoothScroller(this, oldScrollValue, newScrollValue,
                    SMOOTH_SCROLL_DURATION_MS, callback);
            post(currentSmoothScroller);
        } else {
            currentSmoothScroller = null;
            if (callback != null) {
                callback.onSmoothScrollEnd();
            }
        }
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == RefreshMode.PULL_FROM_END) {
                onRefreshListener2.onPullUpRefresh(this);
            } else {
                onRefreshListener2.onPullDownRefresh(this);
            }
        }
    }

    private LoadingLayout currentLoadingLayout() {
        return currentMode == RefreshMode.PULL_FROM_END ? footerLayout : headerLayout;
    }

    /**
     * Puts the header and footer the mode allows into the layout.
     */
    private void updateUIForMode() {
        if (headerLayout.getParent() == this) {
            removeView(headerLayout);
        }
        if (mode.canPullFromStart()) {
            addView(headerLayout, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
        if (footerLayout.getParent() == this) {
            removeView(footerLayout);
        }
        if (mode.canPullFromEnd()) {
            addView(footerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
        refreshLoadingViewsSize();
        currentMode = mode != RefreshMode.BOTH ? mode : RefreshMode.PULL_FROM_START;
    }

    private int getMaximumPullScroll() {
        if (getPullToRefreshScrollDirection() == ScrollOrientation.HORIZONTAL) {
            return Math.round(getWidth() / FRICTION);
        }
        return Math.round(getHeight() / FRICTION);
    }

    /**
     * Sizes the loading layouts to a little more than the largest pull and hides them behind
     * negative padding.
     */
    private void refreshLoadingViewsSize() {
        int maximumPullScroll = (int) (getMaximumPullScroll() * 1.2f);
        int pLeft = getPaddingLeft(), pTop = getPaddingTop(), pRight = getPaddingRight(), pBottom = getPaddingBottom();
        boolean horizontal = getPullToRefreshScrollDirection() == ScrollOrientation.HORIZONTAL;

        if (mode.canPullFromStart()) {
            headerLayout.setSize(maximumPullScroll);
            if (horizontal) {
                pLeft = -maximumPullScroll;
            } else {
                pTop = -maximumPullScroll;
            }
        } else if (horizontal) {
            pLeft = 0;
        } else {
            pTop = 0;
        }

        if (mode.canPullFromEnd()) {
            footerLayout.setSize(maximumPullScroll);
            if (horizontal) {
                pRight = -maximumPullScroll;
            } else {
                pBottom = -maximumPullScroll;
            }
        } else if (horizontal) {
            pRight = 0;
        } else {
            pBottom = 0;
        }
        setPadding(pLeft, pTop, pRight, pBottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();

        // The content takes exactly this view's size; the loading layouts lie outside it.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) refreshableViewWrapper.getLayoutParams();
        if (getPullToRefreshScrollDirection() == ScrollOrientation.HORIZONTAL) {
            lp.width = w;
        } else {
            lp.height = h;
        }

        // The new sizes only apply on the next layout pass.
        post(new RequestLayoutRunnable(this));
    }

    private boolean isReadyForPull() {
        switch (mode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullEnd() || isReadyForPullStart();
            default:
                return false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mode.isPullEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // While refreshing the content does not scroll.
                if (isRefreshing()) {
                    return true;
                }
                if (isReadyForPull()) {
                    float y = event.getY(), x = event.getX();
                    float diff, oppositeDiff;
                    if (getPullToRefreshScrollDirection() == ScrollOrientation.HORIZONTAL) {
                        diff = x - lastMotionX;
                        oppositeDiff = y - lastMotionY;
                    } else {
                        diff = y - lastMotionY;
                        oppositeDiff = x - lastMotionX;
                    }
                    float absDiff = Math.abs(diff);

                    if (absDiff > touchSlop && absDiff > Math.abs(oppositeDiff)) {
                        if (mode.canPullFromStart() && diff >= 1f && isReadyForPullStart()) {
                            lastMotionY = y;
                            lastMotionX = x;
                            isBeingDragged = true;
                            if (mode == RefreshMode.BOTH) {
                                currentMode = RefreshMode.PULL_FROM_START;
                            }
                        } else if (mode.canPullFromEnd() && diff <= -1f && isReadyForPullEnd()) {
                            lastMotionY = y;
                            lastMotionX = x;
                            isBeingDragged = true;
                            if (mode == RefreshMode.BOTH) {
                                currentMode = RefreshMode.PULL_FROM_END;
                            }
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = initialMotionX = event.getX();
                    isBeingDragged = false;
                }
                break;
            }
        }
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mode.isPullEnabled()) {
            return false;
        }
        if (isRefreshing()) {
            return true;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    lastMotionX = event.getX();
                    pullEvent();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = initialMotionX = event.getX();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (state == RefreshState.RELEASE_TO_REFRESH
                            && (onRefreshListener != null || onRefreshListener2 != null)) {
                        setState(RefreshState.REFRESHING, true);
                        return true;
                    }
                    setState(RefreshState.RESET);
                    return true;
                }
                break;
            }
        }
        return false;
    }

    /**
     * Moves the header with the finger and switches between pull and release states at the
     * header content's size.
     */
    private void pullEvent() {
        float initialMotionValue, lastMotionValue;
        if (getPullToRefreshScrollDirection() == ScrollOrientation.HORIZONTAL) {
            initialMotionValue = initialMotionX;
            lastMotionValue = lastMotionX;
        } else {
            initialMotionValue = initialMotionY;
            lastMotionValue = lastMotionY;
        }

        int newScrollValue;
        if (currentMode == RefreshMode.PULL_FROM_END) {
            newScrollValue = Math.round(Math.max(initialMotionValue - lastMotionValue, 0) / FRICTION);
        } else {
            newScrollValue = Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / FRICTION);
        }
        setHeaderScroll(newScrollValue);

        if (newScrollValue != 0) {
            LoadingLayout layout = currentLoadingLayout();
            int itemDimension = layout.getContentSize();
            layout.onPull(Math.abs(newScrollValue) / (float) itemDimension);

            if (state != RefreshState.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
                setState(RefreshState.PULL_TO_REFRESH);
            } else if (state == RefreshState.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
                setState(RefreshState.RELEASE_TO_REFRESH);
            }
        }
    }
}
