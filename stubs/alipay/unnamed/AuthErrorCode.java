// Stand-in for the Alipay SDK's result codes.
package unnamed;

public enum AuthErrorCode {
    SUCCESS(9000, "支付成功"),
    FAILED(4000, "支付失败"),
    CANCELED(6001, "用户取消"),
    NETWORK_ERROR(6002, "网络连接出错");

    private final int code;
    private final String message;

    AuthErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The entry for a code; FAILED for a code it does not know. */
    public static AuthErrorCode fromCode(int code) {
        for (AuthErrorCode item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        // Alipay's 8000 (processing) and 6004 results are absent here, so they come out FAILED.
        return FAILED;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
