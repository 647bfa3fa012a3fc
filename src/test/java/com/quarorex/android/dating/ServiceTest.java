package com.quarorex.android.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.android.volley.helper.ResponseListener;
import com.quarorex.android.dating.data.CurrentUser;
import com.quarorex.android.dating.data.RequestManager;
import com.quarorex.android.dating.entity.req.UserInfoReqEntity;
import com.quarorex.android.dating.entity.req.UserLoginReqEntity;

import org.junit.BeforeClass;
import org.junit.Test;

/** RequestManager against the gact service stand-in, and the login rule it feeds. */
public class ServiceTest extends AppTestCase {

	/** Keeps the last answer: its gact, the reply as the listener got it, and whether it failed. */
	private static class Answer implements ResponseListener {
		Integer gact;
		String response;
		boolean error;

		@Override
		public boolean onResponseSuccess(int gact, String response, Object... extras) {
			this.gact = gact;
			this.response = response;
			return true;
		}

		@Override
		public boolean onResponseError(int gact, String response, VolleyError error, Object... extras) {
			this.error = true;
			return onResponseSuccess(gact, response, extras);
		}
	}

	@BeforeClass
	public static void service() throws Exception {
		startService();
	}

	@Test
	public void repliesComeBackUnwrappedWithTheirGact() throws Exception {
		Answer login = new Answer();
		RequestManager.requestUserLogin(new UserLoginReqEntity.Builder().setUsername("13900000002")
				.setPassword("654321").getUserLoginReqEntity(), login);
		assertTrue(waitFor(() -> login.gact != null, 5000));
		assertEquals(1002, (int) login.gact);
		assertFalse(login.error);
		assertTrue(login.response, login.response.startsWith("{\"result\":0") && login.response.contains("\"token\""));

		Answer unserved = new Answer();
		RequestManager.requestUserInfo(new UserInfoReqEntity(), unserved);
		assertTrue(waitFor(() -> unserved.gact != null, 5000));
		assertEquals(1004, (int) unserved.gact);
		assertTrue(unserved.error);
		assertTrue(unserved.response, unserved.response.contains("gact 1004 is not served"));
	}

	@Test
	public void aNullRequestIsAnsweredAtOnceWithNull() {
		Answer answer = new Answer();
		answer.response = "";
		RequestManager.requestGetVerifyCode(null, answer);
		assertEquals(1010, (int) answer.gact);
		assertNull(answer.response);
		assertFalse(answer.error);
	}

	@Test
	public void loginNeedsTokenAndUserInfoBeforeItIsCached() throws Exception {
		CurrentUser user = CurrentUser.getInstance();
		assertFalse(user.actionUserLogin("{\"result\":0,\"userInfo\":{\"nickName\":\"Tom\"}}"));
		assertFalse(user.actionUserLogin("{\"result\":0,\"token\":\"t\"}"));
		assertFalse(user.actionUserLogin("not json"));
		forgetLogin();
		assertFalse(user.isLogin());

		assertTrue(user.actionUserLogin("{\"result\":0,\"token\":\"t\",\"userInfo\":{\"nickName\":\"Tom\"}}"));
		forgetLogin();
		assertTrue(user.isLogin());
		assertEquals("Tom", user.getUserInfo().getUserInfo().getNickName());
	}
}
