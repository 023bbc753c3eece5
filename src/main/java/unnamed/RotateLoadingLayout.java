/*
 * Turns the header image with a matrix while the user pulls, then runs an endless spin animation
 * while refreshing; reset clears both. The matrix pivot is the drawable's centre, taken from its
 * intrinsic size when the drawable is set. The pull and release states change only the label,
 * which the parent handles.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView.ScaleType;

/**
 * Loading layout whose image turns with the pull and spins while refreshing.
 */
public class RotateLoadingLayout extends LoadingLayout {

    /**
     * One spin cycle in milliseconds; each cycle turns 720 degrees, so that is two turns every 1.2
     * s.
     */
    static final int ROTATION_ANIMATION_DURATION = 1200;

    private final Animation rotateAnimation;
    private final Matrix headerImageMatrix;
    /**
     * Written from the super constructor through onLoadingDrawableSet. They have no initialisers,
     * so that value is not overwritten afterwards.
     */
    private float rotationPivotX, rotationPivotY;

    public RotateLoadingLayout(Context context, RefreshMode mode, ScrollOrientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        // setImageMatrix has an effect only with the MATRIX scale type.
        headerImage.setScaleType(ScaleType.MATRIX);
        headerImageMatrix = new Matrix();
        headerImage.setImageMatrix(headerImageMatrix);

        // Pivots on the view's centre, while the pull matrix pivots on the drawable's centre.
        rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.pull_to_refresh_rotate;
    }

    @Override
    protected void onLoadingDrawableSet(Drawable imageDrawable) {
        // Example: a 48 px wide drawable gives pivot x 24. A drawable with no intrinsic size
        // reports -1, which rounds to a pivot of 0.
        rotationPivotX = Math.round(imageDrawable.getIntrinsicWidth() / 2f);
        rotationPivotY = Math.round(imageDrawable.getIntrinsicHeight() / 2f);
    }

    @Override
    protected void onPullImpl(float scale) {
        // A full content-size pull turns the image a quarter turn.
        headerImageMatrix.setRotate(scale * 90f, rotationPivotX, rotationPivotY);
        // The view keeps its own copy of the matrix, so the edited matrix must be set again before
        // it shows.
        headerImage.setImageMatrix(headerImageMatrix);
    }

    @Override
    protected void pullToRefreshImpl() {
    }

    @Override
    protected void releaseToRefreshImpl() {
    }

    @Override
    protected void refreshingImpl() {
        // The spin is applied to the view and so turns on top of any rotation the pull left in the
        // matrix.
        headerImage.startAnimation(rotateAnimation);
    }

    @Override
    protected void resetImpl() {
        // Clears the animation and then the matrix, so the image returns fully upright.
        headerImage.clearAnimation();
        headerImageMatrix.reset();
        headerImage.setImageMatrix(headerImageMatrix);
    }
}
