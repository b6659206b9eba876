// Stand-in for the analytics service's client, which no registry here serves: it sends nothing
// and only makes trackers from what the app hands it.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId, 0);
	}

	public Tracker newTracker(int configResId) {
		// Unlike the real client, this does not read the xml resource.
		return new Tracker(null, configResId);
	}
}
