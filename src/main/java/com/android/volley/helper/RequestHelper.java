/*
 * Builds a Volley StringRequest that POSTs to the entity's URL and takes its headers and form
 * params from the entity through overridden getHeaders and getParams. Every request goes through
 * one static queue, created on first use from the application instance, and caching is switched
 * off for each request. The gact and extras captured by the callbacks are passed back with the
 * result, which lets one listener tell replies to different calls apart.
 */
package com.android.volley.helper;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quarorex.android.app.G7AppApplication;

import java.util.Map;

/**
 * Sends a RequestEntity as a Volley POST; the reply, or the error with its body, reaches the
 * listener on the main thread with the entity's gact and the extras.
 */
public class RequestHelper {
	private static RequestQueue sRequestQueue;

	private static RequestQueue getRequestQueue() {
		if (sRequestQueue == null) {
			sRequestQueue = Volley.newRequestQueue(G7AppApplication.getInstance());
		}
		return sRequestQueue;
	}

	public static void post(final RequestEntity entity, final ResponseListener listener, final Object... extras) {
		Request<String> request = new StringRequest(Request.Method.POST, entity.getUrl(), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				listener.onResponseSuccess(entity.getGact(), response, extras);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// networkResponse is null when no HTTP reply arrived, as on a timeout, so the body
				// is null then; otherwise the raw bytes are decoded with the platform default
				// charset.
				String body = error.networkResponse == null ? null : new String(error.networkResponse.data);
				listener.onResponseError(entity.getGact(), body, error, extras);
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return entity.getRequestHeaderMap();
			}

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return entity.getRequestParamsMap();
			}
		};
		request.setShouldCache(false);
		getRequestQueue().add(request);
	}
}
