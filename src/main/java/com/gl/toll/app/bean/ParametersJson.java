/*
 * Turns a map or an object into JSON text with Gson limited to @Expose fields, without the
 * escaping and quoting that Parameters applies. The two map methods build the text entry by entry
 * in iteration order; map2ArrayJson wraps the object in a one-element array, while map2Json
 * returns it bare.
 */
package com.gl.toll.app.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.Map;

/**
 * 发送请求参数对象
 */
public class ParametersJson {

	/**
	 * 根据Map对象生成json对象
	 */
	public static String map2ArrayJson(Map<String, Object> map){
		// A null or empty map gives [{}]; a map holding only id=5 gives [{"id":5}].
		StringBuffer sbSBuffer = new StringBuffer();
		sbSBuffer.append("[{");
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.create();
		if (map != null) {
			String[] keys = map.keySet().toArray(
					new String[map.keySet().size()]);
			// keys is a snapshot of the key set, read by index with map.size() as the bound.
			for (int i = 0; i < map.size(); i++) {
				
				// Keys pass through gson.toJson, so they are quoted and their special characters
				// escaped.
				sbSBuffer.append(gson.toJson(keys[i])+":");
				
				// Each value branch writes gson.toJson of the value; only the trailing comma
				// differs, and the last entry gets none.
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
		sbSBuffer.append("}]");
		
		return sbSBuffer.toString();
	}
	
	
	/**
	 * 根据Map对象生成json对象
	 */
	public static String map2Json(Map<String, Object> map){
		// Entries follow the map's iteration order, and only the last one has no comma. Keys and
		// strings are written as escaped JSON strings; lists and other values use Gson restricted
		// to @Expose fields. A null or empty map gives "{}".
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
		
		return sbSBuffer.toString();
	}
	/**
	 * 根据JavaBean对象生成json
	 */
	public static String doMain2Json(Object obj){
		// Fields without @Expose are skipped, and fields whose value is null are left out by
		// Gson's default settings.
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		return gson.toJson(obj);
	}
}
