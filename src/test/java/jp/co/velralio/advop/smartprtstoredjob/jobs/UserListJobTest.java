/*
 * With user and printer auth off and no panel user, launch shows a grid of three owners. Removing
 * file 301 and refreshing drops PC01\tanaka. A wrong password for suzuki brings up an error
 * dialog, and the right one opens suzuki's two-file job list. The title area then returns to the
 * grid, and an empty password lists only memo.txt. login fills and submits the front input dialog.
 */
package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.JobListActivity;
import jp.co.velralio.advop.smartprtstoredjob.ui.user.UserListViewActivity;
import jp.co.velralio.advop.stubs.AppHost;

/**
 * Job 2: with user auth off the start shows the users with stored files; refresh, a wrong then the right
 * password lead to the chosen user's job list, and back returns to the user list.
 */
public class UserListJobTest extends JobTestBase {

	@Test
	public void chooseUserAndLogInWithPassword() throws Exception {
		host(exampleData(), "");
		host.sdk.userAuth = false;
		host.sdk.printerAuth = false;
		Activity screen = host.launch(TIMEOUT);
		assertTrue(screen instanceof UserListViewActivity);
		GridView grid = screen.findViewById(R.id.user_list_view);
		host.runUntil(() -> grid.getCount() == 3, TIMEOUT);
		String shown = AppHost.texts(screen);
		assertTrue(shown, shown.contains("admin01") && shown.contains("suzuki") && shown.contains("PC01\\tanaka"));

		synchronized (host.server.store()) {
			// After the refresh the grid drops to two and tanaka's entry is gone, so 301 was the
			// file keeping tanaka listed.
			host.server.store().files.remove(301);
		}
		// Clicking this area reloads the grid from the server.
		screen.findViewById(R.id.logout_button_area).performClick();
		host.runUntil(() -> grid.getCount() == 2, TIMEOUT);
		assertTrue(withText(grid, "PC01\\tanaka") == null);

		View suzuki = withText(grid, "suzuki");
		grid.performItemClick(suzuki, grid.getPositionForView(suzuki), 0);
		// Lets the password dialog appear before login reads it.
		host.run(200);
		// A wrong password, which must bring up the error dialog checked below.
		login("9999");
		host.runUntil(() -> AppHost.dialog() != null, TIMEOUT);
		shown = AppHost.texts(screen);
		assertTrue(shown, shown.contains(screen.getString(R.string.txid_prtsjob_d_password_msg_no_docs)));
		AppHost.dialog().findViewById(R.id.common_dialog_button3).performClick();
		host.run(200);
		login("1234");
		host.runUntil(() -> host.next() != null, TIMEOUT);
		Activity jobs = host.follow();
		assertTrue(jobs instanceof JobListActivity);
		ListView list = jobs.findViewById(R.id.listView1);
		// suzuki's two files are payslip.pdf and memo.txt.
		host.runUntil(() -> list.getCount() == 2, TIMEOUT);
		shown = AppHost.texts(jobs);
		assertTrue(shown, shown.contains("suzuki") && shown.contains("payslip.pdf") && shown.contains("memo.txt"));

		// The title area finishes the job list, and back() must return the same user-list activity
		// instance.
		jobs.findViewById(R.id.title_clickable_area).performClick();
		assertTrue(jobs.isFinishing());
		assertEquals(screen, host.back());
		host.runUntil(() -> grid.getCount() == 2 && withText(grid, "suzuki") != null, TIMEOUT);

		// Run without password: the user's files that have no document password.
		suzuki = withText(grid, "suzuki");
		grid.performItemClick(suzuki, grid.getPositionForView(suzuki), 0);
		host.run(200);
		// An empty password lists only suzuki's files that have no document password, here
		// memo.txt alone.
		login("");
		host.runUntil(() -> host.next() != null, TIMEOUT);
		ListView unprotected = host.follow().findViewById(R.id.listView1);
		host.runUntil(() -> unprotected.getCount() == 1 && withText(unprotected, "memo.txt") != null, TIMEOUT);
	}

	/** Types the password into the login dialog and presses its OK button. */
	private void login(String password) throws Exception {
		((TextView) AppHost.dialog().findViewById(R.id.input_dialog)).setText(password);
		AppHost.dialog().findViewById(R.id.input_dialog_ok).performClick();
		// The pause lets the next dialog or screen appear before it is checked.
		host.run(100);
	}
}
