/*
 * Selects slides.pptx, a 2-sided file in the example data, opens the print settings activity and
 * from it the tray selection activity. It then checks that the bypass tray row is disabled in the
 * tray list while tray 2 stays enabled.
 */
package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.R;

/** Job 7: a 2-sided file cannot take the bypass tray when that tray forbids 2-sided printing. */
public class ConflictingSettingsJobTest extends JobTestBase {

	@Test
	public void bypassTrayIsRefusedForATwoSidedFile() throws Exception {
		host(exampleData(), "admin01");
		Activity screen = host.launch(TIMEOUT);
		ListView list = screen.findViewById(R.id.listView1);
		// Three rows is what the example data gives admin01, so waiting for that count means the
		// list has loaded before a row is looked up.
		host.runUntil(() -> list.getCount() == 3, TIMEOUT);
		View row = withText(list, "slides.pptx");
		list.performItemClick(row, list.getPositionForView(row), 0);
		screen.findViewById(R.id.optionPrintButton).performClick();
		// The click only starts the next activity, so the test waits until one is reported before
		// following to it.
		host.runUntil(() -> host.next() != null, TIMEOUT);
		Activity settings = host.follow();
		// Waiting for the layout to be shown keeps the row click from landing on a screen that is
		// not yet filled.
		host.runUntil(() -> settings.findViewById(R.id.linear_layout).isShown(), TIMEOUT);
		settings.findViewById(R.id.setting_tray_row).performClick();
		host.runUntil(() -> host.next() != null, TIMEOUT);
		Activity window = host.follow();
		String bypass = window.getString(R.string.txid_prtsjob_b_tray_setting_tray_hand);
		host.runUntil(() -> withText(window.getWindow().getDecorView(), bypass) != null, TIMEOUT);
		View item = withText(window.getWindow().getDecorView(), bypass);
		// withText returns the label itself. The loop climbs from it to the view whose parent is a
		// ListView, which gives the tray list the label sits in.
		while (!(item.getParent() instanceof ListView)) {
			item = (View) item.getParent();
		}
		ListView trays = (ListView) item.getParent();
		// The adapter's isEnabled decides whether the row can be picked, so false here means the
		// bypass tray is refused.
		assertFalse(trays.getAdapter().isEnabled(trays.getPositionForView(item)));
		View tray2 = withText(trays, window.getString(R.string.txid_prtsjob_b_tray_setting_tray2));
		assertTrue(trays.getAdapter().isEnabled(trays.getPositionForView(tray2)));
	}
}
