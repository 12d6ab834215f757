package jp.co.velralio.advop.printapp.mlp.utils;

import java.io.UnsupportedEncodingException;

public class strUtil {

	/**
	 * Cuts value to its longest prefix whose length in charsetName is at most maxBytes, without
	 * splitting a character.
	 */
	public static String strCompensation(String value, int maxBytes, String charsetName)
			throws UnsupportedEncodingException {
		int length = 0;
		int end = 0;
		while (end < value.length()) {
			int next = value.offsetByCodePoints(end, 1);
			length += value.substring(end, next).getBytes(charsetName).length;
			if (length > maxBytes) {
				break;
			}
			end = next;
		}
		return value.substring(0, end);
	}
}
