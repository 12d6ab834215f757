package jp.co.velralio.advop.printapp.mlp.utils;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

/**
 * SrvUtil クラス
 *
 */
public class SrvUtil {

	/*
	 * ENCODE：エンコードする場合true
	 */
	private final static boolean ENCODE = true;
	
	/*
	 * エスケープ対象定義
	 */
	private static char LT = '<'; // レス　0x3C;
	private static char RT = '>'; // グレーター　0x3E;
	private static char AMP = '&';	// アンパーサンド 0x26;
	private static char DQUOT = '"';	// 引用符 0x22;
	private static char SQUOT = '\'';	// アポストロフィ 0x27;
	private static char PLUS = '+';

	/*
	 * エスケープ定義
	 */

	// LT＝'<'のエンコード文字列
	private static String LTS = "&#060;";
	// RT＝'>'のエンコード文字列
	private static String RTS = "&#062;";
	// AMP＝'&'のエンコード文字列
	private static String AMPS = "&#038;";
	// DQUOT＝'\"'のエンコード文字列
	private static String DQUOTS = "&#034;";
	// SQUOT＝'\''のエンコード文字列
	private static String SQUOTS = "&#039;";
	// PLUS＝'+'のエンコード文字列
	private static String PLUSS = "&#43;";

	/**
	 * パラメータ文字列変換ユーティリティ
	 * @param str 入力された文字列
	 * @return 変換後の文字列
	 */
	public static String paramenc(String str) {
		if (str != null) {
		 try {
			 // Reads each char back as an ISO-8859-1 byte and decodes those bytes as UTF-8, which
			 // repairs UTF-8 text that was read as Latin-1: "Ã©" becomes "é". Chars above U+00FF
			 // become '?' in getBytes.
			 str = new String(str.getBytes("ISO8859-1"), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// 変換できない場合は元の文字列のまま
			}
		}
		return str;
	}
	
	/**
	 * Html Encoding変換ユーティリティ
	 * @param str 入力された文字列
	 * @return Encodingした文字列（失敗時は入力された文字列）
	 */
	public static String htmlEncoding(String str) throws IOException {
		if(str == null) {
			return null;
		}
        // The 1.5x capacity is only a sizing hint, and the writer grows as needed.
        StringWriter writer = new StringWriter((int) (str.length() * 1.5));
        try {
            SrvUtilEntities.HTML40.escape(writer, str);
            return writer.toString();
        } catch (IOException e) {
            // ignore
        }
        return str;
	}
	
	/**
	 * HTML Decoding文字列変換ユーティリティ
	 * @param str 入力された文字列
	 * @return decodingした文字列（失敗時は入力された文字列）
	 */
	public static String htmlDecoding(String str,boolean panel_flag) {
		if(str == null) {
			return null;
		}
	
			StringWriter writer = new StringWriter((int) (str.length() * 1.5));
			try {
				SrvUtilEntities.HTML40.unescape(writer, str);
				return writer.toString();
			} catch (IOException e) {
				// ignore
			}
		return str;
		
	}
		
	/**
	 * Html 文字エスケープユーティリティ
	 * @param str 対象文字列
	 * @return 変換後の文字列
	 */
	public static String escape(String str) {

		// Null and empty input are returned unchanged.
		if (str == null || str.length() == 0) return str;

		StringBuffer ret = new StringBuffer();

		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// Each character is handled on its own, so existing entities are escaped again:
			// "&#060;" becomes "&#038;#060;".
			if (LT == c) {
				ret.append(LTS);
			} else if (RT == c) {
				ret.append(RTS);
			} else if (AMP == c) {
				ret.append(AMPS);
			} else if (DQUOT == c) {
				ret.append(DQUOTS);
			} else if (SQUOT == c) {
				ret.append(SQUOTS);
			} else if (PLUS == c) {
				ret.append(PLUSS);

			} else {
				ret.append(c);
			}
		}
		return ret.toString();
	}

	/**
	 * 文字列置換ユーティリティ
	 * @param s 入力された文字列
	 * @param oldS 変換前文字列
	 * @param newS 変換後文字列
	 * @return 置換後の文字列
	 */
	private static String replace(String s, String oldS, String newS) {
	    // Replaces non-overlapping matches from left to right and skips past the inserted text, so
	    // it is never rescanned: replace("aXbX","X","YY") gives "aYYbYY".
	    StringBuffer sb = new StringBuffer(s);
	    int i = 0;
	    int j = newS.length()-1;
	    int k = oldS.length();
	    for(; k <= sb.length();){
	      if(sb.substring(i, k).equals(oldS)){
	        sb.replace(i, k, newS);
	        i += j;
	        k += j;
	      }
	      i++;
	      k++;
	    }
	    return sb.substring(0);	
	 }
}
