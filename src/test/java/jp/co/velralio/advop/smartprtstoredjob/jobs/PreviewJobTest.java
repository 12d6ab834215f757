/*
 * Walks the preview screen for the third row of the admin01 job list. It waits for the image and
 * an enabled print button, zooms, rotates, pages forward and prints. It then checks that the
 * server marked file 101 printed and recorded one print-end notice for admin01. A second pass
 * opens the preview again and removes file 101 from the server store after the preview has loaded.
 * It then prints and expects exactly one more print-end notice.
 */
package jp.co.velralio.advop.smartprtstoredjob.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;

import jp.co.velralio.advop.smartprtstoredjob.JobTestBase;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.JobListActivity;
import jp.co.velralio.advop.smartprtstoredjob.ui.preview.MovableImageView;
import jp.co.velralio.advop.stubs.AppHost;

/** Job 8: preview a three-page file (zoom, rotate, page arrows), then print from the preview; printed again once the file is gone at the server, it fails once. */
public class PreviewJobTest extends JobTestBase {

	@Test
	public void pagesZoomsRotatesAndPrintsFromThePreview() throws Exception {
		host(exampleData(), "admin01");
		Activity screen = host.launch(TIMEOUT);
		ListView list = screen.findViewById(R.id.listView1);
		host.runUntil(() -> list.getCount() == 3, TIMEOUT);
		// Row 2 is the file that later shows as report.pdf and is checked as id 101 at the server.
		list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
		host.runUntil(() -> screen.findViewById(R.id.previewButton).isEnabled(), TIMEOUT);
		screen.findViewById(R.id.previewButton).performClick();
		host.runUntil(() -> host.next() != null, TIMEOUT);
		Activity preview = host.follow();
		MovableImageView image = preview.findViewById(R.id.preview_image_view);
		View print = preview.findViewById(R.id.printButton);
		// Waits for both before reading texts or tapping print.
		host.runUntil(() -> image.isShown() && print.isEnabled(), TIMEOUT);
		String shown = AppHost.texts(preview);
		assertTrue(shown, shown.contains("report.pdf") && shown.contains("Copies: 1") && shown.contains("Full Color"));
		preview.findViewById(R.id.btn_zoom_in).performClick();
		// After one zoom in, zoom out must be enabled.
		assertTrue(preview.findViewById(R.id.btn_zoom_out).isEnabled());
		preview.findViewById(R.id.btn_right_rotate).performClick();
		host.run(100);
		Drawable first = image.getDrawable();
		// After the right rotation the drawable is wider than it is tall.
		assertTrue(first.getIntrinsicWidth() > first.getIntrinsicHeight());
		TextView number = preview.findViewById(R.id.now_preview_page);
		assertEquals("1", number.getText().toString());
		// The right arrow moves to page 2, shown in the second temp image view; the page number
		// goes from 1 to 2.
		preview.findViewById(R.id.preview_image_view_move_right).performClick();
		ImageView second = preview.findViewById(R.id.preview_image_view_temp_second).findViewById(R.id.preview_image_view);
		host.runUntil(() -> second.isShown() && second.getDrawable() != null && print.isEnabled(), TIMEOUT);
		assertEquals("2", number.getText().toString());

		tap(preview, R.string.txid_prtsjob_b_doclist_print);
		shown = AppHost.texts(preview);
		// The print confirmation names both the user and the file.
		assertTrue(shown, shown.contains("admin01") && shown.contains("report.pdf"));
		AppHost.dialog().findViewById(R.id.common_dialog_button3).performClick();
		host.runUntil(preview::isFinishing, TIMEOUT);
		// back() must return the job list that lies under the finished preview.
		assertTrue(host.back() instanceof JobListActivity);
		synchronized (host.server.store()) {
			assertTrue(host.server.store().files.get(101).getBoolean("printed"));
			assertEquals(Collections.singletonList("admin01"), host.server.store().printEndNotices);
		}

		// print again from the preview, but the file is gone at the server: one failure, one print-end notice
		host.runUntil(() -> list.getCount() == 3, TIMEOUT);
		// The row is tapped only when preview is disabled, so a row that is still selected is not
		// tapped a second time.
		if (!screen.findViewById(R.id.previewButton).isEnabled()) {
			list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
		}
		host.runUntil(() -> screen.findViewById(R.id.previewButton).isEnabled(), TIMEOUT);
		screen.findViewById(R.id.previewButton).performClick();
		host.runUntil(() -> host.next() != null, TIMEOUT);
		Activity again = host.follow();
		View printAgain = again.findViewById(R.id.printButton);
		host.runUntil(() -> printAgain.isEnabled(), TIMEOUT);
		synchronized (host.server.store()) {
			// The file is removed only after the preview has loaded, so the failure comes at print
			// time.
			host.server.store().files.remove(101);
		}
		tap(again, R.string.txid_prtsjob_b_doclist_print);
		AppHost.dialog().findViewById(R.id.common_dialog_button3).performClick();
		// Polls until the second notice arrives.
		host.runUntil(() -> host.server.store().printEndNotices.size() > 1, TIMEOUT);
		// Runs another second so that any extra notice would break the exact count below.
		host.run(1000);
		synchronized (host.server.store()) {
			assertEquals(2, host.server.store().printEndNotices.size());
		}
	}
}
