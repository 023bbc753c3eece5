package unnamed;

/**
 * Payment listener. A success is the varargs onSuccess, so a single String is a success too; an
 * unpaid answer is onCancel or onError.
 */
public interface ExtendedResultCallback {
	public void onCancel(PayChannel channel);

	public void onSuccess(PayChannel channel, String... objects);

	public void onError(PayChannel channel, String content);

	public void onFailure(PayChannel channel, String content);
}
