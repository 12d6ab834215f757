package jp.co.velralio.advop.smartprtstoredjob;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.co.velralio.advop.stubs.AppHost;
import jp.co.velralio.advop.stubs.ShadowManagedDialogActivity;

/**
 * A job test runs the app from its start, as a user would, against the two stand-ins: the print server on
 * data that the test writes (the example data of stubs/, changed by the test) and the SDK service with the
 * test's panel user. Each test class runs in a JVM of its own (surefire reuseForks=false), since the app
 * keeps its state in statics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi", shadows = ShadowManagedDialogActivity.class)
public abstract class JobTestBase {

	protected static final long TIMEOUT = 60000;
	protected AppHost host;

	/** The example data of stubs/, for the test to change before start. */
	protected static JSONObject exampleData() throws Exception {
		return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/printserver-data.json")), StandardCharsets.UTF_8));
	}

	/** Writes data for the print server and starts both stand-ins; the SDK fields may still be set before launch. */
	protected AppHost host(JSONObject data, String panelUser) throws Exception {
		Path file = Files.createTempFile("printserver-data", ".json");
		Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
		host = new AppHost(file, panelUser);
		return host;
	}

	@After
	public void stopHost() {
		if (host != null) {
			host.stop();
		}
	}

	/** The visible view under root showing text, or null. */
	protected static View withText(View root, String text) {
		if (!root.isShown()) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the visible view of the front dialog (or else of the activity) that shows the string resource id. */
	protected void tap(Activity activity, int stringId) throws Exception {
		String text = activity.getString(stringId);
		Dialog dialog = AppHost.dialog();
		View view = dialog != null ? withText(dialog.getWindow().getDecorView(), text) : null;
		if (view == null) {
			view = withText(activity.getWindow().getDecorView(), text);
		}
		if (view == null) {
			throw new AssertionError("no \"" + text + "\" shown; shown: " + AppHost.texts(activity));
		}
		view.performClick();
		host.run(100);
	}
}
