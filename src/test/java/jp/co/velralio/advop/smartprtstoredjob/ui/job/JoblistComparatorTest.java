/*
 * Builds jobs from a ServerInfo with a given type and host, a DATE original attribute and a file
 * id, then sorts them with JoblistComparator. Type 0 jobs sorted NEW and OLD must order by date
 * and break equal dates by file id in the same direction. Type 2 jobs sorted without setting a
 * mode follow the host order given to the constructor, with a host outside that list first.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;

import org.junit.Test;

/**
 * Job list order: by connection tab, or by date newest or oldest first with the file id breaking
 * ties for local jobs.
 */
public class JoblistComparatorTest {

	private static GloriaCheetahData job(int type, String host, long date, int fileId) {
		GloriaCheetahData job = new GloriaCheetahData(new ServerInfo(type, host, "80", "", "", false));
		// DATE is stored as the decimal string of the long.
		job.setOriginalAttribute("DATE", String.valueOf(date));
		job.setSmtStorePrintUniqueID(fileId);
		return job;
	}

	@Test
	public void newestOrOldestFirstWithFileIdOnEqualDates() {
		GloriaCheetahData old = job(0, "", 1000L, 5);
		GloriaCheetahData sameDateLow = job(0, "", 2000L, 3);
		GloriaCheetahData sameDateHigh = job(0, "", 2000L, 4);
		GloriaCheetahData newest = job(0, "", 3000L, 1);
		List<GloriaCheetahData> jobs = new ArrayList<>(Arrays.asList(sameDateLow, old, newest, sameDateHigh));
		JoblistComparator comparator = new JoblistComparator(Collections.<String>emptyList());

		comparator.setSortMode(JoblistComparator.SortMode.NEW);
		Collections.sort(jobs, comparator);
		// NEW: 3000, then the two 2000 jobs with id 4 before id 3, then 1000.
		assertEquals(Arrays.asList(newest, sameDateHigh, sameDateLow, old), jobs);

		comparator.setSortMode(JoblistComparator.SortMode.OLD);
		Collections.sort(jobs, comparator);
		// OLD reverses both keys: 1000, then ids 3 and 4 at 2000, then 3000.
		assertEquals(Arrays.asList(old, sameDateLow, sameDateHigh, newest), jobs);
	}

	@Test
	public void connectionOrderFollowsTabsWithUnknownHostsFirst() {
		GloriaCheetahData a = job(2, "hostA", 1000L, 1);
		GloriaCheetahData b = job(2, "hostB", 3000L, 2);
		GloriaCheetahData unknown = job(2, "hostX", 2000L, 3);
		List<GloriaCheetahData> jobs = new ArrayList<>(Arrays.asList(b, a, unknown));

		// hostX is not in the list, so it goes first even though its date of 2000 lies between the
		// others.
		Collections.sort(jobs, new JoblistComparator(Arrays.asList("hostA", "hostB")));
		assertEquals(Arrays.asList(unknown, a, b), jobs);
	}
}
