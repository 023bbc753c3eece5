/*
 * Encrypts and decrypts strings with AES under a key derived from a password, and exchanges the
 * ciphertext as uppercase hex. encrypt and decrypt both derive the key through generateKey and run
 * the cipher through encryptBytes or decryptBytes. encrypt then converts the result with
 * bytesToHex, and decrypt first converts its input with hexToBytes. Any exception is printed and
 * turned into an empty string, so a caller cannot tell a failure from an empty result. The salt is
 * fixed, so the same password always yields the same key.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    /**
     * Every key derivation uses this salt. Changing it changes every derived key, so text
     * encrypted before the change would no longer decrypt.
     */
    private static final byte[] KEY_SALT = "unnamed.AesUtil".getBytes();

    /**
     * 加密
     *
     * @param password 用于生成密钥的种子
     * @param content  需要加密的内容
     * @return 加密结果的Hex字符串，失败时为空字符串
     */
    public static String encrypt(String password, String content) {
        try {
            // A null password or content throws NullPointerException here, and the catch below
            // turns it into an empty string.
            byte[] kb = generateKey(password.getBytes());
            return bytesToHex(encryptBytes(kb, content.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 解密
     *
     * @param password 用于生成密钥的种子
     * @param content  待解密内容（Hex字符串）
     * @return 解密结果，失败时为空字符串
     */
    public static String decrypt(String password, String content) {
        try {
            byte[] kb = generateKey(password.getBytes());
            // The plaintext bytes become a String with the platform default charset, which matches
            // the content.getBytes() call in encrypt.
            return new String(decryptBytes(kb, hexToBytes(content)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 根据seed生成key: PBKDF2 gives the same 128-bit key for the same password on every platform
     */
    private static byte[] generateKey(byte[] seed) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The seed bytes are turned back into chars with the default charset, then hashed with
        // PBKDF2 at 10000 iterations and a 128-bit output. getEncoded therefore returns 16 bytes,
        // which SecretKeySpec accepts as an AES-128 key.
        final PBEKeySpec spec = new PBEKeySpec(new String(seed).toCharArray(), KEY_SALT, 10000, 128);
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
    }

    /**
     * 加密字节数据
     */
    private static byte[] encryptBytes(byte[] keyBytes, byte[] content) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        final Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(content);
    }

    /**
     * 解密字节数组
     */
    private static byte[] decryptBytes(byte[] keyBytes, byte[] content) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        final Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(content);
    }


    /**
     * Hex字符串转byte
     *
     * @param content 待转字符串
     * @return byte化结果
     */
    public static byte[] hexToBytes(String content) {
        // Each byte is read from two hex digits, and an odd trailing character is ignored. For
        // example, "ABC" gives one byte, 0xAB, because Integer.valueOf("AB", 16) is 171 and
        // byteValue wraps it to -85. A non-hex digit throws NumberFormatException.
        int intLength = content.length() / 2;
        byte[] result = new byte[intLength];

        for (int i = 0; i < intLength; i++) {
            result[i] = Integer.valueOf(content.substring(i * 2, i * 2 + 2), 16).byteValue();
        }

        return result;
    }

    /**
     * bytes 转Hex字符
     *
     * @param bytes 需要转换的byte
     * @return Hex String
     */
    public static String bytesToHex(byte[] bytes) {

        if (bytes != null) {
            StringBuffer tmpSb = new StringBuffer(2 * bytes.length);

            for (int i = 0; i < bytes.length; i++) {
                appendHexByte(tmpSb, bytes[i]);
            }
            return tmpSb.toString();
        }
        // A null array gives an empty string, not null.
        return "";
    }

    /**
     * 转为Hex并追加到字符串末尾
     *
     * @param sb 目标缓冲
     * @param b byte
     */
    private static void appendHexByte(StringBuffer sb, byte b) {
        // The high nibble is written first, then the low one. Masking with 0x0F drops the sign
        // bits that b >> 4 carries for a negative byte, so b = -1 (0xFF) gives "FF".
        sb.append("0123456789ABCDEF".charAt((b >> 4) & 0x0F)).append("0123456789ABCDEF".charAt(b & 0x0F));
    }

}
