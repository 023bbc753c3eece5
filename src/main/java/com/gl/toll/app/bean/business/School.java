/*
 * Holds a school's id and name, both read-only.
 */
package com.gl.toll.app.bean.business;

public class School {
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
