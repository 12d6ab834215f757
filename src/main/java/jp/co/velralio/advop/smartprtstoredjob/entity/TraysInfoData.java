/*
 * Holds one tray's status as string attributes in a map keyed by names such as "paperSize" and
 * "remainLevel". A second map holds custom paper attributes, and a separate field holds a priority
 * string. The constructor seeds each known key, so getters return an empty string, or "-1" for the
 * three remain levels, until setTrayAttribute or setCustomPaperAttribute overwrite it. The typed
 * getters parse the stored string again on every call.
 */
package jp.co.velralio.advop.smartprtstoredjob.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TraysInfoData implements Serializable{

	private static final long serialVersionUID = 4659145138781094865L;
	/**
	 * Tray attributes by key; values stay strings and are converted only by the getters.
	 */
	private final Map<String, String> map = new HashMap<String, String>();
	private final Map<String, String> mCustomPaperMap = new HashMap<String, String>();

	/**
	 * Kept outside map; null until setTrayPriority is called.
	 */
	private String mPriority;


	public TraysInfoData() {
		map.put("name", "");
		map.put("paperSize", "");
		map.put("paperSizeCustomHorizontal", "");
		map.put("paperSizeCustomVertica", "");
		map.put("status", "");
		map.put("paperRemain", "");
		map.put("paperSeparateTandemRemainLeft", "");
		map.put("paperSeparateTandemRemainRight", "");
		map.put("paperType", "");
		map.put("trayMove", "");
		map.put("dpxForbidden", "");
		map.put("switchForbidden", "");
		map.put("tandemInvalid", "");
		map.put("slipSheet", "");
		map.put("cover", "");
		map.put("coverBack", "");
		map.put("chapterSheet", "");
		map.put("available", "");
		map.put("kind", "");
		map.put("trayType", "");
		// The remain levels default to "-1", so their parseInt getters return -1 before a level is
		// set. The paperRemain default is not numeric, so getPaperRemain throws
		// NumberFormatException until a number is stored.
		map.put("remainLevel","-1");
		map.put("remainLevelLeft","-1");
		map.put("remainLevelRight","-1");
		mCustomPaperMap.put("type", "");
		mCustomPaperMap.put("thickness", "");
		mCustomPaperMap.put("name", "");

	}

	/**
	 * A null key is ignored. A null value is stored, after which string getters return null,
	 * boolean getters return false and int getters throw.
	 */
	public void setTrayAttribute(String key, String value) {
		if (null != key) {
			map.put(key, value);
		}
	}

	public void setCustomPaperAttribute(String key, String value) {
		if (null != key) {
			mCustomPaperMap.put(key, value);
		}
	}




	public String getTrayName() {
		return map.get("name");

	}

	public String getPaperSize() {
		return map.get("paperSize");

	}

	public String getStatus() {
		return map.get("status");

	}

	public int getPaperRemain() {
		return Integer.parseInt(map.get("paperRemain"));
	}

	public int getPaperSeparateTandemRemainLeft() {
		int ret = -1;
		try{
			// Any non-integer value, including the empty default or null, falls back to -1.
			ret = Integer.parseInt(map.get("paperSeparateTandemRemainLeft"));
		}catch(NumberFormatException e){
			//Nothing
		}

		return ret;
	}

	public int getPaperSeparateTandemRemainRight() {
		int ret = -1;
		try{
			ret = Integer.parseInt(map.get("paperSeparateTandemRemainRight"));
		}catch(NumberFormatException e){
			//Nothing
		}

		return ret;
	}

	public int getPaperRemainLevel() {
		return Integer.parseInt(map.get("remainLevel"));
	}

	public int getPaperRemainLevelLeft() {
		return Integer.parseInt(map.get("remainLevelLeft"));
	}

	public int getPaperRemainLevelRight() {
		return Integer.parseInt(map.get("remainLevelRight"));
	}

	public String getPaperType() {
		return map.get("paperType");
	}

	public boolean isDpxForbidden() {
		// Boolean.parseBoolean gives true only for "true" in any letter case; the empty default
		// and null give false. The same holds for the other boolean getters.
		return Boolean.parseBoolean(map.get("dpxForbidden"));
	}

	public boolean isSwitchForbidden() {
		return Boolean.parseBoolean(map.get("switchForbidden"));
	}

	public boolean isTandemInvalid() {
		return Boolean.parseBoolean(map.get("tandemInvalid"));
	}

	/**
	 * paperOrient is not seeded by the constructor, so this returns null unless setTrayAttribute
	 * stored it.
	 */
	public String getPaperOrient() {
		return map.get("paperOrient");
	}

	public void setTrayPriority(String priority) {
		mPriority = priority;
	}

	public String getTrayPriority(){
		return mPriority;
	}

	public boolean isAvailable(){
		return Boolean.parseBoolean(map.get("available"));
	}

	public String getTrayKind() {
		return map.get("kind");
	}

	public boolean isTrayMove(){
		String trayMove = map.get("trayMove");
		// Counts as moving for every value except exactly "stop", including the empty default and
		// null.
		return !("stop".equals(trayMove));
	}
	public String getTrayType() {
		return map.get("trayType");
	}
	public String getCustomPaperAttribute(String key) {
		return key == null ? null : mCustomPaperMap.get(key );
	}

}
