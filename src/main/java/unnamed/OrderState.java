/*
 * Maps each order status number to a constant and back again.
 */
package unnamed;

/**
 * 订单状态, state is the number the server sends in order.state.
 */
public enum OrderState {
	NOPAY(0), // 待付款
	HASPAY(1), // 已付款
	TAKEOVER(2), // 已收货
	NOCOMMENT(3), // 待评价
	COMPLETE(4), // 已完成
	CANCEL(5); // 已取消

	public final int state;

	OrderState(int state) {
		this.state = state;
	}

	/**
	 * The constant for a state number, or null when none matches.
	 */
	public OrderState fromState(int state) {
		for (OrderState item : values()) {
			if (item.state == state) {
				return item;
			}
		}
		return null;
	}
}
