/*
 * Styles a plain TextView as a count badge entirely in its constructor, so any text set later
 * appears inside the red rounded shape. All sizes are given in dp and converted through dip, so
 * the badge keeps the same physical size across screen densities.
 */
package com.gl.toll.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A count badge: white bold text on a red round background, laid over an icon.
 */
public class BadgeView extends TextView {

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float radius = dip(8);
		// There are eight values because RoundRectShape takes an x and a y radius for each of the
		// four corners; with an 8dp radius and the 16dp minimum size, a single digit shows as a
		// circle.
		float[] radii = { radius, radius, radius, radius, radius, radius, radius, radius };
		ShapeDrawable background = new ShapeDrawable(new RoundRectShape(radii, null, null));
		background.getPaint().setColor(Color.RED);
		setBackgroundDrawable(background);
		setTextColor(Color.WHITE);
		setTypeface(Typeface.DEFAULT_BOLD);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		setGravity(Gravity.CENTER);
		// Only horizontal padding is set, so longer text makes the badge wider, and no vertical
		// padding is added.
		int padding = (int) dip(4);
		setPadding(padding, 0, padding, 0);
		setMinWidth((int) dip(16));
		setMinHeight((int) dip(16));
	}

	/**
	 * Converts dp to pixels for this view's display; for example, at density 2.0, dip(8) gives 16
	 * pixels.
	 */
	private float dip(int value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}
}
