/*
 * Holds a shop; being Serializable, MainActivity can receive it as the shopdomain extra and save
 * it through UserPrefs.
 */
package com.gl.toll.app.bean.business;

import java.io.Serializable;

/**
 * 店铺
 */
public class ShopDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The id is a string here, while goods ids are ints.
	 */
	private String id;
	private String name;
	// AccountType / ShopState name, e.g. "BUSINESS"
	private String state;
	// ShopType name, e.g. "DISTRIBUTION_STATION"
	private String type;
	private String address;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getState() {
		return state;
	}

	/**
	 * This is the only setter, so state is the one field the client changes after loading.
	 */
	public void setState(String state) {
		this.state = state;
	}

	public String getType() {
		return type;
	}
}
