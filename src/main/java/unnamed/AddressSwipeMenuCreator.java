/*
 * Supplies the swipe menu for address rows: create receives each row's ItemView and appends one
 * SwipeMenuItem built on the activity.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.gl.toll.app.activity.AddressManageAcitvity;

/**
 * Builds the single swipe action of each address row, a 90 dp red delete button. It is action
 * index 0, which AddressDeleteHandler handles.
 */
public class AddressSwipeMenuCreator implements SwipeMenuCreator {
	final AddressManageAcitvity activity;

	public AddressSwipeMenuCreator(AddressManageAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void create(ItemView menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// The width goes through DensityUtil, so 90 dp becomes 270 px at density 3.
		deleteItem.setWidth(DensityUtil.dp2px(activity, 90));
		deleteItem.setIcon(R.drawable.com_facebook_close);
		menu.addMenuItem(deleteItem);
	}
}
