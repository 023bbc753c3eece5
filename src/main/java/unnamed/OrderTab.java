/*
 * Three tabs whose value is the number sent for each, 1 to 3.
 */
package unnamed;

/**
 * 订单列表的标签页: 进行中 / 已完成 / 待点评. value is sent as state to order/myOrder.
 */
public enum OrderTab {
	ONE(1),
	TWO(2),
	THREE(3);

	public final int value;

	OrderTab(int value) {
		this.value = value;
	}
}
