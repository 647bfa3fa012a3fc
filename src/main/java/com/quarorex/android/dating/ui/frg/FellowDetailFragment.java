/*
 * Shows a fellow member's profile, with text fields for birthday, nickname, sex and today's state
 * and a hello button, above a blurred avatar background. initUI binds the views from
 * frg_fellow_detail. It then inflates a separate circular-avatar view and gives it to the
 * BlurLayout as its hover view, with a fade-in-up animation on the avatar image. A one-shot global
 * layout listener shows the hover only after the BlurLayout has been laid out.
 */
package com.quarorex.android.dating.ui.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.quarorex.android.dating.R;
import com.quarorex.android.dating.ui.base.BaseFragment;
import com.daimajia.androidviewhover.BlurLayout;
import de.hdodenhof.circleimageview.CircleImageView;

public class FellowDetailFragment extends BaseFragment {

	private TextView mTxvBirthday;
	private TextView mTxvNickName;
	private TextView mTxvSex;
	private TextView mTxvState;

	private Button mBtnHello;

	private BlurLayout mBlyUserAvatarBackground;
	private ImageView mImvUserAvatarBackground;
	private CircleImageView mImvUserAvatar;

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
		return inflater.inflate(R.layout.frg_fellow_detail, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUI(view);
	}

	/**
	 * Called from onViewCreated, so the inflated layout is already available for the lookups.
	 */
	private void initUI(View view) {
		mTxvBirthday = (TextView) view
				.findViewById(R.id.txv_fellow_detail_birthday);
		mTxvNickName = (TextView) view
				.findViewById(R.id.txv_fellow_detail_nickname);
		mTxvSex = (TextView) view.findViewById(R.id.txv_fellow_detail_sex);
		mTxvState = (TextView) view
				.findViewById(R.id.txv_fellow_detail_today_state);
		mBtnHello = (Button) view.findViewById(R.id.btn_fellow_detail_hello);

		mBlyUserAvatarBackground = (BlurLayout) view
				.findViewById(R.id.bly_sliding_menu_user_avatar_background);
		mImvUserAvatarBackground = (ImageView) view
				.findViewById(R.id.imv_sliding_menu_user_avatar_background);

		// Inflated with a null parent because the BlurLayout takes it as its hover view.
		// mImvUserAvatar is therefore found inside this separate view, not in the fragment's own
		// layout.
		View avatarView = LayoutInflater.from(getActivity()).inflate(
				R.layout.view_circle_user_avatar, null);
		mBlyUserAvatarBackground.setHoverView(avatarView);
		mImvUserAvatar = (CircleImageView) avatarView
				.findViewById(R.id.imv_circle_user_avatar);
		// The animator targets the avatar image by its id within avatarView, and the blur runs for
		// 800 ms.
		mBlyUserAvatarBackground.addChildAppearAnimator(avatarView,
				R.id.imv_circle_user_avatar, Techniques.FadeInUp);
		mBlyUserAvatarBackground.setBlurDuration(800L);

		// show the hover once the layout has been measured
		mBlyUserAvatarBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				// Removing the listener first means showHover runs only on the first layout pass;
				// without it, every later relayout would call showHover again.
				mBlyUserAvatarBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				mBlyUserAvatarBackground.showHover();
			}
		});
	
		mBtnHello.setOnClickListener(mClickListener);
	}
}
