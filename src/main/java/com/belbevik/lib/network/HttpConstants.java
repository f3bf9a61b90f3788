package com.belbevik.lib.network;

public class HttpConstants {
	public static final String URL_ENCODED_FORM = "application/x-www-form-urlencoded";
	public static final String JSON = "application/json";
}
