/*
 * Schedules a runnable on a View's animation timing, choosing the call by the running API level.
 */
package unnamed;

import android.os.Build;
import android.view.View;

/**
 * Posts a runnable for the next animation frame (a plain post of one frame before API 16).
 */
public final class ViewPoster {

    /**
     * 1000 / 60 is integer division, so the fallback delay is 16 ms.
     */
    private static final int FRAME_DELAY_MS = 1000 / 60;

    public static void post(View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.postOnAnimation(runnable);
        } else {
            view.postDelayed(runnable, FRAME_DELAY_MS);
        }
    }
}
