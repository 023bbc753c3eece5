/*
 * Opens AddressDetailManageAcitvity for one address row, passing its position and the address
 * object, and waits for a result with request code 12.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gl.toll.app.activity.AddressDetailManageAcitvity;

class EditAddressClickListener implements View.OnClickListener {
    final AddressAdapter adapter;

    private final int position;

    EditAddressClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, AddressDetailManageAcitvity.class);
        intent.putExtra("position", position);
        // The adapter's context is cast to Activity on the next line, so the adapter must have
        // been built with an Activity context.
        intent.putExtra("address", adapter.addresses.get(position));
        ((Activity) adapter.context).startActivityForResult(intent, 12);
    }
}
