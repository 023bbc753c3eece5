/*
 * Holds one cart line whose price, reprice and count are read-only; only the selection can be
 * changed on the client.
 */
package com.gl.toll.app.bean.business;

/**
 * 购物车中的一项, id 为商品id
 */
public class CartDomain {
	/**
	 * The id is boxed, so it can be null when the data lacks it.
	 */
	private Integer id;
	private String name;
	private String first_img;
	private int count;
	private float price;
	private float reprice;
	// client-only: checked in the cart list
	private boolean select;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getFirst_img() {
		return first_img;
	}

	public int getCount() {
		return count;
	}

	public float getPrice() {
		return price;
	}

	public float getReprice() {
		return reprice;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
