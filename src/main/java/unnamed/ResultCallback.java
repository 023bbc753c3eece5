package unnamed;

/**
 * Third-party sign-in listener: cancelled, failed with a message, or done with the union id,
 * nickname and avatar url.
 */
public interface ResultCallback {
	public void onCancel(LoginPlatform platform);

	public void onError(LoginPlatform platform, String content);

	public void onSuccess(LoginPlatform platform, String... objects);
}
