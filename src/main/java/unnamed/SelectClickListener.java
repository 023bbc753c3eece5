/*
 * Toggles a cart row's selection when its checkbox is tapped.
 */
package unnamed;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
	final CartAdapter adapter;
    private final int position;

    SelectClickListener(CartAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.carts.get(position).isSelect())
        	adapter.carts.get(position).setSelect(false);
        else
        	adapter.carts.get(position).setSelect(true);
        // The outside listener is told of the change with a null state, and then the list redraws
        // from the flipped flag.
        adapter.listener.onCartChanged(null);
        adapter.notifyDataSetChanged();
    }
}
