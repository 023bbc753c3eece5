/*
 * Caches the name view of one school cell in its tag, so SchoolAdapter looks it up only once.
 */
package unnamed;

import android.widget.TextView;

class SchoolViewHolder {
    public TextView nameView;
    final SchoolAdapter adapter;

    SchoolViewHolder(SchoolAdapter adapter) {
        this.adapter = adapter;
    }
}
