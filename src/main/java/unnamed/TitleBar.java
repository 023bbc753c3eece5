/*
 * Looks up the bar's back, title, right and next views once, then offers setters over them;
 * several listener setters are aliases that all set the back view's click listener. fitStatusBar,
 * which ItemViewHolder also uses, makes the bar its normal height plus the status bar margin on
 * KitKat and later, padding the content down by that margin. reset returns the views and listeners
 * to a blank state so one bar can be reused.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Fills in a title bar made from layout title_bar: a back button on the left, the title in the
 * middle, a right text and a next text on the right. Under the translucent status bar that
 * BaseActivity sets, the bar grows by the status bar's height and keeps its content below it.
 */
public class TitleBar {
	private final View backView;
	private final TextView titleText;
	private final TextView rightText;
	private final TextView nextText;

	public TitleBar(ViewGroup bar, Context context) {
		// Uses the standard bar_height dimension.
		this(bar, context, context.getResources().getDimensionPixelSize(R.dimen.bar_height));
	}

	/**
	 * @param height height of the bar below the status bar, in pixels
	 */
	public TitleBar(ViewGroup bar, Context context, int height) {
		backView = bar.findViewById(R.id.titleBarLeftBtn);
		titleText = (TextView) bar.findViewById(R.id.title_text);
		rightText = (TextView) bar.findViewById(R.id.right_text);
		nextText = (TextView) bar.findViewById(R.id.next);
		// The bar must already have layout params, for example from being inflated inside a
		// parent, or fitStatusBar fails on null.
		fitStatusBar(bar, context, height);
	}

	/**
	 * Makes room above the bar's content for the status bar, which the translucent window draws
	 * over the top of the layout.
	 */
	static void fitStatusBar(ViewGroup bar, Context context, int height) {
		// Below KitKat the bar keeps its layout height and padding.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int top = context.getResources().getDimensionPixelSize(R.dimen.title_bar_top_margin);
			// Example: a 48 px bar with a 25 px margin becomes 73 px tall, with the content in the
			// lower 48 px. The height is set, not added to, so a repeated call does not make the
			// bar grow.
			bar.getLayoutParams().height = height + top;
			// Only the top padding is replaced; setPadding also requests the layout that applies
			// the new height.
			bar.setPadding(bar.getPaddingLeft(), top, bar.getPaddingRight(), bar.getPaddingBottom());
		}
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void setBackVisibility(int visibility) {
		backView.setVisibility(visibility);
	}

	/**
	 * Alias of setBackVisibility.
	 */
	public void setLeftVisibility(int visibility) {
		setBackVisibility(visibility);
	}

	/**
	 * The listener gets the back view, whose id is R.id.titleBarLeftBtn.
	 */
	public void setBackClickListener(View.OnClickListener listener) {
		backView.setOnClickListener(listener);
	}

	/**
	 * This and the three setters below all replace the one listener on the back view, so the last
	 * call wins.
	 */
	public void setOnBackClickListener(View.OnClickListener listener) {
		setBackClickListener(listener);
	}

	public void setOnBackListener(View.OnClickListener listener) {
		setBackClickListener(listener);
	}

	public void setLeftClickListener(View.OnClickListener listener) {
		setBackClickListener(listener);
	}

	/**
	 * Sets only the back view's listener, not one for the whole bar.
	 */
	public void setOnClickListener(View.OnClickListener listener) {
		setBackClickListener(listener);
	}

	public void setRightVisibility(int visibility) {
		rightText.setVisibility(visibility);
	}

	public void setRightText(String text) {
		rightText.setText(text);
	}

	public void setNextText(String text) {
		nextText.setText(text);
	}

	/**
	 * The listener gets the next view, whose id is R.id.next.
	 */
	public void setNextClickListener(View.OnClickListener listener) {
		// Null removes the listener, but a view that was given a listener stays clickable.
		nextText.setOnClickListener(listener);
	}

	/**
	 * Back to the state of the layout: no title, empty texts, every part shown, no listeners.
	 */
	public void reset() {
		// The title, right and next texts become empty; the null listeners leave the views
		// clickable but doing nothing.
		setTitle("");
		setBackVisibility(View.VISIBLE);
		setBackClickListener(null);
		setRightVisibility(View.VISIBLE);
		setRightText("");
		// nextText has no visibility setter, so it is shown directly.
		nextText.setVisibility(View.VISIBLE);
		setNextText("");
		setNextClickListener(null);
	}
}
