/*
 * Passes messages to Log.e under the single tag dating, and reads BuildConfig.DEBUG on every call.
 */
package com.quarorex.android.dating.log;

import android.util.Log;

import com.quarorex.android.dating.BuildConfig;

/**
 * Logs only in debug builds.
 */
public class DebugLog {
	private static final String TAG = "dating";

	public static void e(String msg) {
		if (BuildConfig.DEBUG) {
			Log.e(TAG, msg);
		}
	}
}
