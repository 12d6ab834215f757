package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.entity.FileSettingData;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

/**
 * Builds the BindData for each print-setting row from fixed option arrays. Items are marked shown
 * if the file settings list them, and enabled unless the exclusion table marks them NG.
 */
public class SettingWindowData {

	private FileSettingData fileSettingData = null;

	/**
	 * Pairs a resource id and text id with a paper orientation.
	 */
	class BindTraySizeData {
		String resource_id;
		int textId;
		PaperOrientAttr paperOrient;
		
		public BindTraySizeData(String resource_id, int textId, PaperOrientAttr paperOrient) {
			this.resource_id = resource_id;
			this.textId = textId;
			this.paperOrient = paperOrient;
		}
	}
	
	enum PaperOrientAttr
	{
		none,port,land
	}
	
    private Context mContext;
	
	private ListData[] duplexDataList;
	private ListData[] colorDataList;	
	private TrayData[] trayDataList;
	private ListData[] sortDataList;
	private ListData[] stapleDataList;
	private ListData[] punchDataList;
	private ListData[] tonersaveDataList;
	private ListData[] combineDataList;
	private ListData[] combineOrderDataList;
	private ListData[] combineSeparatorLineDataList;
	private ListData[] upsidedownDataList;
	private FoldData[] mFoldDataList;
	private ListData[] mFoldPrintSideDataList;
	private ListData[] mFoldOpenSideDataList;

	public BindData getBindData(int layoutID) {
		Log.println(4, "SWD", "getBindData: " + layoutID);
		BindData retBindData = null;
		switch ( layoutID ) {
		case R.id.setting_duplex_row:
			retBindData = new BindData(R.string.txid_prtsjob_t_duplex_setting_title, duplexDataList, null, null);
			// fileSettingData must be set before any row is built, and resultListMap must hold an
			// entry for each SettingId used here. A missing entry reaches array.size() in
			// applyExclusionDisp as null.
			checkEnableSet(retBindData, fileSettingData.getPrintSideList());
			applyExclusionDisp(retBindData,
					resultListMap.get(SettingPrintActivity.SettingId.DUPLEX));
			break;
		case R.id.setting_color_row:
			retBindData = new BindData(R.string.txid_prtsjob_t_color_setting_title, colorDataList, null, null);
			checkEnableSet(retBindData, fileSettingData.getPrintColorList());
			applyExclusionDisp(retBindData,
					resultListMap.get(SettingPrintActivity.SettingId.DATAMODE));
			break;
		case R.id.setting_tray_row:
			// A non-null mContext must be a PrintJobListBean for this cast. With a roll-paper
			// tray, only the title changes and the same tray list is used.
			if(mContext!=null&&((PrintJobListBean)mContext).isSupportedRollPaperTray()){
				retBindData = new BindData(R.string.txid_prtsjob_t_setting_paper_roll_title, null, trayDataList, null);
			}else{
				retBindData = new BindData(R.string.txid_prtsjob_t_tray_setting_title, null, trayDataList, null);
			}
			checkEnableSet(retBindData, fileSettingData.getPaperTrayList());	
			// This runs on every tray entry, shown or hidden, between the display pass and the
			// exclusion pass.
			for(TrayData data : trayDataList){
				data.setAllTrayAttribute();
			}
			applyExclusionDisp(retBindData,
					resultListMap.get(SettingPrintActivity.SettingId.TRAY));
			break;
		case R.id.setting_sort_row:
			retBindData = new BindData(R.string.txid_prtsjob_t_sort_stack_setting_title, sortDataList, null, null);
			checkEnableSet(retBindData, fileSettingData.getSheetCollateList());
			applyExclusionDisp(retBindData,
					resultListMap.get(SettingPrintActivity.SettingId.SORT));
			break;
		case R.id.setting_staple_row:
			retBindData = new BindData(R.string.txid_prtsjob_t_staple_setting_title, stapleDataList, null, null);
			checkEnableSet(retBindData, fileSettingData.getStapleList());
			applyExclusionDisp(retBindData,
					resultListMap.get(SettingPrintActivity.SettingId.STAPLE));
			break;
		case R.id.setting_punch_row:
			retBindData = new BindData(R.string.txid_prtsjob_t_punch_setting_title, punchDataList, null, null);
			checkEnableSet(retBindData, fileSettingData.getPunchList());
			applyExclusionDisp(retBindData,
					resultListMap.get(SettingPrintActivity.SettingId.PUNCH));
			break;
		case R.id.setting_tonersave_row:
			retBindData = new BindData(R.string.txid_prtsjob_t_tonersave_setting_title, tonersaveDataList, null, null);
			checkEnableSet(retBindData, fileSettingData.getTonerSaveList());
			applyExclusionDisp(retBindData,
					resultListMap.get(SettingPrintActivity.SettingId.TONER));
			break;
		case R.id.setting_combine_row:
			retBindData = new BindData(R.string.txid_prtsjob_t_nup_setting_title, combineDataList, null, null);
			checkEnableSet(retBindData, fileSettingData.getCombineList());
			applyExclusionDisp(retBindData,
					resultListMap.get(SettingPrintActivity.SettingId.COMBINE));
			break;
		case R.id.setting_upsidedown_row:
			retBindData = new BindData(R.string.txid_prtsjob_b_rotation_setting_title, upsidedownDataList, null, null);
			checkEnableSet(retBindData, fileSettingData.getUpsideDownList());
			applyExclusionDisp(retBindData,
					resultListMap.get(SettingPrintActivity.SettingId.UPSIDEDOWN));
			break;
		case R.id.setting_fold_row:
			retBindData = new BindData(R.string.txid_prtsjob_t_setting_fold_setting_title, null,null, mFoldDataList);
			checkEnableSet(retBindData, fileSettingData.getFoldList());
			applyExclusionDisp(retBindData,
					resultListMap.get(SettingPrintActivity.SettingId.FOLD));
			break;
		}
		return retBindData;
	}

