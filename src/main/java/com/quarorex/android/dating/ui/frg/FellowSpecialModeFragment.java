/*
 * Shows fellow members as a stack of swipeable cards in a SwipeFlingAdapterView, fed by a
 * ViewHolderAdapter of strings bound to item_fellow_special. initUI binds the card view and the
 * hello button, then attaches the adapter and a fling listener before loading the first 30
 * strings. When a card is flung away, the listener drops the first element of the adapter's list,
 * which keeps the list and the visible stack in step.
 */
package com.quarorex.android.dating.ui.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarorex.android.dating.R;
import com.quarorex.android.dating.adapter.ViewHolderAdapter;
import com.quarorex.android.dating.ui.base.BaseFragment;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import java.util.ArrayList;
import java.util.List;

public class FellowSpecialModeFragment extends BaseFragment {

	private SwipeFlingAdapterView mSfvFellow;

	private ViewHolderAdapter<String> mAdapter;

	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_special_mode_fellow, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUI(view);
	}

	private void initUI(View view) {
		mSfvFellow = (SwipeFlingAdapterView) view
				.findViewById(R.id.sfv_speical_fellow);
		view.findViewById(R.id.btn_special_fellow_hello).setOnClickListener(
				mClickListener);

		// 初始化数据
		mAdapter = new ViewHolderAdapter<String>(getActivity(),
				R.layout.item_fellow_special);
		mSfvFellow.setAdapter(mAdapter);

		mSfvFellow.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {

			@Override
			public void removeFirstObjectInAdapter() {
				// Runs when the top card leaves the stack. Removing index 0 and notifying the
				// adapter makes the next entry the top card. The remaining callbacks ignore the
				// exit direction, the near-empty count and scroll progress.
				mAdapter.getLinkList().remove(0);
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onRightCardExit(Object dataObject) {
			}

			@Override
			public void onLeftCardExit(Object dataObject) {
			}

			@Override
			public void onAdapterAboutToEmpty(int itemsInAdapter) {
			}

			@Override
			public void onScroll(float scrollProgressPercent) {
			}
		});

		mAdapter.refresh(loadTestData(0));
	}

	/**
	 * Labels are numbered from oldCount upward. For example, oldCount 0 gives "Hello World 0"
	 * through "Hello World 29".
	 */
	private List<String> loadTestData(int oldCount) {
		ArrayList<String> result = new ArrayList<String>();
		for (int i = oldCount; i < oldCount + 30; i++) {
			result.add("Hello World " + i);
		}
		return result;
	}
}
