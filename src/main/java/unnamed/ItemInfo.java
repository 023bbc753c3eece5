/*
 * Public fields that pair a view with its position and a long id.
 */
package unnamed;

import android.view.View;

public class ItemInfo {
    public long id;
    public int position;
    public View view;
}
