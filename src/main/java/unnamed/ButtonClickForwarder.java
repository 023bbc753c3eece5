/*
 * Click listener that delegates to the view holder's backListener. The listener is read at click
 * time, so one assigned later is still used, and a click is ignored while it is null.
 */
package unnamed;

import android.view.View;

/**
 * Forwards a button click to the click listener included in the view
 * holder, if one is set
 */
class ButtonClickForwarder implements View.OnClickListener {
    final ItemViewHolder viewHolder;

    ButtonClickForwarder(ItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (viewHolder.backListener != null) {
            viewHolder.backListener.onClick(v);
        }
    }
}
