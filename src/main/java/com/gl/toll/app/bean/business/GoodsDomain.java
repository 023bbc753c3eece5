/*
 * Holds one goods item as sent by the server and, being Serializable, it can pass between screens.
 * Most fields are read-only; only the review flag and the client-side cart count have setters.
 * Both prices, stock, sales, score and images are plain values with no derivation between them.
 */
package com.gl.toll.app.bean.business;

import java.io.Serializable;

/**
 * 商品
 */
public class GoodsDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	// 原价
	private float price;
	// 现价
	private float reprice;
	// 库存
	private int count;
	private int sale_count;
	private int point;
	private String text;
	private float avg_score;
	private int comment_count;
	/**
	 * first_img is a separate field of its own, not taken from this array.
	 */
	private String[] image_file;
	private String first_img;
	// compared with AccountType.BUSINESS.code: on sale
	private int state;
	private int type_id;
	// 订单中的数量
	private int num;
	// "1" = reviewed
	private String comment;
	// client-only: count of this goods in the cart
	private int shopCarCount;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public float getPrice() {
		return price;
	}

	public float getReprice() {
		return reprice;
	}

	public int getCount() {
		return count;
	}

	public int getSale_count() {
		return sale_count;
	}

	public int getPoint() {
		return point;
	}

	public String getText() {
		return text;
	}

	public float getAvg_score() {
		return avg_score;
	}

	public int getComment_count() {
		return comment_count;
	}

	public String[] getImage_file() {
		return image_file;
	}

	public String getFirst_img() {
		return first_img;
	}

	public int getState() {
		return state;
	}

	public int getType_id() {
		return type_id;
	}

	public int getNum() {
		return num;
	}

	/**
	 * Uses "1".equals, so a null comment gives false without an exception.
	 */
	public boolean getComment() {
		return "1".equals(comment);
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public int getShopCarCount() {
		return shopCarCount;
	}

	public void setShopCarCount(int shopCarCount) {
		this.shopCarCount = shopCarCount;
	}
}
