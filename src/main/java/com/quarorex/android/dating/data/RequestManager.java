/*
 * Sends each API call as a POST to the one service URL, with the gact code choosing the operation.
 * Each public request method rejects a null entity by calling the listener's onResponseSuccess
 * with a null response and sending nothing. Otherwise postRequestData turns the entity into JSON,
 * encodes it as the single form parameter p, adds a User-Agent1 header carrying the gact code, and
 * passes both to RequestHelper.post. Responses go through a wrapping listener that strips four
 * leading characters and Base64-decodes the rest before the caller's listener sees them.
 */
package com.quarorex.android.dating.data;

import com.android.volley.VolleyError;
import com.android.volley.helper.RequestEntity;
import com.android.volley.helper.RequestHelper;
import com.android.volley.helper.ResponseListener;
import com.quarorex.android.dating.constants.ProjectConstants.Gact;
import com.quarorex.android.dating.constants.ProjectConstants.URL;
import com.quarorex.android.dating.entity.UserInfoEntity;
import com.quarorex.android.dating.entity.req.ChangePasswordReqEntity;
import com.quarorex.android.dating.entity.req.GetActivityListReqEntity;
import com.quarorex.android.dating.entity.req.GetActivityMembersReqEntity;
import com.quarorex.android.dating.entity.req.GetVerifyCodeReqEntity;
import com.quarorex.android.dating.entity.req.NewPersonalizedActivityReqEntity;
import com.quarorex.android.dating.entity.req.UserContactsReqEntity;
import com.quarorex.android.dating.entity.req.UserInfoReqEntity;
import com.quarorex.android.dating.entity.req.UserLoginReqEntity;
import com.quarorex.android.dating.entity.req.UserRegisterReqEntity;
import com.quarorex.android.dating.log.DebugLog;
import com.quarorex.android.helper.Base64;
import com.quarorex.android.helper.Helper;
import com.quarorex.android.helper.JsonHelper;

import java.util.HashMap;
import java.util.Map;

public class RequestManager {

	/** 请求参数key */
	private final static String REQUEST_PARAMS_KEY = "p";

	/**
	 * Marker placed before three random characters in both the header value and the p parameter,
	 * giving a four-character prefix ahead of the Base64 text.
	 */
	private final static String REQUEST_PARAMS_HEAD = "0";

	/** http header中的UA属性key */
	private final static String USER_AGENT1 = "User-Agent1";

	/** 注册 */
	public static void requestUserRegister(UserRegisterReqEntity reqEntity, ResponseListener fListener) {
		// A null entity is reported as a success with a null response, not as an error, so
		// listeners must read a null response as no result; every request method below follows
		// this pattern.
		if (Helper.isNull(reqEntity)) {
			if (Helper.isNotNull(fListener)) {
				fListener.onResponseSuccess(Gact.Gact_1001, null);
			}
			return;
		}
		postRequestData(Gact.Gact_1001, reqEntity, fListener);
	}

	/** 登录 */
	public static void requestUserLogin(UserLoginReqEntity reqEntity, ResponseListener fListener) {
		if (Helper.isNull(reqEntity)) {
			if (Helper.isNotNull(fListener)) {
				fListener.onResponseSuccess(Gact.Gact_1002, null);
			}
			return;
		}
		postRequestData(Gact.Gact_1002, reqEntity, fListener);
	}

	/** 上传用户通讯录 */
	public static void requestUserContacts(UserContactsReqEntity reqEntity, ResponseListener fListener) {
		if (Helper.isNull(reqEntity)) {
			if (Helper.isNotNull(fListener)) {
				fListener.onResponseSuccess(Gact.Gact_1003, null);
			}
			return;
		}
		postRequestData(Gact.Gact_1003, reqEntity, fListener);
	}

	/** 获取用户个人信息 */
	public static void requestUserInfo(UserInfoReqEntity reqEntity, ResponseListener fListener) {
		if (Helper.isNull(reqEntity)) {
			if (Helper.isNotNull(fListener)) {
				fListener.onResponseSuccess(Gact.Gact_1004, null);
			}
			return;
		}
		postRequestData(Gact.Gact_1004, reqEntity, fListener);
	}

	/** 更改用户基本信息 */
	public static void requestSaveUserInfo(UserInfoEntity reqEntity, ResponseListener fListener) {
		if (Helper.isNull(reqEntity)) {
			if (Helper.isNotNull(fListener)) {
				fListener.onResponseSuccess(Gact.Gact_1005, null);
			}
			return;
		}
		postRequestData(Gact.Gact_1005, reqEntity, fListener);
	}

	/** 修改用户登录密码 */
	public static void requestChangePassword(ChangePasswordReqEntity reqEntity, ResponseListener fListener) {
		if (Helper.isNull(reqEntity)) {
			if (Helper.isNotNull(fListener)) {
				fListener.onResponseSuccess(Gact.Gact_1006, null);
			}
			return;
		}
		postRequestData(Gact.Gact_1006, reqEntity, fListener);
	}

	/** 按条件获取活动列表 */
	public static void requestGetActivityList(GetActivityListReqEntity reqEntity, ResponseListener fListener) {
		if (Helper.isNull(reqEntity)) {
			if (Helper.isNotNull(fListener)) {
				fListener.onResponseSuccess(Gact.Gact_1007, null);
			}
			return;
		}
		postRequestData(Gact.Gact_1007, reqEntity, fListener);
	}

