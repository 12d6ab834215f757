/*
 * Bundles a list of Data items with a set of message strings and, optionally, the host and address
 * of a job. Each getter hands back the reference it was given.
 */
package jp.co.velralio.advop.smartprtstoredjob.entity;

import java.util.HashSet;
import java.util.List;

import jp.co.velralio.advop.printapp.mlp.entity.data.Data;

public class MsgDataList {
	private List<Data> dataList = null;
	private HashSet<String> msgSet = null;
	/**
	 * Left as an empty string by the two-argument constructor, so getJobHost and getJobAddress
	 * return "" rather than null in that case.
	 */
	private String host = "";
	private String job_address = "";

	public MsgDataList(List<Data> dataList, HashSet<String> msgSet) {
		this.dataList = dataList;
		this.msgSet = msgSet;
	}

	public MsgDataList(List<Data> dataList, HashSet<String> msgSet, String host, String job_address) {
		this.dataList = dataList;
		this.msgSet = msgSet;
		this.host = host;
		this.job_address = job_address;
	}

	public List<Data> getDataList() {
		return dataList;
	}

	public HashSet<String> getMsgSet() {
		return msgSet;
	}

	public String getJobHost() {
		return host;
	}

	public String getJobAddress() {
		return job_address;
	}

}
