/*
 * Holds the payment parameters from one server response, with one group of fields for each pay
 * channel. All of them are strings with getters only, so the values reach the payment call exactly
 * as received. The field names match the keys the server sends, underscores included, which is
 * where getter names such as get_input_charset come from.
 */
package com.gl.toll.app.bean.business;

/**
 * 支付参数: WeChat PayReq fields and Alipay order fields
 */
public class PayParameters {
	// WeChat
	private String appid;
	private String partnerid;
	private String prepayid;
	private String noncestr;
	/**
	 * The timestamp arrives as a string, not a number.
	 */
	private String timestamp;
	private String sign;
	// Alipay
	private String private_key;
	private String partner;
	private String seller_id;
	private String out_trade_no;
	private String subject;
	private String body;
	/**
	 * The total fee is a string, so the amount is passed on in the exact form the server sent it.
	 */
	private String total_fee;
	private String notify_url;
	private String service;
	private String payment_type;
	private String _input_charset;

	public String getAppid() {
		return appid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}

	public String getPrivate_key() {
		return private_key;
	}

	public String getPartner() {
		return partner;
	}

	public String getSeller_id() {
		return seller_id;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public String getSubject() {
		return subject;
	}

	public String getBody() {
		return body;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public String getService() {
		return service;
	}

	public String getPayment_type() {
		return payment_type;
	}

	public String get_input_charset() {
		return _input_charset;
	}
}
