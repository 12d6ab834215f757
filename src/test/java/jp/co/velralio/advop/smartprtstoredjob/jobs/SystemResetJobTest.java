package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.JobListActivity;

/** Job 12: a system reset at the panel closes the job list when nothing is printing. */
public class SystemResetJobTest extends JobTestBase {

	@Test
	public void systemResetClosesTheJobList() throws Exception {
		host(exampleData(), "admin01");
		Activity screen = host.launch(TIMEOUT);
		assertTrue(screen instanceof JobListActivity);
		host.sdk.sendSystemReset();
		host.run(1000);
		assertTrue(screen.isFinishing());
	}
}
