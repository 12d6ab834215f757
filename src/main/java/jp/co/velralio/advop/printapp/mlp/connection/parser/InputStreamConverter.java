/*
 * Reads an entire input stream as UTF-8 text into a StringBuilder in 1024-character chunks, for
 * the JSON parsers in this package.
 */
package jp.co.velralio.advop.printapp.mlp.connection.parser;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class InputStreamConverter {

	public static StringBuilder toStringBuilder(InputStream inputStream) {
		BufferedReader reader=null;
		try {
			reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		StringBuilder sb = new StringBuilder();
		char[] buffer = new char[1024];
		int len;
		if(reader==null){
			Log.e("InputStreamConverter","reader is null");
			return null;
		}
		try {
			// read returns -1 at end of stream. An IOException partway through ends the loop, and
			// the text read up to that point is still returned.
			while ((len = reader.read(buffer)) >= 0) {
				sb.append(buffer, 0, len);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		return sb;
	}

}
