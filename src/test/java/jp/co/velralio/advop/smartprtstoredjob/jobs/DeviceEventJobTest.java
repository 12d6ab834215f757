package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.JobListActivity;

/** Job 12: a logout at the panel closes the job list. */
public class DeviceEventJobTest extends JobTestBase {

	@Test
	public void panelLogoutClosesTheJobList() throws Exception {
		host(exampleData(), "admin01");
		Activity screen = host.launch(TIMEOUT);
		assertTrue(screen instanceof JobListActivity);
		host.sdk.sendAuthStateChanged(false);
		host.run(1000);
		assertTrue(screen.isFinishing());
	}
}
