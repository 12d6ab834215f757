package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.JobListActivity;

/** Job 12: the help service's ask is answered while the job list is in front; a logout at the panel closes it. */
public class DeviceEventJobTest extends JobTestBase {

	@Test
	public void helpAskIsAnsweredAndPanelLogoutClosesTheJobList() throws Exception {
		host(exampleData(), "admin01");
		Activity screen = host.launch(TIMEOUT);
		assertTrue(screen instanceof JobListActivity);
		String appStart = "jp.co.velralio.advop.helpservice.APP_START";
		int answered = host.sdk.received(appStart).size();
		host.sdk.sendHelpInfoAsk();
		host.run(300);
		assertEquals(answered + 1, host.sdk.received(appStart).size());
		host.sdk.sendAuthStateChanged(false);
		host.run(1000);
		assertTrue(screen.isFinishing());
	}
}
