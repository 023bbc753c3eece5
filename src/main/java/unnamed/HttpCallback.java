package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Events go through a Handler on the constructing thread when it has a Looper. Otherwise they run
 * right away on the posting thread. The codes are 0 success, 1 failure, 2 start, 3 finish and 4
 * object success; 5 does nothing.
 */
public class HttpCallback {
	boolean cancelled = false;

	LoadingDialog progressDialog;
	private Handler handler;
	private boolean showProgress = false;
	private Context context;
	private boolean toastEnabled = true;

	public HttpCallback(Context context) {
		this.context = context;
		this.showProgress = true;
		// With no Looper the handler stays null, and every event runs on the worker thread that
		// posts it.
		if (Looper.myLooper() != null){
			handler = new DefaultCallbackHandler(this);
		} 
	}

	public HttpCallback(Context context, boolean showProgress) {
		this.context = context;
		this.showProgress = showProgress;
		if (Looper.myLooper() != null){
			handler = new CallbackHandler(this);
		} 
	}

	public void showProgressDialog() {
		if (showProgress) {
			// Any dialog still shown is dismissed before a new one replaces it, so at most one is
			// held.
			if (progressDialog == null) {
				progressDialog = new LoadingDialog(context);
				progressDialog.show();
				progressDialog.setCancelable(false);
			} else {
				progressDialog.dismiss();

				progressDialog = new LoadingDialog(context);
				progressDialog.show();
				progressDialog.setCancelable(false);
			}
			// A back press on the dialog sets cancelled, which drops every later event, including
			// finish.
			progressDialog.setOnKeyListener(new DialogKeyListener(this));
		}
	}

	public void dismissProgressDialog() {
		// The reference is cleared only when dismiss throws.
		try {
			if (progressDialog != null)
				progressDialog.dismiss();
		} catch (Exception e) {
			progressDialog = null;
		}
	}

	/**
	 * parseError never returns null. A toast appears only when the body is JSON whose "error"
	 * object has a message, or else a name.
	 */
	public void onSuccess(String content) {
		if (content != null) {

			if (AppConfig.debug) {
				Log.d("content", content);
			}
			ErrorInfo result = parseError(content);
			if (result != null) {
				if (result.getMessage() != null) {
					Toast.makeText(context, result.getMessage(), Toast.LENGTH_LONG).show();
				} else if (result.getName() != null) {
					Toast.makeText(context, result.getName(), Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	public void onSuccess(Object content) {
	}

	public void onFailure(Throwable error) {
		if (error != null && error.getMessage() != null) {
			if (AppConfig.debug) {
				Log.d("error", error.getMessage());
			}
			if(toastEnabled)
			Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	public void onFailure(Throwable error, String content) {
		onFailure(error);
	}

	/**
	 * provide the result of response
	 * 
	 * called when the response is succeeded. this method is still in the
	 * working thread, so you can imagine the code of "task = new HandlerTask;
	 * workerThread.start();".
	 * 
	 * @param content
	 *            the response body.
	 */
	protected void postSuccess(String content) {
		if (content != null) {
			// A null body posts nothing, so onSuccess is not called.
			sendMessage(obtainMessage(0, content));
		}
	}

	/**
	 * provide the result of response.
	 * 
	 * called when the response is not succeeded. this method is still in the
	 * working thread, so you can imagine the code of "task = new HandlerTask;
	 * workerThread.start();".
	 * 
	 * @param exception
	 *            An exception that occurred.
	 */
	public void postFailure(Throwable exception, String content) {
		// dispatchMessage case 1 unpacks this array in the order exception, then content.
		sendMessage(obtainMessage(1, new Object[] { exception, content }));
	}

	/**
	 * called in before the new thread doing the request.
	 */
	public void postStart() {
		sendMessage(obtainMessage(2, null));
	}

	/**
	 * called in after the request has finished.
	 */
	public void postFinish() {
		sendMessage(obtainMessage(3, null));
	}

	protected void handleSuccess(String content) {
		onSuccess(content);
	}

	protected void handleFailure(Throwable error, String content) {
		onFailure(error, content);
	}

	protected void dispatchMessage(Message message) {
		switch (message.what) {
		case 0:
			handleSuccess((String) message.obj);
			break;
		case 1:
			Object[] objs = (Object[]) message.obj;
			handleFailure((Throwable) objs[0], (String) objs[1]);
			break;
		case 2:
			showProgressDialog();
			break;
		case 3:
			dismissProgressDialog();
			break;
		case 4:
			onSuccess(message.obj);
			break;
		case 5:

			Object[] rs = (Object[]) message.obj;
			break;
		default:
			break;
		}
	}

	/**
	 * when the Looper exists, using the Handler to send the message.
	 * 
	 * @param msg
	 *            The message.
	 */
	protected void sendMessage(Message msg) {
		// Once cancelled, new events are dropped. Messages already queued on the handler still
		// run.
		if (handler != null && !cancelled) {
			handler.sendMessage(msg);
		} else if (!cancelled) {
			dispatchMessage(msg);
		}
	}

	/**
	 * Instance a message. when the handler is not null, call
	 * Handler.obtainMessage(what, object), else create a new Message.
	 * 
	 * @param what
	 *            the message code.
	 * @param response
	 *            the message object.
	 * @return the message.
	 */
	protected Message obtainMessage(int what, Object response) {
		Message msg = null;
		if (handler != null) {
			msg = this.handler.obtainMessage(what, response);
		} else {
			msg = new Message();
			msg.what = what;
			msg.obj = response;
		}
		return msg;
	}

	/**
	 * To provide the response result.
	 * 
	 * @param response
	 *            Http response.
	 */
	void handleResponse(HttpResponse response) {
		// check the result whether the request is failed
		String responseBody = null;
		StatusLine status = response.getStatusLine();
		try {
			HttpEntity entity = response.getEntity();
			HttpEntity temp = entity != null ? new BufferedHttpEntity(entity) : null;
			responseBody = temp != null ? EntityUtils.toString(temp, HTTP.UTF_8) : null;
		} catch (IOException e) {
			// After a read failure the status check below still runs. A code of 300 or more posts
			// a second failure with a null body; a success posts nothing.
			this.postFailure(e, null);
		}

		// Redirects count as failures as well. Only codes below 300 succeed.
		if (status.getStatusCode() >= 300) {
			postFailure(new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()), responseBody);
		} else {
			postSuccess(responseBody);
		}
	}

	/**
	 * Unset fields stay null, or 0 for code, when the body is not JSON or has no "error" object. A
	 * JSON null or a non-object "error" is ignored.
	 */
	public ErrorInfo parseError(String content) {
		ErrorInfo errorInfo = new ErrorInfo(this);
		try {
			JSONObject jb = new JSONObject(content);
			if (jb.has("error") && !jb.get("error").equals(null)) {
				JSONObject error_json = (JSONObject) jb.get("error");
				if (error_json.has("code")) {
					errorInfo.setCode(error_json.getInt("code"));
				}
				if (error_json.has("message")) {
					errorInfo.setMessage(error_json.getString("message"));
				}
				if (error_json.has("name")) {
					errorInfo.setName(error_json.getString("name"));
				}
			}
		} catch (Exception e) {

		}
		return errorInfo;
	}
}
