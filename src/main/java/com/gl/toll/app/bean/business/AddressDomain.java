/*
 * Holds one delivery address as read from the server; being Serializable, it can travel inside an
 * order between screens.
 */
package com.gl.toll.app.bean.business;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private String tel;
	private String addr;
	private String room;
	// 1 = default address, 0 = not
	private int is_default;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTel() {
		return tel;
	}

	public String getAddr() {
		return addr;
	}

	public String getRoom() {
		return room;
	}

	/**
	 * Any value other than 1 reads as not default, which is why the getter returns a boolean while
	 * the setter takes an int.
	 */
	public boolean getIs_default() {
		return is_default == 1;
	}

	public void setIs_default(int is_default) {
		this.is_default = is_default;
	}
}
