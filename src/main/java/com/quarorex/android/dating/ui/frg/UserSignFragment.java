/*
 * Signs a user up with a phone number and an SMS verification code. The obtain button checks the
 * phone and asks RequestManager for a code, while processClickEvent checks both fields and sends a
 * register request. Both requests pass the fragment itself as the listener, so results come back
 * through onResponseSuccess and onResponseError, which branch on the gact code and hand unknown
 * codes to BaseFragment. The widget fields stay null until initUI runs from onViewCreated.
 */
package com.quarorex.android.dating.ui.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.quarorex.android.dating.R;
import com.quarorex.android.dating.constants.ProjectConstants.Gact;
import com.quarorex.android.dating.data.RequestManager;
import com.quarorex.android.dating.entity.req.GetVerifyCodeReqEntity;
import com.quarorex.android.dating.entity.req.UserRegisterReqEntity;
import com.quarorex.android.dating.helper.ActivityHelper;
import com.quarorex.android.dating.helper.UtilsHelper;
import com.quarorex.android.dating.impl.UserLoginOrSignImpl;
import com.quarorex.android.dating.ui.base.BaseFragment;
import de.hdodenhof.circleimageview.CircleImageView;
import com.quarorex.android.helper.Helper;

/**
 * 用户注册Fragment
 */
public class UserSignFragment extends BaseFragment implements UserLoginOrSignImpl {

	/********************************************************************************
	 * UI fields
	 ********************************************************************************/
	private CircleImageView mImvAvatar;

	/**
	 * Phone input; its text is sent as the username when registering and as the mobile when asking
	 * for a code.
	 */
	private EditText mEdtPhone;

	private EditText mEdtCode;

	/********************************************************************************
	 * override Fragment methods
	 ********************************************************************************/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated with attachToRoot false because the fragment manager adds the returned view to
		// the container itself; widgets are looked up later in onViewCreated.
		return inflater.inflate(R.layout.frg_user_sign, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initUI(view);
	}

	/********************************************************************************
	 * click handling
	 ********************************************************************************/
	@Override
	public void processClickEvent() {
		// Checks run in order, emptiness before format, so an empty field gets the "please input"
		// toast rather than the format toast, and the first failure returns without sending
		// anything.
		String phone = mEdtPhone.getText().toString();
		String code = mEdtCode.getText().toString();

		if (Helper.isEmpty(phone)) {
			ActivityHelper.showToast(R.string.toast_please_input_phone);
			return;
		}

		if (Helper.isEmpty(code)) {
			ActivityHelper.showToast(R.string.toast_please_input_identifying);
			return;
		}

		// The phone must pass isValidMobile and be exactly 11 characters long, so a 10-digit entry
		// such as "1380013800" is rejected here.
		if (!UtilsHelper.isValidMobile(phone) || phone.length() != 11) {
			ActivityHelper.showToast(R.string.toast_please_input_right_phone);
			return;
		}

		// The code must pass isValidNumberType and be exactly 6 characters long, so "12345" or
		// "12345a" is rejected.
		if (!UtilsHelper.isValidNumberType(code) || code.length() != 6) {
			ActivityHelper.showToast(R.string.toast_please_input_right_identifying);
			return;
		}

		UserRegisterReqEntity.Builder builder = new UserRegisterReqEntity.Builder();
		builder.setUsername(phone);
		builder.setVerificationCode(code);

		// Passing this makes the fragment the callback target, so the outcome arrives in
		// onResponseSuccess or onResponseError.
		RequestManager.requestUserRegister(builder.getUserRegisterReqEntity(), this);

	}

	/********************************************************************************
	 * response callbacks
	 ********************************************************************************/
	@Override
	public boolean onResponseSuccess(int gact, String response, Object... extras) {

		// Stays true for the gact codes handled here; only the default branch takes its value from
		// BaseFragment.
		boolean result = true;

		switch (gact) {
		// user register
		case Gact.Gact_1001:
			break;

		// get verify code
		case Gact.Gact_1010: {
			ActivityHelper.showToast(R.string.toast_get_verify_code_success);
		}
			break;

		default:
			result = super.onResponseSuccess(gact, response, extras);
			break;
		}

		return result;
	}

	@Override
	public boolean onResponseError(int gact, String response, VolleyError error, Object... extras) {
		// No gact is handled locally, so every error goes to BaseFragment and its return value is
		// passed back.
		boolean result = true;
		switch (gact) {

		default:
			result = super.onResponseError(gact, response, error, extras);
			break;
		}
		return result;
	}

	/********************************************************************************
	 * implement local methods
	 ********************************************************************************/
	private void initUI(View view) {
		mImvAvatar = (CircleImageView) view.findViewById(R.id.imv_user_sign_avatar);
		mEdtPhone = (EditText) view.findViewById(R.id.edt_user_sign_phone);
		mEdtCode = (EditText) view.findViewById(R.id.edt_user_sign_code);
		Button btn = (Button) view.findViewById(R.id.btn_user_sign_obtain_identifying);

		// Only the obtain button and the avatar get this listener; submitting goes through
		// processClickEvent instead.
		btn.setOnClickListener(mClickListener);
		mImvAvatar.setOnClickListener(mClickListener);
	}

	/**
	 * Created as a field initialiser, so it already exists when initUI attaches it.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Clicks from any other id, including the avatar, match no case and do nothing.
			switch (v.getId()) {
			case R.id.btn_user_sign_obtain_identifying: {
				String phone = mEdtPhone.getText().toString();
				// This check accepts any length of 11 or more, while processClickEvent needs
				// exactly 11; both also need isValidMobile. On failure the toast shows and no
				// request is sent.
				if (!Helper.isNotEmpty(phone) || phone.length() < 11 || !UtilsHelper.isValidMobile(phone)) {
					ActivityHelper.showToast(R.string.toast_please_input_right_phone);
					break;
				}

				requestGetVerifyCode(phone);
			}
				break;

			}
		}
	};

	private void requestGetVerifyCode(String mobile) {
		GetVerifyCodeReqEntity.Builder builder = new GetVerifyCodeReqEntity.Builder();

		builder.setMobile(mobile);
		builder.setSmsType(0);

		// The result is handled by this fragment's response callbacks.
		RequestManager.requestGetVerifyCode(builder.getGetVerifyCodeReqEntity(), this);
	}
}
