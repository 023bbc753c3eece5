/*
 * Builds the swipe menu for each cart row: a single item with a solid background color, a width of
 * 90 dp converted to pixels, and a close icon. As the only item it sits at index 0, which
 * CartSwipeMenuItemClickListener treats as removal.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.gl.toll.app.R;

class CartSwipeMenuCreator implements SwipeMenuCreator {
    final CartFragment fragment;

    CartSwipeMenuCreator(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(ItemView menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.getActivity());
        deleteItem.setBackground(new ColorDrawable(Color
                .rgb(0xF9, 0x3F, 0x25)));
        deleteItem.setWidth((DensityUtil.dp2px(fragment.getActivity(), 90)));
        deleteItem.setIcon(R.drawable.com_facebook_close);
        menu.addMenuItem(deleteItem);
    }
}
