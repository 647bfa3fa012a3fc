/*
 * Follows the launcher with nobody logged in: launch starts the manifest's launcher activity, then
 * whatever activity that one requests within 5000 ms. Without a login, that must be a
 * DetailFragmentActivity whose UserLoginOrSignFragment, tagged by its class name, shows its login
 * child.
 */
package com.quarorex.android.dating;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.quarorex.android.dating.ui.act.DetailFragmentActivity;
import com.quarorex.android.dating.ui.act.LoadingActivity;
import com.quarorex.android.dating.ui.frg.UserLoginFragment;
import com.quarorex.android.dating.ui.frg.UserLoginOrSignFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends AppTestCase {

	@Test
	public void withoutLoginTheLauncherOpensTheLoginPage() throws Exception {
		Activity next = launch();
		assertTrue(next instanceof DetailFragmentActivity);
		Fragment host = ((FragmentActivity) next).getSupportFragmentManager()
				.findFragmentByTag(UserLoginOrSignFragment.class.getName());
		assertTrue(host instanceof UserLoginOrSignFragment);
		assertTrue(host.getChildFragmentManager().findFragmentByTag(UserLoginFragment.class.getName()).isVisible());
	}

	@Test
	public void leavingDuringTheWaitOpensNothing() throws Exception {
		ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).setup();
		loading.get().onBackPressed();
		loading.pause().stop().destroy();
		// After back is pressed and LoadingActivity is destroyed, nothing may be started. waitFor
		// returns false only after the full 4000 ms pass with no started activity, so this test
		// always takes that long.
		assertFalse(waitFor(() -> shadowOf(loading.get()).peekNextStartedActivity() != null, 4000));
	}
}
