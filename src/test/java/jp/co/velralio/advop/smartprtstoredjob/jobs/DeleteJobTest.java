/*
 * Adds eleven copies of the first example file, so admin01 sees fourteen rows, and deletes
 * minutes.txt once the confirmation shows its owner and name. It then selects all thirteen
 * remaining files, starts a delete and stops it while the store's lock is held. Finally it checks
 * the removed count, the store and the rows left.
 */
package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.stubs.AppHost;
import jp.co.velralio.advop.stubs.printserver.PrintServerStub.Store;

/** Job 5: delete one file after the owner lookup, then thirteen in batches of ten, suspended after the first batch. */
public class DeleteJobTest extends JobTestBase {

	@Test
	public void deletesOneFileThenStopsAfterTheFirstBatchOfThirteen() throws Exception {
		JSONObject data = exampleData();
		JSONArray files = data.getJSONArray("files");
		// Each copy gets its own fileId (110 upward), thumbnailFileId (1110 upward) and name, so
		// the copies are distinct rows: 3 listed plus 11 gives the 14 waited for below.
		for (int i = 0; i < 11; i++) {
			files.put(new JSONObject(files.getJSONObject(0).toString()).put("fileId", 110 + i).put("thumbnailFileId", 1110 + i)
					.put("fileName", "page" + i + ".pdf"));
		}
		host(data, "admin01");
		Activity screen = host.launch(TIMEOUT);
		// The test reads the store under its monitor here and below, so its reads do not overlap
		// changes made on the server side.
		Store store = host.server.store();
		ListView list = screen.findViewById(R.id.listView1);
		host.runUntil(() -> list.getCount() == 14, TIMEOUT);
		View row = withText(list, "minutes.txt");
		list.performItemClick(row, list.getPositionForView(row), 0);
		screen.findViewById(R.id.removeButton).performClick();
		host.runUntil(() -> AppHost.dialog() != null, TIMEOUT);
		String shown = AppHost.texts(screen);
		assertTrue(shown, shown.contains(screen.getString(R.string.txid_prtsjob_f_user_name) + "admin01")
				&& shown.contains(screen.getString(R.string.txid_prtsjob_f_doc_name) + "minutes.txt"));
		AppHost.dialog().findViewById(R.id.common_dialog_button3).performClick();
		host.runUntil(() -> list.getCount() == 13, TIMEOUT);
		// 103 is minutes.txt's fileId in the example data.
		synchronized (store) {
			assertFalse(store.files.containsKey(103));
		}

		screen.findViewById(R.id.selectAllButton).performClick();
		screen.findViewById(R.id.removeButton).performClick();
		host.run(100);
		shown = AppHost.texts(screen);
		assertTrue(shown, shown.contains(screen.getString(R.string.txid_prtsjob_f_doc_count) + "13"));
		synchronized (store) {
			// the server answers the first batch only after the stop
			AppHost.dialog().findViewById(R.id.common_dialog_button3).performClick();
			// The first button 3 press confirms the delete and the second stops it in the dialog
			// that follows. Both presses happen while the lock is held.
			AppHost.dialog().findViewById(R.id.common_dialog_button3).performClick();
		}
		// Once stopped, 3 of the 13 files count as removed.
		host.runUntil(() -> AppHost.texts(screen).contains(screen.getString(R.string.txid_prtsjob_f_removed_cod_count) + "3/13"), TIMEOUT);
		synchronized (store) {
			// That makes 4 deletions in all: minutes.txt from the first delete plus the 3 of this
			// run.
			assertEquals(4, store.deleted.size());
		}
		tap(screen, R.string.txid_prtsjob_b_confirm);
		// 13 rows minus the 3 removed leaves 10.
		host.runUntil(() -> list.getCount() == 10, TIMEOUT);
	}
}
