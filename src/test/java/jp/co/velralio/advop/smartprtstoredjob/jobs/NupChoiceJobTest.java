/*
 * Sets a file's N-up to a value the device lists after a gap, then prints the file. The example
 * device capability is replaced with none, 4in1 and 9in1, and report.pdf is opened in the option
 * print screen. 9 in 1 is then picked in the combine window. The result is read from the job
 * setting that the print server stub received last.
 */
package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.stubs.AppHost;

/** Job 7: the N-up window lists only what the device offers; a value past a missing one prints as chosen. */
public class NupChoiceJobTest extends JobTestBase {

	@Test
	public void printsTheNupChosenPastOneTheDeviceLacks() throws Exception {
		JSONObject data = exampleData();
		// Limiting the capability to these three values creates the gap that 9in1 sits past.
		data.getJSONObject("device").getJSONObject("fileSettingsCapability")
				.put("combineList", new JSONArray("[\"none\", \"4in1\", \"9in1\"]"));
		host(data, "admin01");
		Activity screen = host.launch(TIMEOUT);
		ListView list = screen.findViewById(R.id.listView1);
		// Waits for all three rows before selecting one.
		host.runUntil(() -> list.getCount() == 3, TIMEOUT);
		View row = withText(list, "report.pdf");
		list.performItemClick(row, list.getPositionForView(row), 0);
		screen.findViewById(R.id.optionPrintButton).performClick();
		host.runUntil(() -> host.next() != null, TIMEOUT);
		Activity settings = host.follow();
		host.runUntil(() -> settings.findViewById(R.id.linear_layout).isShown(), TIMEOUT);
		settings.findViewById(R.id.setting_combine_row).performClick();
		host.runUntil(() -> host.next() != null, TIMEOUT);
		Activity window = host.follow();
		host.runUntil(() -> withText(window.getWindow().getDecorView(), "9 in 1") != null, TIMEOUT);
		View item = withText(window.getWindow().getDecorView(), "9 in 1");
		// Climbs from the text view to the row that is a direct child of the list, since
		// performItemClick needs the row.
		while (!(item.getParent() instanceof ListView)) {
			item = (View) item.getParent();
		}
		ListView nups = (ListView) item.getParent();
		nups.performItemClick(item, nups.getPositionForView(item), 0);
		// After the pick, the window needs back and then OK before it finishes; each button is
		// awaited before it is clicked.
		host.runUntil(() -> window.findViewById(R.id.back_button) != null, TIMEOUT);
		window.findViewById(R.id.back_button).performClick();
		host.runUntil(() -> window.findViewById(R.id.ok_button) != null, TIMEOUT);
		window.findViewById(R.id.ok_button).performClick();
		host.runUntil(window::isFinishing, TIMEOUT);
		// Puts the host back on the settings screen once the window has finished.
		host.back();
		host.run(100);

		tap(settings, R.string.txid_prtsjob_b_doclist_print);
		host.runUntil(() -> AppHost.dialog() != null, TIMEOUT);
		// common_dialog_button3 on the confirmation dialog starts the print.
		AppHost.dialog().findViewById(R.id.common_dialog_button3).performClick();
		host.runUntil(settings::isFinishing, TIMEOUT);
		synchronized (host.server.store()) {
			// The server receives the device code 9in1, not the shown text 9 in 1.
			assertEquals("9in1", host.server.store().lastJobSetting.getString("combine"));
		}
	}
}
