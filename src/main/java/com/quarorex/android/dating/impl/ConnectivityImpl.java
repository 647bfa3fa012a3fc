/*
 * Contract for screens that take network state changes and supply a view that shows that state.
 */
package com.quarorex.android.dating.impl;

import android.view.View;

public interface ConnectivityImpl {
	abstract void onConnectivityStateChange(boolean isConnected);

	abstract View getConnectStateChangeView();
}
