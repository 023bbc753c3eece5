/*
 * Groups an order with its goods and address so all of it travels as one Serializable extra, the
 * way OrderCommodityListActivity reads it under orderItem; every member type is Serializable too,
 * as the whole object graph must be.
 */
package com.gl.toll.app.bean.business;

import java.io.Serializable;
import java.util.List;

/**
 * 订单及其商品和收货地址
 */
public class OrderItemDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	private OrderDomian order;
	private List<GoodsDomain> goods;
	private AddressDomain address;

	public OrderDomian getOrder() {
		return order;
	}

	public List<GoodsDomain> getGoods() {
		return goods;
	}

	public AddressDomain getAddress() {
		return address;
	}
}
