/*
 * Caches the name and state text views of one floor row, so HouseFloorAdapter skips the lookups
 * when the row is reused.
 */
package unnamed;

import android.widget.TextView;

class HouseFloorHolder {
    public TextView nameText; //商家名称
    public TextView stateText; //状态名称
    final HouseFloorAdapter adapter;

    HouseFloorHolder(HouseFloorAdapter adapter) {
        this.adapter = adapter;
    }
}
