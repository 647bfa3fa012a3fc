package com.quarorex.android.dating.ui.base;

import android.support.v4.app.Fragment;

import com.android.volley.VolleyError;
import com.android.volley.helper.ResponseListener;

/**
 * Fragment that answers service replies; a reply nobody handles is left unhandled (false).
 */
public class BaseFragment extends Fragment implements ResponseListener {

	@Override
	public boolean onResponseSuccess(int gact, String response, Object... extras) {
		return false;
	}

	@Override
	public boolean onResponseError(int gact, String response, VolleyError error, Object... extras) {
		return false;
	}
}
