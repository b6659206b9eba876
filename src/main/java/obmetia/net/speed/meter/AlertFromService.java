/*
 * An activity that shows the intent's "msg" extra in an AlertDialog and lives only as long as that
 * dialog: the dismiss listener is the one place that calls finish().
 */
package obmetia.net.speed.meter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Started by Background.showDisconnectInfo with the text in the "msg" extra. It shows that text
 * in a dialog and finishes when the dialog is dismissed.
 */
public class AlertFromService extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new AlertDialog.Builder(this)
				.setMessage(getIntent().getStringExtra("msg"))
				.setPositiveButton(android.R.string.ok, null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						// OK has a null listener, so tapping it only dismisses the dialog.
						// Finishing here covers every dismissal, cancel included.
						finish();
					}
				}).show();
	}
}
