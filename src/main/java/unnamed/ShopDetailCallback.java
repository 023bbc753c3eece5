/*
 * Decides where the splash screen goes once the shop detail request returns. A shop whose state
 * equals the business account value is saved to preferences and sent as message 2, which
 * SplashHandler turns into MainActivity. Any other state, or no shop, leads to message 1 and
 * SwitchCollegeActivity. When isLoggedIn holds, the message waits for the continue tap: it is sent
 * at once if pendingStart is set, otherwise kept in pendingMessage or in the start mode for
 * SplashContinueClickListener. Otherwise it goes out after a 2000 ms delay. A failed result shows
 * its message as a toast, and a network failure opens the activity's network error dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import com.gl.toll.app.activity.SplashActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.ShopDomain;

public class ShopDetailCallback extends HttpCallback {
    final SplashActivity activity;


    public ShopDetailCallback(SplashActivity activity, Context context, boolean showProgress) {

        super(context, showProgress);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        ResultJB result = ResultJB.parse(content);
        if (result.isSuccess()) {
            ShopDomain shop;
            shop = ResultJB.j2mForMapValue(
                    new ShopDetailTypeToken(this).getType(), result.getResult()
                            .get("shopDetail"), null);

            if (shop != null && shop.getState().equals(AccountType.BUSINESS.toString())) {
                UserPrefs.saveShop(activity.context, shop);
                Message message = new Message();
                message.what = 2;
                message.obj = shop;
                if (SplashActivity.isLoggedIn(activity)) {
                    if (activity.pendingStart) {
                        activity.handler.sendMessage(message);
                    } else {
                        activity.pendingMessage = message;
                    }
                } else {
                    activity.handler.sendMessageDelayed(message, 2000);
                }
            } else {
                if (SplashActivity.isLoggedIn(activity)) {
                    if (activity.pendingStart) {
                        activity.handler.sendEmptyMessage(1);
                    } else {
                        SplashActivity.setStartMode(activity, 1);
                    }
                } else {
                    activity.handler.sendEmptyMessageDelayed(1, 2000);
                }
            }
        } else {
            ToastUtil.show(activity.context, result.getMsg(),
                    Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        activity.showNetworkErrorDialog();
    }
}
