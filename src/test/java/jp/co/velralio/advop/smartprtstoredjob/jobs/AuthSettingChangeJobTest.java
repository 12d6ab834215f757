package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.JobListActivity;
import jp.co.velralio.advop.stubs.sdkservice.SdkServiceStub;

/** Job 12: a change of the device's auth settings ends the app and clears its banner; the first notice only tells the settings. */
public class AuthSettingChangeJobTest extends JobTestBase {

	@Test
	public void authSettingChangeEndsTheApp() throws Exception {
		host(exampleData(), "admin01");
		Activity screen = host.launch(TIMEOUT);
		assertTrue(screen instanceof JobListActivity);
		host.sdk.sendAuthSettingChanged();
		host.run(500);
		assertFalse(screen.isFinishing());
		int banners = host.sdk.received(SdkServiceStub.SDK + "panel.Banner.BANNER_MESSAGE").size();
		host.sdk.documentAdminAuth = false;
		host.sdk.sendAuthSettingChanged();
		host.run(1000);
		assertTrue(screen.isFinishing());
		assertTrue(host.sdk.received(SdkServiceStub.SDK + "panel.Banner.BANNER_MESSAGE").size() > banners);
	}
}
