/*
 * Groups one area with its schools; getSchools returns the list itself, so changes made through it
 * alter this object.
 */
package com.gl.toll.app.bean.business;

import java.util.ArrayList;

/**
 * 一个区域的学校
 */
public class Schools {
	private CityArea area;
	private ArrayList<School> schools;

	public CityArea getArea() {
		return area;
	}

	public ArrayList<School> getSchools() {
		return schools;
	}
}
