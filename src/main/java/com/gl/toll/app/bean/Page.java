/*
 * Holds paging values as strings, each marked @Expose so a Gson built with
 * excludeFieldsWithoutExposeAnnotation writes them; setParameterForPage fills currentPage and
 * length and sets hander to "next".
 */
package com.gl.toll.app.bean;

import com.google.gson.annotations.Expose;

/**
 * 分页对象
 */
public class Page {
	@Expose
	private String hander;
	
	
	@Expose
	private String currentPage;
	
	@Expose
	private String length;

	public String getHander() {
		return hander;
	}

	public void setHander(String hander) {
		this.hander = hander;
	}
	
	public String getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	
	
	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	
}
