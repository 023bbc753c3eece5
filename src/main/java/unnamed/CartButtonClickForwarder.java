/*
 * Delegates each click to the holder's actionListener, looked up when the click happens. Later
 * reassignment therefore takes effect, and a null listener simply drops the click.
 */
package unnamed;

import android.view.View;

/**
 * Forwards a button click to the action listener included in the view
 * holder, if one is set
 */
class CartButtonClickForwarder implements View.OnClickListener {
    final ItemViewHolder viewHolder;

    CartButtonClickForwarder(ItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (viewHolder.actionListener != null) {
            viewHolder.actionListener.onClick(v);
        }
    }
}
