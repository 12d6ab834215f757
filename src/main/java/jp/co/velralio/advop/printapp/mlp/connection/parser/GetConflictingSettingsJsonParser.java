/*
 * Parses a JSON document holding two arrays of setting groups and builds, for each array, a map
 * from a setting value to the set of values tied to it. parseJSON parses the same text once per
 * array key, so a missing or malformed array leaves only its own map empty. Both maps are returned
 * under the two public key constants. parseConflictingSettings fills whichever map it is given.
 */
package jp.co.velralio.advop.printapp.mlp.connection.parser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.velralio.advop.printapp.mlp.utils.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetConflictingSettingsJsonParser {

	private static final String LOG_TAG = GetConflictingSettingsJsonParser.class.getSimpleName();
	private static final String ID_KEY = "id";
	private static final String VALUE_KEY = "value";

	public static final String CONFLICTING_SETTINGS_KEY = "conflictingSettings";
	public static final String SETTINGS_SHOULD_BE_VALIDATED_KEY = "settingsShouldBeValidated";

	public Map<String, Map<String, Set<String>>> parseJSON(InputStream jsonStream) {
		StringBuilder sb = InputStreamConverter.toStringBuilder(jsonStream);
		Log.println(Log.INFO, LOG_TAG, "parseJSON:" + sb.toString());
		Map<String, Set<String>> conflictingSettingsMap = new HashMap<String, Set<String>>();
		Map<String, Set<String>> shouldBeValidatedSettingsMap = new HashMap<String, Set<String>>();
		// If the text is not a JSON object or the key is missing, the exception is printed and
		// this map stays empty; a failure midway keeps the entries already added.
		try {
			parseConflictingSettings(new JSONObject(sb.toString()).getJSONArray(CONFLICTING_SETTINGS_KEY),
					conflictingSettingsMap);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			parseConflictingSettings(new JSONObject(sb.toString()).getJSONArray(SETTINGS_SHOULD_BE_VALIDATED_KEY),
					shouldBeValidatedSettingsMap);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, Map<String, Set<String>>> conflictingResultList = new HashMap<String, Map<String, Set<String>>>();
		conflictingResultList.put(CONFLICTING_SETTINGS_KEY, conflictingSettingsMap);
		conflictingResultList.put(SETTINGS_SHOULD_BE_VALIDATED_KEY, shouldBeValidatedSettingsMap);

		return conflictingResultList;
	}

	// The first entry of each pair gives the keys; the values of later entries are added to every key's set.
	private void parseConflictingSettings(JSONArray conflictingSettings, Map<String, Set<String>> resultMap)
			throws JSONException {
		Log.println(Log.INFO, LOG_TAG, "parseConflictingSettings:" + conflictingSettings.toString());
		// Reused for every pair: list1 holds the first entry's values, list2 the values of later
		// entries.
		List<String> list1 = new ArrayList<String>();
		List<String> list2 = new ArrayList<String>();
		for (int i = 0; i < conflictingSettings.length(); i++) {
			JSONArray conflictingSettingPair = conflictingSettings.getJSONArray(i);
			list1.clear();
			// list2 is cleared only per pair, so within one pair a third entry adds the second
			// entry's values again plus its own; the sets ignore the repeats.
			list2.clear();

			for (int j = 0; j < conflictingSettingPair.length(); j++) {

				JSONObject conflictingPairObject = conflictingSettingPair.getJSONObject(j);
				if (conflictingPairObject == null) {
					Log.println(Log.WARN, LOG_TAG, "parseConflictingSettings:conflictingPairObject is null.");
					break;
				}
				JSONArray tempJsonArray = conflictingPairObject.getJSONArray(VALUE_KEY);
				if (tempJsonArray == null) {
					Log.println(Log.WARN, LOG_TAG, "parseConflictingSettings:tempJsonArray is null.");
					break;
				}

				if (j == 0) {
					for (int idx = 0; idx < tempJsonArray.length(); idx++) {
						list1.add(tempJsonArray.getString(idx));
					}

				} else {
					for (int idx = 0; idx < tempJsonArray.length(); idx++) {
						list2.add(tempJsonArray.getString(idx));
					}

					// Example: a pair [{"value":["A","B"]},{"value":["X","Y"]}] maps A to {X,Y}
					// and B to {X,Y}; a later pair keyed by A merges into A's existing set rather
					// than replacing it.
					for (String key : list1) {
						Set<String> templateIDSet = resultMap.get(key);
						if (templateIDSet == null) {
							templateIDSet = new HashSet<String>();
						}
						templateIDSet.addAll(list2);
						resultMap.put(key, templateIDSet);
					}
				}
			}

		}
		Log.println(Log.INFO, LOG_TAG, "MAP:" + resultMap);
		return;

	}
}
