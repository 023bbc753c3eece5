/*
 * Pairs a shop with a separate state string, even though ShopDomain has a state field of its own.
 */
package com.gl.toll.app.bean.business;

/**
 * 店铺及其营业状态
 */
public class ShopDetailsDomain {
	private String state;
	private ShopDomain shop;

	public String getState() {
		return state;
	}

	public ShopDomain getShop() {
		return shop;
	}
}
