// Stand-in for the Weibo SDK's AuthInfo.
package unnamed;

import android.content.Context;

/**
 * The app key, redirect page and scope of a sign-in, which the stand-in's sign-in does not need.
 */
public class WeiboAuthInfo {

    public WeiboAuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
