/*
 * Parses a configuration response into tray-setting and bit-switch entities. parseJSON reads the
 * "configuration" object of the root and stores its "storagePrint" string in a field. It then
 * walks the "traySettings" and "bitSwitchSettings" arrays, passing each element to a helper that
 * appends one entity to a list field. Tray settings are returned directly. The bit-switch list and
 * the storagePrint value are read afterwards through getters, so they reflect the latest parseJSON
 * call.
 */
package jp.co.velralio.advop.printapp.mlp.connection.parser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.entity.BitSwitchSettingsData;
import jp.co.velralio.advop.smartprtstoredjob.entity.ConfigurationTraySettingsData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetConfigurationTraySettingsJsonParser {
	private final String LOG_TAG = "GetConfigurationTraySettings";
	/**
	 * Created once in the constructor and never cleared, so entries from repeated parseJSON calls
	 * on the same instance accumulate.
	 */
	private final List<ConfigurationTraySettingsData> mTraySettingsDataList;
	private final List<BitSwitchSettingsData> mBitSwitchSettigsDataList;

	/**
	 * "init" marks that no parse has reached the assignment yet; optString gives an empty string
	 * when "storagePrint" is missing.
	 */
	private String mStoragePrint_valid = "init";

	// constructor
	public GetConfigurationTraySettingsJsonParser() {
		mTraySettingsDataList = new ArrayList<ConfigurationTraySettingsData>();
		mBitSwitchSettigsDataList = new ArrayList<BitSwitchSettingsData>();
	}

	// parseJSON
	public List<ConfigurationTraySettingsData> parseJSON(InputStream in) {
		StringBuilder sb = InputStreamConverter.toStringBuilder(in);
		Log.printJSON(4, LOG_TAG, "GetconfigurationTraySettingsJsonParser:" + sb.toString());

		JSONObject rootObject = null;
		try {
			// create JSONOBJECT
			rootObject = new JSONObject(sb.toString());

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (rootObject == null) {
			Log.println(Log.ERROR, LOG_TAG, "rootObject is null");
			// Returning here leaves both lists and the storagePrint field as they were before the
			// call.
			return null;
		}
		mStoragePrint_valid = rootObject.optJSONObject("configuration").optString("storagePrint");

		// parse "configuration"
		JSONArray traySettings = rootObject.optJSONObject("configuration").optJSONArray("traySettings");
		if (traySettings != null) {

			// A JSONException for one element, such as an element that is not an object, is
			// swallowed and the loop goes on, so only that entry is lost.
			for (int j = 0; j < traySettings.length(); j++) {
				try {
					parseConfigurationInfo(traySettings.getJSONObject(j));
				} catch (JSONException e) {
				}
			}
		}

		JSONArray bitSwitchSettngs = rootObject.optJSONObject("configuration").optJSONArray("bitSwitchSettings");
		if (bitSwitchSettngs != null) {
			for (int k = 0; k < bitSwitchSettngs.length(); k++) {
				try {
					parseBitSwitchSettngs(bitSwitchSettngs.getJSONObject(k));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		// The returned list is the field itself, so callers hold the same instance that later
		// calls keep appending to.
		return mTraySettingsDataList;

	}

	// parse ConfigurationInfo
	private void parseConfigurationInfo(JSONObject jsonObject) throws JSONException {
		ConfigurationTraySettingsData configurationTraySettings = new ConfigurationTraySettingsData();

		// An entity is appended even when neither key is present, leaving its fields at their
		// defaults, so each processed array element yields one list entry.
		if (jsonObject != null) {
			Log.println(Log.ASSERT, "parse", "ConfigurationInfo:" + jsonObject.toString());
			// name: String
			if (jsonObject.has("name")) {
				configurationTraySettings.setTrayName(jsonObject.getString("name"));

			}
			if (jsonObject.has("priority")) {
				configurationTraySettings.setPriority(jsonObject.getString("priority"));
			}
		}

		mTraySettingsDataList.add(configurationTraySettings);
	}

	private void parseBitSwitchSettngs(JSONObject jsonObject) throws JSONException {
		final String nameKey = "name";
		final String detailKey = "detail";
		BitSwitchSettingsData bitSwitchSettings = new BitSwitchSettingsData();

		if (jsonObject != null) {
			Log.println(Log.ASSERT, "parse", "ConfigurationInfo:" + jsonObject.toString());
			// name: String
			if (jsonObject.has(nameKey)) {
				bitSwitchSettings.setName(jsonObject.getString(nameKey));

			}
			// Same pattern as tray parsing: each key is copied only if present, and the entity is
			// appended regardless.
			if (jsonObject.has(detailKey)) {
				bitSwitchSettings.setDetail(jsonObject.getString(detailKey));
			}
		}
		mBitSwitchSettigsDataList.add(bitSwitchSettings);
	}

	/**
	 * Get the "storagePrint" value of the parsed configuration.
	 * 
	 * @return the "storagePrint" value, or "init" if nothing was parsed yet
	 */
	public String getStoragePrint_valid() {
		return mStoragePrint_valid;
	}

	/**
	 * Get the list of bit switch settings data.
	 * 
	 * @return the list of bit switch settings data.
	 */
	public List<BitSwitchSettingsData> getBitSwitchSettingsData() {
		return mBitSwitchSettigsDataList;
	}
}
