/*
 * Removes the swiped cart row when menu item 0 is tapped; any other index does nothing, and false
 * is returned in every case.
 */
package unnamed;

import com.gl.toll.app.bean.business.CartDomain;

class CartSwipeMenuItemClickListener implements OnItemOperationListener {
    final CartFragment fragment;

    CartSwipeMenuItemClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemOperation(int position, ItemView menu, int index) {
        switch (index) {
            case 0:
                // The position indexes the fragment's cartItems, so that list has to be in the
                // same order as the rows.
                CartDomain item = fragment.cartItems.get(position);

                fragment.removeCartItem(item);
                break;
            default:
                break;
        }
        return false;
    }
}
