/*
 * Opens the sort dialog while the settings service has the back key disabled, and checks that back
 * leaves the dialog showing. It then enables the key, sends the change notice and checks that back
 * now closes the same dialog.
 */
package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.stubs.AppHost;

/** Job 12: back closes a dialog only while the settings service enables the back key. */
public class BackKeyJobTest extends JobTestBase {

	@Test
	public void backKeyFollowsTheSetting() throws Exception {
		host(exampleData(), "admin01");
		host.sdk.backkeyEnabled = false;
		Activity screen = host.launch(TIMEOUT);
		screen.findViewById(R.id.job_sort_button).performClick();
		host.run(300);
		Dialog sort = AppHost.dialog();
		sort.onBackPressed();
		host.run(300);
		assertTrue(sort.isShowing());
		// The field is set before the notice is sent, so whatever the app reads in answer to the
		// notice is already the enabled value.
		host.sdk.backkeyEnabled = true;
		host.sdk.sendBackkeyEnable();
		host.run(300);
		sort.onBackPressed();
		host.run(300);
		assertFalse(sort.isShowing());
	}
}
