/*
 * Reads an input stream as JSON text and turns its root object into a MachineInfoData carrying the
 * file-protection flag. parseJSON converts the text and handles parse errors, then hands the root
 * object to parseExtendSecure.
 */
package jp.co.velralio.advop.printapp.mlp.connection.parser;

import java.io.InputStream;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.entity.MachineInfoData;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendSecurityJsonParser {
	private final String LOG_TAG = "ExtendSecurityJsonParser";

	// constructor
	public ExtendSecurityJsonParser() {
	}

	// parseJSON
	public MachineInfoData parseJSON(InputStream in) {
		// Stays null, and is returned as null, when the text cannot be parsed as a JSON object.
		MachineInfoData data = null;
		StringBuilder sb = InputStreamConverter.toStringBuilder(in);

		JSONObject extendSecure = null;
		try {
			// create JSONOBJECT
			extendSecure = new JSONObject(sb.toString());

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (extendSecure == null) {
			Log.println(Log.ERROR, LOG_TAG, "extendSecure is null");
		} else {
			Log.println(Log.ASSERT, LOG_TAG, "rootObject:" + extendSecure.toString());
			// parse extendSecure
			if (extendSecure != null) {
				data = parseExtendSecure(extendSecure);
			}

		}
		return data;

	}

	private MachineInfoData parseExtendSecure(JSONObject extendSecure) {
		MachineInfoData machInfo = new MachineInfoData();
		// "enhanceFileProtection": boolean
		if (extendSecure.has("enhanceFileProtection")) {
			try {
				machInfo.setFileProtection(extendSecure.getBoolean("enhanceFileProtection"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return machInfo;
	}

}
