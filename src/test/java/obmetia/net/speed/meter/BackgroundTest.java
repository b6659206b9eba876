/*
 * Drives the Background service through Device's simulated networks and one-second ticks, then
 * reads the posted notification and the "stat" preferences to check speeds, icons, per-network
 * counters, package limits and restarts. Each test begins with Device.reset because Background
 * keeps its loop state in static fields. launch goes through Landing_Page, so the service is built
 * from the intent that Landing_Page really sent.
 */
package obmetia.net.speed.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.IConnectivityManager;
import android.net.wifi.WifiManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	/** The device's connectivity service where it still takes setMobileDataEnabled. */
	public static class MobileService extends IConnectivityManager.Default {
		/**
		 * Records each argument in call order, so a test can check how often mobile data was
		 * switched and to what.
		 */
		final List<Boolean> calls = new ArrayList<Boolean>();

		public void setMobileDataEnabled(boolean enabled) {
			calls.add(enabled);
		}
	}

	@Before
	public void setUp() throws Exception {
		Device.reset();
	}

	/** The texts of the alerts started since the last call. */
	private Set<String> alerts() {
		// A set, so repeated alerts with the same text count once and their order is ignored.
		Set<String> texts = new HashSet<String>();
		// Drains the started-activity queue, so the next call sees only alerts started after this
		// one; every entry must be an AlertFromService.
		for (Intent i; (i = shadowOf(Device.app()).getNextStartedActivity()) != null;) {
			assertEquals(AlertFromService.class.getName(), i.getComponent().getClassName());
			texts.add(i.getStringExtra("msg"));
		}
		return texts;
	}

	@Test
	public void landingPageStartsTheServiceAndTheNotificationOpensIt() {
		Robolectric.buildActivity(Landing_Page.class).setup();
		Intent started = shadowOf(Device.app()).peekNextStartedService();
		assertEquals(Background.class.getName(), started.getComponent().getClassName());
		// peek left Landing_Page's intent queued, and startService consumes it here.
		Device.startService();
		// One tick lets the loop post the notification before its content intent is read.
		Device.tick(1, 1);
		Intent opened = shadowOf(Device.notification().contentIntent).getSavedIntent();
		assertEquals(Landing_Page.class.getName(), opened.getComponent().getClassName());
	}

	@Test
	public void eachTickPostsItsSpeedAndIcon() {
		Device.launch(true, false);
		// The icon is named from up plus down: 12 + 34 = 46 gives image046, and 300 + 500 gives
		// image800.
		Device.tick(12, 34);
		assertEquals("up: 12 down: 34", Device.title());
		assertEquals("wifi", Device.text());
		assertEquals("image046", Device.icon());
		Device.tick(300, 500);
		assertEquals("up: 300 down: 500", Device.title());
		assertEquals("image800", Device.icon());
	}

	@Test
	public void iconIndexAtItsEdges() {
		Device.launch(true, false);
		// From 1000 kB the mb icons take over, named by tenths of a megabyte with the rest
		// truncated (1500 gives mb015, 29199 gives mb291). The index stops at mb291, so 29200
		// shows the same icon.
		int[] kb = { 999, 1000, 1500, 29199, 29200 };
		String[] icons = { "image999", "imagemb010", "imagemb015", "imagemb291", "imagemb291" };
		for (int i = 0; i < kb.length; i++) {
			Device.tick(0, kb[i]);
			assertEquals(icons[i], Device.icon());
		}
	}

	@Test
	public void usageIsCountedPerNetwork() {
		Device.launch(true, false);
		// The counters are in kB. current_wifi holds up plus down (2000) and totalWifi that sum
		// divided by 1000, truncated (2). The "1" keys grow by the same amounts.
		Device.tick(300, 1700);
		assertEquals(1700, Device.stat().getLong("totalDownWifi", 0));
		assertEquals(300, Device.stat().getLong("totalUpWifi", 0));
		assertEquals(1700, Device.stat().getLong("totalDownWifi1", 0));
		assertEquals(300, Device.stat().getLong("totalUpWifi1", 0));
		assertEquals(2000, Device.stat().getLong("current_wifi", 0));
		assertEquals(2, Device.stat().getLong("totalWifi", 0));

		// On mobile, only the Mob keys grow (4000 + 1000 = 5000, so totalMob is 5), while
		// totalWifi stays at 2.
		Device.connect(false, true);
		Device.tick(1000, 4000);
		assertEquals("mobile", Device.text());
		assertEquals(4000, Device.stat().getLong("totalDownMob", 0));
		assertEquals(1000, Device.stat().getLong("totalUpMob", 0));
		assertEquals(4000, Device.stat().getLong("totalDownMob1", 0));
		assertEquals(1000, Device.stat().getLong("totalUpMob1", 0));
		assertEquals(5000, Device.stat().getLong("current_mobile", 0));
		assertEquals(5, Device.stat().getLong("totalMob", 0));
		assertEquals(2, Device.stat().getLong("totalWifi", 0));

		// With no network the text is "none" and neither network's counters change.
		Device.connect(false, false);
		Device.tick(50, 50);
		assertEquals("none", Device.text());
		assertEquals(1700, Device.stat().getLong("totalDownWifi", 0));
		assertEquals(4000, Device.stat().getLong("totalDownMob", 0));
	}

	@Test
	public void seedingTickCountsNothing() {
		// The first reading, taken at start, only seeds the baseline, so bytes already sent before
		// launch are never counted; the next tick adds just its own 1 and 2 kB.
		Device.traffic(500000000, 900000000);
		Device.launch(true, false);
		assertFalse(Device.stat().contains("totalDownWifi"));
		Device.tick(1, 2);
		assertEquals(2, Device.stat().getLong("totalDownWifi", 0));
		assertEquals(1, Device.stat().getLong("totalUpWifi", 0));
	}

	@Test
	public void wifiPackageSwitchesWifiOff() {
		Device.launch(true, false);
		WifiManager wifi = (WifiManager) Device.app().getSystemService(Context.WIFI_SERVICE);
		// With limitless_wifi true, a 1000 kB limit already passed by this tick and a past end
		// date raise nothing; once it is false, the next tick turns wifi off and raises both
		// alerts.
		Device.stat().edit().putBoolean("limitless_wifi", true).putLong("dataLimit_wifi", 1000)
				.putString("dataDuration_wifi", "1/1/2000").commit();
		Device.tick(1000, 2000);
		assertEquals(Set.of(), alerts());
		assertTrue(wifi.isWifiEnabled());

		Device.stat().edit().putBoolean("limitless_wifi", false).commit();
		Device.tick(1, 1);
		assertFalse(wifi.isWifiEnabled());
		assertEquals(Set.of("Your wifi package is expired.", "Your wifi data is finished."), alerts());
	}

	@Test
	public void mobilePackageSwitchesMobileDataOff() throws Exception {
		Device.launch(false, true);
		ConnectivityManager cm = (ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// ConnectivityManager keeps its binder in the private mService field. Swapping it for
		// MobileService captures setMobileDataEnabled, and finally restores it for later code.
		Field field = ConnectivityManager.class.getDeclaredField("mService");
		field.setAccessible(true);
		Object original = field.get(cm);
		Device.stat().edit().putLong("dataLimit_mobile", 1000000).commit();
		// Only a limit is stored at this point; the test expects no alert and the speeds still
		// shown until dataDuration_mobile is also set.
		Device.tick(10000, 1000000);
		assertEquals(Set.of(), alerts());
		assertEquals("up: 10000 down: 1000000", Device.title());

		MobileService service = new MobileService();
		field.set(cm, service);
		try {
			Device.stat().edit().putString("dataDuration_mobile", "1/1/2000").commit();
			Device.tick(1, 1);
		} finally {
			field.set(cm, original);
		}
		// The test expects setMobileDataEnabled(false) twice within the single tick that raised
		// both alerts.
		assertEquals(List.of(false, false), service.calls);
		assertEquals(Set.of("Your mobile data is expired.", "Your mobile data is finished."), alerts());
	}

	@Test
	public void stickyAndRestartedOnDestroy() {
		ServiceController<Background> controller = Device.launch(true, false);
		// A null intent, as in a system restart, still returns START_STICKY.
		assertEquals(Service.START_STICKY, controller.get().onStartCommand(null, 0, 2));
		// Cleared so that the next started service can only come from onDestroy.
		shadowOf(Device.app()).clearStartedServices();
		controller.destroy();
		Intent again = shadowOf(Device.app()).getNextStartedService();
		assertEquals(Background.class.getName(), again.getComponent().getClassName());
	}

	@Test
	public void wifiWinsWhenBothAreConnected() {
		Device.connect(true, true);
		assertEquals("wifi", Background.isInternetConnected(Device.app()));
	}

	@Test
	public void endDateRule() throws Exception {
		Background service = Device.launch(true, false).get();
		// No stored end date gives false, a future date gives false, and a past date gives true.
		assertFalse(service.getTimeDiff("wifi"));
		Device.stat().edit().putString("dataDuration_wifi", "1/1/2999").commit();
		assertFalse(service.getTimeDiff("wifi"));
		Device.stat().edit().putString("dataDuration_wifi", "1/1/2000").commit();
		assertTrue(service.getTimeDiff("wifi"));
	}
}
