/*
 * Holds only an area's name; Schools pairs it with that area's schools.
 */
package com.gl.toll.app.bean.business;

/**
 * 学校所在区域
 */
public class CityArea {
	private String name;

	public String getName() {
		return name;
	}
}
