/*
 * Both calls carry a row position, as given to flyAnimator.flyToTarget by the grid's plus
 * listener.
 */
package unnamed;

/**
 * Told by FlyAnimator when the goods image of a row starts and ends its flight to the cart.
 */
public interface GoodsAnimationListener {

	void onAnimationStart(int position);

	void onAnimationEnd(int position);
}
