/*
 * The main screen, with a sliding menu and a custom centered title in the action bar. Content
 * fragments are added once and then shown or hidden in one container, keyed by their title string.
 * The title of the fragment on show is saved across recreation so that fragment can be hidden
 * later. The back key needs two presses within two seconds to leave, and tapping the network hint
 * opens system settings.
 */
package com.quarorex.android.dating.ui.act;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.quarorex.android.dating.R;
import com.quarorex.android.dating.helper.ActivityHelper;
import com.quarorex.android.dating.ui.base.BaseSlidingMenuActivity;
import com.quarorex.android.dating.ui.frg.MeFragment;
import com.quarorex.android.helper.Helper;

public class MainActivity extends BaseSlidingMenuActivity {
	/**
	 * Milliseconds allowed between the two back presses.
	 */
	private static final int TIME_DOUBLE_BACK_TO_EXIT = 2000;
	private static final String KEY_SHOWING_CHANNEL = "KEY_SHOWING_CHANNEL";
	/**
	 * Tag, which is also the title, of the fragment on show; null until the first
	 * setContentFragment call unless restored.
	 */
	private String mShowingChannel;
	private TextView mTxvTitle;

	public TextView getMainTitle() {
		return mTxvTitle;
	}

	private long mLastBackTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentFragment, which writes into the title view this creates.
		customActionBar();

		setContentView(R.layout.act_fragment);
		// Restored fragments keep their tags, so the one that was showing gets hidden as well.
		if (Helper.isNotNull(savedInstanceState)) {
			mShowingChannel = savedInstanceState.getString(KEY_SHOWING_CHANNEL);
		}
		// Opens on MeFragment content. After recreation its tag is found again, so it is not added
		// twice.
		setContentFragment(MeFragment.class.getName(), getString(R.string.title_me), null);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_SHOWING_CHANNEL, mShowingChannel);
	}

	@Override
	public View getConnectStateChangeView() {
		View view = findViewById(R.id.txv_network_state);
		// Tapping the network state hint opens the system settings
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					intent = new Intent(Settings.ACTION_SETTINGS);
				} else {
					intent = new Intent("/");
					ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
					intent.setComponent(componentName);
					intent.setAction("android.intent.action.VIEW");
				}
				ActivityHelper.switchTo(MainActivity.this, null, intent, false);
			}
		});
		return view;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				toggle();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		// Back must be pressed twice within the interval to leave, unless the menu is open
		if (keyCode == KeyEvent.KEYCODE_BACK && !getSlidingMenu().isMenuShowing()) {
			// Example: with the last press recorded at 10000 ms, a press at 11500 ms is 1500 apart
			// and goes to super, while one at 13000 ms shows the hint again and resets the time.
			// Since the field starts at 0, the first press always shows the hint.
			if ((System.currentTimeMillis() - mLastBackTime) > TIME_DOUBLE_BACK_TO_EXIT) {
				ActivityHelper.showToast(R.string.hint_double_back_to_exit);
				mLastBackTime = System.currentTimeMillis();
			} else {
				res = super.onKeyDown(keyCode, event);
			}
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}

	public void setContentFragment(String fname, String cname, Bundle args) {
		// Clears any drawables or clickability left on the shared title view before setting the
		// new name.
		mTxvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		mTxvTitle.setClickable(false);
		mTxvTitle.setText(cname);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// Fragments are tagged by the title cname, not the class name, so two titles over the same
		// class give two separate instances.
		Fragment targetFragment = fm.findFragmentByTag(cname);
		if (Helper.isNull(targetFragment)) {
			targetFragment = Fragment.instantiate(this, fname, args);
			ft.add(R.id.frl_fragment, targetFragment, cname);
		}
		// Hiding instead of replacing keeps each added fragment and its views alive, so switching
		// back keeps its state.
		if (Helper.isNotEmpty(mShowingChannel)) {
			Fragment showingFragment = fm.findFragmentByTag(mShowingChannel);
			if (Helper.isNotNull(showingFragment)) {
				ft.hide(showingFragment);
			}
		}
		ft.show(targetFragment);
		ft.commit();
		mShowingChannel = cname;
		// The same toggle() call the home button makes, so choosing content also works the sliding
		// menu.
		toggle();
	}

	private void customActionBar() {
		ActionBar actionBar = getSupportActionBar();
		if (!Helper.isNull(actionBar)) {
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setIcon(R.drawable.ic_menu_sliding);

			mTxvTitle = (TextView) LayoutInflater.from(this).inflate(R.layout.view_title, null);
			ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
			// The & binds before the |, so this clears only the horizontal bits and sets
			// CENTER_HORIZONTAL, leaving any vertical gravity as it was.
			lp.gravity = lp.gravity & ~Gravity.HORIZONTAL_GRAVITY_MASK | Gravity.CENTER_HORIZONTAL;
			actionBar.setCustomView(mTxvTitle, lp);
		}
	}
}
