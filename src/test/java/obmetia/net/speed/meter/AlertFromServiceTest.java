/*
 * Robolectric test that starts AlertFromService with a message extra, checks that the dialog shows
 * it, and confirms that pressing OK finishes the activity.
 */
package obmetia.net.speed.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AlertFromServiceTest {

	@Test
	public void showsTheMessageAndClosesOnOk() {
		Intent intent = new Intent(Device.app(), AlertFromService.class).putExtra("msg", "Your wifi data is finished.");
		AlertFromService activity = Robolectric.buildActivity(AlertFromService.class, intent).setup().get();
		// setup() runs create, start and resume, so the dialog is already shown; getLatestDialog
		// returns the most recently shown one.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Your wifi data is finished.", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Dialog delivers its dismiss callback as a message posted to the main looper, so the
		// queue must be idled before isFinishing can become true.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
