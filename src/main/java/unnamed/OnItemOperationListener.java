package unnamed;

/**
 * Told when an item of a row's swipe menu is tapped.
 */
public interface OnItemOperationListener {
	/**
	 * @param position the row's position in the list
	 * @param menu the row's menu
	 * @param index the tapped item's index in the menu
	 * @return true to keep the menu open
	 */
	boolean onItemOperation(int position, ItemView menu, int index);
}
