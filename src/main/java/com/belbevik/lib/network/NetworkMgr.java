package com.belbevik.lib.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP calls. Call them off the main thread.
 */
public class NetworkMgr {
	private static final int TIMEOUT_MS = 30000;

	/**
	 * Posts the body to the url. An empty content type sends JSON.
	 */
	public static NetworkResponse httpPost(String url, String contentType, String body) {
		NetworkResponse response = new NetworkResponse();
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
					(contentType == null || contentType.isEmpty() ? HttpConstants.JSON : contentType) + "; charset=utf-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			response.respCode = connection.getResponseCode();
			InputStream in = response.respCode < 400 ? connection.getInputStream() : connection.getErrorStream();
			response.respStr = in == null ? "" : read(in);
		} catch (IOException e) {
			response.errorMessage = e.toString();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return response;
	}

	private static String read(InputStream in) throws IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = input.read(buffer)) != -1; ) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toString("UTF-8");
		}
	}
}
