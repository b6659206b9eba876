/*
 * Test helper that stands in for the phone. It sets the shadow connectivity networks and the
 * shadow TrafficStats byte totals, advances the main looper one second per tick, and reads back
 * notification 1 and the "stat" preferences. tx and rx mirror the totals set last so that tick can
 * add to them. reset has to run before launch in each test, because Background's loop state is
 * static.
 */
package obmetia.net.speed.meter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrafficStats;

/** The phone's part for the start and the tests: networks, traffic, and what the meter posts. */
class Device {
	/**
	 * Cumulative byte totals last handed to TrafficStats, kept as long so that tick can keep
	 * adding to them.
	 */
	static long tx, rx;

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Background keeps its loop in static fields, which outlive a test in a reused sandbox. */
	static void reset() throws Exception {
		// handlerCheck is private, so it is cleared by reflection; the other fields can be reached
		// from this package.
		Field handlerCheck = Background.class.getDeclaredField("handlerCheck");
		handlerCheck.setAccessible(true);
		handlerCheck.set(null, false);
		Background.seeded = false;
		Background.toggle = false;
		Background.up1 = Background.up2 = Background.dn1 = Background.dn2 = 1;
		// Zero traffic, so the next seeding reading starts from a known baseline.
		traffic(0, 0);
	}

	static void connect(boolean wifi, boolean mobile) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, wifi));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, mobile));
	}

	private static NetworkInfo network(int type, boolean up) {
		// Both states follow the same flag and availability is always true, so the only difference
		// between calls is whether the network is connected.
		return ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
				up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}

	/** Launches Landing_Page on these networks, then runs the service it started. */
	static ServiceController<Background> launch(boolean wifi, boolean mobile) {
		// setup runs Landing_Page's onCreate, which queues the service intent that startService
		// then consumes.
		Robolectric.buildActivity(Landing_Page.class).setup();
		connect(wifi, mobile);
		return startService();
	}

	/** Creates and starts the service from the intent that Landing_Page started. */
	static ServiceController<Background> startService() {
		Intent started = shadowOf(app()).getNextStartedService();
		// Flags 0 and startId 1.
		return Robolectric.buildService(Background.class, started).create().startCommand(0, 1);
	}

	static void traffic(long txBytes, long rxBytes) {
		tx = txBytes;
		rx = rxBytes;
		// The cast narrows the totals to int, so they must stay within Integer.MAX_VALUE bytes.
		ShadowTrafficStats.setTotalTxBytes((int) txBytes);
		ShadowTrafficStats.setTotalRxBytes((int) rxBytes);
	}

	/** One second of the meter's loop, with this much traffic in kilobytes. */
	static void tick(int upKb, int downKb) {
		// kB turn into bytes by 1000, and the usage tests expect the meter to divide by 1000
		// again; 1000L keeps the product long.
		traffic(tx + upKb * 1000L, rx + downKb * 1000L);
		// Runs the callbacks that fall due within the next second, which is one pass of the
		// meter's loop.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static Notification notification() {
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getNotification(1);
	}

	static String title() {
		return notification().extras.getString(Notification.EXTRA_TITLE);
	}

	static String text() {
		return notification().extras.getString(Notification.EXTRA_TEXT);
	}

	static String icon() {
		// Turns the small icon's resource id back into its entry name, such as image046.
		return app().getResources().getResourceEntryName(notification().getSmallIcon().getResId());
	}

	static SharedPreferences stat() {
		return app().getSharedPreferences("stat", Context.MODE_PRIVATE);
	}
}
