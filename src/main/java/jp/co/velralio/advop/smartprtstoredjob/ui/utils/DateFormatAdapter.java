/*
 * Formats timestamps, or separate date and time strings, into display text whose layout depends on
 * a region code. getDestinationCode turns a region string into one of three codes, and both
 * getFormatedDate overloads branch on that code. The three layouts are year-first numeric,
 * day-month-year with a localized month name, and month-day-year on a 12-hour clock with a
 * localized am/pm marker. The month and am/pm names are read from string resources once in the
 * constructor and shared by both overloads.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.text.format.Time;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.R;

public class DateFormatAdapter {

	/**
	 * Offset to create am/pm value from 24 hour value
	 */
	private static final int AM_PM_OFFSET = 12;

	private final String LOG_TAG = "DFA";

	private Context context;
	/**
	 * Localized month names, index 0 for the first month through 11 for the last, matching
	 * Time.month and the parsed month minus one; filled in the constructor.
	 */
	private String[] monthNameTable = new String[12];
	private String[] ampmNameTable = new String[2];

	// destination
	private final String DESTINATION_JAPAN = "japan";
	private final String DESTINATION_NORTH_AMERICA = "north_america";
	private final String DESTINATION_EUROPE = "europe";
	private final String DESTINATION_CHINA = "china";
	private final String DESTINATION_TAIWAN = "taiwan";
	private final String DESTINATION_ASIA = "asia";
	private final String DESTINATION_KOREA = "korea";

	// destination code
	private final int DESTINATION_CODE_OTHER = 0;
	private final int DESTINATION_CODE_EUROPE = 1;
	private final int DESTINATION_CODE_NORTH_AMERICA = 2;

	/**
	 * The context must be stored before the table loaders run, since both read strings through it.
	 */
	public DateFormatAdapter(Context context) {
		this.context = context;
		monthNameTable = getMonthNameTable(monthNameTable);
		ampmNameTable = getAmPmNameTable(ampmNameTable);
	}

	private String[] getMonthNameTable(String[] monthName) {

		// set month string
		Resources mResoucres = context.getResources();

		monthName[0] = mResoucres
				.getString(R.string.txid_prtsjob_f_jan);
		monthName[1] = mResoucres
				.getString(R.string.txid_prtsjob_f_feb);
		monthName[2] = mResoucres
				.getString(R.string.txid_prtsjob_f_mar);
		monthName[3] = mResoucres
				.getString(R.string.txid_prtsjob_f_apr);
		monthName[4] = mResoucres
				.getString(R.string.txid_prtsjob_f_may);
		monthName[5] = mResoucres
				.getString(R.string.txid_prtsjob_f_jun);
		monthName[6] = mResoucres
				.getString(R.string.txid_prtsjob_f_jul);
		monthName[7] = mResoucres
				.getString(R.string.txid_prtsjob_f_aug);
		monthName[8] = mResoucres
				.getString(R.string.txid_prtsjob_f_sep);
		monthName[9] = mResoucres
				.getString(R.string.txid_prtsjob_f_oct);
		monthName[10] = mResoucres
				.getString(R.string.txid_prtsjob_f_nov);
		monthName[11] = mResoucres
				.getString(R.string.txid_prtsjob_f_dec);

		return monthName;
	}

	private String[] getAmPmNameTable(String[] ampmName) {

		ampmName[0] = context.getResources().getString(R.string.txid_prtsjob_f_am);
		ampmName[1] = context.getResources().getString(R.string.txid_prtsjob_f_pm);

		return ampmName;
	}

	/**
	 * Maps a region string to a layout code. Europe and Asia share the day-month-year layout,
	 * North America gets the 12-hour layout, and every other value, known or not, falls back to
	 * the numeric layout. The argument must not be null, as equals is called on it.
	 */
	public int getDestinationCode(String destination) {
		int destinationCode;
		if (destination.equals(DESTINATION_JAPAN)
				|| destination.equals(DESTINATION_CHINA)
				|| destination.equals(DESTINATION_TAIWAN)
				|| destination.equals(DESTINATION_KOREA))
			destinationCode = DESTINATION_CODE_OTHER;
		else if (destination.equals(DESTINATION_EUROPE)
				|| destination.equals(DESTINATION_ASIA))
			destinationCode = DESTINATION_CODE_EUROPE;
		else if (destination.equals(DESTINATION_NORTH_AMERICA))
			destinationCode = DESTINATION_CODE_NORTH_AMERICA;
		else
			destinationCode = DESTINATION_CODE_OTHER;
		return destinationCode;
	}

	/**
	 * Builds an Android DateFormat pattern and applies it to the millisecond time. Time splits the
	 * millis into fields first so the month name can be picked; for example, code 1 with a month
	 * index of 2 and withSecond false gives the pattern dd '<name at index 2>' yyyy kk:mm.
	 */
	public CharSequence getFormatedDate(long time, int destination,
			boolean withSecond) {

		// tmp time
		Time tmp_time = new Time();
		tmp_time.set(time);

		String dateFormat;
		String ampm;
		switch (destination) {
		case DESTINATION_CODE_OTHER:
			if (withSecond)
				dateFormat = "yyyy/MM/dd kk:mm:ss";
			else
				dateFormat = "yyyy/MM/dd kk:mm";
			break;
		case DESTINATION_CODE_EUROPE:
			// Names are wrapped in single quotes so their letters are copied literally instead of
			// being read as pattern letters.
			if (withSecond) {
				dateFormat = "dd '" + monthNameTable[tmp_time.month]
						+ "' yyyy kk:mm:ss";
			} else {
				dateFormat = "dd '" + monthNameTable[tmp_time.month]
						+ "' yyyy kk:mm";
			}
			break;
		case DESTINATION_CODE_NORTH_AMERICA:

			// Hours 0 to 11 take the first marker and 12 to 23 the second; hh then renders the
			// hour on a 12-hour clock, and the marker follows with no space.
			if (tmp_time.hour < AM_PM_OFFSET) {
				ampm = ampmNameTable[0];
			} else {
				ampm = ampmNameTable[1];
			}
			if (withSecond) {
				dateFormat = "'" + monthNameTable[tmp_time.month]
						+ "' dd yyyy hh:mm:ss'" + ampm + "'";
			} else {
				dateFormat = "'" + monthNameTable[tmp_time.month]
						+ "' dd yyyy hh:mm'" + ampm + "'";
			}
			break;
		default:
			if (withSecond)
				dateFormat = "yyyy/MM/dd kk:mm:ss";
			else
				dateFormat = "yyyy/MM/dd kk:mm";
			break;
		}
		Date date = new Date();
		date.setTime(time);
		return DateFormat.format(dateFormat, date);
	}

	/**
	 * Parses a yyyy/M/d date string and an H[:m[:s]] time string and assembles the text by hand
	 * instead of through DateFormat. Null, empty or non-matching input is logged and yields null.
	 * Otherwise each field is zero-padded, so a time of 9:5 becomes 09:05.
	 */
	public CharSequence getFormatedDate(String date, String time,
			int destination, boolean withSecond) {

		// date pattern&format
		final Pattern DATE_PATTERN = Pattern
				.compile("^([0-9]{4})/([01]?[0-9])/([0123]?[0-9])$");
		final Pattern TIME_PATTERN = Pattern
				.compile("^([012]?[0-9])((:)([0-5]?[0-9]))?((:)([0-5]?[0-9]))?$");

		// Defaults used when an optional time group is absent; for example, a time of 7 alone
		// yields 07:00, with seconds 00.
		String yearString = "0000";
		String monthString = "00";
		String dayString = "00";
		String hourString = "00";
		String minString = "00";
		String secString = "00";
		String am_pm_name = null;

		if (date == null || time == null) {
			Log.println(Log.WARN, LOG_TAG, "null pointer was taken.");
			return null;
		}

		if (date.equals("") || time.equals("")) {
			Log.println(Log.WARN, LOG_TAG, "no string was taken.");
			return null;
		}

		Matcher dateMatcher = DATE_PATTERN.matcher(date);

		Matcher timeMatcher = TIME_PATTERN.matcher(time);

		String conv_str = null;

		int month_index = 0;

		if (dateMatcher.matches()) {

			if (dateMatcher.group(1) != null) {
				yearString = dateMatcher.group(1);
				yearString = String.format("%04d", Integer.valueOf(yearString));
			}
			if (dateMatcher.group(2) != null) {
				monthString = dateMatcher.group(2);
				monthString = String.format("%02d",
						Integer.valueOf(monthString));
			}
			if (dateMatcher.group(3) != null) {
				dayString = dateMatcher.group(3);
				dayString = String.format("%02d", Integer.valueOf(dayString));
			}

			// Group 1 is the hour, 4 the minutes and 7 the seconds; groups 2, 3, 5 and 6 only hold
			// the colon parts.
			if (timeMatcher.matches()) {

				if (timeMatcher.group(1) != null) {
					hourString = timeMatcher.group(1);
					hourString = String.format("%02d",
							Integer.valueOf(hourString));
				}
				if (timeMatcher.group(4) != null) {
					minString = timeMatcher.group(4);
					minString = String.format("%02d",
							Integer.valueOf(minString));
				}
				if (timeMatcher.group(7) != null) {
					secString = timeMatcher.group(7);
					secString = String.format("%02d",
							Integer.valueOf(secString));
				}

			} else {
				Log.println(Log.WARN, LOG_TAG,
						"Invalid time format was taken.");
				return null;
			}

		} else {
			Log.println(Log.WARN, LOG_TAG,
					"Invalid date format was taken.");
			return null;
		}

		if (monthString != null) {
			// Converts the 1-based month to an index into the month table.
			month_index = Integer.parseInt(monthString) - 1;
		} else {
			Log.println(Log.WARN, LOG_TAG, "no month");
			return null;
		}

		if (hourString != null) { // check hour

			int hour_digit = Integer.parseInt(hourString);
			StringBuffer dateBuffer = new StringBuffer();

			switch (destination) {
			case DESTINATION_CODE_OTHER:
				dateBuffer.append(yearString).append("/").append(monthString)
						.append("/").append(dayString).append(" ")
						.append(hourString).append(":").append(minString);

				if (withSecond) {
					dateBuffer.append(":").append(secString);
				}
				break;

			case DESTINATION_CODE_EUROPE:
				dateBuffer.append(dayString).append(" ")
						.append(monthNameTable[month_index]).append(" ")
						.append(yearString).append(" ").append(hourString)
						.append(":").append(minString);

				if (withSecond) {
					dateBuffer.append(":").append(secString);
				}
				break;

			case DESTINATION_CODE_NORTH_AMERICA:

				// The marker is chosen from the 24-hour value before the hour is rewritten below.
				if (hour_digit < AM_PM_OFFSET) {
					am_pm_name = ampmNameTable[0];
				} else {
					am_pm_name = ampmNameTable[1];
				}

				// Converts to a 12-hour hour: 0 becomes 12, and 13 to 23 drop 12, while 1 to 12
				// keep their padded text. So 00:30 gives 12:30 with the first marker, and 12:30
				// stays 12:30 with the second.
				if (hour_digit < 1) {
					hourString = String.format("%1$02d", hour_digit + 12);
				} else if (hour_digit >= 13) {
					hourString = String.format("%1$02d", hour_digit - 12);
				}

				dateBuffer.append(monthNameTable[month_index]).append(" ")
						.append(dayString).append(" ").append(yearString)
						.append(" ").append(hourString).append(":")
						.append(minString);

				// The marker follows the last time field directly, with no separator, as in the
				// timestamp overload.
				if (withSecond) {
					dateBuffer.append(":").append(secString)
							.append(am_pm_name);
				} else {
					dateBuffer.append(am_pm_name);
				}
				break;

			default:
				dateBuffer.append(yearString).append("/").append(monthString)
						.append("/").append(dayString).append(" ")
						.append(hourString).append(":").append(minString);

				if (withSecond) {
					dateBuffer.append(":").append(secString);
				}

				break;
			}
			conv_str = dateBuffer.toString();
		} else {
			Log.println(Log.WARN, LOG_TAG, "no hour");
			return null;
		}

		return conv_str;
	}
}
