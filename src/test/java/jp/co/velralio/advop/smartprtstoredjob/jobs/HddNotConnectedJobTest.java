package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.stubs.AppHost;

/** Job 1e: without a connected hard disk the start is refused, and OK closes the app. */
public class HddNotConnectedJobTest extends JobTestBase {

	@Test
	public void hddNotConnected() throws Exception {
		host(exampleData(), "admin01");
		host.sdk.hddConnect = 0;
		Activity screen = host.launch(TIMEOUT);
		String shown = AppHost.texts(screen);
		assertTrue(shown, shown.contains("Dialog:\n  " + screen.getString(R.string.txid_prtsjob_d_not_connect_hdd)));
		tap(screen, R.string.txid_prtsjob_b_confirm);
		assertTrue(AppHost.dialog() == null && screen.isFinishing());
	}
}
