/*
 * Animates the header arrow through the loading states: releaseToRefreshImpl turns it to -180
 * degrees, pullToRefreshImpl turns it back, refreshingImpl hides it behind the progress view, and
 * resetImpl clears its animation and hides the progress view.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Loading layout with an arrow that flips when the pull is far enough to release, and a spinner
 * while refreshing.
 */
public class FlipLoadingLayout extends LoadingLayout {

    /**
     * 150 ms, shared by the flip and the flip back.
     */
    static final int FLIP_ANIMATION_DURATION = 150;

    private final Animation rotateAnimation;
    private final Animation resetRotateAnimation;

    public FlipLoadingLayout(Context context, RefreshMode mode, ScrollOrientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        // The arrow points down; for a pull from the end it is turned to point up.
        if (mode == RefreshMode.PULL_FROM_END) {
            headerImage.setRotation(180f);
        }

        // Pivots at the image centre, half its own width and height, turning from 0 to -180
        // degrees.
        rotateAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(FLIP_ANIMATION_DURATION);
        // Fill-after holds the arrow at -180 once the flip ends; without it the arrow would jump
        // back to 0.
        rotateAnimation.setFillAfter(true);

        // The reverse turn starts at -180, where the fill-after flip left the arrow.
        resetRotateAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        resetRotateAnimation.setInterpolator(new LinearInterpolator());
        resetRotateAnimation.setDuration(FLIP_ANIMATION_DURATION);
        resetRotateAnimation.setFillAfter(true);
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.ic_down_arrow;
    }

    /**
     * Left empty: a new drawable needs no adjustment here.
     */
    @Override
    protected void onLoadingDrawableSet(Drawable imageDrawable) {
    }

    /**
     * Left empty: the arrow does not follow pull distance, only state changes.
     */
    @Override
    protected void onPullImpl(float scale) {
    }

    @Override
    protected void pullToRefreshImpl() {
        // Only turn back when the arrow was flipped by a release.
        if (rotateAnimation == headerImage.getAnimation()) {
            headerImage.startAnimation(resetRotateAnimation);
        }
    }

    @Override
    protected void releaseToRefreshImpl() {
        headerImage.startAnimation(rotateAnimation);
    }

    @Override
    protected void refreshingImpl() {
        // Clearing first drops the fill-after angle before the arrow is hidden.
        headerImage.clearAnimation();
        headerImage.setVisibility(INVISIBLE);
        headerProgress.setVisibility(VISIBLE);
    }

    @Override
    protected void resetImpl() {
        headerImage.clearAnimation();
        headerProgress.setVisibility(GONE);
    }
}
