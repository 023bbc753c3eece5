/*
 * Holds a user's id, name, avatar url, mobile and token, each with a setter. LoginAcitvity reads
 * the name and avatar when sending them to modifyNameOrImg and skips the call when both are empty.
 */
package com.gl.toll.app.bean.business;

/**
 * 用户
 */
public class UserDomian {
	private String id;
	private String userName;
	private String img;
	private String mobile;
	private String token;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
