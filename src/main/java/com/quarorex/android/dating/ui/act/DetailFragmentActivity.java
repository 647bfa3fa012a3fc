/*
 * A screen that hosts a single fragment. onCreate reads the fragment class name and argument
 * bundle from the intent extras. If the intent or its extras are missing, it falls back to an
 * empty Bundle, which leaves the container empty. The fragment is reused by tag when the fragment
 * manager already holds it; otherwise it is built by reflection and placed into the frame. Slide
 * animations are set on resume and pause, and tapping the network hint opens system settings.
 */
package com.quarorex.android.dating.ui.act;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.quarorex.android.dating.R;
import com.quarorex.android.dating.constants.ProjectConstants.BundleKey;
import com.quarorex.android.dating.helper.ActivityHelper;
import com.quarorex.android.dating.log.DebugLog;
import com.quarorex.android.dating.ui.base.BaseFragmentActivity;
import com.quarorex.android.helper.Helper;

/**
 * Hosts one fragment named by the KEY_FRAGMENT_NAME extra, with arguments from
 * KEY_FRAGMENT_ARGUMENTS, as put by ActivityHelper.switchToDetail.
 */
public class DetailFragmentActivity extends BaseFragmentActivity {
	private Fragment mFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_fragment);

		ActionBar actionBar = getSupportActionBar();
		if(Helper.isNotNull(actionBar)) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(false);
		}

		Bundle intentBundle = getBundleFromIntent(getIntent());
		String fname = intentBundle.getString(BundleKey.KEY_FRAGMENT_NAME);
		Bundle args = intentBundle.getBundle(BundleKey.KEY_FRAGMENT_ARGUMENTS);

		// An empty or absent name shows nothing instead of failing.
		if (Helper.isNotNull(fname) && !"".equals(fname)) {
			replaceFragmentTo(fname, args);
		}
	}
	
	@Override
	protected void onResume() {
		// On resume this screen slides in from the right while the other one fades; pause mirrors
		// this with a slide out to the right.
		overridePendingTransition(R.anim.slide_in_from_right, R.anim.alpha);
		super.onResume();
	}

	@Override
	protected void onPause() {
		overridePendingTransition(R.anim.alpha, R.anim.slide_out_to_right);
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View getConnectStateChangeView() {
		View view = findViewById(R.id.txv_network_state);
		// Tapping the network state hint opens the system settings
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				// From API 14 on, the general settings action is used; older releases target the
				// wireless settings component directly with a VIEW action.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					intent = new Intent(Settings.ACTION_SETTINGS);
				} else {
					intent = new Intent("/");
					ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
					intent.setComponent(componentName);
					intent.setAction("android.intent.action.VIEW");
				}
				// A null class keeps the intent's own action or component as the target.
				ActivityHelper.switchTo(DetailFragmentActivity.this, null, intent, false);
			}
		});
		return view;
	}

	private void replaceFragmentTo(String fname, Bundle args) {
		// Looking up by tag first finds a fragment the manager kept across recreation, so its
		// state survives and no second copy is added.
		mFragment = getSupportFragmentManager().findFragmentByTag(fname);
		if (Helper.isNull(mFragment)) {
			mFragment = instantiateFragment(fname, args);
		}
		if (Helper.isNotNull(mFragment)) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.frl_fragment, mFragment, fname);
			// Allowing state loss lets the commit run even after state has been saved, at the cost
			// of this change not being restored.
			ft.commitAllowingStateLoss();
		}
	}

	private Fragment instantiateFragment(String fname, Bundle args) {
		Fragment fragment = null;
		try {
			// Fragment.instantiate throws if the class is missing or cannot be built. That is
			// printed and turned into null, so nothing is committed.
			fragment = Fragment.instantiate(this, fname, args);
		} catch (Exception e) {
			e.printStackTrace();
			fragment = null;
		}
		return fragment;
	}

	private Bundle getBundleFromIntent(Intent originIntent) {
		Bundle originBundle = null;
		if (Helper.isNull(originIntent)) {
			DebugLog.e("跳转到DetailFragmentActivity的Intent为null");
		} else {
			originBundle = originIntent.getExtras();
			if (Helper.isNull(originBundle)) {
				DebugLog.e("传递到DetailFragmentActivity的Extras为null");
			} else {
				return originBundle;
			}
		}
		return new Bundle();
	}
}
