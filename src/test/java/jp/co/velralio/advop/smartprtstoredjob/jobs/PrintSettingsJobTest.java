/*
 * Opens the option print screen for the second row and checks the preset duplex and 4 in 1 values.
 * It then sets copies to 3 and uses choose to pick 1 Sided, Black and White and Tray 2, each in
 * its own setting window. After printing, the last job setting at the server stub must carry the
 * code for each change while combine stays 4in1, and file 102 must be marked printed. choose opens
 * a row's window with host.next and host.follow, clicks the list row that shows the text, confirms
 * with OK and takes the host back.
 */
package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.JobListActivity;
import jp.co.velralio.advop.stubs.AppHost;

/** Job 7: change a file's print settings (copies, then one setting window each) and print with them. */
public class PrintSettingsJobTest extends JobTestBase {

	@Test
	public void printsWithTheChangedSettings() throws Exception {
		host(exampleData(), "admin01");
		Activity screen = host.launch(TIMEOUT);
		ListView list = screen.findViewById(R.id.listView1);
		host.runUntil(() -> list.getCount() == 3, TIMEOUT);
		// Row 1 is the file that is later checked as id 102.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		screen.findViewById(R.id.optionPrintButton).performClick();
		host.runUntil(() -> host.next() != null, TIMEOUT);
		Activity settings = host.follow();
		host.runUntil(() -> settings.findViewById(R.id.linear_layout).isShown(), TIMEOUT);
		String shown = AppHost.texts(settings);
		// Preset values that the later checks tell apart from the changes; combine is left at 4 in
		// 1.
		assertTrue(shown, shown.contains("2 Sided: Open to Left/Right") && shown.contains("4 in 1"));

		settings.findViewById(R.id.setting_copy_row).performClick();
		EditText copies = settings.findViewById(R.id.input_copy);
		copies.setText("3");
		// The IME done action commits the typed copies value.
		copies.onEditorAction(EditorInfo.IME_ACTION_DONE);
		choose(settings, R.id.setting_duplex_row, "1 Sided");
		choose(settings, R.id.setting_color_row, "Black and White");
		choose(settings, R.id.setting_tray_row, "Tray 2");
		shown = AppHost.texts(settings);
		assertTrue(shown, shown.contains("1 Sided") && shown.contains("Black and White") && shown.contains("Tray 2"));

		tap(settings, R.string.txid_prtsjob_b_doclist_print);
		// The print confirmation dialog must be up before its button3 is pressed.
		host.runUntil(() -> AppHost.dialog() != null, TIMEOUT);
		AppHost.dialog().findViewById(R.id.common_dialog_button3).performClick();
		host.runUntil(settings::isFinishing, TIMEOUT);
		assertTrue(host.back() instanceof JobListActivity);
		synchronized (host.server.store()) {
			JSONObject sent = host.server.store().lastJobSetting;
			// The server receives copies as the text "3" and each choice as a device code, not as
			// the shown label.
			assertEquals("3", sent.getString("copies"));
			assertEquals("one_sided", sent.getString("printSide"));
			assertEquals("monochrome", sent.getString("printColor"));
			assertEquals("tray2", sent.getString("paperTray"));
			// An unchanged setting is sent with its preset value.
			assertEquals("4in1", sent.getString("combine"));
			assertTrue(host.server.store().files.get(102).getBoolean("printed"));
		}
	}

	/** Opens the setting window of row, picks the list row showing text and confirms it. */
	private void choose(Activity settings, int row, String text) throws Exception {
		// The row click starts a new activity; host.next is polled until it exists, and follow
		// switches the host to it.
		settings.findViewById(row).performClick();
		host.runUntil(() -> host.next() != null, TIMEOUT);
		Activity window = host.follow();
		host.runUntil(() -> withText(window.getWindow().getDecorView(), text) != null, TIMEOUT);
		View item = withText(window.getWindow().getDecorView(), text);
		// Climbs from the text view to the row that is a direct child of the list.
		while (!(item.getParent() instanceof ListView)) {
			item = (View) item.getParent();
		}
		ListView list = (ListView) item.getParent();
		list.performItemClick(item, list.getPositionForView(item), 0);
		window.findViewById(R.id.ok_button).performClick();
		host.runUntil(window::isFinishing, TIMEOUT);
		// back() returns the host to the settings screen, so the next choose starts from there.
		host.back();
		host.run(100);
	}
}
