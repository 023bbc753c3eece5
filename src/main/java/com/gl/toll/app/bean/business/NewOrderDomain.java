/*
 * Holds one order line to be sent; every field carries @Expose, so a Gson instance that requires
 * @Expose serializes all five.
 */
package com.gl.toll.app.bean.business;

import com.google.gson.annotations.Expose;

/**
 * 下单的一项 (request only)
 */
public class NewOrderDomain {
	@Expose
	private String sid;
	@Expose
	private String uid;
	/**
	 * The boxed price and pid stay null until they are set, whereas count defaults to 0.
	 */
	@Expose
	private Float price;
	@Expose
	private int count;
	@Expose
	private Integer pid;

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}
}
