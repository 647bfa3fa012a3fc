package com.quarorex.android.dating.ui.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarorex.android.dating.data.CurrentUser;
import com.quarorex.android.dating.helper.ActivityHelper;
import com.quarorex.android.dating.ui.base.BaseFragmentActivity;
import com.quarorex.android.dating.ui.frg.UserLoginOrSignFragment;

public class LoadingActivity extends BaseFragmentActivity {
	/**
	 * Delay in milliseconds before leaving the loading screen, here 3 seconds.
	 */
	private static final int TIME_OUT = 3000;
	private Thread mSwitchThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		switchTo();
	}

	@Override
	protected void onDestroy() {
		// Leaving the screen during the wait cancels the switch.
		mSwitchThread.interrupt();
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	private void init() {
		getSupportActionBar().hide();
		TextView txvTest = new TextView(this);
		txvTest.setText("Loading页");
		txvTest.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		txvTest.setGravity(Gravity.CENTER);
		setContentView(txvTest);
	}

	// Waits for the timeout, then opens the main screen or the login screen
	private void switchTo() {
		// Sleeps on a worker thread so the UI thread keeps drawing. An interrupt, sent when this
		// screen is destroyed, ends the wait without a switch.
		mSwitchThread = new Thread() {
			public void run() {
				super.run();
				try {
					sleep(TIME_OUT);
				} catch (InterruptedException e) {
					return;
				}
				// Both paths finish this activity, so back does not return to it.
				if (CurrentUser.getInstance().isLogin()) {
					ActivityHelper.switchTo(LoadingActivity.this, MainActivity.class, true);
				} else {
					ActivityHelper.switchToDetail(LoadingActivity.this, UserLoginOrSignFragment.class.getName(), null, true);
				}
			}
		};
		mSwitchThread.start();
	}
}
