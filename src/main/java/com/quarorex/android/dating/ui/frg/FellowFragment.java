/*
 * Container that shows fellow members in one of two child fragments, FellowListModeFragment or
 * FellowSpecialModeFragment, and switches between them when the user taps MainActivity's title.
 * The mode is read from SharedPreferences when the view is created and written back in onDestroy.
 * mCurrentFragmentName holds the class name of the active child and also serves as its fragment
 * tag. The title's right-hand icon and click handler are reset whenever this fragment becomes
 * visible again or the mode changes.
 */
package com.quarorex.android.dating.ui.frg;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quarorex.android.dating.R;
import com.quarorex.android.dating.constants.ProjectConstants.PreferenceKey;
import com.quarorex.android.dating.ui.act.MainActivity;
import com.quarorex.android.dating.ui.base.BaseFragment;
import com.quarorex.android.helper.Helper;

public class FellowFragment extends BaseFragment {

	/**
	 * 当前面板模式（列表模式、个性模式)
	 */
	private String mCurrentFragmentName = null;

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_fellow, menu);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A bare FrameLayout with the id frl_fellow, so that child transactions can place the mode
		// fragments into it.
		FrameLayout frlFellow = new FrameLayout(getActivity());
		frlFellow.setId(R.id.frl_fellow);
		return frlFellow;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUI(view);

		// 获取mCurrentFragmentName等信息后再进行
		resetMainTitleStyle();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {

		super.onHiddenChanged(hidden);
		// The title view belongs to the activity, so its icon and listener are reapplied each time
		// this fragment is shown again.
		if (!hidden) {
			resetMainTitleStyle();
		}
	}

	@Override
	public void onDestroy() {
		// Stores 0 when the list-mode class is current and 1 for any other name, matching how
		// initUI reads the value back.
		SharedPreferences share = this.getActivity().getSharedPreferences(
				PreferenceKey.NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();

		// 0: 列表模式, 1: 个性模式
		editor.putInt(PreferenceKey.FELLOW_SHOW_MODE,
				(mCurrentFragmentName.equals(FellowListModeFragment.class
						.getName()) ? 0
						: 1));

		editor.commit();
		super.onDestroy();
	}

	private void initUI(View view) {
		SharedPreferences share = this.getActivity().getSharedPreferences(
				PreferenceKey.NAME,
				Context.MODE_PRIVATE);
		// 初始值为列表模式
		int showMode = share.getInt(
				PreferenceKey.FELLOW_SHOW_MODE,
				0);
		// A stored 0, or no stored value, selects list mode; any other number selects special
		// mode.
		mCurrentFragmentName = showMode == 0 ? FellowListModeFragment.class
				.getName() : FellowSpecialModeFragment.class.getName();

		// 初始化第一个子Fragment
		FragmentManager fm = this.getChildFragmentManager();
		// The child is tagged with its class name, which toggleFellowShowMode later passes to
		// findFragmentByTag. commitAllowingStateLoss lets the commit proceed even after state has
		// been saved.
		fm.beginTransaction()
				.replace(
						R.id.frl_fellow,
						Fragment.instantiate(this.getActivity(),
								mCurrentFragmentName), mCurrentFragmentName)
				.commitAllowingStateLoss();
	}

	/**
	 * 初始化主标题的样式及监听事件
	 */
	private void resetMainTitleStyle() {
		Activity activity = this.getActivity();
		// Only a MainActivity host exposes the title view. Under any other activity, or when
		// detached, nothing is styled.
		if (!Helper.isNull(activity) && (activity instanceof MainActivity)) {
			TextView txvTitle = ((MainActivity) activity).getMainTitle();
			if (!Helper.isNull(txvTitle)) {
				// Only the right-hand drawable is set; the left, top and bottom slots are cleared.
				txvTitle.setCompoundDrawablesWithIntrinsicBounds(
						0,
						0,
						(mCurrentFragmentName == FellowListModeFragment.class
								.getName() ? R.drawable.ic_fellow_mode_list
								: R.drawable.ic_fellow_mode_special), 0);
				txvTitle.setClickable(true);
				txvTitle.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						toggleFellowShowMode();
					}
				});
			}
		}
	}

	/**
	 * 切换列表模式与个性模式
	 */
	private void toggleFellowShowMode() {
		// Flips mCurrentFragmentName and records the outgoing name. For example, from list mode
		// the target becomes the special class and the list fragment is hidden.
		String listMode = FellowListModeFragment.class.getName();
		String specialMode = FellowSpecialModeFragment.class.getName();

		String showingFragmentName;
		if (mCurrentFragmentName.equals(listMode)) {
			mCurrentFragmentName = specialMode;
			showingFragmentName = listMode;
		} else {
			mCurrentFragmentName = listMode;
			showingFragmentName = specialMode;
		}
		FragmentManager fm = this.getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment targetFragment = fm.findFragmentByTag(mCurrentFragmentName);
		// The first switch to a mode creates that mode's fragment and adds it under its tag. Later
		// switches find the existing fragment, so both children stay in the manager and are only
		// hidden or shown.
		if (Helper.isNull(targetFragment)) {
			targetFragment = Fragment.instantiate(this.getActivity(),
					mCurrentFragmentName);
			ft.add(R.id.frl_fellow, targetFragment, mCurrentFragmentName);
		}

		if (Helper.isNotEmpty(showingFragmentName)) {
			Fragment showingFragment = fm.findFragmentByTag(showingFragmentName);
			if (Helper.isNotNull(showingFragment)) {
				ft.hide(showingFragment);
			}
		}
		ft.show(targetFragment);
		ft.commit();

		// Redraws the title icon for the new mode.
		resetMainTitleStyle();
	}
}
