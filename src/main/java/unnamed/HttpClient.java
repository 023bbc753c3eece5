/*
 * Shares one Apache DefaultHttpClient and one cached thread pool across all instances; the first
 * constructor call builds the client with timeouts, UTF-8 content charset, a pooled connection
 * manager and gzip handling. post and get build the request, and send wraps it with the client, a
 * fresh context and the callback in a RequestTask for the pool. request and the Context overload
 * only route to post or get.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

/**
 * Sends requests on a worker thread through RequestTask. The callback is built on the caller's
 * thread, so its events come back on the caller's Looper.
 */
public class HttpClient {
	/**
	 * 20 s, used for both the connect and the socket read timeout.
	 */
	private static final int TIMEOUT = 20 * 1000;

	// One connection pool and one thread pool for every instance.
	private static DefaultHttpClient client;
	private static final ExecutorService threadPool = Executors.newCachedThreadPool();

	public HttpClient() {
		// The class lock makes the check and the build one step, so two first instances still
		// create only one client.
		synchronized (HttpClient.class) {
			if (client == null) {
				client = createClient();
			}
		}
	}

	private static DefaultHttpClient createClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
		PoolingClientConnectionManager manager = new PoolingClientConnectionManager();
		// At most 10 connections per route and 20 in total; a request past either limit waits for
		// a free connection.
		manager.setDefaultMaxPerRoute(10);
		manager.setMaxTotal(20);
		DefaultHttpClient httpClient = new DefaultHttpClient(manager, params);
		httpClient.addRequestInterceptor(new HttpRequestInterceptor() {
			@Override
			public void process(HttpRequest request, HttpContext context) {
				// An Accept-Encoding header the caller already set is kept as it is.
				if (!request.containsHeader("Accept-Encoding")) {
					request.addHeader("Accept-Encoding", "gzip");
				}
			}
		});
		// A gzip body is unpacked through GzipEntity before the callback reads it.
		httpClient.addResponseInterceptor(new HttpResponseInterceptor() {
			@Override
			public void process(HttpResponse response, HttpContext context) {
				HttpEntity entity = response.getEntity();
				Header encoding = entity != null ? entity.getContentEncoding() : null;
				if (encoding != null) {
					for (HeaderElement element : encoding.getElements()) {
						// The name check ignores case, so "GZIP" also unpacks; any other encoding
						// is passed through untouched.
						if (element.getName().equalsIgnoreCase("gzip")) {
							response.setEntity(new GzipEntity(entity));
							break;
						}
					}
				}
			}
		});
		return httpClient;
	}

	public void post(String url, RequestParams params, HttpCallback callback) {
		HttpPost post = new HttpPost(url);
		// Null params send a POST with no body.
		if (params != null) {
			post.setEntity(params.toHttpEntity());
		}
		send(post, callback);
	}

	public void post(Context context, String url, RequestParams params, HttpCallback callback) {
		// The context is not used; this overload behaves like post(url, params, callback).
		post(url, params, callback);
	}

	/**
	 * With params, request always posts; request(url, callback) below always gets.
	 */
	public void request(String url, RequestParams params, HttpCallback callback) {
		post(url, params, callback);
	}

	public void request(String url, HttpCallback callback) {
		get(url, callback);
	}

	public void get(String url, HttpCallback callback) {
		send(new HttpGet(url), callback);
	}

	private void send(HttpUriRequest request, HttpCallback callback) {
		// Each request gets its own BasicHttpContext while sharing the client and its connection
		// pool.
		threadPool.submit(new RequestTask(client, new BasicHttpContext(), request, callback));
	}
}
