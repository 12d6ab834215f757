/*
 * Launches with admin01 as the panel user and expects the job list with the three example files.
 * The SDK stub must have received exactly one system-config request.
 */
package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.JobListActivity;
import jp.co.velralio.advop.stubs.AppHost;

/** Job 1: the start shows the job list of the user logged in at the panel. */
public class StartJobTest extends JobTestBase {

	@Test
	public void startShowsTheFilesOfThePanelUser() throws Exception {
		host(exampleData(), "admin01");
		Activity screen = host.launch(TIMEOUT);
		assertTrue(screen instanceof JobListActivity);
		ListView list = screen.findViewById(R.id.listView1);
		host.runUntil(() -> list.getCount() == 3, TIMEOUT);
		String shown = AppHost.texts(screen);
		assertTrue(shown, shown.contains("report.pdf") && shown.contains("slides.pptx") && shown.contains("minutes.txt"));
		// Exactly one, so a repeated config request at start fails here.
		assertEquals(1, host.sdk.received("jp.co.velralio.isdk.sdkservice.system.SystemManager.GET_SYSCONFIG").size());
	}
}
