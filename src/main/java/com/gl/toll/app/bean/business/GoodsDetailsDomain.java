/*
 * Wraps the details response for one goods item together with its reviews; getGoodsComment returns
 * the array itself.
 */
package com.gl.toll.app.bean.business;

/**
 * 商品详情: 商品及其评价
 */
public class GoodsDetailsDomain {
	private GoodsDomain goods;
	private GoodsCommentDomain[] goodsComment;

	public GoodsCommentDomain[] getGoodsComment() {
		return goodsComment;
	}
}
