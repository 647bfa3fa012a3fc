/*
 * Each key names a file under an ACache folder in the app's cache directory. put overwrites that
 * file with the value's UTF-8 bytes, and getAsString reads the whole file back. Failures on either
 * side are logged through DebugLog and swallowed, so a failed put loses the value silently and a
 * failed read returns null, just as a missing key does.
 */
package com.quarorex.android.dating.cache;

import android.content.Context;

import com.quarorex.android.dating.log.DebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * String cache kept as one file per key in the app's cache directory.
 */
public class ACache {
	private final File mCacheDir;

	private ACache(File cacheDir) {
		mCacheDir = cacheDir;
	}

	public static ACache get(Context context) {
		File dir = new File(context.getCacheDir(), "ACache");
		dir.mkdirs();
		return new ACache(dir);
	}

	public void put(String key, String value) {
		try {
			FileOutputStream out = new FileOutputStream(new File(mCacheDir, key));
			out.write(value.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			DebugLog.e("ACache put error: " + key);
		}
	}

	/**
	 * Returns null when nothing is cached under the key.
	 */
	public String getAsString(String key) {
		File file = new File(mCacheDir, key);
		if (!file.exists()) {
			return null;
		}
		try {
			byte[] data = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			int read = in.read(data);
			in.close();
			return new String(data, 0, Math.max(read, 0), "UTF-8");
		} catch (Exception e) {
			DebugLog.e("ACache read error: " + key);
			return null;
		}
	}
}
