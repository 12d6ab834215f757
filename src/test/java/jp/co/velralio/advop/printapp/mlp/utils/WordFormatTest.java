package jp.co.velralio.advop.printapp.mlp.utils;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/**
 * Text is cut to a byte budget in the locale's charset without splitting a double-byte character.
 */
public class WordFormatTest {

	@Test
	public void cutsToByteLimitAndMarksCutWithDots() {
		Locale saved = Locale.getDefault();
		Locale.setDefault(Locale.JAPAN);
		try {
			// "ab\u3042\u3044" is 6 bytes in MS932; at 5 the last character cannot be half kept.
			assertEquals("ab\u3042", WordFormat.indentString(5, "ab\u3042\u3044"));
			assertEquals("ab\u3042\u3044", WordFormat.indentAlphaString(6, "ab\u3042\u3044"));
			assertEquals("ab...", WordFormat.indentAlphaString(5, "ab\u3042\u3044"));
		} finally {
			Locale.setDefault(saved);
		}
	}
}
