/*
 * Drives the login and sign-up pages with real typing and clicks against the local gact service.
 * Each test reaches the page through launch() and reads the outcome from the latest toast or from
 * the activity the page asks to start. waitFor is used wherever the outcome depends on a network
 * reply arriving on another thread.
 */
package com.quarorex.android.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.quarorex.android.dating.data.CurrentUser;
import com.quarorex.android.dating.ui.act.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The login / sign-up screen, against the gact service stand-in. */
public class LoginTest extends AppTestCase {

	@BeforeClass
	public static void service() throws Exception {
		// startService swallows BindException, so a service already bound by an earlier test class
		// is reused rather than failing this one.
		startService();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Reads the toast right after the click, so it only catches a toast raised inside the click
	 * handler itself; a toast raised by a reply needs waitFor instead.
	 */
	private static String toastAfter(Activity activity, int id) {
		click(activity, id);
		return ShadowToast.getTextOfLatestToast();
	}

	private Activity logIn(Activity page, String phone, String password) {
		type(page, R.id.edt_user_login_phone, phone);
		type(page, R.id.edt_user_login_password, password);
		click(page, R.id.btn_user_login);
		return page;
	}

	@Test
	public void rightLoginOpensMainAndTheNextLaunchSkipsTheLoginPage() throws Exception {
		Activity main = startNext(logIn(launch(), "13800000001", "123456"), 5000);
		assertTrue(main instanceof MainActivity);

		// forgetLogin clears only the in-memory user, so the second launch can reach MainActivity
		// only from what the login left cached.
		forgetLogin();
		assertTrue(launch() instanceof MainActivity);
	}

	@Test
	public void wrongPasswordOpensNothing() throws Exception {
		Activity page = logIn(launch(), "13800000001", "000000");
		assertFalse(waitFor(() -> shadowOf(page).peekNextStartedActivity() != null, 2000));
		// a reply that parses but has no token logs nobody in
		assertFalse(CurrentUser.getInstance().actionUserLogin("{\"result\":1,\"desc\":\"wrong password\"}"));
		assertFalse(CurrentUser.getInstance().isLogin());
	}

	@Test
	public void theOtherPageButtonSwitchesThePageAndTheButtonWidths() throws Exception {
		Activity page = launch();
		Button login = page.findViewById(R.id.btn_user_login);
		Button sign = page.findViewById(R.id.btn_user_sign);
		int screen = page.getResources().getDisplayMetrics().widthPixels;
		assertEquals(page.getString(R.string.btn_user_sign), sign.getText().toString());

		sign.performClick();
		assertTrue(waitFor(() -> sign.isEnabled(), 3000));
		assertTrue(page.findViewById(R.id.edt_user_sign_code).isShown());
		// Widths are compared against fractions of the screen. After the switch to sign-up, login
		// may take at most 3/10 of the width, 144 px on a 480 px screen. After the switch back it
		// needs at least 7/10, which is 336 px there.
		assertTrue(login.getWidth() <= screen * 3 / 10);
		assertEquals(page.getString(R.string.btn_user_check_and_login), sign.getText().toString());

		login.performClick();
		assertTrue(waitFor(() -> login.isEnabled(), 3000));
		assertTrue(page.findViewById(R.id.edt_user_login_password).isShown());
		assertTrue(login.getWidth() >= screen * 7 / 10);
		assertEquals(page.getString(R.string.btn_user_sign), sign.getText().toString());

		// leaving while the widths still step ends the steps without a crash
		sign.performClick();
		// mStarted is the controller that startNext built inside launch, so this tears down the
		// page under test. later(100) then runs any pending width steps against the destroyed
		// activity.
		mStarted.pause().stop().destroy();
		later(100);
	}

	private Activity signPage() throws Exception {
		Activity page = launch();
		Button sign = page.findViewById(R.id.btn_user_sign);
		sign.performClick();
		waitFor(() -> sign.isEnabled(), 3000);
		return page;
	}

	@Test
	public void verificationCodeIsSentOnlyForARightMobile() throws Exception {
		Activity page = signPage();
		String rightPhone = page.getString(R.string.toast_please_input_right_phone);
		// Ten digits, one short of the eleven a mobile needs, so the check fails at once.
		type(page, R.id.edt_user_sign_phone, "1381234567");
		assertEquals(rightPhone, toastAfter(page, R.id.btn_user_sign_obtain_identifying));
		// waitFor returns false only if the latest toast stays the right-phone text for the whole
		// 1500 ms, so no reply toast followed the bad number.
		assertFalse(waitFor(() -> !rightPhone.equals(ShadowToast.getTextOfLatestToast()), 1500));

		type(page, R.id.edt_user_sign_phone, "13812345678");
		click(page, R.id.btn_user_sign_obtain_identifying);
		String success = page.getString(R.string.toast_get_verify_code_success);
		assertTrue(waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()), 5000));
	}

	@Test
	public void signUpChecksItsFieldsInOrderThenCreatesTheAccount() throws Exception {
		Activity page = signPage();
		// Each tap must report only the first failing check, in order: empty phone, empty code,
		// phone format (23812345670 starts with 2), then the code check, which 12345 fails.
		assertEquals(page.getString(R.string.toast_please_input_phone), toastAfter(page, R.id.btn_user_sign));
		type(page, R.id.edt_user_sign_phone, "13812345670");
		assertEquals(page.getString(R.string.toast_please_input_identifying), toastAfter(page, R.id.btn_user_sign));
		type(page, R.id.edt_user_sign_phone, "23812345670");
		type(page, R.id.edt_user_sign_code, "12345");
		assertEquals(page.getString(R.string.toast_please_input_right_phone), toastAfter(page, R.id.btn_user_sign));
		type(page, R.id.edt_user_sign_phone, "13812345670");
		assertEquals(page.getString(R.string.toast_please_input_right_identifying), toastAfter(page, R.id.btn_user_sign));

		// the stand-in prints the code where the SMS would go
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The in-process service prints to System.out, so output is redirected into an
		// autoflushing buffer the regex can scan, and the finally restores the console even when
		// the wait fails.
		System.setOut(new PrintStream(printed, true));
		Pattern code = Pattern.compile("13812345670: (\\d{6})");
		Matcher[] sms = new Matcher[1];
		try {
			click(page, R.id.btn_user_sign_obtain_identifying);
			// sms[0] keeps the last matcher tried; since its find() just succeeded, group(1) is
			// valid when the code is typed in afterwards.
			assertTrue(waitFor(() -> (sms[0] = code.matcher(printed.toString())).find(), 5000));
		} finally {
			System.setOut(console);
		}
		type(page, R.id.edt_user_sign_code, sms[0].group(1));
		click(page, R.id.btn_user_sign);
		// the account now exists, its password being the code
		Thread.sleep(1000);
		assertNull(shadowOf(page).peekNextStartedActivity());
		click(page, R.id.btn_user_login);
		Button login = page.findViewById(R.id.btn_user_login);
		waitFor(() -> login.isEnabled(), 3000);
		assertTrue(startNext(logIn(page, "13812345670", sms[0].group(1)), 5000) instanceof MainActivity);
	}
}
