package com.flurry.android;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Flurry analytics SDK: it logs what it is told and sends nothing. */
public class FlurryAgent {
	private static final String TAG = "FlurryAgent";
	private static final AppCircle appCircle = new AppCircle();

	public static void enableAppCircle() {
		Log.i(TAG, "enableAppCircle");
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "onStartSession " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "onEndSession");
	}

	public static AppCircle getAppCircle() {
		return appCircle;
	}
}
