package jp.co.velralio.advop.printapp.mlp.utils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Word format.
 */
public class WordFormat {

	/**
	 * Indent string.
	 *
	 * @param max maximum value
	 * @param str a string
	 * @return a string
	 */
	public static String indentString(int max, String str) {
		// Cuts str to at most max bytes in the charset chosen from the default locale. A null str
		// throws NullPointerException at getBytes, and a string that already fits comes back
		// unchanged.
		Locale locale = Locale.getDefault();
		String charset = "";
		byte[] data;
		int length = 0;
		int substr_length = 0;
		String temp_data = str;
		try {
			if (locale.equals(Locale.JAPAN)
					|| locale.equals(Locale.JAPANESE)) {
				charset = "MS932";
			} else if (locale.equals(Locale.CHINA)
					|| locale.equals(Locale.CHINESE)
					|| locale.equals(Locale.SIMPLIFIED_CHINESE)) {
				//The requirement is to covert the string using "MS936" in Chinese simplified.
				charset = "MS936";
			} else if (locale.equals(Locale.TRADITIONAL_CHINESE)
					|| locale.equals(Locale.TAIWAN)) {
				//The requirement is to covert the string using "MS950" in Chinese traditional.
				charset = "MS950";
			} else if (locale.equals(Locale.KOREA)
					|| locale.equals(Locale.KOREAN)) {
				charset = "Cp949";
			} else {
				//The charset is "Cp1252" in other languages.
				charset = "Cp1252";
			}

			data = str.getBytes(charset);
			if (data.length > max) {
				// A character that encodes to more than one byte is treated as a double-byte character
				for (int i = 0; i < max; i++) {
					// Counts characters in the first max bytes, taking a character that encodes to
					// more than one byte as two bytes. Example: "abあい" in MS932 is 6 bytes, and
					// with max 5 the count is 4.
					if (String.valueOf(str.charAt(length)).getBytes(charset).length > 1) {
						length++;
						i++;
					} else {
						length++;
					}
				}
				substr_length = length;

				temp_data = str.substring(0, substr_length);
				// If a two-byte character started at index max-1, its second byte lies past max,
				// so one character is dropped. In the example, "abあい" becomes "abあ", which is 4
				// bytes.
				if(temp_data.getBytes(charset).length > max ) {
					temp_data = str.substring(0, substr_length-1);
				}

				return temp_data;
			}
		} catch (UnsupportedEncodingException e) {
		  // On an unsupported charset, str is returned uncut.
		  e.printStackTrace();
		}
		return temp_data;
	}


	/**
	 * Indent alpha string.
	 *
	 * @param max maximum value
	 * @param str a string
	 * @return a string
	 */
	public static String indentAlphaString(int max, String str) {
		String temp_str = indentString(max, str);
		// Any change from str means it was cut, so it is cut again three bytes shorter to make room
		// for the "...".
		if (!str.equals(temp_str)) {
			temp_str = indentString(Math.max(0, max-3), str);
			temp_str += "...";
		}
		return temp_str;
	}
}
