package com.belbevik.lib.init;

import android.app.Activity;
import android.content.Context;

/**
 * The app's environment: its context, set by the Application, and the activity in front, set by
 * every AbstractFragmentActivity when it is created and resumed.
 */
public class Env {
	public static Context appContext;
	public static Activity currentActivity;
}
