/*
 * Base activity for screens with a left sliding menu from the SlidingMenu library, which also
 * follows connectivity changes in the same way as BaseFragmentActivity. onCreate builds the menu
 * panel and places a SlidingMenuFragment in it. onResume and onPause add and remove the activity
 * as a connectivity observer. The state view comes from getConnectStateChangeView, which returns
 * null unless overridden.
 */
package com.quarorex.android.dating.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;

import com.quarorex.android.dating.R;
import com.quarorex.android.dating.impl.ConnectivityImpl;
import com.quarorex.android.dating.manager.DatingConnectivityManager;
import com.quarorex.android.dating.ui.frg.SlidingMenuFragment;
import com.quarorex.android.helper.Helper;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class BaseSlidingMenuActivity extends SlidingFragmentActivity 
	implements ConnectivityImpl{
	
	private View mViewConnectivityState;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSlidingMenu();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		DatingConnectivityManager.getInstance(this)
			.addConnectivityObserver(this);
	}


	@Override
	protected void onPause() {
		DatingConnectivityManager.getInstance(this)
			.removeConnectivityObserver(this);
		
		super.onPause();
	}
	
	
	/**
	 * The behind view from act_sliding holds frg_sliding_menu, which the transaction fills with a
	 * new SlidingMenuFragment. That same fragment instance is later set as the opened listener, so
	 * it is told when the menu opens.
	 */
	private void initSlidingMenu() {
		// configure the SlidingMenu
		this.setSlidingActionBarEnabled(true);
		this.setBehindContentView(R.layout.act_sliding);
		FragmentTransaction ft = this.getSupportFragmentManager()
				.beginTransaction();
		SlidingMenuFragment fragment = (SlidingMenuFragment)Fragment.instantiate(this, SlidingMenuFragment.class.getName());
		ft.replace(R.id.frg_sliding_menu, fragment);
		ft.commit();

		// customize the SlidingMenu
		SlidingMenu sm = this.getSlidingMenu();

		// Set the TouchMode
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		
		sm.setMode(SlidingMenu.LEFT);
		
		sm.setShadowDrawable(R.drawable.bg_left_shadow);
		
		sm.setShadowWidth(8);
		DisplayMetrics dis = this.getResources().getDisplayMetrics();
		// The panel takes three quarters of the screen width. For example, a screen 1080 pixels
		// wide gives (int)(1080 * 0.75) = 810.
		sm.setBehindWidth((int)(dis.widthPixels * 0.75));
		sm.setFadeEnabled(false);
		
		// Relayouts the menu so the shadow and width set above take effect.
		sm.requestLayout();
		
		sm.setOnOpenedListener(fragment);
	}
	
	@Override
	public View getConnectStateChangeView() {
		return null;
	}

	@Override
	public void onConnectivityStateChange(boolean connected) {
		// The view is looked up once and cached. Connected hides it and disconnected shows it.
		if (Helper.isNull(mViewConnectivityState)) {
			mViewConnectivityState = this.getConnectStateChangeView();
		}
		if (!Helper.isNull(mViewConnectivityState)) {
			int mode = connected ? View.GONE : View.VISIBLE;
			mViewConnectivityState.setVisibility(mode);
		}
	}
}
