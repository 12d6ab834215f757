/*
 * Prints report.pdf (id 101) while the server stub has it marked busy. The confirmation must show
 * the owner admin01 and the file name. After confirming, the suspend button stops the job. The
 * test then waits for a printed count of 0/1 and checks that the server never marked the file
 * printed.
 */
package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.stubs.AppHost;

/** Job 4, one file: the owner lookup before the confirmation, and a suspend while the server has the file in use. */
public class PrintSuspendJobTest extends JobTestBase {

	@Test
	public void showsTheOwnerAndStopsWhileTheFileIsBusy() throws Exception {
		JSONObject data = exampleData();
		// Marking the first file busy keeps the print from finishing, so suspend can still be
		// tapped.
		data.getJSONArray("files").getJSONObject(0).put("busy", true);
		host(data, "admin01");
		Activity screen = host.launch(TIMEOUT);
		ListView list = screen.findViewById(R.id.listView1);
		host.runUntil(() -> list.getCount() == 3, TIMEOUT);
		View row = withText(list, "report.pdf");
		list.performItemClick(row, list.getPositionForView(row), 0);
		screen.findViewById(R.id.printButton).performClick();
		host.runUntil(() -> AppHost.dialog() != null, TIMEOUT);
		String shown = AppHost.texts(screen);
		assertTrue(shown, shown.contains(screen.getString(R.string.txid_prtsjob_f_user_name) + "admin01")
				&& shown.contains(screen.getString(R.string.txid_prtsjob_f_doc_name) + "report.pdf"));
		AppHost.dialog().findViewById(R.id.common_dialog_button3).performClick();
		// Gives the print time to start and reach the busy file before suspend.
		host.run(300);
		tap(screen, R.string.txid_prtsjob_b_suspend);
		// 0 of 1 files printed, shown after the resource label.
		host.runUntil(() -> AppHost.texts(screen).contains(screen.getString(R.string.txid_prtsjob_f_printed_doc_count) + "0/1"), TIMEOUT);
		synchronized (host.server.store()) {
			assertFalse(host.server.store().files.get(101).getBoolean("printed"));
		}
	}
}
