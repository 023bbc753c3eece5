/*
 * A single constant, whose name must match the server's text exactly.
 */
package unnamed;

/**
 * Shop type; the name is what the server sends as shop.type.
 */
public enum ShopType {
	DISTRIBUTION_STATION
}
