/*
 * Starts MainActivity directly with Robolectric, bypassing launch and login, and drives its
 * sliding menu, its four tabs named by the slidingmenu array, and its offline banner. Most steps
 * run idle() so that work posted to the main looper has run before the checks. later moves the
 * looper clock for delayed loads and swipes, while waitFor covers results that finish elsewhere.
 * mController keeps each test's own activity so it can be destroyed or recreated.
 */
package com.quarorex.android.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.androidviewhover.BlurLayout;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.quarorex.android.dating.constants.ProjectConstants;
import com.quarorex.android.dating.ui.act.DetailFragmentActivity;
import com.quarorex.android.dating.ui.act.MainActivity;
import com.quarorex.android.dating.ui.frg.FellowDetailFragment;
import com.quarorex.android.dating.ui.frg.FellowFragment;
import com.quarorex.android.dating.ui.frg.FellowListModeFragment;
import com.quarorex.android.dating.ui.frg.FellowSpecialModeFragment;
import com.quarorex.android.dating.widget.refresh.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;


/** The main screen, its menu and its four tabs, and the network state it shows. */
public class MainScreenTest extends AppTestCase {
	/**
	 * Positions in the slidingmenu array, counted after the list's header; pick adds the header
	 * count, so FELLOW taps list position 2 when there is one header.
	 */
	private static final int ME = 0, FELLOW = 1, MSG = 2, SETTING = 3;

	/**
	 * Replaced by each start(), so it always drives the activity built last.
	 */
	private ActivityController<MainActivity> mController;

