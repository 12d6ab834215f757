/*
 * The host's part in Robolectric, and no more: it starts the print-server stand-in on a data file and the
 * SDK-service stand-in with a panel user, launches the app's MAIN/LAUNCHER activity and, as the panel's
 * Android would, brings each activity the app starts to the front and hands a finished one's result back.
 * The device clock follows real time while the app runs. Used by StartApp and the job tests.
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
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import jp.co.velralio.advop.stubs.printserver.PrintServerStub;
import jp.co.velralio.advop.stubs.sdkservice.SdkServiceStub;

public class AppHost {

	public final PrintServerStub server;
	public final SdkServiceStub sdk = new SdkServiceStub();
	/** The activities on the task, the front one last, each with the intent that started it. */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final List<Intent> startedBy = new ArrayList<>();
	private long clock = System.nanoTime();

	/** The print server on dataFile, and a panel where panelUser (a userId of the data, or "") is logged in. */
	public AppHost(Path dataFile, String panelUser) throws IOException {
		server = PrintServerStub.start(dataFile);
		server.store().panelUser = panelUser;
		JSONObject known = server.store().user(panelUser);
		sdk.loginResult = !panelUser.isEmpty();
		sdk.userId = panelUser;
		sdk.userName = known != null ? known.optString("displayName", panelUser) : panelUser;
	}

	/**
	 * Starts the SDK stand-in and the launcher activity, and runs until the app starts its first screen
	 * (returned in front) or shows a dialog that is no progress dialog (MainActivity is returned).
	 */
	public Activity launch(long timeoutMillis) throws Exception {
		sdk.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		push(launch);
		runUntil(() -> next() != null || refusal() != null, timeoutMillis);
		return next() != null ? follow() : front();
	}

	/** The activity in front. */
	public Activity front() {
		return stack.get(stack.size() - 1).get();
	}

	/** The activity the front one has started and the host not yet brought up, or null. */
	public Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
	}

	/** Brings the activity the app started to the front: the one in front is paused, the new one set up. */
	public Activity follow() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ShadowActivity.IntentForResult forResult = shadowOf(front()).getNextStartedActivityForResult();
		ActivityController<? extends Activity> previous = stack.get(stack.size() - 1);
		setTopActivity(intent.getComponent());
		previous.pause();
		push(intent);
		previous.stop();
		startedBy.set(startedBy.size() - 1, forResult != null ? forResult.intent : null);
		return front();
	}

	/** After the front activity has finished: it is destroyed, the one below resumed with its result. */
	public Activity back() {
		ActivityController<? extends Activity> finished = stack.remove(stack.size() - 1);
		Intent request = startedBy.remove(startedBy.size() - 1);
		Activity child = finished.get();
		setTopActivity(front().getComponentName());
		finished.pause();
		if (request != null) {
			shadowOf(front()).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		}
		stack.get(stack.size() - 1).restart().resume();
		finished.stop().destroy();
		return front();
	}

	@SuppressWarnings("unchecked")
	private void push(Intent intent) throws ClassNotFoundException {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				(Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		setTopActivity(intent.getComponent());
		stack.add(controller);
		startedBy.add(null);
		controller.setup();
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
	public void run(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(20);
			long now = System.nanoTime();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - clock));
			clock = now;
		}
	}

	/** Lets the app run until condition holds; fails after timeoutMillis. */
	public void runUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("not reached within " + timeoutMillis + " ms; shown: " + texts(front()));
			}
			run(50);
		}
	}

	public void stop() {
		sdk.stop();
		server.stop();
	}

	/** The dialog showing last, or null. */
	public static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** A showing dialog that is not a progress dialog. */
	public static Dialog refusal() {
		Dialog dialog = dialog();
		return dialog != null && !has(dialog.getWindow().getDecorView(), ProgressBar.class) ? dialog : null;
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

	/** The texts shown by the activity and, after "Dialog:", by a dialog over it; one a line. */
	public static String texts(Activity screen) {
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

	/** The activity's window, with a showing dialog dimmed over it as on the panel. */
	public static void writePng(Activity screen, File file) throws IOException {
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
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
