/*
 * Runs under AppTestCase's Robolectric runner and expects version code 1, version name "1.0", and
 * a screen size equal to the sandbox display metrics. Paths are checked by shape only: external
 * storage must exist as a directory, and each base path, with or without a subfolder name, must
 * end in the separator. The MAC address need only be non-empty.
 */
package com.quarorex.android.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;

import com.quarorex.android.helper.AppHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** What AppHelper reads from the manifest, the screen and the storage. */
public class AppHelperTest extends AppTestCase {

	@Test
	public void readsVersionScreenAndPaths() {
		assertEquals(1, AppHelper.getCurrentVersion());
		assertEquals("1.0", AppHelper.getCurrentVersionName());
		DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		assertEquals(dm.widthPixels, AppHelper.getScreenWidth());
		assertEquals(dm.heightPixels, AppHelper.getScreenHeight());
		assertTrue(new File(AppHelper.getExternalStoragePath()).isDirectory());
		assertTrue(AppHelper.getBaseCachePath().endsWith(File.separator));
		assertTrue(AppHelper.getBaseFilePath().endsWith(File.separator));
		assertTrue(AppHelper.getBaseFilePath("Pictures").endsWith(File.separator));
		assertTrue(AppHelper.getMacAddress().length() > 0);
	}
}
