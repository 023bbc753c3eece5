/*
 * Finds the title bar's views once, wires each button's touch and click to forwarder objects that
 * are given this holder, and fits the bar below the status bar. The listeners live in the
 * backListener and actionListener fields, not on the views, so they can be set after construction
 * without rewiring. The right text and the next text share actionListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The cart's title bar, made from layout title_bar: the back button (arrow and label) greys
 * while pressed and passes its click to backListener; the right text greys while pressed and
 * passes its click, as the next text does, to actionListener.
 */
class ItemViewHolder {
	Context context;
	View backView;
	ImageView iconView;
	TextView backText;
	TextView titleText;
	TextView rightText;
	TextView nextText;
	View.OnClickListener backListener;
	View.OnClickListener actionListener;

	/**
	 * @param mode the cart fragment's mode; the fragment itself shows or hides the back button by it
	 */
	ItemViewHolder(ViewGroup layout, Context context, int mode) {
		this.context = context;
		backView = layout.findViewById(R.id.titleBarLeftBtn);
		iconView = (ImageView) layout.findViewById(R.id.left_image);
		backText = (TextView) layout.findViewById(R.id.left_text);
		titleText = (TextView) layout.findViewById(R.id.title_text);
		rightText = (TextView) layout.findViewById(R.id.right_text);
		nextText = (TextView) layout.findViewById(R.id.next);
		// The forwarders receive the holder rather than a listener, so a later setBackListener
		// needs no new wiring on the view.
		backView.setOnClickListener(new ButtonClickForwarder(this));
		backView.setOnTouchListener(new FilterTouchListener(this));
		rightText.setOnClickListener(new CartButtonClickForwarder(this));
		rightText.setOnTouchListener(new TextColorTouchListener(this));
		nextText.setOnClickListener(new CheckoutClickForwarder(this));
		// Uses the standard bar height; on KitKat and later fitStatusBar adds the status bar
		// margin on top of it.
		TitleBar.fitStatusBar(layout, context, context.getResources().getDimensionPixelSize(R.dimen.bar_height));
	}

	void setTitle(String title) {
		titleText.setText(title);
	}

	/**
	 * Takes View.VISIBLE, INVISIBLE or GONE.
	 */
	void setBackVisibility(int visibility) {
		backView.setVisibility(visibility);
	}

	/**
	 * The listener gets the back view, whose id is R.id.titleBarLeftBtn.
	 */
	void setBackListener(View.OnClickListener listener) {
		// Only stores the listener; the back view's own click listener stays the forwarder set in
		// the constructor.
		backListener = listener;
	}

	void setRightButtonVisibility(int visibility) {
		rightText.setVisibility(visibility);
	}
}
