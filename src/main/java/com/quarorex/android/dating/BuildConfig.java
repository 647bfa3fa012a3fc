package com.quarorex.android.dating;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
