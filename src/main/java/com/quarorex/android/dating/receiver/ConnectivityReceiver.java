/*
 * Turns each received broadcast into a fresh connectivity check, creating the manager singleton
 * with this context if none exists yet.
 */
package com.quarorex.android.dating.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarorex.android.dating.manager.DatingConnectivityManager;

public class ConnectivityReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		DatingConnectivityManager.getInstance(context).notifyConnectionChange();
	}

}
