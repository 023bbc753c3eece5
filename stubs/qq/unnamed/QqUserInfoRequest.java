// Stand-in for the QQ SDK's user info request: answers with the local test user's profile.
package unnamed;

import android.content.Context;

public class QqUserInfoRequest {
    private final String openId;

    public QqUserInfoRequest(Context context, String openId) {
        this.openId = openId;
    }

    public void execute(AuthListener listener) {
        listener.onComplete("{\"ret\":0,\"nickname\":\"qq-" + openId + "\",\"figureurl_qq_2\":\"\"}");
    }
}