	public BindData getCombineOrderData(int layoutID) {
		Log.println(4, "SWD", "getCombineOrderData: " + layoutID);
		BindData retBindData = null;
		
		switch ( layoutID ) {
			// This shares the combine row and title, but binds the order options and the
			// COMBINEORDER exclusion results.
			case R.id.setting_combine_row:
				retBindData = new BindData(R.string.txid_prtsjob_t_nup_setting_title, combineOrderDataList, null, null);
				checkEnableSet(retBindData, fileSettingData.getCombineOrderList());
				applyExclusionDisp(retBindData,
						resultListMap.get(SettingPrintActivity.SettingId.COMBINEORDER));
				break;
		}
		return retBindData;
	}

	public BindData getCombineSepLineData(int layoutID) {
		Log.println(4, "SWD", "getCombineSepLineData: " + layoutID);
		BindData retBindData = null;
		
		switch ( layoutID ) {
			// This shares the combine row and title, but binds the separator-line options and the
			// COMBINESEPLINE exclusion results.
			case R.id.setting_combine_row:
				retBindData = new BindData(R.string.txid_prtsjob_t_nup_setting_title, combineSeparatorLineDataList, null, null);
				checkEnableSet(retBindData, fileSettingData.getCombineSeparatorLineList());
				applyExclusionDisp(retBindData,
						resultListMap.get(SettingPrintActivity.SettingId.COMBINESEPLINE));
				break;
		}
		return retBindData;
	}

	public BindData getFoldPrintSideData(int layoutID) {
		Log.println(4, "SWD", "getFoldPrintSideData: " + layoutID);
		BindData retBindData = null;

		switch (layoutID) {
			case R.id.setting_fold_row:
				// No supported-list or exclusion pass runs for this list, so its items keep
				// whatever flags they already hold.
				retBindData = new BindData(R.string.txid_prtsjob_f_setting_fold_detail_stamp, mFoldPrintSideDataList, null, null);
				break;
		}
		return retBindData;
	}

	public BindData getFoldOpenSideData(int layoutID) {
		Log.println(4, "SWD", "getFoldOpenSideData: " + layoutID);
		BindData retBindData = null;

		switch (layoutID) {
			case R.id.setting_fold_row:
				// No supported-list or exclusion pass runs for this list either.
				retBindData = new BindData(R.string.txid_prtsjob_f_setting_fold_detail_open, mFoldOpenSideDataList, null, null);
				break;
		}
		return retBindData;
	}

	// Marks as displayed every item whose resource id appears in the supported list
	private void checkEnableSet(BindData bindData, ArrayList<String> array) {
		Log.println(4, "SWD", "checkEnableSet start: " + array);
		// Flags are only ever set to true, never cleared. The option arrays are fields reused on
		// every call, so items shown by an earlier call stay shown. Unmatched or duplicate ids
		// have no effect, and a null list fails here.
		for ( String str : array ) {
			// Only the first non-null list is used, checked in the order option, tray, fold.
			if (bindData.selectList != null) {
				for (ListData data : bindData.selectList) {
					if (data.getResourceId().equals(str)) {
						data.setIsDisp(true);
						break;
					}
				}
			} else if ( bindData.selectTrayList != null ) {
				for ( TrayData data : bindData.selectTrayList )
			    	if ( data.getResourceId().equals(str) ) {
			    		data.setIsDisp(true);
			    		break;
			    	}
			}
			else if ( bindData.mSelectFoldList != null ) {
				for ( FoldData data : bindData.mSelectFoldList )
					if ( data.getResourceId().equals(str) ) {
						data.setIsDisp(true);
						break;
					}
			}
		}
	}

	// Disables displayed items that the exclusion table marks as NG
	private void applyExclusionDisp(BindData bindData,
			ArrayList<SettingPrintExclusionTable.Result> array) {
		Log.println(4, "SWD", "applyExclusionDisp array size: " + array.size());
		// Result i is paired with item i by position, so the exclusion list must be in the same
		// order as the option list and no longer than it. Items not displayed keep their previous
		// enable flag.
		for ( int i = 0; i < array.size(); i++ ) {
		    if ( bindData.selectList != null ) {
		    	if ( bindData.selectList.get(i).getIsDisp() ) {
		    		if ( array.get(i) == SettingPrintExclusionTable.Result.NG )
		    			bindData.selectList.get(i).setIsEnable(false);
		    		else
		    			bindData.selectList.get(i).setIsEnable(true);
		    	}
		    }
		    else if ( bindData.selectTrayList != null ) {
		    	if ( bindData.selectTrayList.get(i).getIsDisp() ) {
		    		if ( array.get(i) == SettingPrintExclusionTable.Result.NG )
		    			bindData.selectTrayList.get(i).setIsEnable(false);
		    		else
		    			bindData.selectTrayList.get(i).setIsEnable(true);
		    		
		    	}
		    }
			else if ( bindData.mSelectFoldList != null ) {
				if ( bindData.mSelectFoldList.get(i).getIsDisp() ) {
					if ( array.get(i) == SettingPrintExclusionTable.Result.NG )
						bindData.mSelectFoldList.get(i).setIsEnable(false);
					else
						bindData.mSelectFoldList.get(i).setIsEnable(true);
				}
			}
		}
	}

	/**
	 * Exclusion results per setting, one entry per option in the same order as that setting's
	 * option array.
	 */
	private HashMap<SettingPrintActivity.SettingId, ArrayList<SettingPrintExclusionTable.Result>> resultListMap = new HashMap<>();
}
