package unnamed;

/**
 * As with ResultCallback, a single String picks the two-argument onSuccess overload over the
 * varargs one.
 */
public interface ExtendedResultCallback {
	public void onSuccess(ApiResult result);

	public void onSuccess(ApiResult result, String content);

	public void onSuccess(ApiResult result, String... objects);

	public void onFailure(ApiResult result, String content);
}
