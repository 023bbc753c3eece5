/*
 * Handles the Weibo profile response for the owning WeiboLoginManager. onSuccess copies id, name
 * and profile_image_url into the manager's fields when they are present, and dismissProgressDialog
 * sends the success report.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

class WeiboUserInfoCallback extends HttpCallback {
        final WeiboLoginManager owner;

        WeiboUserInfoCallback(WeiboLoginManager owner, Context context) {
            super(context);
            this.owner = owner;
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            // A body that does not parse as JSON is silently ignored, which leaves the fields as
            // they were.
            try {
                JSONObject json = new JSONObject(content);

                if (json.has("id"))
                    owner.uid = json.getString("id");
                if (json.has("name"))
                    owner.userName = json.getString("name");
                if (json.has("profile_image_url"))
                    owner.avatarUrl = json.getString("profile_image_url");

            } catch (Exception e) {

            }
        }

        @Override
        public void dismissProgressDialog() {
            super.dismissProgressDialog();
            // The report is sent here rather than in onSuccess, so it carries whatever the fields
            // hold when the dialog is dismissed, and any of them may still be null.
            if (owner.listener != null) {
                owner.listener.onSuccess(LoginPlatform.WEIBO, owner.uid, owner.userName, owner.avatarUrl);
            }
        }
    }
