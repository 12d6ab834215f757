/*
 * Turns a JSON reply listing input trays into a list of TraysInfoData, one per element of the
 * "inputTrays" array. parseJSON reads the whole stream as UTF-8 text through InputStreamConverter,
 * parses the root object and hands each array element to parseTrayInfo. parseTrayInfo copies known
 * keys into string attributes and appends the finished tray to the shared mTrayList. The list is
 * cleared at the start of every parseJSON call and returned as the same object, so one instance's
 * result is only valid until its next call.
 */
package jp.co.velralio.advop.printapp.mlp.connection.parser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.entity.TraysInfoData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTrayInfoJsonParser {

	/**
	 * Tag for this class's log lines; the per-tray dump in parseTrayInfo logs under its own tag
	 * instead.
	 */
	private final String LOG_TAG = "GetTrayInfo";

	/**
	 * Accumulates trays across parseTrayInfo calls; parseJSON clears it and returns this very list
	 * rather than a separate one.
	 */
	private final List<TraysInfoData> mTrayList = new ArrayList<>();

	/**
	 * Constructor.
	 */
	public GetTrayInfoJsonParser() {

	}

	/**
	 * Parse JSON
	 */
	public List<TraysInfoData> parseJSON(InputStream in) {
		JSONObject rootObject;
		JSONArray inputTraysArray;
		// Cleared first so trays from a previous call on this instance do not carry over into this
		// result.
		mTrayList.clear();
		StringBuilder sb = InputStreamConverter.toStringBuilder(in);
		// The full raw reply is logged before parsing, so malformed input also appears in the log.
		Log.println(Log.INFO, LOG_TAG, "GetTrayInfoJsonParser:" + sb.toString());

		rootObject = null;
		try {
			rootObject = new JSONObject(sb.toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Malformed root JSON gives null, whereas a valid root without "inputTrays" gives an empty
		// list.
		if (rootObject == null) {
			Log.println(Log.ERROR, LOG_TAG, "rootObject is null");
			return null;
		}
		// optJSONArray yields null for a missing or non-array value, which the loop condition
		// treats as zero trays.
		inputTraysArray = rootObject.optJSONArray("inputTrays");
		for (int i = 0; inputTraysArray != null && i < inputTraysArray.length(); i++) {
			// A failure on one element is logged and skipped, so the returned list can be shorter
			// than the array. parseTrayInfo appends only after every read in it has succeeded, so
			// a tray whose parsing throws is never added half filled.
			try {
				parseTrayInfo(inputTraysArray.getJSONObject(i));
			} catch (JSONException e) {
				Log.println(Log.INFO, LOG_TAG, "JSONException:stacktrace");
				e.printStackTrace();
			}
		}

		return mTrayList;
	}

	/**
	 *
	 * 解析JSON
	 */
	private void parseTrayInfo(JSONObject jsonObject) throws JSONException {
		//JSONオブジェクト:"inputtrays[]"に含まれる定数定義
		//共通
		final String name_key = "name";
		final String paperSize_key = "paperSize";
		final String paperSizeCustomHorizontal_key = "paperSizeCustomHorizontal";
		final String paperSizeCustomVertical_key = "paperSizeCustomVertical";
		final String status_key = "status";
		final String paperRemain_key = "paperRemain";
		final String paperSeparateTandemRemainLeft_key = "paperSeparateTandemRemainLeft";
		final String paperSeparateTandemRemainRight_key = "paperSeparateTandemRemainRight";
		final String paperType_key = "paperType";
		final String trayMove_key = "trayMove";
		final String dpxForbidden_key = "dpxForbidden";
		final String switchForbidden_key = "switchForbidden";
		final String tandemInvalid_key = "tandemInvalid";
		final String slipSheet_key = "slipSheet";
		final String cover_key = "cover";
		final String coverBack_key = "coverBack";
		final String chapterSheet_key = "chapterSheet";
		final String available_key = "available";
		final String trayType_key = "trayType";
		final String displayInfo_key = "displayInfo";
		final String paperRemainLevel_key = "paperRemainLevel";
		final String remainLevel_key = "remainLevel";
		final String remainLevelLeft_key = "remainLevelLeft";
		final String remainLevelRight_key = "remainLevelRight";
		final String current_key = "current";

		//paperTypeDetail
		final String paperTypeDetail_key = "paperTypeDetail";
		final String type_key = "type";
		final String thickness_key = "thickness";
		final String customPaperInfo_key = "customPaperInfo";
		final String name_value_key = "name";

		// Built even when jsonObject is null, in which case a tray with no attributes is still
		// appended.
		TraysInfoData trayInfo = new TraysInfoData();
		if (jsonObject != null) {
			Log.println(Log.ASSERT, "parse", "TrayInfo:" + jsonObject.toString());
			if (jsonObject.has(name_key)) {
				trayInfo.setTrayAttribute("name",
						jsonObject.getString(name_key));
			}
			if (jsonObject.has(paperSize_key)) {
				String tmp_size = jsonObject.getString(paperSize_key);
				// The literal text "null" is stored as an empty paper size instead of being passed
				// through.
				if (tmp_size == null || tmp_size.equals("null")) {
					trayInfo.setTrayAttribute("paperSize", "");
				}else {
					trayInfo.setTrayAttribute("paperSize",
							jsonObject.getString(paperSize_key));
				}
			}
			if (jsonObject.has(paperSizeCustomHorizontal_key)) {
				trayInfo.setTrayAttribute("paperSizeCustomHorizontal",
						jsonObject.getString(paperSizeCustomHorizontal_key));
			}
			if (jsonObject.has(paperSizeCustomVertical_key)) {
				trayInfo.setTrayAttribute("paperSizeCustomVertica",
						jsonObject.getString(paperSizeCustomVertical_key));
			}
			if (jsonObject.has(status_key)) {
				trayInfo.setTrayAttribute("status",
						jsonObject.getString(status_key));
			}
			// "available" is always set: an absent key means "false", and a value getBoolean
			// cannot read as a boolean throws and drops the whole tray.
			if (jsonObject.has(available_key)) {
				if (jsonObject.getBoolean(available_key)) {
					trayInfo.setTrayAttribute("available", "true");
				} else {
					trayInfo.setTrayAttribute("available", "false");
				}
			} else {
				trayInfo.setTrayAttribute("available", "false");
			}
			if (jsonObject.has(paperRemain_key)) {
				trayInfo.setTrayAttribute("paperRemain",
						jsonObject.getString(paperRemain_key));
			}
			if (jsonObject.has(paperSeparateTandemRemainLeft_key)) {
				trayInfo.setTrayAttribute("paperSeparateTandemRemainLeft",
						jsonObject.getString(paperSeparateTandemRemainLeft_key));
			}
			if (jsonObject.has(paperSeparateTandemRemainRight_key)) {
				trayInfo.setTrayAttribute("paperSeparateTandemRemainRight",
						jsonObject.getString(paperSeparateTandemRemainRight_key));
			}
			if (jsonObject.has(paperType_key)) {
				trayInfo.setTrayAttribute("paperType",
						jsonObject.getString(paperType_key));
			}
			if (jsonObject.has(trayMove_key)) {
				trayInfo.setTrayAttribute("trayMove",
						jsonObject.getString(trayMove_key));
			}
			if (jsonObject.has(dpxForbidden_key)) {
				trayInfo.setTrayAttribute("dpxForbidden",
						jsonObject.getString(dpxForbidden_key));
			}
			if (jsonObject.has(switchForbidden_key)) {
				trayInfo.setTrayAttribute("switchForbidden",
						jsonObject.getString(switchForbidden_key));
			}
			if (jsonObject.has(tandemInvalid_key)) {
				trayInfo.setTrayAttribute("tandemInvalid",
						jsonObject.getString(tandemInvalid_key));
			}
			if (jsonObject.has(slipSheet_key)) {
				trayInfo.setTrayAttribute("slipSheet",
						jsonObject.getString(slipSheet_key));
			}
			if (jsonObject.has(cover_key)) {
				trayInfo.setTrayAttribute("cover",
						jsonObject.getString(cover_key));
			}
			if (jsonObject.has(coverBack_key)) {
				trayInfo.setTrayAttribute("coverBack",
						jsonObject.getString(coverBack_key));
			}
			if (jsonObject.has(chapterSheet_key)) {
				trayInfo.setTrayAttribute("chapterSheet",
						jsonObject.getString(chapterSheet_key));
			}
			if (jsonObject.has(trayType_key)) {
				trayInfo.setTrayAttribute("trayType",
						jsonObject.getString(trayType_key));
			}
			// Remain levels sit several levels deep. For example,
			// {"displayInfo":{"paperRemainLevel":{"remainLevel":{"current":"3"}}}} stores
			// remainLevel "3". A displayInfo or paperRemainLevel that is not an object makes
			// getJSONObject throw, dropping the tray.
			if (jsonObject.has(displayInfo_key)) {
				JSONObject displayInfo = jsonObject.getJSONObject(displayInfo_key);
				if (displayInfo != null && displayInfo.has(paperRemainLevel_key)) {
					JSONObject paperRemainLevel = displayInfo.getJSONObject(paperRemainLevel_key);
					if (paperRemainLevel != null) {
						//remainLevel
						if (paperRemainLevel.has(remainLevel_key)
								&& paperRemainLevel.get(remainLevel_key) != JSONObject.NULL) {
							// The JSONObject.NULL check above lets an explicit null remainLevel be
							// skipped quietly; calling getJSONObject on it would throw and drop
							// the whole tray.
							JSONObject remainLevel =
									paperRemainLevel.getJSONObject(remainLevel_key);
							if (remainLevel != null && remainLevel.has(current_key)) {
								String currentRemainLevel = remainLevel.getString(current_key);
								if (currentRemainLevel != null) {
									trayInfo.setTrayAttribute("remainLevel",
											currentRemainLevel);
								}
							}

						}

						//remainLevelLeft
						if (paperRemainLevel.has(remainLevelLeft_key)
								&& paperRemainLevel.get(remainLevelLeft_key) != JSONObject.NULL) {
							// Same NULL guard and "current" lookup as remainLevel, stored under
							// remainLevelLeft. The three levels are read independently, so any
							// subset of them may end up set.
							JSONObject remainLeveLeft =
									paperRemainLevel.getJSONObject(remainLevelLeft_key);
							if (remainLeveLeft != null && remainLeveLeft.has(current_key)) {
								String currentRemainLevelLeft = remainLeveLeft.getString(current_key);
								if (currentRemainLevelLeft != null) {
									trayInfo.setTrayAttribute("remainLevelLeft",
											currentRemainLevelLeft);
								}
							}
						}

						//remainLevelRight
						if (paperRemainLevel.has(remainLevelRight_key)
								&& paperRemainLevel.get(remainLevelRight_key) != JSONObject.NULL) {
							JSONObject remainLevelRight =
									paperRemainLevel.getJSONObject(remainLevelRight_key);
							if (remainLevelRight != null && remainLevelRight.has(current_key)) {
								String currentRemainLevelRight = remainLevelRight.getString(current_key);
								if (currentRemainLevelRight != null) {
									trayInfo.setTrayAttribute("remainLevelRight",
											currentRemainLevelRight);
								}
							}
						}
					}
				}
			}

			// Paper type details go into the custom paper attributes, kept apart from the tray
			// attributes, under the keys type, thickness and name.
			if(jsonObject.has(paperTypeDetail_key)) {
				JSONObject paperTypeDetail = jsonObject.getJSONObject(paperTypeDetail_key);
				if(paperTypeDetail!=null) {
					if(paperTypeDetail.has(type_key)) {
						trayInfo.setCustomPaperAttribute("type",paperTypeDetail.getString(type_key));
					}
					if(paperTypeDetail.has(thickness_key)) {
						trayInfo.setCustomPaperAttribute("thickness",paperTypeDetail.getString(thickness_key));
					}
					if(paperTypeDetail.has(customPaperInfo_key)) {
                        // An explicit null customPaperInfo is only logged. Any other non-object
                        // value makes getJSONObject throw and drops the tray.
                        if(paperTypeDetail.get(customPaperInfo_key)!=JSONObject.NULL) {
                            JSONObject customPaperInfo = paperTypeDetail.getJSONObject(customPaperInfo_key);
                            if(customPaperInfo!=null&&customPaperInfo.has(name_value_key)) {
                                trayInfo.setCustomPaperAttribute("name",customPaperInfo.getString(name_value_key));
                            }
                        }
                        else {
                            Log.println(Log.INFO, LOG_TAG, "KEY_CUSTOM_PAPER_INFO is null");
                        }
					}
				}
			}
		}

		// Reached only when every read above succeeded, so mTrayList follows the array order minus
		// any elements that failed.
		mTrayList.add(trayInfo);
	}

}
