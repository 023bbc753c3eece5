/*
 * Holds a building's id and name, both read-only.
 */
package com.gl.toll.app.bean.business;

/**
 * 学校的楼栋
 */
public class SchoolHouse {
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
