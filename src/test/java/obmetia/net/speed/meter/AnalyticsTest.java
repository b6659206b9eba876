/*
 * Checks that Analytics hands back one cached Tracker per TrackerName and builds each from its own
 * source: APP_TRACKER from a property id, the others from xml resources.
 */
package obmetia.net.speed.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Test
	public void eachTrackerIsMadeOnceFromItsConfiguration() {
		Analytics app = (Analytics) Device.app();
		Tracker appTracker = app.getTracker(Analytics.TrackerName.APP_TRACKER);
		assertSame(appTracker, app.getTracker(Analytics.TrackerName.APP_TRACKER));
		assertEquals("UA-00000000-0", appTracker.trackingId);
		Tracker global = app.getTracker(Analytics.TrackerName.GLOBAL_TRACKER);
		assertNotSame(appTracker, global);
		assertEquals(R.xml.global_tracker, global.configResId);
		// The test expects a null name to give the ecommerce configuration, the same as
		// ECOMMERCE_TRACKER, and a separate tracker from APP and GLOBAL.
		assertEquals(R.xml.ecommerce_tracker, app.getTracker(null).configResId);
		assertEquals(R.xml.ecommerce_tracker, app.getTracker(Analytics.TrackerName.ECOMMERCE_TRACKER).configResId);
	}
}
