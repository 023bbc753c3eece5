/*
 * Wraps SignUtil.md5Hex, so passwords and signatures share one hashing routine.
 */
package unnamed;

/**
 * Encodes a password before it is sent: the MD5 digest of its UTF-8 bytes as lowercase hex.
 */
public class PasswordEncoder {
	public static String encode(String password) {
		return SignUtil.md5Hex(password);
	}
}
