/*
 * Logs in as suzuki from the user list, opens the settings dialog with MENU, and changes the
 * display name, index label and password before saving. The test then checks the user record that
 * the print server stub stored. tapItem turns a matched view into a list click, and enter submits
 * the front password dialog. Each helper ends with a short host run so the next dialog is up
 * before it is read.
 */
package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.JobListActivity;
import jp.co.velralio.advop.stubs.AppHost;

/** Job 11: the MyDoc folder settings (MENU on the job list) save display name, password and index label to the server. */
public class MyDocSettingsJobTest extends JobTestBase {

	@Test
	public void savesDisplayNamePasswordAndIndexLabel() throws Exception {
		// An empty panel user starts the app at the user list, where the suzuki row is looked up.
		host(exampleData(), "");
		host.sdk.printerAuth = Boolean.FALSE;
		Activity users = host.launch(TIMEOUT);
		host.runUntil(() -> withText(users.getWindow().getDecorView(), "suzuki") != null, TIMEOUT);
		tapItem((AbsListView) users.findViewById(R.id.user_list_view), withText(users.getWindow().getDecorView(), "suzuki"));
		// suzuki's current password; the same value is entered later as the old password.
		enter("1234");
		host.runUntil(() -> host.next() != null, TIMEOUT);
		Activity list = host.follow();
		assertTrue(list instanceof JobListActivity);
		host.run(1000);

		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		host.run(300);
		View settings = AppHost.dialog().getWindow().getDecorView();
		EditText name = settings.findViewById(R.id.pbox_dispname).findViewById(R.id.setting_editor);
		name.setText("Ichiro");
		name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		settings.findViewById(R.id.pbox_label).performClick();
		host.run(300);
		AbsListView labels = settings.findViewById(R.id.listview);
		// Picks the label at position 2, which the server later stores as charIndexEn 2.
		labels.performItemClick(labels.getChildAt(2), 2, labels.getItemIdAtPosition(2));
		settings.findViewById(R.id.input_pbox_cancel).performClick();
		host.run(300);

		settings.findViewById(R.id.pbox_password).performClick();
		host.run(300);
		// Old password first, then the new one twice.
		enter("1234");
		enter("5678");
		enter("5678");
		String shown = AppHost.texts(list);
		assertTrue(shown, shown.contains(list.getString(R.string.config_dialog_cw0009)));
		// This message dialog is dismissed so that the following click reaches the settings
		// dialog's OK.
		AppHost.dialog().dismiss();
		host.run(300);
		settings.findViewById(R.id.input_pbox_ok).performClick();
		// Saving is done once the list shows the new display name and no dialog is left.
		host.runUntil(() -> AppHost.texts(list).contains("Ichiro") && AppHost.dialog() == null, TIMEOUT);
		synchronized (host.server.store()) {
			JSONObject suzuki = host.server.store().user("suzuki");
			assertEquals("Ichiro", suzuki.getString("displayName"));
			assertEquals("5678", suzuki.getString("password"));
			assertEquals(2, suzuki.getInt("charIndexEn"));
		}
	}

	/**
	 * shown must lie inside items; the walk stops at the ancestor that is a direct child of items,
	 * the row view that getPositionForView and performItemClick need.
	 */
	private void tapItem(AbsListView items, View shown) throws Exception {
		while (shown.getParent() != items) {
			shown = (View) shown.getParent();
		}
		int position = items.getPositionForView(shown);
		items.performItemClick(shown, position, items.getItemIdAtPosition(position));
		host.run(300);
	}

	/** Types text into the front password dialog and taps its OK button. */
	private void enter(String text) throws Exception {
		Dialog dialog = AppHost.dialog();
		View root = dialog.getWindow().getDecorView();
		((EditText) root.findViewById(R.id.input_dialog)).setText(text);
		root.findViewById(R.id.input_dialog_ok).performClick();
		// The pause lets the next dialog or screen appear before the following call reads it.
		host.run(300);
	}
}
