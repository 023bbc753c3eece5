/*
 * A single constant, whose name must match the server's text exactly.
 */
package unnamed;

/**
 * Shop detail state; the name is what the server sends.
 */
public enum ShopState {
	BUSINESS
}
