/*
 * Called with an empty menu for each row; the order in which items are added here fixes their
 * indexes.
 */
package unnamed;

/**
 * Fills the swipe menu of each new row of a SwipeMenuListView.
 */
public interface SwipeMenuCreator {
	void create(ItemView menu);
}
