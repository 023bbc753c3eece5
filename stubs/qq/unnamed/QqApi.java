// Stand-in for the QQ SDK's entry point: sign-in completes at once, as the local test user.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class QqApi {
    /** The openid of the local test user. */
    public static final String TEST_OPEN_ID = "local-test-openid";

    private String openId;

    public static QqApi getInstance(String appId, Context context) {
        return new QqApi();
    }

    /** Signs in and hands the token answer to the listener. */
    public void login(Activity activity, String scope, AuthListener listener) {
        openId = TEST_OPEN_ID;
        listener.onComplete("{\"ret\":0,\"openid\":\"" + openId + "\",\"access_token\":\"local-test-token\"}");
    }

    public String getOpenId() {
        return openId;
    }

    /** login() answers at once, so no activity result ever carries an answer to hand on. */
    public static void handleResult(Intent data, AuthListener listener) {
    }
}
