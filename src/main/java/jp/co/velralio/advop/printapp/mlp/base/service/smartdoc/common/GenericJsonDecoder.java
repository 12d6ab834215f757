/*
 * Turns JSON object text into plain Java collections: decodeToMap parses the text, toMap copies
 * each key into a HashMap, and toValue recurses, so nested objects become maps, arrays become
 * lists and JSON null becomes Java null, while other values pass through as org.json returns them.
 */
package jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.printapp.mlp.utils.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GenericJsonDecoder {
	private static final String LOG_TAG = "GenericJsonDecoder";

	/**
	 * Objects become Map, arrays List, null null.
	 * @param json JSON object text
	 * @return decoded object, empty when the text is not a JSON object
	 */
	public static Map<String, Object> decodeToMap(String json) {
		try {
			return toMap(new JSONObject(json));
		} catch (JSONException e) {
			Log.println(Log.ERROR, LOG_TAG, "JSONException " + e.getMessage());
			return new HashMap<String, Object>();
		}
	}

	private static Map<String, Object> toMap(JSONObject object) throws JSONException {
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, toValue(object.get(key)));
		}
		return map;
	}

	private static Object toValue(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			return toMap((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(toValue(array.get(i)));
			}
			return list;
		}
		// JSONObject.NULL is a sentinel object, not null; mapping it means {"a":null} gives a map
		// where containsKey("a") is true and get("a") returns null.
		return (value == JSONObject.NULL) ? null : value;
	}
}
