/*
 * Sends a GoodsGridAdapter's batched cart change to CartManager: message what 1 adds and what 2
 * removes the adapter's accumulated clickCount for the product in the bundle's "pid" int, and
 * msg.obj must be the View passed along. Each send sets canClick to false, and it stays false
 * until the adapter's onCartChanged sets it back.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class CartUpdateHandler extends Handler {
    final GoodsGridAdapter adapter;

    CartUpdateHandler(GoodsGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 同步SharedPerfence对象中的数据, 并更新至服务器
        String userId = UserPrefs.getUserId(adapter.context);
        String shopId = UserPrefs.getShopId(adapter.context);
        Bundle bundle = msg.getData();
        // Bundle.getInt yields 0 when "pid" is absent, so a message without it sends product id
        // "0".
        String pid = bundle.getInt("pid") + "";
        View view = (View) msg.obj;
        switch (msg.what) {
            case 1:
                adapter.canClick = false;
                // 一次提交累计的点击次数，然后清零
                CartManager.getInstance(adapter.context).addToCart(userId, pid, shopId, adapter
                        .clickCount, view);
                adapter.clickCount = 0;
                break;
            case 2:
                adapter.canClick = false;
                CartManager.getInstance(adapter.context).removeFromCart(userId, pid, shopId,
                        adapter.clickCount, view);
                adapter.clickCount = 0;
                break;
        }
    }
}
