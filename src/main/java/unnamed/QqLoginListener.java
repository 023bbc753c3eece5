/*
 * Receives the QQ user-info response for a login that QqLoginManager started. It reads the
 * nickname and avatar URL from the JSON and reports them to the manager's ResultCallback, together
 * with the openId captured when the request was made.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginListener implements AuthListener{
        final QqLoginManager owner;

        private final String openId;

        QqLoginListener(QqLoginManager owner, String openId) {
            this.owner = owner;
            this.openId = openId;
        }

        @Override
        public void onError(AuthError authError) {
            owner.listener.onError(LoginPlatform.QQ,"登录失败");
        }

        @Override
        public void onComplete(Object response) {
            try {
                JSONObject userInfoJson = new JSONObject(response.toString());
                String userName = userInfoJson.getString("nickname");
                String userAvatar = userInfoJson.getString("figureurl_qq_2");
                if(owner.listener != null) {
                    owner.listener.onSuccess(LoginPlatform.QQ,openId,userName,userAvatar);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // getString throws when a key is missing, so a response without nickname or
                // figureurl_qq_2 ends here and is reported as a generic login failure.
                onError(new AuthError());
            }
        }

        @Override
        public void onCancel() {
            if(owner.listener != null) {
                owner.listener.onCancel(LoginPlatform.QQ);
            }
        }
    }
