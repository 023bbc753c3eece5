/*
 * Handles the operation buttons on an address list row. Index 0 starts a delete, passing the row's
 * address id as a string and the row position to the activity.
 */
package unnamed;

import com.gl.toll.app.activity.AddressManageAcitvity;

/**
 * 收货地址列表item编辑listener
 */
public class AddressDeleteHandler implements OnItemOperationListener {
	final AddressManageAcitvity activity;

	public AddressDeleteHandler(AddressManageAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemOperation(int position, ItemView view, int index) {
		// Only index 0 is acted on; any other index falls through and returns false.
		switch (index) {
		case 0:
			//删除 
			AddressManageAcitvity.removeAddress(activity, AddressManageAcitvity.getAddresses(activity).get(position).getId() + "", position);
			break;
		}
		return false;
	}

}