	/** 获取活动参与人员列表 */
	public static void requestGetActivityMembers(GetActivityMembersReqEntity reqEntity, ResponseListener fListener) {
		if (Helper.isNull(reqEntity)) {
			if (Helper.isNotNull(fListener)) {
				fListener.onResponseSuccess(Gact.Gact_1008, null);
			}
			return;
		}
		postRequestData(Gact.Gact_1008, reqEntity, fListener);
	}

	/** 新增或编辑个人创建的活动 */
	public static void requestNewPersonalizedActivity(NewPersonalizedActivityReqEntity reqEntity, ResponseListener fListener) {
		if (Helper.isNull(reqEntity)) {
			if (Helper.isNotNull(fListener)) {
				fListener.onResponseSuccess(Gact.Gact_1009, null);
			}
			return;
		}
		postRequestData(Gact.Gact_1009, reqEntity, fListener);
	}

	/** 获取验证码 */
	public static void requestGetVerifyCode(GetVerifyCodeReqEntity reqEntity, ResponseListener fListener) {
		if (Helper.isNull(reqEntity)) {
			if (Helper.isNotNull(fListener)) {
				fListener.onResponseSuccess(Gact.Gact_1010, null);
			}
			return;
		}
		postRequestData(Gact.Gact_1010, reqEntity, fListener);
	}

	/** post请求 */
	private final static void postRequestData(final int gact, final Object params, final ResponseListener fListener, final Object... extras) {
		// The public methods already filter null, so this guard only matters for direct calls,
		// which then get no callback at all.
		if (Helper.isNull(params)) {
			return;
		}
		RequestEntity.Builder builder = getBaseRequestEntity(gact);
		builder.setRequestParamsMap(getRequestParamsMap(params));
		// The same gact goes into both the header string and the request entity.
		builder.setGact(gact);

		RequestHelper.post(builder.getRequestEntity(), new ResponseListener() {

			@Override
			public boolean onResponseSuccess(int gact, String response, Object... extras) {
				boolean res = false;
				if (Helper.isNotNull(fListener)) {
					try {
						// Strips four characters, the length of the head-plus-random prefix the
						// requests use, then decodes; if substring throws, the listener gets the
						// text unchanged, and if only decoding fails it gets the stripped but
						// still encoded text.
						response = response.substring(4, response.length());
						response = Base64.decodeToStringByBase64(response);
					} catch (Exception e) {
						DebugLog.e("Response decode error!");
					}
					res = fListener.onResponseSuccess(gact, response, extras);
				}
				// The result is the caller's listener's return value, or false when no listener
				// was given.
				return res;
			}

			@Override
			public boolean onResponseError(int gact, String response, VolleyError error, Object... extras) {
				boolean res = false;
				if (Helper.isNotNull(fListener)) {
					try {
						// Same strip and decode as the success path; a null error body makes
						// substring throw, so the listener then gets null alongside the
						// VolleyError.
						response = response.substring(4, response.length());
						response = Base64.decodeToStringByBase64(response);
					} catch (Exception e) {
						DebugLog.e("Response decode error!");
					}
					res = fListener.onResponseError(gact, response, error, extras);
				}
				return res;
			}
		}, extras);
	}

	/** 设置请求的基本参数信息 */
	private static RequestEntity.Builder getBaseRequestEntity(int gact) {
		RequestEntity.Builder builder = new RequestEntity.Builder();
		// 设置请求头参数
		builder.setRequestHeaderMap(getRequestHeaderMap(gact));
		// 设置请求URL
		builder.setUrl(URL.URL_SERVICE);
		return builder;
	}

	/** 获取请求头参数 */
	private static Map<String, String> getRequestHeaderMap(int gact) {
		Map<String, String> map = new HashMap<String, String>();
		// 1、User-Agent1
		String ua1str = "gactId=%d&clientId=%s&token=%s&longitude=%f&latitude=%f";
		// With clientId and token empty and both coordinates zero, the header differs between
		// requests only in gactId and the random characters.
		String clientId = "";
		String token = "";
		float longitude = 0.0F;
		float latitude = 0.0F;
		// String.format uses the default locale, so %f writes six decimals with that locale's
		// separator, e.g. longitude=0.000000 where a period is used.
		ua1str = String.format(ua1str, gact, clientId, token, longitude, latitude);
		// 3位随机字符串
		String ranStr = Helper.createRandomString(3);
		// For gact 1002 the value is "0", three random characters, then the Base64 of
		// "gactId=1002&clientId=&token=&longitude=0.000000&latitude=0.000000".
		ua1str = REQUEST_PARAMS_HEAD.concat(ranStr).concat(Base64.encodeByBase64(ua1str));
		map.put(USER_AGENT1, ua1str);
		return map;
	}

	/** 获取请求参数 */
	private static Map<String, String> getRequestParamsMap(Object object) {
		Map<String, String> map = new HashMap<String, String>();
		if (Helper.isNull(object)) {
			// Null input yields a null map rather than an empty one; postRequestData never reaches
			// here with null.
			map = null;
		} else {
			// 业务参数
			String jsonStr = JsonHelper.toJson(object);
			// 3位随机字符串
			String ranStr = Helper.createRandomString(3);
			// The JSON gets the same "0" plus three random characters prefix before its Base64
			// text and is sent as the lone parameter p.
			jsonStr = REQUEST_PARAMS_HEAD.concat(ranStr).concat(Base64.encodeByBase64(jsonStr));
			map.put(REQUEST_PARAMS_KEY, jsonStr);
		}
		return map;
	}
}
