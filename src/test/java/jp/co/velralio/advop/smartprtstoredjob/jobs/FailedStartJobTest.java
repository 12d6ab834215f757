package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.stubs.AppHost;

/** Job 1e: the device never tells its auth setting: after a minute of asking the start fails, and OK closes the app. */
public class FailedStartJobTest extends JobTestBase {

	@Test
	public void authSettingNeverKnown() throws Exception {
		host(exampleData(), "admin01");
		host.sdk.authSettingResult = false;
		Activity screen = host.launch(2 * TIMEOUT);
		String shown = AppHost.texts(screen);
		assertTrue(shown, shown.contains("Dialog:\n  " + screen.getString(R.string.txid_prtsjob_d_failed_start_msg)));
		tap(screen, R.string.txid_prtsjob_b_confirm);
		assertTrue(AppHost.dialog() == null && screen.isFinishing());
	}
}
