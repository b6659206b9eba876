// Stand-in for the analytics service's tracker: it keeps what it was made from (a property id or
// an xml configuration's resource id) and sends nothing.
package com.google.android.gms.analytics;

public class Tracker {
	public final String trackingId;
	public final int configResId;

	Tracker(String trackingId, int configResId) {
		this.trackingId = trackingId;
		this.configResId = configResId;
	}
}
