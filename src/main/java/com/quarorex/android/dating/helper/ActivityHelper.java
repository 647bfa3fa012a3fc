/*
 * Static helpers for starting activities, showing toasts and reading string resources. Every
 * switchTo overload ends in the four-argument form, which builds or reuses an Intent, starts it
 * and may finish the caller. switchToDetail packs a fragment class name and its arguments for
 * DetailFragmentActivity. All toast calls reach one private showToast, which reuses a single Toast
 * built on first use.
 */
package com.quarorex.android.dating.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.quarorex.android.dating.app.ProjectApplication;
import com.quarorex.android.dating.constants.ProjectConstants.BundleKey;
import com.quarorex.android.dating.log.DebugLog;
import com.quarorex.android.dating.ui.act.DetailFragmentActivity;
import com.quarorex.android.helper.Helper;

public class ActivityHelper {
	/**
	 * Built once from the application context and shared by every toast call, so it outlives any
	 * single activity and each show updates this same instance.
	 */
	private static Toast sToast;

	public static final void switchTo(Activity context, Class<?> clazz, Intent intent, boolean isFinish) {
		// A null activity makes the whole call do nothing.
		if (!Helper.isNull(context)) {
			if (Helper.isNull(intent)) {
				intent = new Intent();
			}
			// With no class given, the intent keeps whatever action or component it already names,
			// as the settings intents passed in by the activities do.
			if(Helper.isNotNull(clazz)) {
				intent.setClass(context, clazz);
			}
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				DebugLog.e("ActivityNotFoundException" + intent.getClass());
			}
			// The finish happens even when starting threw, so a caller asking to finish leaves its
			// screen either way.
			if (isFinish) {
				context.finish();
			}
		}
	}

	public static final void switchTo(Activity context, Class<?> clazz, boolean isFinish) {
		switchTo(context, clazz, null, isFinish);
	}

	public static final void switchTo(Activity context, Class<?> clazz) {
		switchTo(context, clazz, null, false);
	}

	/**
	 * DetailFragmentActivity reads these two extra keys back.
	 */
	public static final void switchToDetail(Activity context, String fname, Bundle args, boolean isFinish) {
		Intent intent = new Intent();
		// The name must be a full class name, since DetailFragmentActivity hands it to
		// Fragment.instantiate.
		intent.putExtra(BundleKey.KEY_FRAGMENT_NAME, fname);
		intent.putExtra(BundleKey.KEY_FRAGMENT_ARGUMENTS, args);
		switchTo(context, DetailFragmentActivity.class, intent, isFinish);
	}
	
	@SuppressLint("ShowToast")
	private static Toast getToast() {
		if (Helper.isNull(sToast)) {
			sToast = Toast.makeText(ProjectApplication.getInstance(), "", Toast.LENGTH_SHORT);
		}
		return sToast;
	}

	private static void showToast(int duration, CharSequence text) {
		Toast toast = getToast();
		// Any failure while showing is printed and swallowed, so callers never see an exception
		// from a toast.
		try {
			if (Helper.isNotNull(toast)) {
				toast.setDuration(duration);
				toast.setText(text);
				toast.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void showToast(int duration, int resId, Object... format) {
		showToast(duration, getString(resId, format));
	}

	public static void showToast(int resId, Object... format) {
		showToast(Toast.LENGTH_SHORT, resId, format);
	}

	public static void showToast(CharSequence text) {
		showToast(Toast.LENGTH_SHORT, text);
	}

	public static void showLongToast(int resId, Object... format) {
		showToast(Toast.LENGTH_LONG, resId, format);
	}

	public static void showLongToast(CharSequence text) {
		showToast(Toast.LENGTH_LONG, text);
	}
	
	/**
	 * Formats with the application context; for example, a resource "%1$d left" with argument 3
	 * gives "3 left".
	 */
	public static String getString(int resId, Object... format) {
		return ProjectApplication.getInstance().getString(resId, format);
	}
}
