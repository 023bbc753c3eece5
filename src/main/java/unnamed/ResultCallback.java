package unnamed;

/**
 * A call with exactly one String picks the two-argument overload, not the varargs one.
 */
public interface ResultCallback {
	public void onSuccess(LoginPlatform result);

	public void onSuccess(LoginPlatform result, String content);

	public void onSuccess(LoginPlatform result, String... objects);
}
