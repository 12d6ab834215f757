/*
 * With suzuki at the panel and the SDK stub's printer permission set to none, launch must show the
 * no-authority message dialog. Its confirm button then closes the dialog and finishes the screen.
 */
package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.stubs.AppHost;

/** Job 1e: a panel user without printer permission is refused, and OK closes the app. */
public class StartRefusalJobTest extends JobTestBase {

	@Test
	public void panelUserWithoutPrinterPermission() throws Exception {
		host(exampleData(), "suzuki");
		host.sdk.printerPermission = "none";
		Activity screen = host.launch(TIMEOUT);
		String shown = AppHost.texts(screen);
		// In AppHost.texts output, the dialog text follows a "Dialog:" header and a two-space
		// indent.
		assertTrue(shown, shown.contains("Dialog:\n  " + screen.getString(R.string.txid_prtsjob_d_no_app_authority_msg)));
		tap(screen, R.string.txid_prtsjob_b_confirm);
		assertTrue(AppHost.dialog() == null && screen.isFinishing());
	}
}
