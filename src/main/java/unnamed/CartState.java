/*
 * A plain state container for the cart, with a listener list that subclasses notify. The setters
 * only store values and never notify, so callers must call notifyListeners after a batch of
 * updates.
 */
package unnamed;

import com.gl.toll.app.bean.business.CartDomain;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds state of cart. Contains cart items, number of items in cart, and total
 * cart cost.
 * <p/>
 * Used by CartManager.
 */
public class CartState {
    private int cartCount;
    /**
     * Starts empty. setCartItems stores the given list reference itself, so a list parsed from a
     * reply replaces this one, and null would be stored as is.
     */
    private List<CartDomain> cartItems = new ArrayList<CartDomain>();
    private List<CartListener> listeners = new ArrayList<CartListener>();
    /**
     * Null until a reply sets it.
     */
    private String totalPrice;

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalCost) {
        this.totalPrice = totalCost;
    }
    public List<CartDomain> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<CartDomain> cartItems) {
        this.cartItems = cartItems;
    }

    /**
     * adds a CartListener (not guaranteed to be unique)
     */
    public void addListener(CartListener listener) {
        listeners.add(listener);
    }

    /**
     * removes first instance of given listener, if any
     */
    public void removeListener(CartListener listener) {
        try {
            // List.remove(Object) removes only the first equal element, so a listener added twice
            // needs two calls.
            listeners.remove(listener);
        } catch (Exception e) {
            // no-op if error occurs
        }
    }

    /**
     * notifies all listeners that the cart state has changes.
     */
    protected void notifyListeners() {
        try {
            // Any exception, including one thrown by a listener, ends the loop and is swallowed,
            // so listeners after it are skipped for that change.
            for (CartListener listener : listeners) {
                listener.onCartChanged(this);
            }
        } catch (Exception e) {
            // no-op if error occurs
        }
    }
}
