/*
 * The nested Builder writes each setter's value straight into one instance it makes up front and
 * returns itself so calls chain. getRequestEntity returns that same instance, not a copy, so
 * setter calls made afterwards still change an entity already handed out; fields never set stay
 * null, and gact stays 0.
 */
package com.android.volley.helper;

import java.util.Map;

/**
 * What one POST carries: the URL, its headers, its form params and the gact code it answers to.
 */
public class RequestEntity {
	private String mUrl;
	private Map<String, String> mRequestHeaderMap;
	private Map<String, String> mRequestParamsMap;
	private int mGact;

	public String getUrl() {
		return mUrl;
	}

	public Map<String, String> getRequestHeaderMap() {
		return mRequestHeaderMap;
	}

	public Map<String, String> getRequestParamsMap() {
		return mRequestParamsMap;
	}

	public int getGact() {
		return mGact;
	}

	public static class Builder {
		/**
		 * One entity per Builder: calling getRequestEntity twice yields the same object.
		 */
		private RequestEntity mRequestEntity = new RequestEntity();

		public Builder setUrl(String url) {
			mRequestEntity.mUrl = url;
			return this;
		}

		public Builder setRequestHeaderMap(Map<String, String> requestHeaderMap) {
			mRequestEntity.mRequestHeaderMap = requestHeaderMap;
			return this;
		}

		public Builder setRequestParamsMap(Map<String, String> requestParamsMap) {
			mRequestEntity.mRequestParamsMap = requestParamsMap;
			return this;
		}

		public Builder setGact(int gact) {
			mRequestEntity.mGact = gact;
			return this;
		}

		public RequestEntity getRequestEntity() {
			return mRequestEntity;
		}
	}
}
