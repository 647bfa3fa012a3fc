/*
 * Keeps a static reference to the running Application so other code can reach a Context through
 * getInstance. The reference stays null, and getInstance logs an error, until onCreate has run.
 */
package com.quarorex.android.app;

import android.app.Application;
import android.util.Log;

import com.quarorex.android.helper.Helper;

/**
 * Application
 * 
 */
public class G7AppApplication extends Application {
	private static final String TAG = G7AppApplication.class.getSimpleName();
	private static G7AppApplication sInstance;

	public static G7AppApplication getInstance() {
		if (Helper.isNull(sInstance)) {
			Log.e(TAG, "THE APPLICATION OF YOUR PROJECT MUST BE G7AppApplication");
		}
		return sInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
	}
}
