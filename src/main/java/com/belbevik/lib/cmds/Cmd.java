package com.belbevik.lib.cmds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import quavoria.application_trace.com.cmd.CmdConstants;

/**
 * A command for the server: its key (the command name) and the parameters added to it.
 * It is sent as one JSON object holding the parameters and the key under "cmd".
 */
public class Cmd {

	private final String key;
	private final JSONObject params = new JSONObject();

	public Cmd(String key) {
		this.key = key;
		addParameter(CmdConstants.KEY_CMD, key);
	}

	public String getKey() {
		return key;
	}

	public Cmd addParameter(String name, Object value) {
		try {
			params.put(name, value == null ? JSONObject.NULL : value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(name, e);
		}
		return this;
	}

	public String toJSONString() {
		return params.toString();
	}

	/**
	 * The command's object as the one element of a JSON array.
	 */
	public String toJSONArray() {
		return new JSONArray().put(params).toString();
	}
}
