/*
 * Carries one banner's image url and link; showBanners uses only the image.
 */
package com.gl.toll.app.bean.business;

/**
 * 首页广告
 */
public class BannerBean {
	private String img;
	private String link;

	public String getImg() {
		return img;
	}

	public String getLink() {
		return link;
	}
}
