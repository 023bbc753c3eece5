/*
 * Adds no behaviour; it only hands its owning callback to CallbackHandler.
 */
package unnamed;

/**
 * The handler of HttpCallback(Context): runs each message on the Looper thread where it was created.
 */
class DefaultCallbackHandler extends CallbackHandler {

	DefaultCallbackHandler(HttpCallback owner) {
		super(owner);
	}
}
