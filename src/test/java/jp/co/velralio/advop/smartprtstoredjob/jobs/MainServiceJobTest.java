package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.MainService;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.JobListActivity;

/** Job 13: an outside caller starts MainService with a User; it tests the connection to the device, then gets the conf service. */
public class MainServiceJobTest extends JobTestBase {

	@Test
	public void connectionTestThenConfService() throws Exception {
		host(exampleData(), "admin01");
		Activity screen = host.launch(TIMEOUT);
		assertTrue(screen instanceof JobListActivity);
		Intent start = new Intent(RuntimeEnvironment.getApplication(), MainService.class)
				.putExtra("User", screen.getIntent().getSerializableExtra("User"));
		Robolectric.buildService(MainService.class, start).create().startCommand(0, 1);
		host.runUntil(() -> MainService.getCreatedConfService() != null, TIMEOUT);
	}
}
