/*
 * Orders stored jobs either by where their host appears in a given host list or by their DATE
 * attribute. The order is newest-first or oldest-first depending on the mode set through
 * setSortMode. The default mode is CONNECTION. Jobs with equal dates fall back to their unique
 * store ID in the same direction, unless either job comes from a remote server.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import java.util.Comparator;
import java.util.List;

import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;

public class JoblistComparator implements Comparator<GloriaCheetahData> {
	
	/**
	 * Kept by reference, so later changes to the list change the ordering.
	 */
	private final List<String> tab_info;
	private boolean isNew= true ;
	private SortMode nowMode = SortMode.CONNECTION;
	
	public JoblistComparator (List<String> tab_info) {
		this.tab_info = tab_info;
	}
	
	@Override
	public int compare(
			GloriaCheetahData lhs, GloriaCheetahData rhs) {
		int compareResult;
		if (this.nowMode == SortMode.CONNECTION){
			// indexOf returns -1 for a host that is not in the list, so such jobs sort before
			// every listed host.
			int lhsConnct = tab_info.indexOf(lhs.getJobHostName());
			int rhsConnct = tab_info.indexOf(rhs.getJobHostName());
			if (lhsConnct == rhsConnct) {
				compareResult = 0;
			} else if (lhsConnct > rhsConnct) {
				compareResult = 1;
			} else {
				compareResult = -1;
			}
		} else {
			/* 時刻でソートする機能 */
			long ldate = Long.parseLong(lhs.getOriginalAttribute("DATE"));
			// Both DATE attributes must parse as long, or parseLong throws.
			long rdate = Long.parseLong(rhs.getOriginalAttribute("DATE"));
			// 同一日時の場合、どちらもリモートサーバー以外なら一意IDで比較する
			if (ldate == rdate) {
				// Remote-server ties compare as equal, so a stable sort keeps their input order.
				if (lhs.getConnectionType() == ServerInfo.ConnectionType.REMOTE_SERVER || rhs.getConnectionType() == ServerInfo.ConnectionType.REMOTE_SERVER) {
					compareResult = 0;
				} else {
					long lmicro = lhs.getSmtStorePrintUniqueID();
					long rmicro = rhs.getSmtStorePrintUniqueID();
					if (lmicro == rmicro) {
						compareResult = 0;
					} else if (nowMode == SortMode.NEW) {
						if(lmicro > rmicro){
							compareResult = -1;
						}else{
							compareResult = 1;
						}
					}else{
						if(lmicro > rmicro){
							compareResult = 1;
						}else{
							compareResult = -1;
						}
					}
				}
			} else {
				// Example: with NEW, ldate 200 and rdate 100 give -1, so the later job comes
				// first; with OLD the result is 1.
				if ( nowMode == SortMode.NEW ) {
					if(ldate>rdate){
						compareResult = -1;
					}else{
						compareResult = 1;
					}
				}else{
					if(ldate>rdate){
						compareResult = 1;
					}else{
						compareResult = -1;
					}
				}
			}
		}
		
		return compareResult;
	}
	

	/**
	 * Stored only for isSortNew; compare reads nowMode, not this flag.
	 */
	public void setSortNew(boolean isNew){
		this.isNew = isNew;
	}
	
	public boolean isSortNew(){
		return this.isNew;
	}
	
	public void setSortMode(SortMode mode) {
		this.nowMode = mode;
		// CONNECTION has no case here, so isNew keeps its previous value.
		switch (this.nowMode) {
		case NEW:
			this.isNew=true;
			break;
		case OLD:
			this.isNew=false;
			break;
		}
	}
	
	public static enum SortMode{
		CONNECTION, NEW, OLD
	}
}
