package com.gl.toll.app.widget.linearlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import unnamed.LinearDataObserver;
import unnamed.LinearItemClickCallback;
import unnamed.LinearItemClickListener;

/**
 * Lays out every view of an adapter as a plain row of a LinearLayout, for short lists inside
 * scrolling screens or list rows. The rows are built again whenever the adapter changes. Rows
 * are tappable only while an item click listener is set.
 */
public class LinearListView extends LinearLayout {

	private ListAdapter adapter;
	private LinearItemClickCallback onItemClickListener;
	private final DataSetObserver dataObserver = new LinearDataObserver(this);

	public LinearListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Accessors for LinearDataObserver and LinearItemClickListener.
	 */
	public static void accessSetupChildren(LinearListView listView) {
		listView.setupChildren();
	}

	public static LinearItemClickCallback accessOnItemClickListener(LinearListView listView) {
		return listView.onItemClickListener;
	}

	public static ListAdapter accessAdapter(LinearListView listView) {
		return listView.adapter;
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		setupChildren();
	}

	public void setOnItemClickListener(LinearItemClickCallback listener) {
		onItemClickListener = listener;
		setupChildren();
	}

	private void setupChildren() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			View child = adapter.getView(i, null, this);
			if (onItemClickListener != null && adapter.isEnabled(i)) {
				child.setOnClickListener(new LinearItemClickListener(this, i));
			}
			addView(child);
		}
	}
}
