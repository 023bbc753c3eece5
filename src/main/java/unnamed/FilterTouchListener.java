/*
 * Gives touch feedback on a holder's icon and back text. Pressing tints the icon and recolors the
 * text; releasing or cancelling clears the tint and resets the text color.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.view.View;

import com.gl.toll.app.R;

class FilterTouchListener implements View.OnTouchListener {
    final ItemViewHolder viewHolder;

    FilterTouchListener(ItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                PorterDuffColorFilter greyFilter = new PorterDuffColorFilter(0x44000000, PorterDuff.Mode.SRC_ATOP);
                viewHolder.iconView.setColorFilter(greyFilter);
                // The icon's alpha is forced to 255 on press and is not changed again on release.
                viewHolder.iconView.setAlpha(255);
                viewHolder.backText.setTextColor(0x44000000);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                viewHolder.iconView.clearColorFilter();
                // The text goes back to the dark_grey color resource, not to whatever color it had
                // before the press.
                viewHolder.backText.setTextColor(viewHolder.context.getResources().getColor(R.color.dark_grey));
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
