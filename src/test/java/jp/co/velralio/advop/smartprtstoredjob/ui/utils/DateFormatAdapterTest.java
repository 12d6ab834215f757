/*
 * getDestinationCode maps destination names to codes, and getFormatedDate builds the text from a
 * date and time string pair or from a millisecond time. japan gives yyyy/MM/dd, europe gives dd
 * MMM yyyy, and north_america gives MMM dd yyyy with a 12-hour clock and AM/PM. The boolean adds
 * seconds. asia shares europe's code, and a date not written with slashes gives null.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The destination picks the date layout: year/month/day, day-month-year, or month-day-year with a
 * 12-hour clock and am/pm.
 */
@RunWith(RobolectricTestRunner.class)
public class DateFormatAdapterTest {

	@Test
	public void spoolDateTextFollowsDestination() {
		DateFormatAdapter adapter = new DateFormatAdapter(RuntimeEnvironment.getApplication());
		int japan = adapter.getDestinationCode("japan");
		int europe = adapter.getDestinationCode("europe");
		int america = adapter.getDestinationCode("north_america");

		assertEquals(europe, adapter.getDestinationCode("asia"));
		// Single-digit parts are zero padded: 3/5 7:8 becomes 03/05 07:08.
		assertEquals("2019/03/05 07:08", adapter.getFormatedDate("2019/3/5", "7:8", japan, false));
		assertEquals("05 Mar 2019 07:08:09", adapter.getFormatedDate("2019/3/5", "7:8:9", europe, true));
		assertEquals("Mar 05 2019 03:08PM", adapter.getFormatedDate("2019/3/5", "15:8", america, false));
		// A time of "0" alone is read as midnight, which the 12-hour clock shows as 12:00:00AM.
		assertEquals("Mar 05 2019 12:00:00AM", adapter.getFormatedDate("2019/3/5", "0", america, true));
		assertNull(adapter.getFormatedDate("2019-03-05", "7:8", japan, false));
	}

	@Test
	public void jobTimeTextFollowsDestination() {
		DateFormatAdapter adapter = new DateFormatAdapter(RuntimeEnvironment.getApplication());
		// Built in the default time zone, so the formatted hour is 15.
		long time = new GregorianCalendar(2019, Calendar.MARCH, 5, 15, 8, 9).getTimeInMillis();

		assertEquals("2019/03/05 15:08",
				adapter.getFormatedDate(time, adapter.getDestinationCode("japan"), false).toString());
		assertEquals("05 Mar 2019 15:08",
				adapter.getFormatedDate(time, adapter.getDestinationCode("europe"), false).toString());
		// With seconds on, 15:08:09 becomes 03:08:09PM.
		assertEquals("Mar 05 2019 03:08:09PM",
				adapter.getFormatedDate(time, adapter.getDestinationCode("north_america"), true).toString());
	}
}
