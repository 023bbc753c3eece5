/*
 * Shows the flying view when its animation starts and hides it with GONE when the animation ends,
 * reporting each event with the item position to the owner's listener if one is set.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class FlyAnimationListener implements Animation.AnimationListener {
    private final FlyAnimator owner;

    private final View view;
    private final int position;

    FlyAnimationListener(FlyAnimator owner, View view, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
    }

    public void onAnimationStart(Animation animation) {
        // 动画开始
        view.setVisibility(View.VISIBLE);
        if (owner.listener != null) {
            owner.listener.onAnimationStart(position);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // 动画结束
        view.setVisibility(View.GONE);
        // The listener is read from the owner at each event, so a listener set after the animation
        // began is still called.
        if (owner.listener != null) {
            owner.listener.onAnimationEnd(position);
        }
    }
}
