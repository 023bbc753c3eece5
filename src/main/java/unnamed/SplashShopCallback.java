/*
 * Picks the shop to start with from the splash screen's list of shop entries, then routes the
 * screen the same way ShopDetailCallback does. The first entry whose state equals the business
 * account value wins; failing that, the first entry whose shop type is a distribution station is
 * used. The chosen shop is saved and sent as message 2, and message 1 goes out when nothing
 * matched. When isLoggedIn holds, delivery follows pendingStart, pendingMessage and the start
 * mode; otherwise the message is sent after a 2000 ms delay.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import com.gl.toll.app.activity.SplashActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.ShopDetailsDomain;
import com.gl.toll.app.bean.business.ShopDomain;

import java.util.List;

public class SplashShopCallback extends HttpCallback {
	final SplashActivity activity;

	public SplashShopCallback(SplashActivity activity, Context context, boolean showProgress) {
		super(context, showProgress);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		ResultJB result = ResultJB.parse(content);
		if (result.isSuccess()) {
			List<ShopDetailsDomain> shops = ResultJB.j2mForMapValue(
					new ShopDetailsTypeToken(this).getType(), result.getResult()
							.get("shopDetail"), null);
			ShopDomain shop = null;
			boolean isLoadShop = false;
			// prefer a shop that is open for business, else fall back to a distribution station
			for (int i = 0; i < shops.size(); i++) {
				if (shops.get(i).getState()
						.equals(AccountType.BUSINESS.toString())) {
					// The state lives on the entry, so it is copied onto the shop before the shop
					// alone is saved and passed on.
					shops.get(i).getShop().setState(shops.get(i).getState());
					shop = shops.get(i).getShop();
					isLoadShop = true;
					break;
				}
			}
			// Example: with entry A (a station, not business) and entry B (business), the first
			// pass picks B; without B, this second pass picks A.
			if (!isLoadShop) {
				for (int i = 0; i < shops.size(); i++) {
					ShopDetailsDomain item = shops.get(i);
					if (item
							.getShop()
							.getType()
							.equals(ShopType.DISTRIBUTION_STATION.toString())) {
						item.getShop().setState(item.getState());
						shop = item.getShop();
						break;
					}
				}
			}
			if (shop != null) {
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
				    activity.handler.sendEmptyMessageDelayed(1,2000);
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
