/*
 * With enhanced file protection on the device and admin01 given all document admin permission, the
 * test first unlocks salary.xlsx. It then changes payslip.pdf's password to 4321 and saves
 * memo.txt with both entries empty. After each step it checks the server store's entry for that
 * file. The helpers do the shared steps: select taps a row, lockIcon reads a row's lock icon, and
 * password fills the front password dialog.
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
import jp.co.velralio.advop.smartprtstoredjob.ui.job.ChangeDocPwdActivity;
import jp.co.velralio.advop.stubs.AppHost;

/** Job 10: the panel user, a document administrator, unlocks a locked file and changes a file's password. */
public class DocAdminJobTest extends JobTestBase {

	@Test
	public void unlockAndChangePassword() throws Exception {
		JSONObject data = exampleData();
		data.getJSONObject("device").put("enhanceFileProtection", true);
		host(data, "admin01");
		host.sdk.documentAdminPermission = "all";
		Activity screen = host.launch(TIMEOUT);
		ListView list = screen.findViewById(R.id.listView1);
		// With these settings admin01 sees eight files.
		host.runUntil(() -> list.getCount() == 8, TIMEOUT);
		assertEquals(View.VISIBLE, lockIcon(list, "salary.xlsx"));

		select(list, "salary.xlsx");
		screen.findViewById(R.id.lockOffButton).performClick();
		host.run(100);
		String shown = AppHost.texts(screen);
		// The unlock confirmation counts the one selected file.
		assertTrue(shown, shown.contains(screen.getString(R.string.txid_prtsjob_f_doc_count) + "1"));
		AppHost.dialog().findViewById(R.id.common_dialog_button3).performClick();
		host.runUntil(() -> lockIcon(list, "salary.xlsx") != View.VISIBLE, TIMEOUT);
		synchronized (host.server.store()) {
			// 105 is salary.xlsx's fileId.
			assertEquals(false, host.server.store().files.get(105).getBoolean("isFileLocked"));
		}

		select(list, "payslip.pdf");
		// A count of 1 means the salary.xlsx selection did not survive the unlock, so the
		// change-password button acts on payslip.pdf alone.
		assertEquals("1", ((TextView) screen.findViewById(R.id.select_job_count)).getText().toString());
		screen.findViewById(R.id.chgPwdButton).performClick();
		host.runUntil(() -> host.next() != null, TIMEOUT);
		Activity change = host.follow();
		assertTrue(change instanceof ChangeDocPwdActivity);
		host.runUntil(() -> AppHost.dialog() != null, TIMEOUT);
		// The new password is typed twice, once in each of two successive password dialogs.
		password("4321");
		password("4321");
		host.runUntil(change::isFinishing, TIMEOUT);
		host.back();
		synchronized (host.server.store()) {
			assertEquals("4321", host.server.store().files.get(201).getString("password"));
		}

		// Both entries left empty on a file that is no secure file: it keeps no password.
		select(list, "payslip.pdf");
		// Tapping payslip.pdf again deselected it, so memo.txt is the only selection, as the count
		// of 1 confirms.
		select(list, "memo.txt");
		assertEquals("1", ((TextView) screen.findViewById(R.id.select_job_count)).getText().toString());
		screen.findViewById(R.id.chgPwdButton).performClick();
		host.runUntil(() -> host.next() != null, TIMEOUT);
		Activity clear = host.follow();
		host.runUntil(() -> AppHost.dialog() != null, TIMEOUT);
		password("");
		password("");
		host.runUntil(clear::isFinishing, TIMEOUT);
		host.back();
		synchronized (host.server.store()) {
			// 202 is memo.txt's fileId.
			assertEquals("", host.server.store().files.get(202).getString("password"));
		}
	}

	/**
	 * Taps the row showing name, which toggles its selection, then runs the host for 100 so the
	 * count is updated before the test reads it.
	 */
	private void select(ListView list, String name) throws Exception {
		View row = withText(list, name);
		list.performItemClick(row, list.getPositionForView(row), 0);
		host.run(100);
	}

	/**
	 * Climbs from the name's label to the list's direct child that holds it, then reads that row's
	 * lock icon visibility. If the name is not shown, withText returns null and the climb throws a
	 * NullPointerException.
	 */
	private static int lockIcon(ListView list, String name) {
		View row = withText(list, name);
		while (row.getParent() != list) {
			row = (View) row.getParent();
		}
		return row.findViewById(R.id.lock_icon).getVisibility();
	}

	/** Types the password into the front password dialog and presses its OK button. */
	private void password(String password) throws Exception {
		((TextView) AppHost.dialog().findViewById(R.id.input_dialog)).setText(password);
		AppHost.dialog().findViewById(R.id.ok_button).performClick();
		host.run(300);
	}
}
