/*
 * The start: does the host's part in Robolectric and no more. It starts the print-server stand-in on a data
 * file and the SDK-service stand-in with a panel user, launches the app's MAIN/LAUNCHER activity, lets the
 * app's own code run (the device clock following real time) until its first screen is up, brings that
 * screen to the front as the host would, then prints the texts it shows and writes a PNG of it.
 * Run by `mvn -q -Pstart test` (README), with the -Dstart.* options of the profile `start` in pom.xml.
 */
package jp.co.velralio.advop.stubs;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import jp.co.velralio.advop.stubs.sdkservice.SdkServiceStub;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi", shadows = ShadowManagedDialogActivity.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		long timeout = Long.getLong("start.timeout", 120) * 1000;
		// The app's log and Robolectric's broadcast trace go to a file, the screen to the console.
		new File("target").mkdirs();
		PrintStream log = new PrintStream(new FileOutputStream("target/start-log.txt"), true, "UTF-8");
		System.setErr(log);
		ShadowLog.stream = log;
		AppHost host = new AppHost(Paths.get(System.getProperty("start.data")), System.getProperty("start.user", ""));
		panelUser(host.sdk);
		try {
			Activity screen = host.launch(timeout);
			// The screen loads its data by itself: wait until what it shows stays the same for 3 s.
			long end = System.currentTimeMillis() + timeout;
			String shown = AppHost.texts(screen);
			for (long same = System.currentTimeMillis(); System.currentTimeMillis() < Math.min(end, same + 3000);) {
				host.run(100);
				String now = AppHost.texts(screen);
				if (!now.equals(shown)) {
					shown = now;
					same = System.currentTimeMillis();
				}
			}
			System.out.println("Screen: " + screen.getClass().getSimpleName());
			System.out.print(shown);
			File png = new File("target/start-screen.png");
			AppHost.writePng(screen, png);
			System.out.println("PNG: " + png.getAbsolutePath());
			System.out.println("Log: " + new File("target/start-log.txt").getAbsolutePath());
		} finally {
			host.stop();
		}
	}

	/** The panel user's name, permissions, the auth settings and HDD state from the -Dstart.* options. */
	private static void panelUser(SdkServiceStub sdk) {
		String userName = System.getProperty("start.userName", "");
		if (!userName.isEmpty()) {
			sdk.userName = userName;
		}
		sdk.printerPermission = System.getProperty("start.printerPermission", "all");
		List<String> admin = list("start.adminPermissions");
		sdk.machineAdminPermission = admin.contains("machine") ? "all" : "none";
		sdk.networkAdminPermission = admin.contains("network") ? "all" : "none";
		sdk.documentAdminPermission = admin.contains("document") ? "all" : "none";
		sdk.userAdminPermission = admin.contains("user") ? "all" : "none";
		sdk.supervisorPermission = admin.contains("supervisor") ? "all" : "none";
		sdk.disableAppList = new ArrayList<String>(list("start.disabledApps"));
		List<String> auth = list("start.authSettings");
		sdk.machineAdminAuth = auth.contains("machine");
		sdk.documentAdminAuth = auth.contains("document");
		sdk.networkAdminAuth = auth.contains("network");
		sdk.userAdminAuth = auth.contains("user");
		sdk.userAuth = auth.contains("userAuth");
		sdk.printerAuth = auth.contains("printer");
		sdk.hddConnect = Integer.getInteger("start.hdd", 1);
	}

	private static List<String> list(String property) {
		String value = System.getProperty(property, "").trim();
		return value.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(value.split("\\s*,\\s*"));
	}
}
