package jp.co.velralio.advop.smartprtstoredjob.ui.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 
 * Utility class for document name
 *
 */
public class DisplayDocNameAdapter {
	/**
	 * The list of element to remove for display name.
	 */
	private static final List<String> omitNameList = new ArrayList<String>(
			Arrays.asList("Microsoft Word - ", "Microsoft Excel - ",
					"Microsoft PowerPoint - "));

	/**
	 * Format the original document name for display by removing the string
	 * listed in omit name list if the original document name starts with any
	 * of them.
	 * 
	 * @param originalDocName
	 *            the original document name to be formated.
	 * @return the formatted document name.
	 */
	public static String formatDisplayDocName(String originalDocName) {
		// Only the first matching prefix is removed. Example: "Microsoft Word - a.doc" gives
		// "a.doc". A null name throws NullPointerException.
		String formatDocName = new String(originalDocName);
		for (String omitName : omitNameList) {
			if (originalDocName.startsWith(omitName)) {
				formatDocName = originalDocName.substring(omitName.length());
				break;
			}
		}
		return formatDocName;
	}
}
