/*
 * Stores one input tray's attributes as string key/value pairs in a single map. The constructor
 * pre-fills every known key with an empty string, setPrinterInfoAttribute overwrites or adds
 * entries, and each getter reads one fixed key.
 */
package jp.co.velralio.advop.smartprtstoredjob.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PrinterInfoInputTraysData implements Serializable {

	/** Serial number of this class. */
	private static final long serialVersionUID = 1L;

	//信息存储
	private final Map<String, String> mPrinterInfoMap = new HashMap<>();

	/**
	 * Pre-filling means a getter returns an empty string, not null, for any attribute that was
	 * never set.
	 */
	public PrinterInfoInputTraysData() {
		mPrinterInfoMap.put("name", "");
		mPrinterInfoMap.put("paperSize", "");
		mPrinterInfoMap.put("paperSizeCustomHorizontal", "");
		mPrinterInfoMap.put("paperSizeCustomVertica", "");
		mPrinterInfoMap.put("paperOrient", "");
		mPrinterInfoMap.put("paperKind", "");
		mPrinterInfoMap.put("paperRemain", "");
		mPrinterInfoMap.put("isTrayDisplay", "");
		mPrinterInfoMap.put("isTrayLock", "");
		mPrinterInfoMap.put("isTraySc", "");
		mPrinterInfoMap.put("trayCover", "");
		mPrinterInfoMap.put("isDpxForbidden", "");
	}

	/**
	 * A null key is skipped, but a null value is stored, so the matching getter then returns null.
	 * A key outside the pre-filled set is added as a new entry.
	 */
	public void setPrinterInfoAttribute(String key, String value) {
		if (key != null) {
			mPrinterInfoMap.put(key, value);
		}
	}

	public String getTrayName() {
		return mPrinterInfoMap.get("name");
	}

	public String getPaperSize() {
		return mPrinterInfoMap.get("paperSize");
	}

	public String getPaperOrient() {
		return mPrinterInfoMap.get("paperOrient");
	}

	/**
	 * Reads the paperKind key, so a caller must set paperKind, not paperType, to change what this
	 * returns.
	 */
	public String getPaperType() {
		return mPrinterInfoMap.get("paperKind");
	}

	public String getPaperRemain() {
		return mPrinterInfoMap.get("paperRemain");
	}

	public String getIsTrayLock() {
		return mPrinterInfoMap.get("isTrayLock");
	}

	public String getIsTraySc() {
		return mPrinterInfoMap.get("isTraySc");
	}

	public String getIsDpxForbidden() {
		return mPrinterInfoMap.get("isDpxForbidden");
	}
}
