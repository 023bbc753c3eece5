/*
 * Maps pay type numbers 1 to 3 to channels and their display names.
 */
package unnamed;

/**
 * 支付方式. code and type hold the same number, the one sent as the settlement type and stored
 * in order.paytype.
 */
public enum PayChannel {
	WECHAT(1, "微信支付"),
	ALIPAY(2, "支付宝"),
	DAOFU(3, "货到付款");

	/**
	 * Always equal to type; both are set from the same argument.
	 */
	public final int code;
	public final int type;
	private final String typeName;

	PayChannel(int type, String typeName) {
		this.code = type;
		this.type = type;
		this.typeName = typeName;
	}

	/**
	 * The channel for a pay type, or null when none matches.
	 */
	public PayChannel fromType(int type) {
		for (PayChannel item : values()) {
			if (item.type == type) {
				return item;
			}
		}
		return null;
	}

	/**
	 * The display name for a pay type, or "" when none matches.
	 */
	public String getTypeName(int type) {
		// An unknown type gives an empty name rather than null, so the result can be shown
		// directly.
		PayChannel channel = fromType(type);
		return channel == null ? "" : channel.typeName;
	}
}
