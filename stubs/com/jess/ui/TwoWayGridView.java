package com.jess.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ListAdapter;

/**
 * Stand-in for the TwoWayGridView library's grid, which no registry serves: the adapter's views
 * laid out column by column in two rows that scroll sideways, rebuilt when the adapter's data
 * changes. Only the members this app calls.
 */
public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {
	private static final int NUM_ROWS = 2;

	private final GridLayout mGrid;
	private ListAdapter mAdapter;
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillGrid();
		}
	};

	public TwoWayGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGrid = new GridLayout(context);
		mGrid.setOrientation(GridLayout.VERTICAL);
		mGrid.setRowCount(NUM_ROWS);
		addView(mGrid);
	}

	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		mAdapter.registerDataSetObserver(mObserver);
		fillGrid();
	}

	private void fillGrid() {
		mGrid.removeAllViews();
		for (int i = 0; i < mAdapter.getCount(); i++) {
			final int position = i;
			View child = mAdapter.getView(position, null, mGrid);
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					performItemClick(v, position, mAdapter.getItemId(position));
				}
			});
			mGrid.addView(child);
		}
	}
}
