/*
 * Tracks whether the device has an active connected network and pushes that flag to registered
 * ConnectivityImpl observers. ConnectivityReceiver calls notifyConnectionChange on each broadcast.
 * That call re-reads the state and passes it to every observer in list order.
 */
package com.quarorex.android.dating.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quarorex.android.dating.impl.ConnectivityImpl;
import com.quarorex.android.dating.log.DebugLog;
import com.quarorex.android.helper.Helper;

import java.util.ArrayList;
import java.util.List;

public class DatingConnectivityManager {
	private final Context mContext;
	private static DatingConnectivityManager sInstance;
	/**
	 * Each constructor call replaces this shared list with an empty one.
	 */
	private static List<ConnectivityImpl> sList;

	private boolean mIsConnected;

	public static DatingConnectivityManager getInstance(Context context) {
		if (Helper.isNull(sInstance)) {
			sInstance = new DatingConnectivityManager(context);
		}
		return sInstance;
	}

	public DatingConnectivityManager(Context context) {
		mContext = context;
		sList = new ArrayList<ConnectivityImpl>();
		mIsConnected = isConnectEnabled();
	}

	public void addConnectivityObserver(ConnectivityImpl observer) {
		if (Helper.isNull(observer)) {
			DebugLog.e("Try to add null ConnectivityObserver!");
		} else {
			sList.add(observer);
			// A new observer gets the last known state at once, without a fresh query, so it need
			// not wait for the next broadcast.
			observer.onConnectivityStateChange(mIsConnected);
		}
	}

	public void removeConnectivityObserver(ConnectivityImpl observer) {
		if (Helper.isNull(observer)) {
			DebugLog.e("Try to remove null ConnectivityObserver!");
		} else {
			sList.remove(observer);
		}
	}

	public void notifyConnectionChange() {
		mIsConnected = isConnectEnabled();
		// Duplicates are not filtered, so an observer added twice is notified twice here. remove
		// takes out only one copy per call.
		for (ConnectivityImpl observer : sList) {
			observer.onConnectivityStateChange(mIsConnected);
		}
	}

	private boolean isConnectEnabled() {
		boolean isConnected = false;
		// A missing service, no active network or any exception all count as disconnected.
		try {
			ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (Helper.isNotNull(ni) && ni.isConnected()) {
				isConnected = true;
			}
		} catch (Exception e) {
			isConnected = false;
		}
		return isConnected;
	}
}
