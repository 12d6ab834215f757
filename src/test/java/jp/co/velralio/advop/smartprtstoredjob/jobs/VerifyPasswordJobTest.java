/*
 * Turns on enhanced file protection at the example device, which then lists five files for
 * admin01. Printing contract.pdf (id 104) asks for its document password: 1111 brings an error
 * dialog and 0000 leads to the confirmation. The file is printed only after that confirmation, and
 * the selection count returns to 0. Deleting it asks again, and 0000 plus the delete confirmation
 * removes it from both the list and the store. enterPassword waits for a dialog other than the one
 * it submitted, so each call returns with the next dialog open.
 */
package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.stubs.AppHost;
import jp.co.velralio.advop.stubs.printserver.PrintServerStub.Store;

/** Job 6: in file-protection mode a document password is verified before print and delete; a wrong one is refused. */
public class VerifyPasswordJobTest extends JobTestBase {

	@Test
	public void wrongPasswordIsRefusedRightOnePrintsAndDeletes() throws Exception {
		JSONObject data = exampleData();
		data.getJSONObject("device").put("enhanceFileProtection", true);
		host(data, "admin01");
		Activity screen = host.launch(TIMEOUT);
		Store store = host.server.store();
		ListView list = screen.findViewById(R.id.listView1);
		// Five rows with protection on, against three in the other tests.
		host.runUntil(() -> list.getCount() == 5, TIMEOUT);
		View row = withText(list, "contract.pdf");
		list.performItemClick(row, list.getPositionForView(row), 0);
		screen.findViewById(R.id.printButton).performClick();
		enterPassword("1111");
		String shown = AppHost.texts(screen);
		assertTrue(shown, shown.contains(screen.getString(R.string.txid_prtsjob_d_multiple_error_msg)));
		AppHost.dialog().findViewById(R.id.common_dialog_button3).performClick();
		enterPassword("0000");
		shown = AppHost.texts(screen);
		assertTrue(shown, shown.contains(screen.getString(R.string.txid_prtsjob_f_doc_name) + "contract.pdf"));
		synchronized (store) {
			// Not printed yet; the password check alone does not print.
			assertFalse(store.files.get(104).getBoolean("printed"));
		}
		AppHost.dialog().findViewById(R.id.common_dialog_button3).performClick();
		TextView selected = screen.findViewById(R.id.select_job_count);
		// Waits for both the server flag and the selection counter reset.
		host.runUntil(() -> printed(store) && selected.getText().toString().equals("0"), TIMEOUT);

		row = withText(list, "contract.pdf");
		list.performItemClick(row, list.getPositionForView(row), 0);
		screen.findViewById(R.id.removeButton).performClick();
		enterPassword("0000");
		tap(screen, R.string.txid_prtsjob_b_delete_confirm_ok);
		// One row fewer after the delete.
		host.runUntil(() -> list.getCount() == 4, TIMEOUT);
		synchronized (store) {
			assertFalse(store.files.containsKey(104));
		}
	}

	private static boolean printed(Store store) {
		synchronized (store) {
			// get(104) returns null once the file is removed, which would make this call throw; it
			// is used only before the delete.
			return store.files.get(104).optBoolean("printed");
		}
	}

	/** Types password into the verify-password dialog, presses OK and runs until the next dialog shows. */
	private void enterPassword(String password) throws Exception {
		host.run(100);
		Dialog verify = AppHost.dialog();
		((EditText) verify.findViewById(R.id.input_dialog)).setText(password);
		verify.findViewById(R.id.input_dialog_ok).performClick();
		// Comparing against verify rules out the submitted dialog still being the front one.
		host.runUntil(() -> AppHost.dialog() != null && AppHost.dialog() != verify, TIMEOUT);
	}
}
