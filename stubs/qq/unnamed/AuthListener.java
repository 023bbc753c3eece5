// Stand-in for the QQ SDK's listener of sign-in and API calls.
package unnamed;

public interface AuthListener {
    /** obj is the answer as JSON text. */
    void onComplete(Object obj);

    void onError(AuthError authError);

    void onCancel();
}
