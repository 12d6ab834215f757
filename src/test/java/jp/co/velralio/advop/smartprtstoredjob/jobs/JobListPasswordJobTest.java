/*
 * Turns on the device's need-password flag and launches for the panel user suzuki, whose login
 * dialog first gets 1111 and then 1234. The wrong password brings the no-documents message, which
 * is closed with button 3 before the login dialog is awaited again. The right password lists
 * suzuki's two files.
 */
package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.ui.user.LoginDialog;
import jp.co.velralio.advop.stubs.AppHost;

/** Job 3: when the device asks for it, the job list first takes the user's login password; a wrong one is refused. */
public class JobListPasswordJobTest extends JobTestBase {

	@Test
	public void wrongLoginPasswordIsRefusedRightOneListsTheFiles() throws Exception {
		JSONObject data = exampleData();
		data.getJSONObject("device").put("isNeedPassword", true);
		host(data, "suzuki");
		Activity screen = host.launch(TIMEOUT);
		login("1111");
		String noDocs = screen.getString(R.string.txid_prtsjob_d_password_msg_no_docs);
		// The wait needs the no-documents text inside the front dialog, not just any dialog, since
		// the login dialog is itself a dialog.
		host.runUntil(() -> AppHost.dialog() != null && withText(AppHost.dialog().getWindow().getDecorView(), noDocs) != null, TIMEOUT);
		AppHost.dialog().findViewById(R.id.common_dialog_button3).performClick();
		login("1234");
		ListView list = screen.findViewById(R.id.listView1);
		host.runUntil(() -> list.getCount() == 2, TIMEOUT);
		String shown = AppHost.texts(screen);
		assertTrue(shown, shown.contains("payslip.pdf") && shown.contains("memo.txt"));
	}

	/** Waits for the login dialog, types password and presses OK. */
	private void login(String password) throws Exception {
		// Waiting for a LoginDialog in particular lets the second login wait until the
		// no-documents dialog has given way to it.
		host.runUntil(() -> AppHost.dialog() instanceof LoginDialog, TIMEOUT);
		Dialog login = AppHost.dialog();
		((EditText) login.findViewById(R.id.input_dialog)).setText(password);
		login.findViewById(R.id.input_dialog_ok).performClick();
	}
}
