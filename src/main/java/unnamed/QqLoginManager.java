/*
 * Drives QQ login through one process-wide instance. login opens QQ authorization from the current
 * activity. The hosting activity must forward its onActivityResult here so the SDK can deliver the
 * result. onComplete then reads the openid and starts a user-info request whose QqLoginListener
 * reports the final result. Errors are mapped from the SDK error code to a message before they
 * reach the ResultCallback. setListener must install that callback before login, or every outcome
 * is dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

public class QqLoginManager implements AuthListener {
    private QqApi qqApi;

    private static QqLoginManager instance;
    private Context context;

    ResultCallback listener;
    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    private QqLoginManager(Context context) {
        this.context = context;
        // QqApi is created only once, with the first context, because later getInstance calls just
        // replace the context field.
        initApi();
    }

    public static QqLoginManager getInstance(Context context) {
        if(instance == null) {
            instance = new QqLoginManager(context);
        }
        instance.context = context; // the screen that signs in now
        return instance;
    }

    private void initApi() {
        qqApi = QqApi.getInstance(ConfigReader.read(context,"qqId"), context);
    }


    public void login() {
        // The stored context is cast to Activity, so the latest getInstance call must have passed
        // an Activity.
        qqApi.login(((Activity)context),"all",this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the pair 10100/10101 is handed to the SDK; every other activity result is ignored.
        if (qqApi != null && requestCode == 10100 && resultCode == 10101) {
            QqApi.handleResult(data, this);
        }
    }

    @Override
    public void onCancel() {
        if(listener != null) {
            listener.onCancel(LoginPlatform.QQ);
        }
    }

    @Override
    public void onComplete(Object response) {
        try {
            JSONObject json = new JSONObject(response.toString());
            String openId = json.getString("openid");
            // The openId given to the listener comes from the response JSON, while the request
            // itself is built with qqApi.getOpenId().
            new QqUserInfoRequest(context,qqApi.getOpenId()).execute(new QqLoginListener(this,openId));
        } catch (Exception e) {
            e.printStackTrace();
            onError(new AuthError());
        }
    }

    @Override
    public void onError(AuthError authError) {
        String errorMessage = "调用失败";
        if(listener != null) {
            // Any code not listed keeps the default message.
            switch (authError.errorCode) {
                case 110201:errorMessage = "QQ未登录";break;
                case 110401:errorMessage = "QQ应用不存在";break;
                case 110405:errorMessage = "登录请求被限制";break;
                case 110406:errorMessage = "应用没有通过审核";break;
                case 110407:errorMessage = "应用已经下架";break;
                case 110503:errorMessage = "获取token失败";break;
            }
        }
        if(listener != null) {
            listener.onError(LoginPlatform.QQ,errorMessage);
        }
    }
}
