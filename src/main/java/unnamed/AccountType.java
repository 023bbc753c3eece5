/*
 * CartBestBuyAdapter compares each goods state with BUSINESS.code to choose between its on-sale
 * and unavailable views.
 */
package unnamed;

/**
 * Shop account state. The name ("BUSINESS") is what the server sends as a shop's state; code is
 * the goods state meaning "on sale".
 */
public enum AccountType {
	BUSINESS(1);

	public final int code;

	AccountType(int code) {
		this.code = code;
	}
}
