package jp.co.velralio.advop.smartprtstoredjob.ui.utils;

import jp.co.velralio.advop.printapp.mlp.utils.Log;

/**
 * Chooses the font size for printed text from a language code.
 */
public class FontSizeAdapter {

	private static final String LOG_TAG = "FSA";

	// language
	private static final String LANGUAGE_JAPAN = "ja";
	private static final String LANGUAGE_CHINA = "zh";
	private static final String LANGUAGE_KOREA = "ko";

	/**
	 * Get font size for print
	 *
	 * @param language language code
	 * @return font size for the language
	 */
	public static float getPrintFontSize(String language) {

		float fontSize = 32f;

		if (language.equals(LANGUAGE_JAPAN)
				|| language.equals(LANGUAGE_CHINA)
				|| language.equals(LANGUAGE_KOREA)) {
			fontSize = 28f;
		}
		Log.println(Log.INFO, LOG_TAG, "language["
				+ language + "], size[" + fontSize + "]");
		return fontSize;
	}
}
