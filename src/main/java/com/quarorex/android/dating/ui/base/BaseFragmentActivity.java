/*
 * Base action-bar activity that follows connectivity changes while it is in the foreground. It
 * registers with the shared DatingConnectivityManager in onResume and unregisters in onPause, so
 * callbacks only arrive while it is visible. On each change it shows or hides a state view that
 * subclasses supply through getConnectStateChangeView. The default supplies null, so nothing
 * changes.
 */
package com.quarorex.android.dating.ui.base;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.quarorex.android.dating.impl.ConnectivityImpl;
import com.quarorex.android.dating.manager.DatingConnectivityManager;
import com.quarorex.android.helper.Helper;

public class BaseFragmentActivity extends ActionBarActivity implements
		ConnectivityImpl {

	private View mViewConnectivityState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();

		DatingConnectivityManager.getInstance(this)
				.addConnectivityObserver(this);
	}

	@Override
	protected void onPause() {
		DatingConnectivityManager.getInstance(this).removeConnectivityObserver(
				this);

		super.onPause();
	}

	@Override
	public View getConnectStateChangeView() {
		return null;
	}

	@Override
	public void onConnectivityStateChange(boolean connected) {
		// The view is looked up on the first change and then cached. While the override returns
		// null, the lookup is repeated on every change.
		if (Helper.isNull(mViewConnectivityState)) {
			mViewConnectivityState = this.getConnectStateChangeView();
		}
		if (!Helper.isNull(mViewConnectivityState)) {
			// Connected hides the view and disconnected shows it.
			int mode = connected ? View.GONE : View.VISIBLE;
			mViewConnectivityState.setVisibility(mode);
		}
	}
}
