/*
 * Provides the login page shown inside UserLoginOrSignFragment. When the parent reports a second
 * tap on its login button through processClickEvent, the phone and password fields are put into a
 * UserLoginReqEntity. That entity is sent through RequestManager with this fragment as the
 * callback. A successful response is passed to CurrentUser, and if it is accepted the app switches
 * to MainActivity.
 */
package com.quarorex.android.dating.ui.frg;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quarorex.android.dating.R;
import com.quarorex.android.dating.data.CurrentUser;
import com.quarorex.android.dating.data.RequestManager;
import com.quarorex.android.dating.entity.req.UserLoginReqEntity;
import com.quarorex.android.dating.helper.ActivityHelper;
import com.quarorex.android.dating.impl.UserLoginOrSignImpl;
import com.quarorex.android.dating.ui.act.MainActivity;
import com.quarorex.android.dating.ui.base.BaseFragment;
import de.hdodenhof.circleimageview.CircleImageView;
import com.quarorex.android.helper.Helper;

public class UserLoginFragment extends BaseFragment implements UserLoginOrSignImpl {
    
    private CircleImageView mImvUserAvatar;
    private TextView mTxvUserName;
    private EditText mEdtPhone;
    private EditText mEdtPassword;
    
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
          
        }
    };
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_user_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    /**
     * The parent calls this only when the login page is already shown and its login button is
     * tapped again.
     */
    @Override
    public void processClickEvent() {
        requestUserLogin();
    }

    /**
     * The response body is handed on, and true is returned whether or not the login is accepted.
     */
    @Override
    public boolean onResponseSuccess(int gact, String response,
            Object... extras) {
        responseUserLogin(response);
        return true;
    }

    /**
     * On a request error the screen is left as it is and false is returned.
     */
    @Override
    public boolean onResponseError(int gact, String response,
            VolleyError error, Object... extras) {
        return false;
    }

    private void initUI(View view) {
        mImvUserAvatar = (CircleImageView) view.findViewById(R.id.imv_user_login_avatar);
        mTxvUserName = (TextView) view.findViewById(R.id.txv_user_login_name);
        mEdtPhone = (EditText) view.findViewById(R.id.edt_user_login_phone);
        mEdtPassword = (EditText) view.findViewById(R.id.edt_user_login_password);
        
        mEdtPhone.addTextChangedListener(mTextWatcher);
    }
    
    /**
     * 请求用户登录
     */
    private void requestUserLogin() {
        UserLoginReqEntity.Builder builder = new UserLoginReqEntity.Builder();
        // Both fields are sent exactly as typed, with no trimming and no check for empty input.
        builder.setUsername(mEdtPhone.getText().toString());
        builder.setPassword(mEdtPassword.getText().toString());
        RequestManager.requestUserLogin(builder.getUserLoginReqEntity(), this);
    }

    /**
     * 处理用户登录结果
     * @param response
     */
    private void responseUserLogin(String response) {
        // A null body ends handling with no change.
        if(Helper.isNull(response)) {
            return;
        }
        // CurrentUser decides from the raw response string whether the login worked; on failure
        // the user stays on this page.
        boolean isLoginSuccess = CurrentUser.getInstance().actionUserLogin(response);
        if(isLoginSuccess) {
            ActivityHelper.switchTo(getActivity(), MainActivity.class, true);
        }
    }
}
