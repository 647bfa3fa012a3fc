package com.quarorex.android.dating;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.quarorex.android.dating.ui.act.DetailFragmentActivity;
import com.quarorex.android.dating.ui.frg.UserLoginFragment;
import com.quarorex.android.dating.ui.frg.UserLoginOrSignFragment;

import org.junit.Test;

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
}
