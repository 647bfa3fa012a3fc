package com.quarorex.android.helper;

import com.google.gson.Gson;

/**
 * JSON through one shared Gson.
 */
public class JsonHelper {
	private static final Gson sGson = new Gson();

	public static String toJson(Object object) {
		return sGson.toJson(object);
	}

	/**
	 * Returns null when the text is not JSON of that type.
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		try {
			return sGson.fromJson(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}
}
