// Stand-in for the QQ SDK's error of a sign-in or API call.
package unnamed;

public class AuthError {
    public int errorCode;
}
