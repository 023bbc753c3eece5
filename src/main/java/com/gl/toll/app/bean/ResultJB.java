package com.gl.toll.app.bean;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ToastUtil;

/***
 * 返回数据解析类 </br> <b>Description：
 * </b>http 返回JSON 序列化</br>
 */
public class ResultJB implements Serializable {
	private static final long serialVersionUID = 4433004873722053113L;
	private String code;
	private String msg;
	private Map<String, Object> result;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Map<String, Object> getResult() {
		return result;
	}

	public void setResult(Map<String, Object> result) {
		this.result = result;
	}

	/**
	 * Description:判断json是否成功
	 */
	public boolean isSuccess() {
		// Success only when code is exactly "0000". A missing code counts as failure.
		return "0000".equals(code);
	}

	/**
	 * Description:json 序列化解析法
	 */
	public static ResultJB parse(String jsonString) {
		// Any parse exception, and an empty or blank text (which Gson reads as null), gives an empty
		// bean whose code is null, so isSuccess() is false and no exception reaches the caller.
		ResultJB resultBean=new ResultJB();
		try {
			Gson gson = new Gson();
			resultBean=gson.fromJson(jsonString, ResultJB.class);
		} catch (Exception e) {
			resultBean=new ResultJB();
		}
		return resultBean == null ? new ResultJB() : resultBean;
	}
	
	
	/**
	 * Description:json 序列化解析法
	 */
	public static ResultJB parse(String jsonString,Context context) {
		// Like parse(String), but any non-success code shows msg as a long toast. A parse failure or
		// an empty text returns an empty bean early without a toast.
		ResultJB resultBean=new ResultJB();
		try {
			Gson gson = new Gson();
			resultBean=gson.fromJson(jsonString, ResultJB.class);
		} catch (Exception e) {
			resultBean=new ResultJB();
			return resultBean;
		}
		if (resultBean == null) {
			return new ResultJB();
		}
		if(!resultBean.isSuccess()){
			ToastUtil.show(context, resultBean.getMsg(), Toast.LENGTH_LONG);
		}
		return resultBean;
	}
	
	
	/**
	 * Description:json 序列化解析法 for map
	 */
	@SuppressWarnings("unchecked")
	public static <T> T j2mForMapValue(Type typeOfT , Object json , String key) {
		// Converts an already parsed value, such as an entry of result, back to JSON so Gson can
		// read it as typeOfT. An empty key converts the whole value; otherwise only that member is
		// converted. A missing key or non-object text ends as JSONException and returns null. Gson
		// errors are not caught.
		T t = null;
		try {
			Gson gson = new Gson();
			String jsonT = gson.toJson(json);
			if(jsonT!=null){
				if(TextUtils.isEmpty(key)){
					t = gson.fromJson(jsonT, typeOfT);					
				}else{
					t = gson.fromJson(new JSONObject(jsonT).get(key).toString(), typeOfT);					
				}
			}else{
				t=null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return t;
	}
	

	/**
	 * Description:json 展开法 for json<br>
	 *     注意 Type与Class存在差异 <br>
	 */
	@SuppressWarnings("unchecked")
	public static <T> T j2mForKey(Type typeOfT, String json ,
			String key) {
		// Takes a Type so generic targets such as a typed List can be read. An empty key reads the
		// whole json. A missing key returns null.
		T t = null;
		try {
			Gson gson = new Gson();
			if(TextUtils.isEmpty(key)){
				t = gson.fromJson(json, typeOfT);					
			}else{
				t = gson.fromJson(new JSONObject(json).get(key).toString(), typeOfT);					
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return t;
	}
	
	

	/**
	 * Description:json 展开法 for json<br>
	 *     注意 Type与Class存在差异 <br>
	 */
	@SuppressWarnings("unchecked")
	public static <T> T j2mForKey( Class<T> typeOfT,String json , String key) {
		// Class-based form of the method above, with the same key and null rules.
		T t = null;
		try {
			Gson gson = new Gson();
			if(TextUtils.isEmpty(key)){
				t = gson.fromJson(json, typeOfT);					
			}else{
				
				t = gson.fromJson(new JSONObject(json).get(key).toString(), typeOfT);					
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return t;
	}
	
	
	
	
}
