/*
 * Sets fileType to pause on the second and third example files and turns on file protection, so
 * admin01's list holds five rows. It then uses document management three times: to change
 * contract.pdf's password from 0000 to 4321, to set minutes.txt's print time to 07:05, and to lift
 * slides.pptx's 08:30 time. Before each visit openDocManage makes the wanted row the only
 * selection, and enter fills whichever input dialog is in front. The store is checked after the
 * password change and again at the end.
 */
package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.ChangeDocPwdActivity;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.DocManageActivity;
import jp.co.velralio.advop.stubs.AppHost;

/** Job 9: document management changes a document's password (verify, new, confirm) and sets and clears print times. */
public class DocManageJobTest extends JobTestBase {

	@Test
	public void changesPasswordAndSetsAndClearsPrintTime() throws Exception {
		JSONObject data = exampleData();
		data.getJSONObject("device").put("enhanceFileProtection", true);
		data.getJSONArray("files").getJSONObject(1).put("fileType", "pause");
		data.getJSONArray("files").getJSONObject(2).put("fileType", "pause");
		host(data, "admin01");
		Activity list = host.launch(TIMEOUT);
		ListView rows = list.findViewById(R.id.listView1);
		// Five rows is what this data gives admin01; the test waits for that count before it looks
		// up any row.
		host.runUntil(() -> rows.getCount() == 5, TIMEOUT);

		// contract.pdf (password 0000): verify, then new password twice
		Activity manage = openDocManage(list, "contract.pdf");
		manage.findViewById(R.id.change_pwd_row).performClick();
		// The verify dialog's OK button has the id input_dialog_ok, while the change activity's
		// dialogs use ok_button, which is why enter takes the button id as a parameter.
		enter("0000", R.id.input_dialog_ok);
		host.runUntil(() -> host.next() != null, TIMEOUT);
		Activity change = host.follow();
		assertTrue(change instanceof ChangeDocPwdActivity);
		// The short run lets the change activity's first password dialog appear before enter reads
		// the front dialog.
		host.run(200);
		enter("4321", R.id.ok_button);
		enter("4321", R.id.ok_button);
		host.runUntil(change::isFinishing, TIMEOUT);
		// back() is called after each activity finishes, once for the change screen and once for
		// document management, so the next openDocManage starts from the list.
		host.back();
		host.runUntil(manage::isFinishing, TIMEOUT);
		host.back();
		synchronized (host.server.store()) {
			// 104 is contract.pdf's fileId.
			assertEquals("4321", host.server.store().files.get(104).getString("password"));
		}

		// minutes.txt: set 07:05
		manage = openDocManage(list, "minutes.txt");
		manage.findViewById(R.id.set_print_timer_row).performClick();
		TimePickerDialog picker = (TimePickerDialog) AppHost.dialog();
		// The picker is set to 07:05 and the positive button confirms it; at the end the test
		// expects that time on fileId 103, minutes.txt.
		picker.updateTime(7, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.runUntil(manage::isFinishing, TIMEOUT);
		host.back();

		// slides.pptx (08:30): lift
		manage = openDocManage(list, "slides.pptx");
		// 08:30 is the print time slides.pptx already has in the example data.
		assertTrue(AppHost.texts(manage), AppHost.texts(manage).contains("08:30"));
		manage.findViewById(R.id.set_print_timer_row).performClick();
		((TimePickerDialog) AppHost.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The negative button lifts the time, and the store then shows "none" for fileId 102.
		host.runUntil(manage::isFinishing, TIMEOUT);
		host.back();
		synchronized (host.server.store()) {
			assertEquals("07:05", host.server.store().files.get(103).getString("printingTime"));
			assertEquals("none", host.server.store().files.get(102).getString("printingTime"));
		}
	}

	/** Selects the file's row alone and taps Manage Document. */
	private Activity openDocManage(Activity list, String fileName) throws Exception {
		ListView rows = list.findViewById(R.id.listView1);
		host.runUntil(() -> withText(rows, fileName) != null, TIMEOUT);
		// The extra run lets the list settle after the row appears, so the checked states read
		// below are current.
		host.run(1000);
		// Every checked row is tapped once to uncheck it, so a selection left from an earlier
		// visit cannot join the wanted file.
		for (int position = 0; position < rows.getCount(); position++) {
			if (rows.isItemChecked(position)) {
				tapRow(rows, position);
			}
		}
		tapRow(rows, rows.getPositionForView(withText(rows, fileName)));
		list.findViewById(R.id.docManageButton).performClick();
		host.runUntil(() -> host.next() != null, TIMEOUT);
		Activity manage = host.follow();
		assertTrue(manage instanceof DocManageActivity);
		return manage;
	}

	private void tapRow(ListView rows, int position) throws Exception {
		// getChildAt counts only visible children, so the adapter position is offset by the first
		// visible position; the item id comes from the adapter.
		rows.performItemClick(rows.getChildAt(position - rows.getFirstVisiblePosition()), position, rows.getItemIdAtPosition(position));
		host.run(100);
	}

	/** Types text into the front dialog's input field and taps its OK button. */
	private void enter(String text, int okId) throws Exception {
		Dialog dialog = AppHost.dialog();
		View root = dialog.getWindow().getDecorView();
		((EditText) root.findViewById(R.id.input_dialog)).setText(text);
		root.findViewById(okId).performClick();
		host.run(300);
	}
}
