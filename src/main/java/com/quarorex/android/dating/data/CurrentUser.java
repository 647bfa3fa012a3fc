/*
 * Holds the logged-in user's login response as static state, backed by an ACache entry under
 * dating_user_info so the login outlasts the process. isLogin checks memory first and, when empty,
 * reloads from the cache through actionUserLogin, which also writes an accepted response back to
 * the cache. getUserInfo goes through isLogin, so it can trigger that reload.
 */
package com.quarorex.android.dating.data;

import com.quarorex.android.dating.app.ProjectApplication;
import com.quarorex.android.dating.cache.ACache;
import com.quarorex.android.dating.entity.resp.UserLoginRespEntity;
import com.quarorex.android.dating.log.DebugLog;
import com.quarorex.android.helper.Helper;
import com.quarorex.android.helper.JsonHelper;

/**
 * CurrentUser
 * 
 */
public class CurrentUser {

	private static CurrentUser sInstance;
	private static UserLoginRespEntity sUserInfo;
	private static final String CACHE_KEY = "dating_user_info";

	private CurrentUser() {

	}

	public static CurrentUser getInstance() {
		if (Helper.isNull(sInstance)) {
			sInstance = new CurrentUser();
		}
		return sInstance;
	}

	public UserLoginRespEntity getUserInfo() {
		if (!isLogin()) {
			return null;
		}
		return sUserInfo;
	}

	/**
	 * 1、先要判断内存中是否有用户登录信息
	 * 2、内存中没有登录信息时需要判断本地是否有登录缓存存在；
	 * 3、有登录信息缓存时需要先把数据提取到内存中；
	 */
	public boolean isLogin() {
		boolean isLogin = Helper.isNotNull(sUserInfo);
		if (!isLogin) {
			// The cache is reached through the Application instance, which exists only after the
			// Application's onCreate has run.
			String userInfoStr = ACache.get(ProjectApplication.getInstance()).getAsString(CACHE_KEY);
			if (!Helper.isEmpty(userInfoStr)) {
				isLogin = actionUserLogin(userInfoStr);
			}
		}
		return isLogin;
	}

	/**
	 * 用户登录
	 */
	public boolean actionUserLogin(String response) {
		boolean isLogined = false;
		if (Helper.isEmpty(response)) {
			return isLogined;
		}
		// Only an entity with a token and user info replaces sUserInfo.
		UserLoginRespEntity userInfo = JsonHelper.fromJson(response, UserLoginRespEntity.class);
		isLogined = !Helper.isNull(userInfo) &&
				!Helper.isEmpty(userInfo.getToken()) &&
				!Helper.isEmpty(userInfo.getUserInfo());
		/** 缓存登录信息 */
		if (isLogined) {
			// A response that fails the check leaves the earlier sUserInfo and the cached copy
			// untouched.
			sUserInfo = userInfo;
			// The raw JSON text is cached, so a later isLogin parses it again; reloading a cached
			// response writes the same text back.
			ACache.get(ProjectApplication.getInstance()).put(CACHE_KEY, response);
			DebugLog.e("Cache User Info!");
		}

		return isLogined;
	}

}
