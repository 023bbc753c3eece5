// Stand-in for the Alipay SDK's timeout of the pay page: a page still loading counts as a network error.
package unnamed;

import com.alipay.sdk.app.H5AuthActivity;

public class TimeoutRunnable implements Runnable {
    private final H5AuthActivity activity;

    public TimeoutRunnable(H5AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (H5AuthActivity.isLoading(activity)) {
            H5AuthActivity.markError(activity);
            H5AuthActivity.dismissLoading(activity);
        }
    }
}
