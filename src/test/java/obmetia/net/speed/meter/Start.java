/*
 * A runnable demonstration that resets the static loop state, launches on wifi, then feeds six
 * one-second ticks and prints each tick's title, network text, icon name and wifi counters.
 */
package obmetia.net.speed.meter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README: mvn -q test -Dtest=Start): launches Landing_Page, runs the service it
 * started on wifi for six seconds of growing traffic, and prints what the meter shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		Device.reset();
		Device.launch(true, false);
		// Each pair is {up, down} kB for one second; for example {20, 80} totals 100 kB, and {800,
		// 2000} totals 2800 kB, which falls in the mb icons.
		int[][] ticks = { { 20, 80 }, { 60, 240 }, { 150, 650 }, { 300, 900 }, { 500, 1000 }, { 800, 2000 } };
		for (int[] t : ticks) {
			Device.tick(t[0], t[1]);
			System.out.println(Device.title() + " | " + Device.text() + " | " + Device.icon()
					+ " | totalWifi " + Device.stat().getLong("totalWifi", 0)
					+ " totalDownWifi " + Device.stat().getLong("totalDownWifi", 0)
					+ " totalUpWifi " + Device.stat().getLong("totalUpWifi", 0));
		}
	}
}
