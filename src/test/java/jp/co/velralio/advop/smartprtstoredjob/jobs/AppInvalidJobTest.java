/*
 * Starts the app with the device's stored-file printing set to off. It checks that the front
 * dialog asks the user to contact the administrator, and that tapping OK both dismisses the dialog
 * and finishes the launched activity.
 */
package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.stubs.AppHost;

/** Job 1e: with stored-file printing off on the device the app is invalid, and OK closes it. */
public class AppInvalidJobTest extends JobTestBase {

	@Test
	public void storagePrintOff() throws Exception {
		JSONObject data = exampleData();
		data.getJSONObject("device").put("storagePrint", "off");
		host(data, "admin01");
		Activity screen = host.launch(TIMEOUT);
		String shown = AppHost.texts(screen);
		// The message must follow the "Dialog:" heading of the text dump, indented by two spaces,
		// so text shown only on the activity would not pass.
		assertTrue(shown, shown.contains("Dialog:\n  " + screen.getString(R.string.txid_prtsjob_d_invalidity_contact_administrator)));
		tap(screen, R.string.txid_prtsjob_b_confirm);
		assertTrue(AppHost.dialog() == null && screen.isFinishing());
	}
}
