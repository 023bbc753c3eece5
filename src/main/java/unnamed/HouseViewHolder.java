/*
 * Caches a building cell's label TextView in the view tag, so recycled cells skip findViewById.
 */
package unnamed;

import android.widget.TextView;

class HouseViewHolder {
    public TextView label;
    final HouseAdapter adapter;

    HouseViewHolder(HouseAdapter adapter) {
        this.adapter = adapter;
    }
}
