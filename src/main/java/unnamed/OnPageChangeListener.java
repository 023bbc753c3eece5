package unnamed;

/**
 * Told by ImageIndicatorView which page shows, each time the indicator updates.
 */
public interface OnPageChangeListener {

	/**
	 * @param position index of the page now shown, from 0
	 * @param total number of pages
	 */
	void onPageSelected(int position, int total);
}
