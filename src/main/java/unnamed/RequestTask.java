/*
 * Runnable that executes one HTTP request on the thread that runs it and reports through an
 * optional HttpCallback. run posts start, performs the request and posts finish; on any exception
 * it posts a failure with no body, then finish. performRequest turns status 400, 401, 404 and 500
 * into exceptions and hands every other response to handleResponse, and doRequest replaces most
 * exceptions with user-facing connection messages.
 */
package unnamed;

import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

class RequestTask implements Runnable {
	private final AbstractHttpClient client;
	private final HttpContext context;
	private final HttpUriRequest request;
	private final HttpCallback callback;

	public RequestTask(AbstractHttpClient client, HttpContext context, HttpUriRequest request, HttpCallback callback) {
		this.client = client;
		this.context = context;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			if (callback != null) {
				callback.postStart();
			}
			this.doRequest();
			if (callback != null) {
				callback.postFinish();
			}
		} catch (Exception e) {
			if (callback != null) {
				callback.postFailure(e, null);
				callback.postFinish();
			}
		}
	}

	private void performRequest() throws Exception {
		try {
			// An interrupted thread skips the request entirely, and an interrupt during execute
			// skips handleResponse, so neither success nor failure is posted; run still posts
			// finish.
			if (!Thread.currentThread().isInterrupted()) {
				HttpResponse response = client.execute(request, context);
				// Only these four codes become exceptions here, each after reading the body away so
				// the connection goes back to the pool. Any other code at or above 300 reaches
				// handleResponse, which reports it as an HttpResponseException.
				switch (response.getStatusLine().getStatusCode()) {
				case 400:
					EntityUtils.consume(response.getEntity());
					throw new Exception("服务器故障代码400!");
				case 401:
					EntityUtils.consume(response.getEntity());
					throw new Exception("服务器故障代码401!");
				case 404:
					EntityUtils.consume(response.getEntity());
					throw new Exception("服务器故障代码404!");
				case 500:
					EntityUtils.consume(response.getEntity());
					throw new Exception("服务器故障代码=500!");
				default:
					if (!Thread.currentThread().isInterrupted()) {
						if (callback != null) {
							callback.handleResponse(response);
						}
					}
					break;
				}
			}
		} catch (Throwable e) {
			// sneakyThrow lets checked exceptions such as SocketTimeoutException leave unchanged,
			// so doRequest can still catch them by type.
			throw sneakyThrow(e);
		}
	}

	private void doRequest() throws Exception {
		try {
			performRequest();
		} catch (SocketTimeoutException e) {
			throw new Exception("连接服务器超时,请检查网络是否可用");
		} catch (Exception e) {
			e.printStackTrace();
			// The message is chosen from the cause's text first, then from the exception's own
			// message; an exception with no cause, such as those thrown for status 400 to 500
			// above, keeps its message because it doesn't contain "timed out".
			if (e != null && e.getCause() != null) {
				if (e.getCause().toString().contains("Network is unreachable")) {
					throw new Exception("无法连接服务器,请检查网络是否连接");
				} else if (e.getCause().toString().contains("Connection")) {
					throw new Exception("连接服务器超时,请检查服务器是否故障");
				} else {
					throw new Exception("无法连接服务器,请检查网络是否连接");
				}
			} else if (e != null && e.getMessage() != null) {
				if (e.getMessage().contains("timed out")) {
					throw new Exception("无法连接服务器,请检查网络是否连接");
				} else {
					throw new Exception(e.getMessage());
				}
			} else {
				throw new Exception("无法连接服务器,请检查网络是否连接");
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
