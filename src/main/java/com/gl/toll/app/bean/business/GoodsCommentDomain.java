/*
 * Holds one review's text, the reviewer's name and avatar, a time string and a score, all
 * read-only.
 */
package com.gl.toll.app.bean.business;

/**
 * 商品评价
 */
public class GoodsCommentDomain {
	private String comment;
	private String userName;
	/**
	 * Kept as the string received, and nothing here parses it.
	 */
	private String ctime;
	private float score;
	private String img;

	public String getComment() {
		return comment;
	}

	public String getUserName() {
		return userName;
	}

	public String getCtime() {
		return ctime;
	}

	public float getScore() {
		return score;
	}

	public String getImg() {
		return img;
	}
}
