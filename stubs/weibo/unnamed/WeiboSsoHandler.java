// Stand-in for the Weibo SDK's SsoHandler: sign-in completes at once, as the local test user.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WeiboSsoHandler {
    /** The uid of the local test user. */
    public static final String TEST_UID = "local-test-uid";

    /**
     * Keeps neither argument, unlike the SDK's SsoHandler, which uses both.
     */
    public WeiboSsoHandler(Activity activity, WeiboAuthInfo authInfo) {
    }

    public void authorize(WeiboAuthListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", TEST_UID);
        bundle.putString("access_token", "local-test-token");
        bundle.putString("expires_in", "86400");
        listener.onComplete(bundle);
    }

    /** authorize() answers at once, so no activity result ever carries an answer to hand on. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
