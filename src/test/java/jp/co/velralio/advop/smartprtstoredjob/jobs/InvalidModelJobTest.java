/*
 * Sets the device's model name in the example data to one the app does not support. It then checks
 * that launch ends on InvalidDialogActivity showing the failed-connection message, and that OK
 * finishes that activity.
 */
package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.InvalidDialogActivity;
import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.stubs.AppHost;

/** Job 1e: an unsupported model gets the invalid screen, and OK closes the app. */
public class InvalidModelJobTest extends JobTestBase {

	@Test
	public void unsupportedModel() throws Exception {
		JSONObject data = exampleData();
		data.getJSONObject("device").put("modelName", "PX C306Z");
		host(data, "admin01");
		Activity screen = host.launch(TIMEOUT);
		// The activity's toString is the failure message, naming the activity that was actually
		// launched.
		assertTrue(screen.toString(), screen instanceof InvalidDialogActivity);
		String shown = AppHost.texts(screen);
		assertTrue(shown, shown.contains("Dialog:\n  " + screen.getString(R.string.txid_prtsjob_d_failed_connect_msg)));
		tap(screen, R.string.txid_prtsjob_b_confirm);
		assertTrue(screen.isFinishing());
	}
}
