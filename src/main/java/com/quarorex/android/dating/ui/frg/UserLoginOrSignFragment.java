/*
 * Hosts the login and sign-up pages as child fragments under two side-by-side buttons. Tapping the
 * button of the page already shown asks that child, through UserLoginOrSignImpl, to submit.
 * Tapping the other button disables both buttons, swaps the child fragment and animates the widths
 * between a 70/30 and a 30/70 split, re-enabling the buttons at the end. mCurrentFragment holds
 * the class name of the child on screen, which doubles as its fragment tag, and it starts at the
 * login page.
 */
package com.quarorex.android.dating.ui.frg;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quarorex.android.dating.R;
import com.quarorex.android.dating.impl.UserLoginOrSignImpl;
import com.quarorex.android.dating.ui.base.BaseFragment;
import com.quarorex.android.helper.Helper;

public class UserLoginOrSignFragment extends BaseFragment {

    private Button mBtnLogin;
    private Button mBtnSign;
    
    private String mCurrentFragment = UserLoginFragment.class.getName();
    
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            // Any other view id leaves this null, and actionClickEvent then ignores the tap.
            String targetFragmentName = null;
            switch (v.getId()) {
                case R.id.btn_user_sign:
                    targetFragmentName = UserSignFragment.class.getName();
                    break;
                case R.id.btn_user_login:
                    targetFragmentName = UserLoginFragment.class.getName();
                    break;
                default:
                    break;
            }
            actionClickEvent(targetFragmentName);
        }
    };
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The support action bar is hidden as soon as this fragment attaches to an
        // ActionBarActivity.
        if(!Helper.isNull(activity) && activity instanceof ActionBarActivity) {
            ActionBar actionBar = ((ActionBarActivity) activity).getSupportActionBar();
            if(!Helper.isNull(actionBar)) {
                actionBar.hide();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_user_login_or_sign, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
        // The first child page is shown only after the buttons exist.
        replaceFragmentTo(mCurrentFragment);
    }

    private void initUI(View view) {
        mBtnLogin = (Button) view.findViewById(R.id.btn_user_login);
        mBtnSign = (Button) view.findViewById(R.id.btn_user_sign);
        
        mBtnLogin.setOnClickListener(mClickListener);
        mBtnSign.setOnClickListener(mClickListener);
        
        
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Starting 70/30 split for the login page, e.g. 756 px and 324 px on a 1080 px screen.
        mBtnLogin.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * 7 / 10, LinearLayout.LayoutParams.MATCH_PARENT));
        mBtnSign.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * 3 / 10, LinearLayout.LayoutParams.MATCH_PARENT));
        mBtnSign.setText(R.string.btn_user_sign);
     
    }
    
    private void replaceFragmentTo(String fragmentName) {
        FragmentManager fm = getChildFragmentManager();
        // A fragment already added under this tag is reused, so switching back does not build a
        // new page; otherwise Fragment.instantiate creates one by class name.
        Fragment fragment = fm.findFragmentByTag(fragmentName);
        if(Helper.isNull(fragment)) {
            fragment = Fragment.instantiate(getActivity(), fragmentName);
        }
        if(Helper.isNotNull(fragment)) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.alpha_toshow, R.anim.alpha_tohide);
            ft.replace(R.id.frl_user_login_or_sign, fragment, fragmentName);
            // This commit does not throw if the state has already been saved, at the cost that the
            // change can be lost when the state is restored.
            ft.commitAllowingStateLoss();
            // The current page is recorded only when a transaction is actually committed.
            mCurrentFragment = fragmentName;
        }
    }
    
    private void actionClickEvent(String targetFragmentName) {
        if(Helper.isEmpty(targetFragmentName) || Helper.isEmpty(mCurrentFragment)) {
            return;
        }
        // A second tap on the current page's button submits that page; a tap on the other button
        // switches pages.
        if(mCurrentFragment.equals(targetFragmentName)) {
            processUserLoginOrSign();
        } else {
            changeUserOperatePage(targetFragmentName);
        }
    }

    private void processUserLoginOrSign() {
        FragmentManager fm = getChildFragmentManager();
        if(Helper.isNull(fm)) {
            return;
        }
        Fragment currentFragment = fm.findFragmentByTag(mCurrentFragment);
        // Only a child that implements UserLoginOrSignImpl can submit; any other child is skipped.
        if (Helper.isNull(currentFragment) || !(currentFragment instanceof UserLoginOrSignImpl)) {
            return;
        }
        ((UserLoginOrSignImpl) currentFragment).processClickEvent();
    }

    private void changeUserOperatePage(String targetFragmentName) {
        if(Helper.isNull(targetFragmentName)) {
            return;
        }
        // Both buttons stay disabled until the last step of changeOperateButtonStyle, so no tap
        // can start a second swap mid-animation.
        mBtnLogin.setEnabled(false);
        mBtnSign.setEnabled(false);
        replaceFragmentTo(targetFragmentName);
        // The flag is true when moving to the login page and false when moving to the sign-up
        // page.
        changeOperateButtonStyle(targetFragmentName.equals(UserLoginFragment.class.getName()));
    }
    
    /**
     * Each pass runs 20 ms later, reads the laid-out login width, grows or shrinks it by 20 dp
     * while the sign button takes the rest, and then reposts itself. For example, on a 1080 px
     * screen at density 3 the step is 60 px, so moving to login from 324 px goes 384, 444 and on
     * to 744, then 804, which is at least 756, so the loop stops there.
     */
    private void changeOperateButtonStyle(final boolean isLogin) {
        mBtnLogin.postDelayed(new Runnable() {
            
            @Override
            public void run() {
                // A fragment detached during the delay has no activity or resources left.
                if (Helper.isNull(getActivity())) {
                    return;
                }
                final int loginBtnWidth = mBtnLogin.getWidth();
                final int screenWidth = getResources().getDisplayMetrics().widthPixels;
                if(isLogin && loginBtnWidth < screenWidth * 7 / 10) {
                    getActivity().runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {
                            int speed = (int) (20 * getResources().getDisplayMetrics().density);
                            mBtnLogin.setLayoutParams(new LinearLayout.LayoutParams(loginBtnWidth + speed, LinearLayout.LayoutParams.MATCH_PARENT));
                            // The sign button gets the screen width minus the new login width, so
                            // the two widths always add up to the screen width.
                            mBtnSign.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - loginBtnWidth - speed, LinearLayout.LayoutParams.MATCH_PARENT));
                            changeOperateButtonStyle(isLogin);
                        }
                    });
                } else if(!isLogin && loginBtnWidth > screenWidth * 3 / 10) {
                    getActivity().runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {
                            int speed = (int) (20 * getResources().getDisplayMetrics().density);
                            mBtnLogin.setLayoutParams(new LinearLayout.LayoutParams(loginBtnWidth - speed, LinearLayout.LayoutParams.MATCH_PARENT));
                            mBtnSign.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - loginBtnWidth + speed, LinearLayout.LayoutParams.MATCH_PARENT));
                            changeOperateButtonStyle(isLogin);
                        }
                    });
                } else {
                    // In this final step the width has passed the target, so the sign button's
                    // label is set to match the page and both buttons are enabled again.
                    if(isLogin) {
                        mBtnSign.setText(R.string.btn_user_sign);
                    } else {
                        mBtnSign.setText(R.string.btn_user_check_and_login);
                    }
                    mBtnLogin.setEnabled(true);
                    mBtnSign.setEnabled(true);
                }
            }
        }, 20);
    }
}
