/*
 * Recolors the holder's rightText while pressed, and restores it to the dark_grey resource color
 * on release or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.gl.toll.app.R;

class TextColorTouchListener implements View.OnTouchListener {
    final ItemViewHolder viewHolder;

    TextColorTouchListener(ItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                viewHolder.rightText.setTextColor(0x44000000);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                viewHolder.rightText.setTextColor(viewHolder.context.getResources().getColor(R.color.dark_grey));
                break;
            }
        }
        // Returns false so the event still reaches the view's own click handling.
        return false;
    }
}
