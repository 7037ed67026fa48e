/*
 * Application that builds one analytics Tracker on first use and sends a screen-view hit through
 * it for each trackScreen call.
 */
package com.mivovan.match;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class MApplication extends Application {

	private Tracker tracker;

	/**
	 * Synchronized so that concurrent first calls build only one tracker.
	 */
	private synchronized Tracker getTracker() {
		if (tracker == null) {
			tracker = GoogleAnalytics.getInstance(this).newTracker(
					R.xml.global_tracker);
		}
		return tracker;
	}

	public final void trackScreen(String screenName) {
		try {
			Tracker screenTracker = getTracker();
			screenTracker.setScreenName(screenName);
			screenTracker.send(new HitBuilders.AppViewBuilder().build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
