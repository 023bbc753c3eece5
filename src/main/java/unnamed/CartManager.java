/*
 * Keeps one shared cart state for the app and updates it through cart server calls. Add and remove
 * first check the stored token. If getToken returns an empty string, the login activity starts and
 * listeners are notified with the unchanged state. Otherwise a POST goes to the cart module, and
 * the matching callback replaces the items, total and count from the reply. Constructing a manager
 * immediately requests the cart list, so both getInstance and recreateInstance trigger a network
 * refresh.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gl.toll.app.activity.LoginAcitvity;

/**
 * Cart data centralized state holder
 */
public class CartManager extends CartState {
    private HttpClient httpClient = new HttpClient();
    /**
     * Holds the Context given by whichever call created it, for as long as the instance lives.
     */
    private static CartManager instance;
    Context context;

    public CartManager(Context context) {
        this.context = context;
        refreshCart(UserPrefs.getUserId(context));
    }

    public static CartManager getInstance(Context context) {
        if (instance == null) {
            // Creating the instance sends a cart-list request through the constructor, so the
            // first call has a network side effect.
            instance = new CartManager(context);
        }
        return instance;
    }

    public static CartManager recreateInstance(Context context, boolean force) {
        if (instance == null || force) {
            // With force set, the old instance is dropped even if present. Listeners registered on
            // it are not carried over, because the new CartState starts with an empty listener
            // list.
            instance = null;
            instance = new CartManager(context);
        }
        return instance;
    }

    /**
     * adds productid to user's cart, and updates cart state
     */
    public synchronized void addToCart(String uid, String pid, String sid, int count, View... views) {
        //判断是否登录
        if (UserPrefs.getToken(context).equals("")) {
            // Starts the login activity; the add is not retried afterwards. notifyListeners lets
            // views reset to the unchanged cart.
            Intent intent = new Intent(context, LoginAcitvity.class);
            context.startActivity(intent);
            notifyListeners();
        } else {
            sendAddRequest(uid, pid, sid, count, views);
        }
    }

    /**
     * removes a product from the user's cart and updates cart state
     */
    public synchronized void removeFromCart(String uid, String pid, String sid, int count, View... views) {
        // Same token check as addToCart, with the request going to delCart instead of addCart.
        if (UserPrefs.getToken(context).equals("")) {
            Intent intent = new Intent(context, LoginAcitvity.class);
            context.startActivity(intent);
            notifyListeners();
        } else {
            sendDeleteRequest(uid, pid, sid, count, views);
        }
    }

    /**
     * sends delete product request, and updates the cart locally
     */
    private void sendDeleteRequest(String uid, String pid, String sid, int count, View... views) {
        String url = ApiUrls.cartUrl("delCart");
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("sid", sid);
        params.put("pid", pid);
        // count is sent as its decimal string; the quantity shown afterwards comes from the
        // server's reply, not from this value.
        params.put("count", count + "");
        // showProgress is false. The callback receives pid and the views so it can display the
        // product's new quantity taken from the reply.
        httpClient.post(url, params, new DeleteCartCallback(this, context, false, pid, views));
    }

    /**
     * sends add product request, and updates the cart locally
     */
    private void sendAddRequest(String uid, String pid, String sid, int count, View... views) {
        String url = ApiUrls.cartUrl("addCart");
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("sid", sid);
        params.put("pid", pid);
        params.put("count", count + "");
        httpClient.post(url, params, new AddCartCallback(this, context, false, pid, views));
    }

    /**
     * refreshes the cart state and notifies listeners
     */
    public void refreshCart(String uid) {
        // Without a token no request is sent, and the state keeps whatever it already held.
        if (!UserPrefs.getToken(context).equals("")) {
            String url = ApiUrls.cartUrl("cartList");
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            // sid is read from UserPrefs here, whereas add and remove take it from their caller.
            params.put("sid", UserPrefs.getSid(context));
            HttpClient httpClient = new HttpClient();
            httpClient.post(url, params, new CartListCallback(this, context, false));
        }
    }
}
