package com.belbevik.lib.logger;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs to logcat and appends each error to the file given to getInstance.
 */
public class Logger {
	private static Logger instance;
	private final String path;

	private Logger(String path) {
		this.path = path;
	}

	public static synchronized Logger getInstance(String path) {
		if (instance == null || !instance.path.equals(path)) {
			instance = new Logger(path);
		}
		return instance;
	}

	public static synchronized void error(String tag, String msg) {
		Log.e(tag, msg);
		if (instance == null) {
			return;
		}
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		try (FileWriter writer = new FileWriter(instance.path, true)) {
			writer.write(time + " " + tag + ": " + msg + "\n");
		} catch (IOException e) {
			Log.e(tag, "cannot write " + instance.path, e);
		}
	}
}
