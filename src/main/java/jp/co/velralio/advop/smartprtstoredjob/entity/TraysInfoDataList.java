/*
 * Serializable wrapper around a list of TraysInfoData; the constructor keeps the given list
 * reference and getDataList returns that same reference, so changes made through either side are
 * seen by the other.
 */
package jp.co.velralio.advop.smartprtstoredjob.entity;

import java.io.Serializable;
import java.util.List;

public class TraysInfoDataList implements Serializable {

	private static final long serialVersionUID = 339413089509352929L;
	private List<TraysInfoData> mTraysInfoData = null;


	public TraysInfoDataList(List<TraysInfoData> traysInfoData){
		mTraysInfoData = traysInfoData;
	}

	public List<TraysInfoData> getDataList() {
		return mTraysInfoData;
	}
}
