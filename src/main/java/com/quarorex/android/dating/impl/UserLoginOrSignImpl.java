/*
 * Contract for one click handler with no arguments or result.
 */
package com.quarorex.android.dating.impl;

public interface UserLoginOrSignImpl {
	abstract void processClickEvent();
}
