/*
 * Loads admin01's three rows and checks their detail lines, then adds a fourth file to the server
 * store and refreshes. It switches the sort to oldest first and works the select-one, select-all
 * and cancel buttons. The delete confirmation is opened and left with button 1, and at the end the
 * store's deleted list must be empty. text reads the string a TextView shows.
 */
package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.stubs.AppHost;

/** Job 3: the panel user's stored files: load, refresh, sort newest or oldest, select one / all / none. */
public class JobListJobTest extends JobTestBase {

	@Test
	public void listRefreshSortAndSelect() throws Exception {
		host(exampleData(), "admin01");
		Activity screen = host.launch(TIMEOUT);
		ListView list = screen.findViewById(R.id.listView1);
		host.runUntil(() -> list.getCount() == 3, TIMEOUT);
		// name, date, pages, colour, sides and N-up of each row, newest first
		String shown = AppHost.texts(screen);
		// The regex needs each row's lines in order, each indented by two spaces: name, a date
		// line of any text, pages, colour, sides. minutes.txt comes first and report.pdf follows
		// slides.pptx, which matches newest first.
		assertTrue(shown, shown.matches("(?s).*minutes\\.txt\n  [^\n]+\n  1\n  Black and White\n  1 Sided\n"
				+ "  slides\\.pptx\n  [^\n]+\n  12\n  Full Color\n  2 Sided, Combine\n  report\\.pdf\n.*"));

		synchronized (host.server.store()) {
			// Copying file 101 gives the new entry every field; it gets id 106, its own name and
			// date 1600000000, which oldest-first puts ahead of the others.
			JSONObject file = new JSONObject(host.server.store().files.get(101).toString());
			host.server.store().files.put(106, file.put("fileId", 106).put("fileName", "agenda.doc").put("date", 1600000000));
		}
		// After the refresh the count rises from 3 to 4.
		screen.findViewById(R.id.job_update_button).performClick();
		host.runUntil(() -> list.getCount() == 4, TIMEOUT);

		screen.findViewById(R.id.job_sort_button).performClick();
		host.run(200);
		AppHost.dialog().findViewById(R.id.setting_sort_old).performClick();
		host.runUntil(() -> AppHost.texts(screen).matches("(?s).*agenda\\.doc.*report\\.pdf.*slides\\.pptx.*minutes\\.txt.*"), TIMEOUT);
		// The sort button's label follows the chosen order.
		assertEquals(screen.getString(R.string.txid_prtsjob_b_doclist_sort_old), text(screen, R.id.job_sort_button_text));

		View row = withText(list, "report.pdf");
		list.performItemClick(row, list.getPositionForView(row), 0);
		host.run(100);
		assertEquals("1", text(screen, R.id.select_job_count));
		tap(screen, R.string.txid_prtsjob_b_doclist_select_all);
		assertEquals("4", text(screen, R.id.select_job_count));
		// in the select-all state the delete confirmation counts every file
		tap(screen, R.string.txid_prtsjob_b_doclist_delete);
		shown = AppHost.texts(screen);
		assertTrue(shown, shown.contains(screen.getString(R.string.txid_prtsjob_f_doc_count) + "4"));
		// Button 1 leaves the confirmation without deleting, as the empty deleted list at the end
		// shows.
		AppHost.dialog().findViewById(R.id.common_dialog_button1).performClick();
		host.run(100);
		tap(screen, R.string.txid_prtsjob_b_doclist_cancel_all_select);
		assertEquals("0", text(screen, R.id.select_job_count));
		// After cancelling, the select-all button shows the select-all label again.
		assertEquals(screen.getString(R.string.txid_prtsjob_b_doclist_select_all), text(screen, R.id.selectAllButton));
		synchronized (host.server.store()) {
			assertTrue(host.server.store().deleted.isEmpty());
		}
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
