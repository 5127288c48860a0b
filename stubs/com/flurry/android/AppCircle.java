package com.flurry.android;

import android.content.Context;
import android.util.Log;

/** Stand-in for Flurry's app catalog: it logs which catalog it is asked to open. */
public class AppCircle {
	public void openCatalog(Context context, String catalogId) {
		Log.i("AppCircle", "openCatalog " + catalogId);
	}
}
