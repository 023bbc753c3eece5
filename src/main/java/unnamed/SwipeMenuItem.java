/*
 * Plain holder of a swipe menu item's look. The icon is kept as a resource id and is loaded only
 * when it is read.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One action of a swipe menu: its background, width in pixels and icon.
 */
public class SwipeMenuItem {
	private final Context context;
	private Drawable background;
	/**
	 * Zero until set, which makes the item zero pixels wide in ItemView.
	 */
	private int width;
	/**
	 * 0 means no icon.
	 */
	private int icon;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	public void setIcon(int resId) {
		this.icon = resId;
	}

	/**
	 * @return the icon, or null when none is set
	 */
	public Drawable getIcon() {
		// Loads the drawable from resources on every call.
		return icon != 0 ? context.getResources().getDrawable(icon) : null;
	}
}
