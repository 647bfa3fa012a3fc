package com.quarorex.android.helper;

import java.util.Random;

/**
 * Null and empty checks for any object, and random strings.
 */
public class Helper {
	private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	private static final Random sRandom = new Random();

	public static boolean isNull(Object object) {
		return object == null;
	}

	public static boolean isNotNull(Object object) {
		return object != null;
	}

	/**
	 * Null, or a CharSequence of length 0, is empty; any other object is not.
	 */
	public static boolean isEmpty(Object object) {
		return isNull(object) || (object instanceof CharSequence && ((CharSequence) object).length() == 0);
	}

	public static boolean isNotEmpty(Object object) {
		return !isEmpty(object);
	}

	public static String createRandomString(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			sb.append(RANDOM_CHARS.charAt(sRandom.nextInt(RANDOM_CHARS.length())));
		}
		return sb.toString();
	}
}
