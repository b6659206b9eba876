/*
 * Launcher activity whose only work is asking the system to start the Background service; it sets
 * no content view of its own.
 */
package obmetia.net.speed.meter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher activity. It starts the Background service, and the meter's notification opens it
 * again.
 */
public class Landing_Page extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startService(new Intent(this, Background.class));
	}
}
