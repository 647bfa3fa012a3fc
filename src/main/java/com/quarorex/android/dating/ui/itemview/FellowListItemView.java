/*
 * List item view that, once bound to a fellow member entry, opens that member's detail screen when
 * tapped. setData receives each entry and, for a FellowMemberItemRespEntity, installs a click
 * listener that puts the entry into a Bundle under KEY_FELLOW_MEMBER and asks ActivityHelper to
 * show FellowDetailFragment.
 */
package com.quarorex.android.dating.ui.itemview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quarorex.android.dating.constants.ProjectConstants;
import com.quarorex.android.dating.entity.resp.FellowMemberItemRespEntity;
import com.quarorex.android.dating.helper.ActivityHelper;
import com.quarorex.android.dating.impl.ViewHolderImpl;
import com.quarorex.android.dating.ui.frg.FellowDetailFragment;
import com.quarorex.android.helper.Helper;

/**
 * 交友者列表Item样式View
 */
public class FellowListItemView extends RelativeLayout implements ViewHolderImpl {

	/********************************************************************************
	 * Constructor
	 ********************************************************************************/
	public FellowListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/********************************************************************************
	 * implement ViewHolderImpl
	 ********************************************************************************/
	/**
	 * 适配器子项获取数据的接口
	 */
	@Override
	public <E> void setData(final E data) {

		// Null data returns before the click listener is touched.
		if (Helper.isNull(data)) {
			return;
		}

		// For any other type no listener is set, so a listener installed by an earlier call stays
		// in place.
		if (data instanceof FellowMemberItemRespEntity) {
			// 进入交友详情
			setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Navigation needs an Activity; if the view holds another kind of Context, the
					// tap does nothing. Because data is final and captured here, the entry passed
					// at bind time is the one sent.
					Context cxt = getContext();

					if (cxt instanceof Activity) {
						Bundle args = new Bundle();
						args.putParcelable(ProjectConstants.BundleKey.KEY_FELLOW_MEMBER, (FellowMemberItemRespEntity) data);
						ActivityHelper.switchToDetail((Activity) cxt, FellowDetailFragment.class.getName(),
								args, false);

					}

				}
			});
		}
	}
}
