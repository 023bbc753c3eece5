/*
 * CartBestBuyAdapter implements this and registers itself through CartManager.getInstance.
 */
package unnamed;

/**
 * Told by CartState whenever the cart changes. Some callers pass null to ask for a recount from
 * their own list.
 */
public interface CartListener {
	void onCartChanged(CartState cartState);
}
