/*
 * Prints thirteen files at once from the admin01 list. Ten copies of the first example file are
 * added, and that first file (id 101) is marked busy at the server stub. After confirming, the
 * test waits until twelve files are printed and checks that 101 is still unprinted. It then frees
 * 101 and waits for all thirteen to print with no dialog left open. printed counts the store's
 * files that are flagged printed, while holding the store's monitor.
 */
package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.stubs.AppHost;
import jp.co.velralio.advop.stubs.printserver.PrintServerStub.Store;

/** Job 4: print the selected files, in batches of ten; a file the server has in use ("busy") is re-sent until it is free. */
public class PrintJobTest extends JobTestBase {

	@Test
	public void printsThirteenFilesInBatchesAndReSendsTheBusyOne() throws Exception {
		JSONObject data = exampleData();
		JSONArray files = data.getJSONArray("files");
		// Each copy gets fresh ids 110 to 119 and thumbnails 1110 to 1119; three example rows plus
		// ten copies make 13.
		for (int i = 0; i < 10; i++) {
			files.put(new JSONObject(files.getJSONObject(0).toString()).put("fileId", 110 + i).put("thumbnailFileId", 1110 + i)
					.put("fileName", "page" + i + ".pdf"));
		}
		// Set after the copies are made, so only the original is busy.
		files.getJSONObject(0).put("busy", true);
		host(data, "admin01");
		Activity screen = host.launch(TIMEOUT);
		ListView list = screen.findViewById(R.id.listView1);
		host.runUntil(() -> list.getCount() == 13, TIMEOUT);
		screen.findViewById(R.id.selectAllButton).performClick();
		screen.findViewById(R.id.printButton).performClick();
		host.run(100);
		String shown = AppHost.texts(screen);
		// The count text is the resource prefix followed directly by 13.
		assertTrue(shown, shown.contains(screen.getString(R.string.txid_prtsjob_f_doc_count) + "13"));
		AppHost.dialog().findViewById(R.id.common_dialog_button3).performClick();
		Store store = host.server.store();
		host.runUntil(() -> printed(store) == 12, TIMEOUT);
		// Extra time so that a re-send of the busy file would already have run before the check
		// that it is still unprinted.
		host.run(300);
		synchronized (store) {
			assertFalse(store.files.get(101).getBoolean("printed"));
			store.files.get(101).put("busy", false);
		}
		host.runUntil(() -> printed(store) == 13 && AppHost.dialog() == null, TIMEOUT);
	}

	private static int printed(Store store) {
		synchronized (store) {
			int printed = 0;
			for (JSONObject file : store.files.values()) {
				// optBoolean counts a file without the flag as not printed.
				printed += file.optBoolean("printed") ? 1 : 0;
			}
			return printed;
		}
	}
}
