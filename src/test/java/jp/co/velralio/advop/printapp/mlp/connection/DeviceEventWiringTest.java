/*
 * Robolectric tests that send broadcasts through the app's receivers and check
 * SDKServiceApplication's static state. setUp installs a package under the SDK service's name,
 * grants the event permission, initialises SDKServiceApplication with an activity and the
 * application, and creates the connection service; tearDown unregisters its receivers and destroys
 * the system message dispatcher, so no receiver or dispatcher carries over into the next test.
 */
package jp.co.velralio.advop.printapp.mlp.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.SdkServiceConnectionService;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.system.impl.service.SystemMessageDispatcher;
import jp.co.velralio.advop.printapp.mlp.utils.strUtil;
import jp.co.velralio.advop.smartprtstoredjob.MainActivity;

/**
 * Device broadcasts reach SDKServiceApplication's state through the receivers, the dispatch
 * thread and the service listener.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceEventWiringTest {

	private static final String EVENT_PERMISSION = "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_EVENT_PERMISSION";

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		PackageInfo sdkService = new PackageInfo();
		sdkService.packageName = "jp.co.velralio.isdk.sdkservice";
		shadowOf(app.getPackageManager()).installPackage(sdkService);
		shadowOf(app).grantPermissions(EVENT_PERMISSION);
		SDKServiceApplication.onCreate(Robolectric.buildActivity(MainActivity.class).get(), app);
		SdkServiceConnectionService.newInstance();
	}

	@After
	public void tearDown() {
		SdkServiceConnectionService.getInstance().unregisterReceiver();
		SystemMessageDispatcher.getInstance().destroy();
	}

	@Test
	public void catsConnectedBroadcastSetsConnected() {
		app.sendBroadcast(new Intent("jp.co.velralio.advop.monitorservice.CATS_CONNECTED").putExtra("RESULT", true));
		// Robolectric delivers broadcasts on the main looper only when it is idled; without this
		// the receiver would not have run before the assertion.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(SDKServiceApplication.isCatsConnected);
	}

	@Test
	public void hddAvailabilityResultWakesWaiter() throws Exception {
		// Device stand-in: answers the request with the HDD availability event.
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				context.sendBroadcast(new Intent("jp.co.velralio.isdk.sdkservice.system.Hdd.CTL_HDD_AVAILABILITY")
						.putExtra("HDD_AVAILABLE", true));
			}
		}, new IntentFilter("jp.co.velralio.isdk.sdkservice.system.Hdd.GET_CTL_HDD_AVAILABILITY"));

		FutureTask<Boolean> request = new FutureTask<Boolean>(SDKServiceApplication::getCtlHddAvailability);
		new Thread(request).start();
		// Polls for up to 2000 ms in 10 ms steps; if the result never arrives, request.get() below
		// blocks with no timeout instead of failing at the deadline.
		long deadline = System.currentTimeMillis() + 2000;
		while (!request.isDone() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(request.get());
		// The availability is checked both as the call's return value and as the stored string
		// form.
		assertEquals("true", SDKServiceApplication.getHddAvailable());
	}

	@Test
	public void strCompensationCutsBeforeMultiByteCharacter() throws Exception {
		// 19 one-byte characters, then one of 2 Shift_JIS bytes: 21 bytes, cut to 20.
		assertEquals("abcdefghijklmnopqrs", strUtil.strCompensation("abcdefghijklmnopqrs\u3042", 20, "SJIS"));
	}
}
