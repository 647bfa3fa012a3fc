/*
 * Callback pair that gets a request's gact code, its response text and any extras passed along.
 */
package com.android.volley.helper;

import com.android.volley.VolleyError;

public interface ResponseListener {

	public boolean onResponseSuccess(int gact, String response, Object... extras);

	public boolean onResponseError(int gact, String response, VolleyError error, Object... extras);
}
