/*
 * Lists fellow members in a pull-to-refresh XListView from the common refresh-list layout. A
 * ViewHolderAdapter binds the entries to item_fellow_list rows. initUI, called from onViewCreated,
 * attaches the adapter and fills it with the batch from loadTestData.
 */
package com.quarorex.android.dating.ui.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarorex.android.dating.R;
import com.quarorex.android.dating.adapter.ViewHolderAdapter;
import com.quarorex.android.dating.entity.resp.FellowMemberItemRespEntity;
import com.quarorex.android.dating.ui.base.BaseFragment;
import com.quarorex.android.dating.widget.refresh.XListView;

import java.util.ArrayList;
import java.util.List;

public class FellowListModeFragment extends BaseFragment {
	
	private XListView mLsvFellow;
	private ViewHolderAdapter<FellowMemberItemRespEntity> mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.view_common_refresh_listview, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		this.initUI(view);
	}
	
	private void initUI(View view) {
		mLsvFellow = (XListView) view.findViewById(R.id.lsv_refresh_common);
		mAdapter = new ViewHolderAdapter<FellowMemberItemRespEntity>(getActivity(), R.layout.item_fellow_list);
		mLsvFellow.setAdapter(mAdapter);
		mAdapter.refresh(this.loadTestData(0));
	}

	/**
	 * Builds 30 entries, each a FellowMemberItemRespEntity taken from a fresh Builder. oldCount
	 * only shifts the loop range, so a call with 30 runs i from 30 to 59 and still yields 30
	 * entries.
	 */
	private List<FellowMemberItemRespEntity> loadTestData(int oldCount) {
		ArrayList<FellowMemberItemRespEntity> result = new ArrayList<FellowMemberItemRespEntity>();
		for (int i = oldCount; i < oldCount + 30; i++) {
			result.add(new FellowMemberItemRespEntity.Builder().getFellowMemberItemRespEntity());
		}
		return result;
	}
}
