/*
 * Holds a floor's id and name, with its state given both as a code string and as a display name.
 */
package com.gl.toll.app.bean.business;

/**
 * 楼层, state "0" = normal
 */
public class HouseFloor {
	private int id;
	private String name;
	/**
	 * Kept as a string, so comparisons must use the string form, not an int.
	 */
	private String state;
	private String state_name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getState() {
		return state;
	}

	public String getState_name() {
		return state_name;
	}
}
