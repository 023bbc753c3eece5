/*
 * Builds a request whose toString form is an object with id, method and params. Every params
 * setter replaces the list with one element: JSON text escaped by specialDeal and wrapped in
 * double quotes, so it reads as a string literal. The map-based setters assemble the object from
 * map entries and keep the map in mapParams.
 */
package com.gl.toll.app.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 发送请求参数对象
 */
public class Parameters implements Serializable {

	/**
	 * long serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private String method;
	private List<String> params;
	/**
	 * Set to the map passed to setMapParameters or setParameterForPage; toString does not read it.
	 */
	public Map<String, Object> mapParams;

	/**
	 * The text is escaped and quoted, so params becomes one JSON string literal; for example hi"x
	 * gives "hi\"x".
	 */
	public void setParameters(String text) {
		List<String> list = new ArrayList<String>();
		list.add("\""+specialDeal(text)+"\"");
		this.setParamL(list);
	}
	
	/**
	 * Writes key:value for each entry in the map's iteration order, with a comma after all but the
	 * last; a null or empty map gives {}. Example: a=1 then b="x" yields {"a":1,"b":"x"}, which is
	 * then escaped and quoted as "{\"a\":1,\"b\":\"x\"}".
	 */
	public void setMapParameters(Map<String, Object> map) {
		mapParams = map;
		StringBuffer sbSBuffer = new StringBuffer();
		sbSBuffer.append("{");
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.create();
		if (map != null) {
			String[] keys = map.keySet().toArray(
					new String[map.keySet().size()]);
			for (int i = 0; i < map.size(); i++) {
				sbSBuffer.append(gson.toJson(keys[i])+":");
				if (i == (map.size() - 1)) {
					if (map.get(keys[i]) instanceof List) {
						sbSBuffer.append(gson.toJson(map.get(keys[i])));
					}else if(map.get(keys[i]) instanceof String){
						sbSBuffer.append(gson.toJson(map.get(keys[i])));
					} else {
						sbSBuffer.append(gson.toJson(map.get(keys[i])));
					}
				} else {
					if (map.get(keys[i]) instanceof List) {
						String json = gson.toJson(map.get(keys[i]));
						sbSBuffer.append(json + ",");
					}else if(map.get(keys[i]) instanceof String){
						sbSBuffer.append(gson.toJson(map.get(keys[i]))+",");
					}else {
						String json = gson.toJson(map.get(keys[i]));
						sbSBuffer.append(json+",");
					}
				}
			}
		}
		sbSBuffer.append("}");
		List<String> list = new ArrayList<String>();
		list.add("\""+specialDeal(sbSBuffer.toString())+"\"");
		this.setParamL(list);
	}
	
	
	public void setModel2Parameter(Object obj){
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		String json = gson.toJson(obj);
		List<String> list = new ArrayList<String>();
		list.add("\""+specialDeal(json)+"\"");
		this.setParamL(list);
	}
	
	
	/**
	 * Escapes one character at a time: double quote, backslash and slash get one backslash before
	 * them, form feed becomes \f, and backspace, newline, carriage return and tab become two
	 * backslashes plus b, n, r or t. Other characters are copied unchanged.
	 */
	private String specialDeal(String str){
		StringBuffer sttBuf = new StringBuffer();
		
		    for(int i=0; i<str.length(); i++){
		        char ch = str.charAt(i);
		        switch(ch){
		            case '"':
		                sttBuf.append("\\\"");
		                break;
		            case '\\':
		                sttBuf.append("\\\\");
		                break;
		            case '/':
		                sttBuf.append("\\/");
		                break;
		            case '\b':
		                sttBuf.append("\\\\b");
		                break;
		            case '\f':
		                sttBuf.append("\\f");
		                break;
		            case '\n':
		                sttBuf.append("\\\\n"); //不标准  少个\
		                break;
		            case '\r':
		                sttBuf.append("\\\\r"); //不标准 少个\
		                break;
		            case '\t':
		                sttBuf.append("\\\\t"); //不标准  少个\
		                break;
		            default:
		                sttBuf.append(ch);
		        }
		    }
		
		return sttBuf.toString();
	}

	
	/**
	 * Puts a Page under key "page" in the caller's map, replacing any existing value, then builds
	 * the object as setMapParameters does; map must not be null, since put runs before the null
	 * check. Example: curPage 2 and length 10 give currentPage "2", length "10" and hander "next".
	 */
	public void setParameterForPage(Map<String, Object> map , int curPage , int length ) {
		mapParams = map;
		StringBuffer sbSBuffer = new StringBuffer();
		Page page = new Page();
		page.setCurrentPage(curPage+"");
		page.setHander("next");
		page.setLength(length+"");
		
		sbSBuffer.append("{");
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.create();
		map.put("page", page);
		if (map != null) {
			String[] keys = map.keySet().toArray(
					new String[map.keySet().size()]);
			for (int i = 0; i < map.size(); i++) {
				
				sbSBuffer.append(gson.toJson(keys[i])+":");
				
				if (i == (map.size() - 1)) {
					if (map.get(keys[i]) instanceof List) {
						sbSBuffer.append(gson.toJson(map.get(keys[i])));
					}else if(map.get(keys[i]) instanceof String){
						sbSBuffer.append(gson.toJson(map.get(keys[i])));
					} else {
						sbSBuffer.append(gson.toJson(map.get(keys[i])));
					}
				} else {
					if (map.get(keys[i]) instanceof List) {
						String json = gson.toJson(map.get(keys[i]));
						sbSBuffer.append(json + ",");
					}else if(map.get(keys[i]) instanceof String){
						sbSBuffer.append(gson.toJson(map.get(keys[i]))+",");
					}else {
						String json = gson.toJson(map.get(keys[i]));
						sbSBuffer.append(json+",");
					}
				}
			}
		}
		sbSBuffer.append("}");
		List<String> list = new ArrayList<String>();
		
		list.add("\""+specialDeal(sbSBuffer.toString())+"\"");
		this.setParamL(list);
	}
	
	/**
	 * toString prints this list with List.toString, so a single quoted element appears as ["..."].
	 */
	public void setParamL(List<String> params) {
		this.params = params;
	}

	/**
	 * @return serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * Example: id 1, method login and params from setParameters("x") give
	 * {"id":1,"method":"login","params":["x"]}. A null method prints as "", method is not escaped,
	 * and params is left out when null.
	 */
	@Override
	public String toString() {
		StringBuffer sbSBuffer = new StringBuffer();
		sbSBuffer.append("{");
		sbSBuffer.append("\"id\"").append(":").append(id);
		sbSBuffer.append(",");

		sbSBuffer.append("\"method\"").append(":")
				.append("\"" + (method == null ? "" : method) + "\"");
		sbSBuffer.append(",");
		if (params != null) {
			sbSBuffer.append("\"params\"").append(":").append(params);
			sbSBuffer.append(",");
		}
		sbSBuffer.append("}");

		String retSt = sbSBuffer.toString();
		// At this point the text always ends with a comma before the closing brace, so the last
		// two characters are replaced by a single }.
		if (retSt != null
				&& retSt.lastIndexOf(",}") != -1) {
			retSt = retSt.substring(0, retSt.length() - 2);
			retSt += "}";
		}
		return retSt;
	}
}
