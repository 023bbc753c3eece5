// Stand-in for the Alipay SDK's result holder of the pay screen.
package unnamed;

/**
 * The result string the pay screen leaves for PayTask, in the form
 * resultStatus={code};memo={text};result={text}.
 */
public class AuthResult {
    public static volatile String result;

    public static String create(int code, String memo, String result) {
        return "resultStatus={" + code + "};memo={" + memo + "};result={" + result + "}";
    }

    public static String cancelled() {
        return create(AuthErrorCode.CANCELED.getCode(), AuthErrorCode.CANCELED.getMessage(), "");
    }
}
