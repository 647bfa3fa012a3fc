package com.quarorex.android.dating.helper;

/**
 * Format checks for what the user types.
 */
public class UtilsHelper {

	/**
	 * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
	 */
	public static boolean isValidMobile(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	public static boolean isValidNumberType(String number) {
		return number != null && number.matches("\\d+");
	}
}
