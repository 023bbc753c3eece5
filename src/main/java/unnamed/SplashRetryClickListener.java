/*
 * Runs the splash activity's initViews again when the dialog button it is attached to is pressed,
 * whichever button index is passed.
 */
package unnamed;

import android.content.DialogInterface;

import com.gl.toll.app.activity.SplashActivity;

public class SplashRetryClickListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    public SplashRetryClickListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.initViews();
    }
}
