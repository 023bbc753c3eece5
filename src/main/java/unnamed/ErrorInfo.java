/*
 * Holds the code, message and name that HttpCallback.parseError copies from a JSON response's
 * error object; onSuccess toasts the message, else the name.
 */
package unnamed;

class ErrorInfo {

	final HttpCallback owner;

	ErrorInfo(HttpCallback owner) {
		this.owner = owner;
	}

	private int code;
	private String message;
	private String name;

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
