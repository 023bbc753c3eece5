/*
 * Caches a city cell's label TextView in the view's tag, so recycled cells skip findViewById.
 */
package unnamed;

import android.widget.TextView;

class CityViewHolder {
    public TextView label;
    final CityAdapter adapter;

    CityViewHolder(CityAdapter adapter) {
        this.adapter = adapter;
    }
}
