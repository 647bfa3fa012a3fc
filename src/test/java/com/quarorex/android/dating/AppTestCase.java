package com.quarorex.android.dating;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.quarorex.android.dating.data.CurrentUser;
import com.quarorex.android.dating.manager.DatingConnectivityManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import gact.GactService;

import java.lang.reflect.Field;
import java.net.BindException;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Starts screens as the app starts them: the launcher from the manifest, then each activity the
 * previous one asked for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	/** The activity startNext started last. */
	protected ActivityController<? extends Activity> mStarted;

	/** Each test is a new process: the sandbox keeps statics between tests, so they are reset. */
	@Before
	public void freshProcess() throws Exception {
		forgetLogin();
		Field manager = DatingConnectivityManager.class.getDeclaredField("sInstance");
		manager.setAccessible(true);
		manager.set(null, null);
	}

	/** The user in memory is gone, as when the app is started again; the cache stays. */
	protected static void forgetLogin() throws Exception {
		Field field = CurrentUser.class.getDeclaredField("sUserInfo");
		field.setAccessible(true);
		field.set(null, null);
	}

	/** Starts the gact service stand-in where dating.service.url points, once for all tests. */
	protected static void startService() throws Exception {
		try {
			GactService.start(URI.create(System.getProperty("dating.service.url")).getPort(), "stubs/gact/accounts.json");
		} catch (BindException alreadyRunning) {
			// started by an earlier test class
		}
	}

	/** Runs the main looper until the condition holds, as replies arrive from other threads. */
	protected static boolean waitFor(Callable<Boolean> condition, long timeoutMillis) throws Exception {
		long end = System.currentTimeMillis() + timeoutMillis;
		boolean holds;
		while (!(holds = condition.call()) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return holds;
	}

	/** Runs the main looper's clock on by millis. */
	protected static void later(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected Activity launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity loading = Robolectric.buildActivity(launcher, main).setup().get();
		return startNext(loading, 5000);
	}

	/** Waits for the activity that from asks for, and starts it. */
	protected Activity startNext(Activity from, long timeoutMillis) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMillis);
		assertNotNull("no activity started", next[0]);
		Class<? extends Activity> target = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
		mStarted = Robolectric.buildActivity(target, next[0]).setup();
		return mStarted.get();
	}
}
