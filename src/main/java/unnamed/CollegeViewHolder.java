/*
 * Caches a school-list row's label TextView in the view tag, so recycled rows skip findViewById.
 */
package unnamed;

import android.widget.TextView;

class CollegeViewHolder {
    public TextView label;
    final CollegeAdapter adapter;
    
    CollegeViewHolder(CollegeAdapter adapter) {
    	this.adapter = adapter;
    }
}