	/**
	 * setup() takes the activity through create, start, resume and visible; idle() then runs what
	 * those steps posted.
	 */
	private MainActivity start() {
		mController = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return mController.get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a menu row, the header being row 0 of the list. */
	private static View pick(MainActivity main, int menu) {
		ListView list = (ListView) main.findViewById(R.id.lsv_common);
		shadowOf(list).performItemClick(menu + list.getHeaderViewsCount());
		idle();
		// The tap sets the title to the tab's name, which is also its fragment's tag, so the shown
		// tab's root view is found through the title.
		return main.getSupportFragmentManager().findFragmentByTag(main.getMainTitle().getText().toString()).getView();
	}

	/**
	 * Sends a full press, key down then key up, then runs the looper so the toast or the finish
	 * can be checked.
	 */
	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** A finger put down at one point, moved to another and lifted there. */
	private static void drag(View view, float fromX, float fromY, float toX, float toY) {
		long now = SystemClock.uptimeMillis();
		// All three events share one downTime, so the view treats them as one gesture: the move
		// comes 100 ms after the touch and the lift 200 ms after it, with meta state 0.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	private static int rows(XListView list) {
		// The cast holds because XListView wraps its data adapter in a HeaderViewListAdapter;
		// counting the wrapped adapter leaves out header and footer rows.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	@Test
	public void menuSwitchesTabsAndTitleTheHomeButtonTogglesItAndBackLeavesOnTheSecondPress() {
		MainActivity main = start();
		// the menu opens with the screen, and its opening plays the header's hover
		assertTrue(main.getSlidingMenu().isMenuShowing());
		BlurLayout header = (BlurLayout) main.findViewById(R.id.bly_sliding_menu_user_avatar_background);
		// Any status but DISAPPEARED counts as the hover having played.
		assertNotEquals(BlurLayout.HOVER_STATUS.DISAPPEARED, header.getHoverStatus());
		ListView menu = (ListView) main.findViewById(R.id.lsv_common);
		assertEquals(1 + 4, menu.getAdapter().getCount());
		// the header keeps its height, so the avatar and the name under it show whole
		View name = main.findViewById(R.id.txv_sliding_menu_user_name);
		assertTrue(name.getHeight() > 0 && name.getBottom() <= header.getHeight());

		String[] titles = main.getResources().getStringArray(R.array.slidingmenu);
		pick(main, FELLOW);
		assertEquals(titles[FELLOW], main.getMainTitle().getText().toString());
		assertTrue(main.getSupportFragmentManager().findFragmentByTag(titles[FELLOW]) instanceof FellowFragment);
		// Switching tabs hides the previous fragment instead of removing it, so ME is still found
		// by its tag.
		assertTrue(main.getSupportFragmentManager().findFragmentByTag(titles[ME]).isHidden());
		assertFalse(main.getSlidingMenu().isMenuShowing());

		// The home item reopens the menu here and closes it again after the swipe.
		shadowOf(main).clickMenuItem(android.R.id.home);
		idle();
		assertTrue(main.getSlidingMenu().isMenuShowing());

		// a swipe from the left margin opens the menu, on the setting tab's plain text too
		pick(main, SETTING);
		assertFalse(main.getSlidingMenu().isMenuShowing());
		// The drag starts 5 px from the left edge and moves 145 px right at y 200; it is sent to
		// the decor view so the whole window receives it.
		drag(main.getWindow().getDecorView(), 5, 200, 150, 200);
		assertTrue(main.getSlidingMenu().isMenuShowing());
		shadowOf(main).clickMenuItem(android.R.id.home);
		assertFalse(main.getSlidingMenu().isMenuShowing());

		pressBack(main);
		// The first back only shows the hint and keeps the activity; the second, with no clock
		// advance between the two presses, finishes it.
		assertEquals(main.getString(R.string.hint_double_back_to_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		pressBack(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void meTabShowsTwoGridsSwitchedByTheirLabels() {
		MainActivity main = start();
		ViewGroup hot = (ViewGroup) main.findViewById(R.id.twg_frg_user_me_hot_activity);
		ViewGroup individuality = (ViewGroup) main.findViewById(R.id.twg_frg_user_me_individuality_activity);
		// Both grids are filled when the tab is built, before any tap: 40 cells in the hot grid
		// and 80 in the other.
		assertEquals(40, ((ViewGroup) hot.getChildAt(0)).getChildCount());
		assertEquals(80, ((ViewGroup) individuality.getChildAt(0)).getChildCount());
		assertEquals(View.VISIBLE, hot.getVisibility());
		assertEquals(View.GONE, individuality.getVisibility());

		// A tapped label shows its grid and sets the other to GONE rather than INVISIBLE, so the
		// hidden grid takes no space.
		main.findViewById(R.id.txv_frg_user_me_individuality_activity).performClick();
		assertEquals(View.GONE, hot.getVisibility());
		assertEquals(View.VISIBLE, individuality.getVisibility());
		main.findViewById(R.id.txv_frg_user_me_hot_activity).performClick();
		assertEquals(View.VISIBLE, hot.getVisibility());
	}

	@Test
	public void fellowTabListsCardsAndKeepsItsMode() throws Exception {
		MainActivity main = start();
		View fellow = pick(main, FELLOW);
		XListView list = fellow.findViewById(R.id.lsv_refresh_common);
		// 30 data rows before any load, not counting the header and footer rows.
		assertEquals(30, rows(list));

		// a tapped row opens the detail, whose blurred header then shows the avatar
		list.getChildAt(list.getHeaderViewsCount()).performClick();
		Activity detail = startNext(main, 1000);
		assertTrue(detail instanceof DetailFragmentActivity);
		Fragment fragment = ((DetailFragmentActivity) detail).getSupportFragmentManager()
				.findFragmentByTag(FellowDetailFragment.class.getName());
		assertTrue(fragment instanceof FellowDetailFragment);
		// The tapped row's own item object, not a copy, must arrive in the fragment's arguments.
		assertSame(list.getAdapter().getItem(list.getHeaderViewsCount()),
				fragment.getArguments().getParcelable(ProjectConstants.BundleKey.KEY_FELLOW_MEMBER));
		BlurLayout header = fragment.getView().findViewById(R.id.bly_sliding_menu_user_avatar_background);
		assertTrue(waitFor(() -> header.getHoverStatus() != BlurLayout.HOVER_STATUS.DISAPPEARED, 2000));
		View avatar = header.findViewById(R.id.imv_circle_user_avatar);
		// The avatar must be exactly 80 dp in pixels, truncated; for example, density 1.5 gives
		// 120 px. It must also be shorter than the header, so it shows whole.
		assertTrue(avatar.getWidth() == (int) (80 * detail.getResources().getDisplayMetrics().density)
				&& avatar.getHeight() < header.getHeight());

		main.getMainTitle().performClick();
		idle();
		SwipeFlingAdapterView cards = fellow.findViewById(R.id.sfv_speical_fellow);
		assertTrue(cards.isShown());
		assertFalse(list.isShown());
		assertEquals(30, cards.getAdapter().getCount());
		// A left swipe removes the top card once 1000 ms of looper time have run, leaving 29 of
		// the 30.
		cards.getTopCardListener().selectLeft();
		later(1000);
		assertEquals(29, cards.getAdapter().getCount());

		mController.pause().stop().destroy();
		// Destroying the activity must store the mode as 1 in the dating preferences, with 0 as
		// the fallback if nothing was saved. The next start must then show the special mode and
		// never create the list fragment.
		assertEquals(1, main.getSharedPreferences("dating", Context.MODE_PRIVATE).getInt("FELLOW_SHOW_MODE", 0));
		MainActivity again = start();
		pick(again, FELLOW);
		Fragment restored = again.getSupportFragmentManager().findFragmentByTag(again.getMainTitle().getText().toString());
		assertTrue(restored.getChildFragmentManager().findFragmentByTag(FellowSpecialModeFragment.class.getName()).isVisible());
		assertTrue(restored.getChildFragmentManager().findFragmentByTag(FellowListModeFragment.class.getName()) == null);
	}

	@Test
	public void msgTabRefreshesAndLoadsMore() {
		MainActivity main = start();
		XListView list = pick(main, MSG).findViewById(R.id.lsv_refresh_common);
		assertEquals(30, rows(list));

		// The footer is the adapter's last position; its view is built fresh here and clicked to
		// ask for more rows.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.performClick();
		// The load-more step finishes between one and two seconds of looper time: nothing has
		// changed at 1000 ms, and by 2000 ms 30 more rows, numbered 30 to 59, have been added.
		later(1000);
		assertEquals(30, rows(list));
		later(1000);
		assertEquals(60, rows(list));
		assertEquals("Hello World 59", list.getAdapter().getItem(list.getHeaderViewsCount() + 59));

		// Pulling down 390 px from near the top starts a refresh, which after 2000 ms replaces the
		// 60 rows with a fresh 30 beginning at Hello World 0.
		drag(list, 100, 10, 100, 400);
		later(2000);
		assertEquals(30, rows(list));
		assertEquals("Hello World 0", list.getAdapter().getItem(list.getHeaderViewsCount()));

		// a load more and a refresh still waiting when the screen goes end without a crash
		footer.performClick();
		drag(list, 100, 10, 100, 400);
		// Both requests are still pending when the activity is destroyed; later(2000) then lets
		// their delayed callbacks run against it.
		mController.pause().stop().destroy();
		later(2000);
	}

	@Test
	public void aRestartHidesTheTabThatWasShowing() {
		MainActivity main = start();
		String[] titles = main.getResources().getStringArray(R.array.slidingmenu);
		pick(main, MSG);
		// recreate rebuilds the activity from its saved state and mController.get() now returns
		// the new one; the MSG tab shown before ends up hidden, and ME is showing again.
		mController.recreate();
		idle();
		FragmentManager fm = mController.get().getSupportFragmentManager();
		assertTrue(fm.findFragmentByTag(titles[MSG]).isHidden());
		assertFalse(fm.findFragmentByTag(titles[ME]).isHidden());
	}

	@Test
	public void settingTabShowsItsCentredText() {
		MainActivity main = start();
		// The setting tab's root view is the TextView itself, so pick's result is cast straight to
		// it.
		TextView setting = (TextView) pick(main, SETTING);
		assertEquals("设置", setting.getText().toString());
		assertTrue(setting.isShown());
	}

	@Test
	public void networkStateShowsWhenOfflineAndOpensSettings() {
		MainActivity main = start();
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		View state = main.findViewById(R.id.txv_network_state);

		// The shadow manager is set to report a disconnected Wi-Fi network, then
		// CONNECTIVITY_ACTION is broadcast and idle() delivers it, so the activity rereads the
		// state.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals(View.VISIBLE, state.getVisibility());

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals(View.GONE, state.getVisibility());

		// Tapping the banner must start the system settings screen; getNextStartedActivity also
		// takes that intent off the queue.
		state.performClick();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
	}
}
