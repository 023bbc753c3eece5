/*
 * Holds a category's title and numeric code; HomeFragment stores a list of these for its category
 * view.
 */
package com.gl.toll.app.bean.business;

/**
 * 商品分类
 */
public class GoodsTypeDomain {
	private String title;
	private int code;

	public String getTitle() {
		return title;
	}

	public int getCode() {
		return code;
	}
}
