/*
 * Builds a title-less dialog from layout app_progressdialog and fills its message view; the
 * one-argument constructor supplies the data_loading string.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

/**
 * Progress dialog: a spinner with a message, "loading" unless another text is given.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		this(context, context.getString(R.string.data_loading));
	}

	public LoadingDialog(Context context, String message) {
		super(context);
		// Must come before setContentView, because requesting a window feature after content is
		// added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_progressdialog);
		((TextView) findViewById(R.id.loading_message)).setText(message);
	}
}
