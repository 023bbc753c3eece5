/*
 * Holds one order's header as read from the server: amount, discount, creation and payment time
 * strings, state and pay-type codes, and the address id.
 */
package com.gl.toll.app.bean.business;

import java.io.Serializable;

/**
 * 订单
 */
public class OrderDomian implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private float amt;
	// 优惠
	private float free;
	private String ctime;
	private String ptime;
	// OrderState.state
	private int state;
	// PayChannel.type
	private int paytype;
	/**
	 * Holds only the id of the address; OrderItemDomain carries the full AddressDomain.
	 */
	private int addr_id;

	public String getId() {
		return id;
	}

	public float getAmt() {
		return amt;
	}

	public float getFree() {
		return free;
	}

	public String getCtime() {
		return ctime;
	}

	public String getPtime() {
		return ptime;
	}

	public int getState() {
		return state;
	}

	public int getPaytype() {
		return paytype;
	}

	public int getAddr_id() {
		return addr_id;
	}
}
