package com.belbevik.lib.network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server's answer: the HTTP code and body, or the error that kept it from coming.
 */
public class NetworkResponse {
	public int respCode;
	public String respStr;
	public String errorMessage;

	public boolean isResponseError() {
		return errorMessage != null || respCode < 200 || respCode >= 300;
	}

	public String getResponseMessage() {
		if (errorMessage != null) {
			return errorMessage;
		}
		return isResponseError() ? "HTTP " + respCode + ": " + respStr : respStr;
	}

	/**
	 * The body as a JSON array; a single object is the one element. Null when it is not JSON.
	 */
	public JSONArray toJsonArray() {
		if (respStr == null) {
			return null;
		}
		String body = respStr.trim();
		try {
			if (body.startsWith("{")) {
				return new JSONArray().put(new JSONObject(body));
			}
			return new JSONArray(body);
		} catch (JSONException e) {
			return null;
		}
	}
}
