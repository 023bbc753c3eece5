/*
 * Holds the order id returned after settlement, as a string.
 */
package com.gl.toll.app.bean.business;

/**
 * 结算结果: 订单id
 */
public class PayResultOrderDomain {
	private String oid;

	public String getOid() {
		return oid;
	}
}
