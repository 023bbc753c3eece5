/*
 * Signs text with SHA1withRSA using a Base64-encoded PKCS#8 private key and returns the signature
 * as Base64, or null on any failure.
 */
package unnamed;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

	/**
	 * 生成签名
	 * 
	 * @param content 待签名内容
	 * @param privateKeyBase64Str Base64编码的PKCS8私钥
	 * @return Base64编码的签名，失败时为null
	 */
	public static String sign(String content, String privateKeyBase64Str) {
		try {
			// 私钥是Base64编码的，先解码
			PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(
					Base64Codec.decode(privateKeyBase64Str));
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PrivateKey key = keyFactory.generatePrivate(pkcs8EncodedKeySpec);

			java.security.Signature signature = java.security.Signature
					.getInstance("SHA1WithRSA");
			signature.initSign(key);
			// The content is signed as its UTF-8 bytes, so whoever verifies it must hash the same
			// encoding.
			signature.update(content.getBytes("UTF-8"));
			return Base64Codec.encode(signature.sign());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
}
