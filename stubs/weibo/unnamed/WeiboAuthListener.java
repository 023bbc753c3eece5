// Stand-in for the Weibo SDK's listener of a sign-in.
package unnamed;

import android.os.Bundle;

public interface WeiboAuthListener {
    /** bundle holds uid, access_token and expires_in (seconds). */
    void onComplete(Bundle bundle);

    void onError(WeiboException e);

    void onCancel();
}
