/*
 * Collects string and file request parameters and turns them into an HTTP body or query string.
 * Without file parameters, toHttpEntity and toUrlEncodedString both go through buildPairs, which,
 * while signEnabled is set, emits the pairs in sorted key order and appends a sign pair computed
 * over the concatenated values plus AppConfig.placeholderText. With file parameters the body is
 * multipart and carries no sign pair. Both maps are concurrent hash maps, so iteration order is
 * unspecified outside that sorted branch.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class RequestParams {

	private static boolean signEnabled = true;

	private static String charset = HTTP.UTF_8;

	protected ConcurrentHashMap<String, String> stringParams;
	protected ConcurrentHashMap<String, FileParam> fileParams;

	public RequestParams() {
		initMaps();
	}

	/**
	 * A null key or value is skipped without error, since ConcurrentHashMap rejects nulls; a
	 * repeated key replaces the earlier value.
	 */
	public void put(String key, String value) {
		if (key != null && value != null) {
			stringParams.put(key, value);
		}

	}

	/**
	 * Debug form only: values are not URL-encoded, and each file field appears as key=FILE.
	 */
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		for (ConcurrentHashMap.Entry<String, String> entry : stringParams.entrySet()) {
			if (result.length() > 0)
				result.append("&");

			result.append(entry.getKey());
			result.append("=");
			result.append(entry.getValue());
		}

		for (ConcurrentHashMap.Entry<String, FileParam> entry : fileParams.entrySet()) {
			if (result.length() > 0)
				result.append("&");

			result.append(entry.getKey());
			result.append("=");
			result.append("FILE");
		}

		return result.toString();
	}

	HttpEntity toHttpEntity() {

		HttpEntity entity = null;
		if (!fileParams.isEmpty()) {

			MultipartUploadEntity multipartEntity = new MultipartUploadEntity();
			entity = multipartEntity;

			for (ConcurrentHashMap.Entry<String, String> entry : stringParams.entrySet()) {
				multipartEntity.addPart(entry.getKey(), entry.getValue());
			}

			// index counts every file entry, including skipped ones with a null stream, and the
			// part whose index equals lastInd gets true as its final argument.
			int lastInd = fileParams.entrySet().size() - 1;
			int index = 0;
			for (ConcurrentHashMap.Entry<String, FileParam> entry : fileParams.entrySet()) {
				FileParam fileparam = entry.getValue();
				if (fileparam.stream != null) {
					if (fileparam.contentType != null) {
						multipartEntity.addFilePart(entry.getKey(), fileparam.getFileName(), fileparam.stream,
								fileparam.contentType, index == lastInd);
					} else {
						multipartEntity.addFilePart(entry.getKey(), fileparam.getFileName(), fileparam.stream,
								(index == lastInd));
					}
				}
				index++;
			}
		} else { // Not multipart, use default instead
			try {
				entity = new UrlEncodedFormEntity(buildPairs(signEnabled), charset);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return entity;
	}

	private void initMaps() {
		stringParams = new ConcurrentHashMap<String, String>();
		fileParams = new ConcurrentHashMap<String, FileParam>();
	}

	/**
	 * Example with signing: params b=2 and a=1 give pairs a=1 and b=2 in that order, then a sign
	 * pair whose value SignUtil computes from "12" followed by placeholderText, with no separators
	 * between the values.
	 */
	protected List<BasicNameValuePair> buildPairs(boolean withSign) {
		List<BasicNameValuePair> pairs = new LinkedList<BasicNameValuePair>();
		String signText=null;
		if (withSign) {
			List<String> keys = new ArrayList<String>();
			keys.addAll(stringParams.keySet());
			Collections.sort(keys);

			StringBuffer signSource = new StringBuffer(); 
			for (String key : keys) {
				signSource.append(stringParams.get(key));
				pairs.add(new BasicNameValuePair(key, stringParams.get(key)));
			}
			
			signText=signSource.append(AppConfig.placeholderText).toString();
			String sign = SignUtil.sign(signText);
			
			pairs.add(new BasicNameValuePair("sign", sign));
		} else {
			for (ConcurrentHashMap.Entry<String, String> entry : stringParams.entrySet()) {
				pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
		}
		return pairs;
	}

	protected String toUrlEncodedString() {
		return URLEncodedUtils.format(buildPairs(signEnabled), charset);
	}
}
