package unnamed;

/**
 * A call with exactly one String picks the two-argument overload, not the varargs one.
 */
public interface ResultCallback {
	public void onSuccess(HttpResult result);

	public void onSuccess(HttpResult result, String content);

	public void onSuccess(HttpResult result, String... objects);
}
