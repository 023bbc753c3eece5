/*
 * A LinearLayout that builds one child view for every adapter item and keeps them all, with no
 * recycling. setAdapter moves the data-set observer from the old adapter to the new one and then
 * rebuilds the children. The static refresh method runs the same rebuild from outside the class.
 * Each child gets a click listener bound to its position.
 */
package com.gl.toll.app.widget.typelinerlayoutView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import unnamed.GoodsTypeAdapter;
import unnamed.ItemListener;
import unnamed.ListViewDataObserver;
import unnamed.TypeLinerItemClickListener;

public class TypeLinerListView extends LinearLayout {

	public GoodsTypeAdapter adapter;
	public ItemListener itemListener;
	private DataSetObserver dataSetObserver = new ListViewDataObserver(this);

	public TypeLinerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(GoodsTypeAdapter adapter) {
		// Unregistering first stops the previous adapter from still reaching this view through the
		// shared observer.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}
		this.adapter = adapter;
		if (this.adapter != null) {
			this.adapter.registerDataSetObserver(dataSetObserver);
		}
		populateViews();
	}

	public void setItemListener(ItemListener listener) {
		this.itemListener = listener;

	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		super.addView(child, params);
	}

	public static void refresh(TypeLinerListView view) {
		view.populateViews();
	}

	private void populateViews() {
		removeAllViews();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				// A null convertView means the adapter builds a new view on every rebuild.
				View view = adapter.getView(i, null, this);
				view.setOnClickListener(new TypeLinerItemClickListener(this, i));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				// Weight 1 with WRAP_CONTENT gives every item an equal share of the space left
				// over after the items are measured.
				params.weight = 1.0F;
				// Index -1 appends the child. Passing true skips a layout request for each child
				// during the loop.
				addViewInLayout(view, -1, params, true);
			}
		}
	}

}
