/*
 * Animates a supplied view from the window position of a start view toward a target view. The
 * animation runs in a full-window transparent layer added to the activity's decor view.
 * flyToTarget creates that layer on first use and then reuses it, adds the child at the start
 * coordinates, and runs a 600 ms set that moves it linearly along X and with acceleration along Y.
 * A FlyAnimationListener shows and hides the child and reports start and end, with the caller's
 * position, to the listener given to setListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 *
 * 将视图从起点位置移动到目标视图的动画
 */
public class FlyAnimator {
    private ViewGroup overlayLayout;
    private View targetView;
    private Context context;

    GoodsAnimationListener listener;

    public void setListener(GoodsAnimationListener listener) {
        this.listener = listener;
    }

    public FlyAnimator(Context context, View targetView) {
        this.context = context;
        this.targetView = targetView;
    }

    private ViewGroup createOverlayLayout() {
        // The context must be an Activity, because the cast used to reach its window fails for any
        // other context.
        ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        LinearLayout overlayLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        overlayLayout.setLayoutParams(params);
        overlayLayout.setId(Integer.MAX_VALUE); // 设置ID为最大值
        overlayLayout.setBackgroundResource(android.R.color.transparent);
        decorView.addView(overlayLayout);
        return overlayLayout;
    }

    /**
     * Positions the view by turning its window coordinates into left and top margins, which act as
     * an absolute position inside the match-parent layer.
     */
    private View placeView(ViewGroup parent, View view, int[] location) {
        int startLocationX = location[0];
        int startLocationY = location[1];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = startLocationX;
        params.topMargin = startLocationY;
        view.setLayoutParams(params);
        return view;
    }

    public void flyToTarget(View child, View startView, final int position) {
        if (overlayLayout == null) {
            overlayLayout = createOverlayLayout();
        }
        int[] startLocation = new int[2];
        startView.getLocationInWindow(startLocation);
        overlayLayout.addView(child);
        child = placeView(overlayLayout, child, startLocation);

        int[] endLocation = new int[2];
        targetView.getLocationInWindow(endLocation);

        // Horizontal travel takes the child to window x 90 whatever the target's x is; for
        // example, a start x of 300 gives a distance of -210. Vertical travel is the target's
        // window y minus the start's window y.
        int xDistance = 0 - startLocation[0] + 90;
        int yDistance = endLocation[1] - startLocation[1];

        // 横向移动效果
        TranslateAnimation translateAnimationX = new TranslateAnimation(0,
                xDistance, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 不重复
        translateAnimationX.setFillAfter(true);

        // 纵向移动效果
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0,
                0, yDistance);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 不重复
        translateAnimationX.setFillAfter(true);

        // Passing false lets each child animation keep its own interpolator, so linear X and
        // accelerating Y over the shared 600 ms trace a curve that drops faster toward its end.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(600);// 动画的执行时间
        // 在视图上启动动画
        child.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new FlyAnimationListener(this, child, position));
    }
}
