package com.quarorex.android.helper;

import java.nio.charset.Charset;

/**
 * UTF-8 text to and from Base64 on one line, as the service and its User-Agent1 header need.
 */
public class Base64 {
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	public static String encodeByBase64(String str) {
		return android.util.Base64.encodeToString(str.getBytes(UTF_8), android.util.Base64.NO_WRAP);
	}

	public static String decodeToStringByBase64(String str) {
		return new String(android.util.Base64.decode(str, android.util.Base64.NO_WRAP), UTF_8);
	}
}
