/*
 * The start: does the host's part in Robolectric and no more. It starts the print-server stand-in on a data
 * file and the SDK-service stand-in with a panel user, launches the app's MAIN/LAUNCHER activity, lets the
 * app's own code run (the device clock following real time) until its first screen is up, brings that
 * screen to the front as the host would, then prints the texts it shows and writes a PNG of it.
 * Run by `mvn -q -Pstart test` (README), with the -Dstart.* options of the profile `start` in pom.xml.
 */
package jp.co.velralio.advop.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import jp.co.velralio.advop.stubs.printserver.PrintServerStub;
import jp.co.velralio.advop.stubs.sdkservice.SdkServiceStub;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class StartApp {

	private long clock = System.nanoTime();

	@Test
	public void start() throws Exception {
		long timeout = Long.getLong("start.timeout", 120) * 1000;
		PrintServerStub server = PrintServerStub.start(Paths.get(System.getProperty("start.data")));
		SdkServiceStub sdk = panelUser(server);
		sdk.start();
		try {
			Application app = RuntimeEnvironment.getApplication();
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			ActivityController<? extends Activity> main = controller(launch);
			setTopActivity(launch.getComponent());
			main.setup();

			long end = System.currentTimeMillis() + timeout;
			Intent next = null;
			while (next == null && refusal() == null && System.currentTimeMillis() < end) {
				run(100);
				next = shadowOf(app).getNextStartedActivity();
			}
			Activity screen = main.get();
			if (next != null) {
				setTopActivity(next.getComponent());
				main.pause();
				screen = controller(next).setup().get();
				main.stop();
			} else if (refusal() == null) {
				throw new AssertionError("no first screen within " + timeout / 1000 + " s");
			}
			// The screen loads its data by itself: wait until what it shows stays the same for 3 s.
			String shown = texts(screen);
			for (long same = System.currentTimeMillis(); System.currentTimeMillis() < Math.min(end, same + 3000);) {
				run(100);
				String now = texts(screen);
				if (!now.equals(shown)) {
					shown = now;
					same = System.currentTimeMillis();
				}
			}
			System.out.println("Screen: " + screen.getClass().getSimpleName());
			System.out.print(shown);
			File png = new File("target/start-screen.png");
			writePng(screen, png);
			System.out.println("PNG: " + png.getAbsolutePath());
		} finally {
			sdk.stop();
			server.stop();
		}
	}

	/** The panel user, auth settings and HDD state from the -Dstart.* options. */
	private static SdkServiceStub panelUser(PrintServerStub server) {
		SdkServiceStub sdk = new SdkServiceStub();
		String user = System.getProperty("start.user", "");
		JSONObject known = server.store().user(user);
		sdk.loginResult = !user.isEmpty();
		sdk.userId = user;
		sdk.userName = System.getProperty("start.userName", "");
		if (sdk.userName.isEmpty()) {
			sdk.userName = known != null ? known.optString("displayName", user) : user;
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
		return sdk;
	}

	private static List<String> list(String property) {
		String value = System.getProperty(property, "").trim();
		return value.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(value.split("\\s*,\\s*"));
	}

	@SuppressWarnings("unchecked")
	private static ActivityController<? extends Activity> controller(Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(
				(Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	/** What the host's ActivityManager reports as the running task's top activity. */
	private static void setTopActivity(ComponentName component) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = component;
		task.baseActivity = component;
		ActivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
		shadowOf(manager).setTasks(Collections.singletonList(task));
	}

	/** Lets the app run for about millis: the main looper runs, and the device clock moves with real time. */
	private void run(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(20);
			long now = System.nanoTime();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - clock));
			clock = now;
		}
	}

	/** A showing dialog that is not a progress dialog: the app refused to start. */
	private static Dialog refusal() {
		Dialog dialog = dialog();
		return dialog != null && !has(dialog.getWindow().getDecorView(), ProgressBar.class) ? dialog : null;
	}

	private static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private static boolean has(View view, Class<? extends View> type) {
		if (type.isInstance(view) && view.isShown()) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (has(((ViewGroup) view).getChildAt(i), type)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The texts shown by the screen and, after "Dialog:", by a dialog over it; one a line. */
	private static String texts(Activity screen) {
		StringBuilder out = new StringBuilder();
		texts(screen.getWindow().getDecorView(), out);
		Dialog dialog = dialog();
		if (dialog != null) {
			out.append("Dialog:\n");
			texts(dialog.getWindow().getDecorView(), out);
		}
		return out.toString();
	}

	private static void texts(View view, StringBuilder out) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
			out.append("  ").append(((TextView) view).getText().toString().trim().replace('\n', ' ')).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** The screen's window, with a showing dialog dimmed over it as on the panel. */
	private static void writePng(Activity screen, File file) throws Exception {
		View decor = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		decor.draw(canvas);
		Dialog dialog = dialog();
		if (dialog != null) {
			View top = dialog.getWindow().getDecorView();
			canvas.drawColor(0x99000000);
			canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
			top.draw(canvas);
		}
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
